package videoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Replacement for the app's call-theme video server, which can't be had: on a loopback port it
 * lists the videos of one folder (GET /api/themes, each NAME.mp4 with NAME.png as its thumbnail)
 * and serves the files (GET /assets/videos/NAME). Run: java videoserver.VideoServer PORT FOLDER.
 */
public final class VideoServer {
    private final HttpServer server;

    public VideoServer(int port, File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/themes", exchange -> send(exchange, 200, "application/json", themes(folder)));
        server.createContext("/assets/videos/", exchange -> {
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                send(exchange, 200, file.getName().endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    /** The address the app's video server setting takes, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] themes(File folder) {
        StringBuilder json = new StringBuilder("{\"video\":[");
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".mp4"));
        java.util.Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            json.append(i == 0 ? "" : ",").append("{\"v_id\":").append(i + 1)
                    .append(",\"videoUrl\":\"").append(name).append("\",\"thumb\":\"")
                    .append(name.replace(".mp4", ".png")).append("\",\"filename\":\"").append(name)
                    .append("\",\"filesize\":\"").append(files[i].length()).append("\"}");
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        VideoServer server = new VideoServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Video server at " + server.baseUrl());
    }
}
