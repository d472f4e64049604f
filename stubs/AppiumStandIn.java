/*
 * A plain stand-in for an Appium server and its device, for running the framework's mobile tests
 * where neither can be had. It is not Appium and drives no device: it keeps its sessions in memory,
 * answers a new session with a new id and the capabilities that it was sent, gives a blank PNG as
 * the device's screenshot and ends a session when it is deleted. Anything else is answered
 * "unknown command".
 *
 * Start: java stubs/AppiumStandIn.java <port>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AppiumStandIn {
    private static final Set<String> sessions = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", AppiumStandIn::handle);
        server.start();
        System.out.println("Appium stand-in listening on port " + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String method = exchange.getRequestMethod();
        // "/session/<id>/screenshot" splits into "", "session", "<id>", "screenshot".
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (method.equals("POST") && path.length == 2 && path[1].equals("session")) {
            String id = UUID.randomUUID().toString();
            sessions.add(id);
            // The capabilities sent: those always to match, with the first set of those to match first.
            String capabilities = Stream.of(object(body, "\"alwaysMatch\""), object(body, "\"firstMatch\""))
                    .map(object -> object.substring(1, object.length() - 1).trim()).filter(members -> !members.isEmpty())
                    .collect(Collectors.joining(",", "{", "}"));
            reply(exchange, 200, "{\"sessionId\":\"" + id + "\",\"capabilities\":" + capabilities + "}");
        } else if (path.length < 3 || !path[1].equals("session") || !sessions.contains(path[2])) {
            reply(exchange, 404, error("invalid session id", "No such session"));
        } else if (method.equals("GET") && path.length == 4 && path[3].equals("screenshot")) {
            reply(exchange, 200, "\"" + blankScreenshot() + "\"");
        } else if (method.equals("DELETE") && path.length == 3) {
            sessions.remove(path[2]);
            reply(exchange, 200, "null");
        } else {
            reply(exchange, 404, error("unknown command", method + " " + exchange.getRequestURI().getPath()));
        }
    }

    /**
     * Returns the JSON object that follows the key in the text, or {} when there is none.
     */
    private static String object(String json, String key) {
        int start = json.indexOf(key) < 0 ? -1 : json.indexOf('{', json.indexOf(key));
        if (start < 0) return "{}";
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return json.substring(start, i + 1);
            }
        }
        return "{}";
    }

    private static String blankScreenshot() throws IOException {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static String error(String error, String message) {
        return "{\"error\":\"" + error + "\",\"message\":\"" + message + "\",\"stacktrace\":\"\"}";
    }

    private static void reply(HttpExchange exchange, int status, String value) throws IOException {
        byte[] bytes = ("{\"value\":" + value + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
