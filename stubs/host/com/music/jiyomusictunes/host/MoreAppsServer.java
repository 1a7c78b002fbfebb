/*
 * Host stand-in for the more-apps server: serves folder/recent_app.json at
 * /MoreApp/api/recent/app and the logos of folder/public/ under /MoreApp/public/. The code's
 * URLs stay; the JVM's proxy setting (http.proxyHost, http.proxyPort) points their host names
 * here. By itself: java stubs/host/com/music/jiyomusictunes/host/MoreAppsServer.java stubs/moreapps 8089
 */
package com.music.jiyomusictunes.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class MoreAppsServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("More-apps server on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts serving folder on port (0: any free one) of 127.0.0.1. */
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/MoreApp/", exchange -> serve(exchange, folder));
        server.start();
        return server;
    }

    private static void serve(HttpExchange exchange, File folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = null;
        String type = "image/png";
        if (path.equals("/MoreApp/api/recent/app")) {
            file = new File(folder, "recent_app.json");
            type = "application/json";
        } else if (path.startsWith("/MoreApp/public/")) {
            file = new File(new File(folder, "public"), new File(path).getName());
        }
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
