// Stand-in for the app's remote side: the apps server (our-apps list, version data), the download
// API and the sign-in sites (Instagram search, profile and post data; the Facebook story tray).
// A small local HTTP program that answers from the data files under stubs/standin/data/, laid out
// as <host>/<path>; a request with a query or a form body is first answered from
// <host>/<path>/<its values>.json, so that each asked-for page or search term has its own reply.
// "{base}" in a text reply becomes this server's own address. The app is pointed at it by the
// system property downloader.server (see app.util.Utils.serverUrl).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class StandInServer {
    private StandInServer() {
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns its base address. */
    public static String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File data = new File(System.getProperty("standin.data", "stubs/standin/data"));
        server.createContext("/", exchange -> answer(exchange, data, base));
        server.start();
        return base;
    }

    private static void answer(HttpExchange exchange, File data, String base) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String asked = join(query, body);
        File file = null;
        if (!asked.isEmpty()) {
            file = existing(new File(data, path + "/" + asked + ".json"));
        }
        if (file == null) {
            file = existing(new File(data, path));
        }
        if (file == null) {
            file = existing(new File(data, path + ".json"));
        }
        byte[] reply;
        int status = 200;
        String type = "application/json";
        if (file == null) {
            status = 404;
            reply = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            reply = Files.readAllBytes(file.toPath());
            String name = file.getName();
            if (name.endsWith(".json") || name.endsWith(".txt") || name.endsWith(".html")) {
                reply = new String(reply, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
                type = name.endsWith(".html") ? "text/html" : name.endsWith(".txt") ? "text/plain" : type;
            } else {
                type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                        : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static File existing(File file) {
        return file.isFile() ? file : null;
    }

    /** The values of the query and form parameters, decoded, joined by '_' and made file-safe. */
    private static String join(String query, String body) {
        StringBuilder values = new StringBuilder();
        for (String part : (query == null ? "" : query + "&") .concat(body).split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            String value = part.contains("=") ? part.substring(part.indexOf('=') + 1) : part;
            if (values.length() > 0) {
                values.append('_');
            }
            values.append(URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values.toString().replaceAll("[^A-Za-z0-9.-]", "_");
    }

    public static void main(String[] args) throws IOException {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server at " + base);
    }
}
