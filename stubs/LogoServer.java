// A stand-in for the logo server that TipSystem's URLs name, on this machine at TipSystem's
// default address. The logo-info POST is answered from stubs/logos.txt, and /img/ serves the
// image files listed there. Start it from the project root: java stubs/LogoServer.java
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import static java.nio.charset.StandardCharsets.UTF_8;

public class LogoServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8731), 0);
        server.createContext("/logo/info", LogoServer::info);
        server.createContext("/img/", LogoServer::image);
        server.start();
        System.out.println("Logo server on " + server.getAddress());
    }

    // A line a logo: app key, language code, lable, image file
    private static List<String[]> logos() throws IOException {
        List<String[]> logos = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of("stubs/logos.txt"))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                logos.add(line.trim().split("\\s+"));
            }
        }
        return logos;
    }

    private static void info(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String field : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            form.put(URLDecoder.decode(pair[0], UTF_8), pair.length < 2 ? "" : URLDecoder.decode(pair[1], UTF_8));
        }
        StringJoiner data = new StringJoiner(",", "{\"data\":[", "]}").setEmptyValue("");
        for (String[] logo : logos()) {
            if (logo[0].equals(form.get("appkey")) && logo[1].equals(form.get("language"))
                    && logo[2].equals(form.get("lable"))) {
                data.add("{\"logo\":\"" + logo[3] + "\"}");
            }
        }
        System.out.println("logo info " + form + ": " + data);
        reply(ex, data.length() == 0 ? 404 : 200, data.toString().getBytes(UTF_8));
    }

    private static void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        for (String[] logo : logos()) {
            if (logo[3].equals(name)) {
                reply(ex, 200, Files.readAllBytes(Path.of("stubs", name)));
                return;
            }
        }
        reply(ex, 404, new byte[0]);
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
