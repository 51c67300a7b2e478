// Stand-in for the game's server, which can't be had here: it serves the location database
// protocol that DatabaseUpdater speaks from data files (those beside it: locations.txt, hints.txt).
// Each file's first line is the data's stamp, each further line a row, fields joined with "##"
// and an empty field sent as "@@". The answer is "nothing" when "last" is not older than the
// stamp, else the stamp and all rows joined with "<br>". It answers over HTTPS, with a
// certificate for the server's host name that keytool makes once a run.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Start makes one TLS context per run and caches it in tls, so later starts reuse the same key. It
 * serves requests on a free loopback port and opens a second loopback socket. For each connection,
 * that socket's daemon thread reads the request up to its blank line, answers 200, then copies
 * bytes both ways in two more daemon threads. The default socket factory and the https proxy
 * properties are set for the whole JVM, and stop() leaves them set. A request with no matching
 * data file or no "last" gets 404 with an empty body. The age test compares strings character by
 * character, so a "last" of "9" against a stamp of "10" gives "nothing".
 */
public class GameServer {
    /** The data files that ship beside this stand-in. */
    public static final File DATA_DIR = new File("stubs/server");

    /** The game server's host, as the app's URL names it. */
    private static final String HOST = "www.game-server.example";
    private static final char[] PASSWORD = "stand-in".toCharArray();
    private static SSLContext tls = null;

    private final HttpsServer server;
    private final ServerSocket proxy;

    private GameServer(HttpsServer server, ServerSocket proxy) {
        this.server = server;
        this.proxy = proxy;
    }

    /**
     * Listens on a free port of 127.0.0.1 and points the JVM's HTTPS proxy at a tunnel to it, so
     * the app's requests to the game server's URL reach this stand-in; the JVM trusts its
     * certificate, as a test device would. It serves the data files of dataDir.
     */
    public static GameServer start(File dataDir) throws Exception {
        SSLContext context = tls();
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", exchange -> handle(exchange, dataDir));
        server.start();
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> tunnel(proxy, server.getAddress()));
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        return new GameServer(server, proxy);
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException e) {
            // already closed
        }
        server.stop(0);
    }

    /** A key and certificate for HOST, made by the JDK's keytool, trusted by the same context. */
    private static synchronized SSLContext tls() throws Exception {
        if (tls != null) return tls;
        File store = File.createTempFile("game-server", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keystore", store.getPath(), "-storepass", new String(PASSWORD), "-alias", "server",
                "-keyalg", "RSA", "-validity", "2", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST)
                .redirectErrorStream(true).start();
        keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        tls = context;
        return tls;
    }

    /** The proxy's part: each CONNECT request, whatever host it names, is relayed to the server. */
    private static void tunnel(ServerSocket proxy, InetSocketAddress target) {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                int last = 0;
                while (last != 0x0d0a0d0a) { // up to the request's blank line
                    int b = in.read();
                    if (b < 0) throw new IOException("no request");
                    last = (last << 8) | b;
                }
                Socket server = new Socket(target.getAddress(), target.getPort());
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                daemon(() -> relay(client, server));
                daemon(() -> relay(server, client));
            } catch (IOException e) {
                // closed by stop(), or a client gone
            }
        }
    }

    private static void relay(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // the other side closed
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    private static void handle(HttpExchange exchange, File dataDir) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (query == null ? "" : query).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) params.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }

        int status = 200;
        String body;
        File data = new File(dataDir, params.getOrDefault("type", "") + ".txt");
        if (!exchange.getRequestURI().getPath().endsWith("/database.php") || !data.isFile() || !params.containsKey("last")) {
            status = 404;
            body = "";
        } else {
            List<String> lines = Files.readAllLines(data.toPath(), StandardCharsets.UTF_8);
            lines.removeIf(String::isBlank);
            body = (params.get("last").compareTo(lines.get(0)) >= 0) ? "nothing" : String.join("<br>", lines);
        }

        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
