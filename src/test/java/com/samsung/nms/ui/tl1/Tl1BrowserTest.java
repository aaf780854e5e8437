package com.samsung.nms.ui.tl1;

import static org.junit.Assert.*;

import java.rmi.registry.LocateRegistry;

import org.junit.Test;

import com.samsung.nms.main.RemoteObjectThread;
import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiMapper;

import standin.Tl1Browser;
import standin.Tl1Responder;

/** The TL1 browser's input line goes through ni.tl1 to the device, and its response pane shows the reply. */
public class Tl1BrowserTest {

    @Test
    public void execSendsTheInputLineToTheNeAndShowsTheResponse() throws Exception {
        Tl1Responder device = new Tl1Responder(0, "admin", "secret");
        device.execute("ENT-SYS-INF::SYS:1::NAME=NE-A,LOC=LAB");
        try {
            LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
        } catch (Exception alreadyThere) {
        }
        String url = RmiHelper.findURL("ni.tl1");
        // Tl1SessionTest may have started it in this JVM
        if (!RmiHelper.isAlive(url))
            RemoteObjectThread.startRemoteObject("ni.tl1");
        for (int i = 0; i < 100 && !RmiHelper.isAlive(url); i++)
            Thread.sleep(100);

        Tl1Browser browser = new Tl1Browser("NE9", "OS7x", "v1");
        assertEquals("OK", browser.connect("OS7x", "v1", "127.0.0.1", "" + device.getPort(), "admin", "secret"));
        // as picking RTRV-SYS-INF in the command tree does
        browser.action(new CommandCodeView() {
            public void register(Mediator mediator) {
            }
            public void action(String ne) {
            }
            public CommandCode getCommandCode() {
                return new CommandCode("RTRV", "SYS", "INF");
            }
        });
        // as the Exec button does
        browser.action((InputMessageView) browser.inputView);

        String shown = browser.responseView.textPane.getText();
        assertTrue(shown, shown.contains("RTRV-SYS-INF:NE9::::;"));
        assertTrue(shown, shown.contains("NAME=NE-A"));
    }
}
