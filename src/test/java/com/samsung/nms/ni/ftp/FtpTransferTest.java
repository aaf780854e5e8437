/*
 * Starts an FTP server and an SFTP server on loopback that share one temporary remote directory,
 * starts ni.ftp as an RMI object, and sends it batches of commands. transfer turns rows of command
 * fields into the column vectors of one request. Each test then checks the reply's RESULT, the
 * per-command codes in BODY.RESULT, and the files on disk. Both servers show that directory as
 * "/", so a test can set files up directly and check the effect of either protocol.
 */
package com.samsung.nms.ni.ftp;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.BeforeClass;
import org.junit.Test;

import com.samsung.nms.main.RemoteObjectThread;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiMapper;

/** File transfer through ni.ftp (v3) to FTP and SFTP servers on loopback. */
public class FtpTransferTest {

    /**
     * remote is the servers' root; local is the directory ni.ftp reads uploads from and writes
     * downloads into.
     */
    static File remote, local;
    static int ftpPort, sftpPort;

    @BeforeClass
    public static void start() throws Exception {
        remote = Files.createTempDirectory("ftp-remote").toFile();
        local = Files.createTempDirectory("ftp-local").toFile();

        FtpServerFactory ftp = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 takes a free ephemeral port; the real port is read back after start and passed in
        // each request.
        listener.setPort(0);
        ftp.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("nms");
        user.setPassword("secret");
        user.setHomeDirectory(remote.getPath());
        // Without WritePermission the FTP user could not upload, remove or rename.
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        ftp.getUserManager().save(user);
        FtpServer server = ftp.createServer();
        server.start();
        ftpPort = ftp.getListener("default").getPort();

        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(0);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sshd.setPasswordAuthenticator((name, password, session) -> "nms".equals(name) && "secret".equals(password));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        // The SFTP view is rooted at the same directory as the FTP home, so "/" is the same place
        // for both protocols.
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(remote.toPath()));
        sshd.start();
        sftpPort = sshd.getPort();

        try {
            // Another test in the same JVM may already have created the registry; creating it a
            // second time throws, and that is ignored.
            LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
        } catch (Exception alreadyThere) {
        }
        RemoteObjectThread.startRemoteObject("ni.ftp");
        // Polls up to 100 times at 100 ms, about 10 s, until ni.ftp answers, before any test sends
        // to it.
        for (int i = 0; i < 100 && !RmiHelper.isAlive(RmiHelper.findURL("ni.ftp")); i++)
            Thread.sleep(100);
    }

    /** Sends the commands to ni.ftp; each row is command, from path, from file, to path, to file. */
    static Map transfer(String protocol, int port, String[]... rows) throws Exception {
        Map body = new HashMap();
        body.put("IP_ADDRESS", "127.0.0.1");
        body.put("PORT", port);
        body.put("USER", "nms");
        body.put("PASSWORD", "secret");
        body.put("PROTOCOL", protocol);
        String[] keys = { "COMMAND", "FROM_PATH", "FROM_FILE", "TO_PATH", "TO_FILE" };
        // Transposes the rows: with an UPLOAD row and a DOWNLOAD row, COMMAND becomes [UPLOAD,
        // DOWNLOAD], and each other key holds the k-th field of every row in the same order, so
        // every row needs five entries.
        for (int k = 0; k < keys.length; k++) {
            Vector column = new Vector();
            for (String[] row : rows)
                column.add(row[k]);
            body.put(keys[k], column);
        }
        Map request = new HashMap();
        request.put("MSG.TYPE", "ftp");
        request.put("MSG.VERSION", "v3");
        request.put("BODY", body);
        return (Map) RmiHelper.send(RmiHelper.findURL("ni.ftp"), request).get(0);
    }

    static void putAndGet(String protocol, int port) throws Exception {
        String name = protocol + ".txt";
        Files.write(new File(local, name).toPath(), ("sent by " + protocol).getBytes());
        // For FTP this uploads FTP.txt to the remote root and downloads it again as back-FTP.txt,
        // so the local original is not overwritten.
        Map reply = transfer(protocol, port,
                new String[] { "UPLOAD", local.getPath(), name, "/", name },
                new String[] { "DOWNLOAD", "/", name, local.getPath(), "back-" + name });
        assertEquals("OK", reply.get("RESULT"));
        // One code comes back per command, in command order; 0 for both here.
        assertEquals(Arrays.asList(0, 0), ((Map) reply.get("BODY")).get("RESULT"));
        assertEquals("sent by " + protocol, new String(Files.readAllBytes(new File(remote, name).toPath())));
        assertEquals("sent by " + protocol, new String(Files.readAllBytes(new File(local, "back-" + name).toPath())));
    }

    @Test
    public void ftpPutAndGet() throws Exception {
        putAndGet("FTP", ftpPort);
    }

    @Test
    public void sftpPutAndGet() throws Exception {
        putAndGet("SFTP", sftpPort);
    }

    @Test
    public void removeDeletesTheFileInTheGivenRemoteDirectory() throws Exception {
        new File(remote, "old").mkdir();
        Files.write(new File(remote, "old/log.txt").toPath(), "old".getBytes());
        Files.write(new File(remote, "log.txt").toPath(), "kept".getBytes());
        // The same file name exists in the root and in /old, and only the one under FROM_PATH may
        // go; REMOVE is given null for both target fields.
        Map reply = transfer("FTP", ftpPort, new String[] { "REMOVE", "/old", "log.txt", null, null });
        assertEquals("OK", reply.get("RESULT"));
        assertFalse(new File(remote, "old/log.txt").exists());
        assertTrue(new File(remote, "log.txt").exists());
    }

    @Test
    public void renameMovesTheFileFromItsDirectoryIntoTheTargetDirectory() throws Exception {
        new File(remote, "inbox").mkdir();
        new File(remote, "done").mkdir();
        for (Object[] server : new Object[][] { { "FTP", ftpPort }, { "SFTP", sftpPort } }) {
            // The file is written again on each pass because the previous server's rename moved it
            // out of inbox.
            Files.write(new File(remote, "inbox/job.txt").toPath(), "job".getBytes());
            Map reply = transfer((String) server[0], (Integer) server[1],
                    new String[] { "RENAME", "/inbox", "job.txt", "/done", server[0] + "-job.txt" });
            assertEquals("OK", reply.get("RESULT"));
            assertTrue(new File(remote, "done/" + server[0] + "-job.txt").exists());
        }
    }

    @Test
    public void aCommandAfterMgetKeepsItsOwnTargetName() throws Exception {
        new File(remote, "logs").mkdir();
        Files.write(new File(remote, "logs/a.log").toPath(), "a".getBytes());
        // MGET gets a wildcard and a null target name; the DOWNLOAD after it must still write to
        // its own TO_FILE.
        Map reply = transfer("FTP", ftpPort,
                new String[] { "MGET", "/logs", "*.log", local.getPath(), null },
                new String[] { "DOWNLOAD", "/logs", "a.log", local.getPath(), "copy-of-a.log" });
        assertEquals("OK", reply.get("RESULT"));
        assertEquals("a", new String(Files.readAllBytes(new File(local, "copy-of-a.log").toPath())));
    }

    @Test
    public void missingFileAndUnreachableServerGiveTheirCodes() throws Exception {
        String[] getMissing = { "DOWNLOAD", "/", "missing.txt", local.getPath(), "missing.txt" };
        // Here only the command code is checked, not the top-level RESULT.
        assertEquals(Arrays.asList(-20), ((Map) transfer("FTP", ftpPort, getMissing).get("BODY")).get("RESULT"));
        assertEquals(Arrays.asList(-20), ((Map) transfer("SFTP", sftpPort, getMissing).get("BODY")).get("RESULT"));

        int closed;
        // Binding port 0 and closing the socket at once gives a port that is free just after the
        // close, so nothing answers on it.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Unlike the missing file, an unreachable server turns the whole reply into NOK, and the
        // command code is -33.
        Map reply = transfer("SFTP", closed, getMissing);
        assertEquals("NOK", reply.get("RESULT"));
        assertEquals(Arrays.asList(-33), ((Map) reply.get("BODY")).get("RESULT"));
    }

    @Test
    public void aFailedUploadIsReportedAsUploadFailed() throws Exception {
        // The local file does not exist, so the upload has nothing to send on either protocol.
        String[] putMissing = { "UPLOAD", local.getPath(), "not-there.txt", "/", "not-there.txt" };
        for (Object[] server : new Object[][] { { "FTP", ftpPort }, { "SFTP", sftpPort } }) {
            Map reply = transfer((String) server[0], (Integer) server[1], putMissing);
            assertEquals("NOK", reply.get("RESULT"));
            assertEquals(Arrays.asList(-21), ((Map) reply.get("BODY")).get("RESULT"));
        }
    }
}
