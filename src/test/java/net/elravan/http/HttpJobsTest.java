/*
 * Tests the HTTP helpers against a local HttpServer on a free port, created anew for each test
 * instance and stopped after each test. The server returns the same body for every path, with
 * status 404 for /missing and a chunked reply for /chunked, so get can be checked for both
 * transfer forms and for an error status. Other tests check what the pipeline sender, the player
 * configuration receiver and parser, and the version check thread do when run, the last through an
 * appender that captures Config's log messages.
 */
package net.elravan.http;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import base.GameSession;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.elravan.VersionCheckThread;
import net.elravan.player.PlayerConfigurationParser;
import net.elravan.player.PlayerConfigurationReceiver;
import net.elravan.player.PlayerConfigurations;
import net.minecraft.src.Config;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The HTTP classes, against a server on 127.0.0.1 that each test starts and stops. */
class HttpJobsTest {
    /**
     * The body every path returns.
     */
    private static final byte[] BODY = "reply body".getBytes(StandardCharsets.UTF_8);
    private final HttpServer server;
    private final String url;

    HttpJobsTest() throws Exception {
        GameSession.get();
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only /missing gets an error status.
            int status = path.equals("/missing") ? 404 : 200;
            // A length of 0 sends the body chunked.
            exchange.sendResponseHeaders(status, path.equals("/chunked") ? 0 : BODY.length);
            // Closing the body stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY);
            }
        });
        this.server.start();
        // The port the system chose is read back to build the base address.
        this.url = "http://127.0.0.1:" + this.server.getAddress().getPort();
    }

    @AfterEach
    void stopServer() {
        // stop(0) does not wait for open exchanges, so the port is freed at once.
        this.server.stop(0);
    }

    @Test
    void getReadsFixedLengthAndChunkedReplies() throws Exception {
        // Both replies must come back as the full body.
        assertArrayEquals(BODY, HttpUtils.get(this.url + "/fixed"));
        assertArrayEquals(BODY, HttpUtils.get(this.url + "/chunked"));
    }

    @Test
    void errorStatusStopsOnItsHiddenMessage() {
        // The message is built from a hidden string (null), so the error status ends in a NullPointerException.
        assertThrows(NullPointerException.class, () -> HttpUtils.get(this.url + "/missing"));
    }

    @Test
    void postStopsOnItsHiddenMethodName() {
        // post is expected to fail with a ProtocolException.
        assertThrows(ProtocolException.class, () -> HttpUtils.post(this.url + "/post", new LinkedHashMap<>(), BODY));
    }

    @Test
    void pipelineSenderCannotLoadItsHiddenCharset() throws Exception {
        // A loopback socket that only listens, to show whether the sender ever connects.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            HttpPipelineConnection connection = new HttpPipelineConnection("127.0.0.1", socket.getLocalPort(), Proxy.NO_PROXY);
            connection.addRequest(new HttpPipelineRequest(new HttpRequest("127.0.0.1", socket.getLocalPort(), Proxy.NO_PROXY,
                    HttpRequest.METHOD_GET, "/x", HttpRequest.HTTP_1_1, new LinkedHashMap<>(), null)));
            // The charset name is a hidden string (""), so the sender class fails to load.
            assertThrows(LinkageError.class, () -> new HttpPipelineSender(connection));
            // accept timing out after 200 ms shows no connection was opened.
            socket.setSoTimeout(200);
            assertThrows(SocketTimeoutException.class, socket::accept);
        }
    }

    @Test
    void receivedConfigurationStopsOnItsHiddenCharset() {
        // A minimal valid configuration document with an empty item list.
        byte[] json = "{\"items\":[]}".getBytes(StandardCharsets.UTF_8);
        // The charset name is hidden (null); the message logged for that failure starts with another one.
        assertThrows(NullPointerException.class,
                () -> new PlayerConfigurationReceiver("Steve").fileDownloadFinished(this.url + "/Steve.cfg", json, null));
        // The failed download stores no configuration for that player.
        assertNull(PlayerConfigurations.getPlayerConfiguration("Steve"));
        PlayerConfigurationParser parser = new PlayerConfigurationParser("Steve");
        // An object with an items array parses to a configuration; a top-level array gives null.
        assertNotNull(parser.parsePlayerConfiguration(JsonParser.parseString("{\"items\":[]}")));
        assertNull(parser.parsePlayerConfiguration(JsonParser.parseString("[1]")));
    }

    @Test
    void versionCheckLogsThatItsHiddenAddressIsNoUrl() throws Exception {
        List<String> logged = new ArrayList<>();
        Logger logger = (Logger) LogManager.getLogger(Config.class);
        Appender appender = new AbstractAppender("capture", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                logged.add(event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        Level level = logger.getLevel();
        logger.addAppender(appender);
        // INFO lets info messages reach the appender as well as warnings.
        logger.setLevel(Level.INFO);
        try {
            Thread thread = new VersionCheckThread();
            thread.start();
            // Waiting at most five seconds keeps the test from hanging if the thread does not end.
            thread.join(5000L);
        } finally {
            logger.removeAppender(appender);
            logger.setLevel(level);
        }
        // Some captured line must start with the MalformedURLException name.
        assertTrue(logged.stream().anyMatch(line -> line.startsWith("java.net.MalformedURLException")), logged.toString());
        // Starts a fresh game in its own process with a temporary game directory and the quit
        // command; its output must contain no "error ".
        String printed = GameSession.runInNewProcess(Files.createTempDirectory("game").toFile(), "quit");
        assertFalse(printed.contains("error "), printed);
    }
}
