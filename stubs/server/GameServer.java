// Stand-in for the game's server, which can't be had here: it serves the location database
// protocol that DatabaseUpdater speaks from data files (those beside it: locations.txt, hints.txt).
// Each file's first line is the data's stamp, each further line a row, fields joined with "##"
// and an empty field sent as "@@". The answer is "nothing" when "last" is not older than the
// stamp, else the stamp and all rows joined with "<br>".
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {
    /** The data files that ship beside this stand-in. */
    public static final File DATA_DIR = new File("stubs/server");

    private final HttpServer server;

    private GameServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Listens on a free port of 127.0.0.1 and points the JVM's HTTP proxy at it, so the app's
     * requests to the game server's URL reach this stand-in. It serves the data files of dataDir.
     */
    public static GameServer start(File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> handle(exchange, dataDir));
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return new GameServer(server);
    }

    public void stop() {
        server.stop(0);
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
