// Stand-in for the update, settings and events servers, which can't be had. It listens on ports 80
// and 443 (HTTPS, for the updates, with the key the build makes in target/stub-tls.p12) of this
// machine; stubs/hosts, given to the JVM as jdk.net.hosts.file, points the code's fixed addresses
// here. It serves the SDK jar that the build makes, its version file with the md5 of that jar,
// the settings JSON, and takes the posted events, printing them.
package com.aldenor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    public static final File JAR = new File("target/bahamas_latest.jar");
    private static final Pattern SETTINGS = Pattern.compile("/screenalyze/pub/(\\w+)/(\\w+)/settings/xlarge\\.json");
    /** The bodies of the posted events, oldest first. */
    public final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    public volatile String version = "1.0";
    /** Whether the version file carries the jar's md5. */
    public volatile boolean sendsMd5 = true;
    private final HttpServer server;
    private final HttpsServer updates;

    public StubServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(80), 0);
        updates = HttpsServer.create(new InetSocketAddress(443), 0);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/stub-tls.p12")) {
            keys.load(in, "stubtls".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "stubtls".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        updates.setHttpsConfigurator(new HttpsConfigurator(tls));
        updates.createContext("/update/bahamas_latest.txt", exchange -> {
            send(exchange, 200, (version + "\n" + (sendsMd5 ? md5(Files.readAllBytes(JAR.toPath())) : "") + "\n").getBytes());
        });
        updates.createContext("/update/bahamas_latest.jar", exchange -> send(exchange, 200, Files.readAllBytes(JAR.toPath())));
        server.createContext("/screenalyze/pub/", exchange -> {
            Matcher m = SETTINGS.matcher(exchange.getRequestURI().getPath());
            if (!m.matches()) send(exchange, 404, new byte[0]);
            else send(exchange, 200, String.format("{\"publisherId\":\"%s\",\"homeBaseId\":\"%s\",\"screen\":\"xlarge\"}", m.group(1), m.group(2)).getBytes());
        });
        server.createContext("/HomeBaseAppsServices.asmx/RegisterEventBucket", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("[stub server] event bucket: " + body);
            events.add(body);
            send(exchange, 200, new byte[0]);
        });
        server.start();
        updates.start();
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public void stop() {
        server.stop(0);
        updates.stop(0);
    }
}
