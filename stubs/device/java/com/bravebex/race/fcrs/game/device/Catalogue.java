// Stand-in for the more-apps catalogue server, which can't be had here: a small HTTP server on a
// loopback port. GET /SpecialMoreapps/json.php?categoryName=C answers {"frontlink":[...]} with the
// apps of category C listed in catalogue/apps.tsv (category, link_path, logo), and
// GET /SpecialMoreapps/<logo> answers that logo's file. start() points HttpURLConnection at it with
// http.proxyHost and http.proxyPort, so the app's URL stays as it is.
package com.bravebex.race.fcrs.game.device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class Catalogue {
    private static final String PATH = "/SpecialMoreapps/";

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, Catalogue::answer);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String name = uri.getPath().substring(PATH.length());
        byte[] body = name.equals("json.php") ? apps(uri.getQuery()) : read("catalogue/" + name);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static byte[] apps(String query) throws IOException {
        String category = query == null ? "" : query.replaceFirst("^categoryName=", "");
        JSONArray apps = new JSONArray();
        try {
            for (String line : new String(read("catalogue/apps.tsv"), StandardCharsets.UTF_8).split("\n")) {
                String[] app = line.split("\t");
                if (app.length == 3 && app[0].equals(category)) {
                    apps.put(new JSONObject().put("link_path", app[1]).put("logo", app[2]));
                }
            }
            return new JSONObject().put("frontlink", apps).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = Catalogue.class.getClassLoader().getResourceAsStream(resource)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
