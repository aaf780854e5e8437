/*
 * Checks that a command authority saved through the "us" process is read back by CommandUtil. The
 * test makes sure an RMI registry and "us" are running, then sends a write_access_authority
 * message for user bob with privilege 2 and "save" disabled. It then checks four cases with
 * isAccessible: "save" is off for bob, "print" is on for bob, "save-command" is off for bob, and
 * "save" is still on for alice at the same privilege. The message's DIRECTORY points at a
 * temporary copy of menubar.xml, and the same directory is passed to every isAccessible check.
 */
package com.samsung.nms.ui.common.sm.commandman;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.junit.Test;

import com.samsung.nms.command.CommandUtil;
import com.samsung.nms.main.RemoteObjectThread;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiMapper;

/** The command authority editor's save (write_access_authority on us) and its reading back. */
public class CommandAuthorityTest {

    /**
     * Holds the registry this JVM created, and stays null when one was already listening on the
     * port.
     */
    static java.rmi.registry.Registry registry;

    @Test
    public void savedAuthorityIsReadBackAndWhatTheUserMayNotUseStaysOff() throws Exception {
        try {
            // createRegistry throws when a registry already listens on the default port, for
            // example one left by an earlier test in this JVM; the empty catch lets that existing
            // registry be used.
            registry = LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
        } catch (Exception alreadyThere) {
        }
        String us = RmiHelper.findURL("us");
        if (!RmiHelper.isAlive(us)) // another test may have started it
            RemoteObjectThread.startRemoteObject("us");
        // Waits at most 100 × 100 ms = 10 s for "us" to answer; the loop ends either way, and the
        // send below fails if "us" never came up.
        for (int i = 0; i < 100 && !RmiHelper.isAlive(us); i++)
            Thread.sleep(100);
        File dir = Files.createTempDirectory("xmlcommon").toFile();
        Files.copy(new File("home/data/xml/common/menubar.xml").toPath(), new File(dir, "menubar.xml").toPath());

        // the message SaveAction sends for an operator (privilege 2) with "save" unticked
        Hashtable disabled = new Hashtable();
        disabled.put("save", Boolean.FALSE);
        Map body = new HashMap();
        body.put("USER.ID", "bob");
        body.put("PRIVILEGE", new Integer(2));
        body.put("WRITE.LOG", Boolean.FALSE);
        // DIRECTORY is given with a trailing "/", while the isAccessible checks below take the
        // bare directory path.
        body.put("DIRECTORY", dir.getPath() + "/");
        body.put("DISABLEDMENU", disabled);
        Map msg = new HashMap();
        msg.put("NE.TYPE", "nms");
        msg.put("NE.VERSION", "v1");
        msg.put("MSG.NAME", "write_access_authority");
        msg.put("BODY", body);
        // The reply is a list whose first element is a map; the save counts as done only when its
        // RESULT is "OK".
        assertEquals("OK", ((Map) RmiHelper.send(us, msg).get(0)).get("RESULT"));

        CommandUtil.changeAccessAuthority("bob");
        assertFalse(CommandUtil.isAccessible(dir.getPath(), "bob", 2, "save"));
        assertTrue(CommandUtil.isAccessible(dir.getPath(), "bob", 2, "print"));
        // the editor itself is for administrators: written off for an operator
        assertFalse(CommandUtil.isAccessible(dir.getPath(), "bob", 2, "save-command"));
        // Only bob's id was written with "save" disabled, so another user with the same privilege
        // 2 still gets "save".
        assertTrue(CommandUtil.isAccessible(dir.getPath(), "alice", 2, "save"));
    }
}
