package com.pelratra.gray.api.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs against Debian's pyftpdlib, started here on a free loopback port.
 */
class FtpClientTest {

    private static final String HOST = "127.0.0.1";
    private static final String USER = "tester";
    private static final String PASSWORD = "secret";

    @TempDir
    static Path dir;
    private static Path root;
    private static int port;
    private static Process server;

    @BeforeAll
    static void startServer() throws Exception {
        root = Files.createDirectory(dir.resolve("root"));
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ProcessBuilder("/usr/bin/python3", "-m", "pyftpdlib", "-i", HOST, "-p", String.valueOf(port),
                "-w", "-d", root.toString(), "-u", USER, "-P", PASSWORD)
                .redirectErrorStream(true).redirectOutput(dir.resolve("server.log").toFile()).start();
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket(HOST, port)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        fail("FTP server did not start");
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.destroy();
        server.waitFor();
    }

    private static void write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes("UTF-8"));
    }

    @Test
    void uploadsListsDownloadsSyncsAndDeletes() throws Exception {
        Path local = dir.resolve("local");
        write(local.resolve("a.txt"), "alpha\r\n");
        write(local.resolve("b.bin"), "\u0000\u00ff bytes");
        write(local.resolve("sub/c.txt"), "gamma");

        try (FtpClient client = new FtpClient()) {
            assertTrue(client.connect(HOST, port, USER, PASSWORD));
            assertTrue(client.make("/up"));
            client.uploadAll(local.toString(), "/up");
            client.upload(local.toString(), "a.txt", "/deep/er/dir", "a.txt");
            assertTrue(root.resolve("deep/er/dir/a.txt").toFile().isFile());
            client.upload(local.toString(), "b.bin", "/up/a.txt", "b.bin");
            assertFalse(root.resolve("deep/er/dir/b.bin").toFile().exists());

            List<String> names = client.list("/up");
            Collections.sort(names);
            assertEquals(Arrays.asList("a.txt", "b.bin", "sub"), names);
            assertEquals(Collections.singletonList("a.txt"), client.list("/up", ".txt"));

            Path down = dir.resolve("down");
            client.download("/up", "b.bin", down.toString(), "copy.bin");
            assertArrayEquals(Files.readAllBytes(local.resolve("b.bin")), Files.readAllBytes(down.resolve("copy.bin")));

            Path synced = dir.resolve("synced");
            Path link = Files.createSymbolicLink(root.resolve("up/link"), root.resolve("up/a.txt"));
            client.rsync("/up", synced.toString());
            Files.delete(link);
            for (String name : new String[] {"a.txt", "b.bin", "sub/c.txt"}) {
                assertArrayEquals(Files.readAllBytes(local.resolve(name)), Files.readAllBytes(synced.resolve(name)));
            }

            assertTrue(client.delete("/up", "a.txt"));
            assertFalse(new File(root.toFile(), "up/a.txt").exists());
            assertTrue(client.deleteAll("/up"));
            assertEquals(0, root.resolve("up").toFile().list().length);
            assertFalse(client.deleteAll("/up"));
        }
    }

    @Test
    void wrongPasswordIsRefused() throws Exception {
        try (FtpClient client = new FtpClient(USER, "wrong")) {
            assertFalse(client.connect(HOST, port));
        }
    }

    @Test
    void formatSizeTruncatesToTwoDecimals() {
        assertEquals("1023 B", FtpClient.formatSize(1023));
        assertEquals("1.50 KB", FtpClient.formatSize(1536));
        assertEquals("1023.99 KB", FtpClient.formatSize(1048575));
        assertEquals("2.25 MB", FtpClient.formatSize(1024 * 1024 * 9 / 4));
        assertEquals("3.00 GB", FtpClient.formatSize(3L * 1024 * 1024 * 1024));
    }
}
