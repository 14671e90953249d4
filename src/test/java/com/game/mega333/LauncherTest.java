/*
 * Tests the updater against an HTTP server started fresh on a free local port for each test. The
 * server records the last query string, answers /version.php with a padded version and any other
 * path with a fixed body. Tests set Launcher's static fields directly and use files in the working
 * directory.
 */
package com.game.mega333;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class LauncherTest {

    private HttpServer server;
    private String query;

    @Before
    public void startServer() throws Exception{
        // Port 0 lets the system choose a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getQuery();
            byte[] body = exchange.getRequestURI().getPath().equals("/version.php")
                    ? " 1.1\n".getBytes() : "new build".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer(){
        server.stop(0);
    }

    private String url(){
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void sendGetAsksTheServerForItsVersion() throws Exception{
        assertEquals("1.1", new HttpVersion(url(), "mega333", "version.php").sendGet());
        assertEquals("serverName=mega333", query);
    }

    @Test
    public void sameVersionStartsTheGame() throws Exception{
        File started = new File("started.log");
        // Removes a marker left by an earlier run so it cannot make the test pass.
        started.delete();
        File game = new File("core.exe");
        // A shell script stands in for the game and writes started.log when it runs.
        Files.write(game.toPath(), "#!/bin/sh\necho started > started.log\n".getBytes());
        game.setExecutable(true);
        Launcher.currentVer = "1.1";
        Launcher.serverVer = "1.1";
        Launcher.runChecker();
        // Polls at most 50 times, 100 ms apart, for about 5 seconds, because the script runs in
        // its own process.
        for (int i = 0; i < 50 && !started.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(started.exists());
    }

    @Test
    public void downloadUpdateFetchesTheGameAndRecordsTheVersion() throws Exception{
        // Deleting first means the content check can only pass if the download wrote the file.
        new File("core.exe").delete();
        Launcher.URL_LOCATION = url() + "/core.exe";
        Launcher.serverVer = "1.1";
        Launcher.downloadUpdate();
        assertArrayEquals("new build".getBytes(), Files.readAllBytes(new File("core.exe").toPath()));
        JsonParser ver = new JsonParser();
        ver.ReadJsonVer("assetDir.json");
        assertEquals("1.1", ver.getVersion());
    }

    /**
     * FileReader throws FileNotFoundException for the absent file, which satisfies the expected
     * Exception.
     */
    @Test(expected = Exception.class)
    public void readingAMissingSettingsFileThrows() throws Exception{
        new JsonParser().ReadJsonConfig("missing.json");
    }

}
