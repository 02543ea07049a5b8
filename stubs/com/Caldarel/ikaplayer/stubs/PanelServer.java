/*
 * Stand-in for an IPTV panel's player API, which can't be had here. It serves the catalogue a
 * test gives it on a free loopback port: the category and stream lists and get_series_info, as
 * JSON computed from that catalogue. Wrong credentials, an unknown action or an unknown series get
 * an error status. It records every path it is asked for, stream paths too; a stream of the
 * account is served as two minutes of silence (WAV), which a player can play and seek in.
 */
package com.Caldarel.ikaplayer.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Any file name under the account's live, movie or series path gets the same silence, even for an
 * id never added with addStream, where a real panel serves that stream's own media.
 */
public class PanelServer {
    private static final Map<String, String> STREAM_ACTIONS = Map.of(
            "get_live_streams", "live", "get_vod_streams", "movie", "get_series", "series");
    private static final Map<String, String> CATEGORY_ACTIONS = Map.of(
            "get_live_categories", "live", "get_vod_categories", "movie", "get_series_categories", "series");

    private final String username;
    private final String password;
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final List<Map<String, Object>> streams = new ArrayList<>();
    private final Map<String, Map<String, Object>> seriesInfo = new HashMap<>();
    private final Map<String, Map<String, List<Map<String, Object>>>> episodes = new HashMap<>();

    public PanelServer(String username, String password) throws IOException {
        this.username = username;
        this.password = password;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Paths asked for, in order, with their query. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** type is "live", "movie" or "series". */
    public synchronized void addCategory(String type, String id, String name) {
        categories.add(Map.of("type", type, "category_id", id, "category_name", name));
    }

    public synchronized void addStream(String type, String id, String name, String categoryId, String icon, String extension) {
        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("name", name);
        stream.put("category_id", categoryId);
        if (type.equals("series")) {
            stream.put("series_id", id);
            stream.put("cover", icon);
        } else {
            stream.put("stream_id", id);
            stream.put("stream_icon", icon);
            stream.put("container_extension", extension);
        }
        stream.put("type", type);
        streams.add(stream);
    }

    /** Details of a series added with addStream. */
    public synchronized void addSeriesInfo(String seriesId, String plot, String genre, double rating) {
        seriesInfo.put(seriesId, Map.of("plot", plot, "genre", genre, "rating_5based", rating));
        episodes.put(seriesId, new LinkedHashMap<>());
    }

    public synchronized void addEpisode(String seriesId, int season, String id, int number, String title, String extension) {
        Map<String, Object> episode = new LinkedHashMap<>();
        episode.put("id", id);
        episode.put("title", title);
        episode.put("episode_num", number);
        episode.put("container_extension", extension);
        episode.put("info", Map.of("movie_image", ""));
        episodes.get(seriesId).computeIfAbsent(String.valueOf(season), key -> new ArrayList<>()).add(episode);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int status = 404;
        Object body = null;
        String path = exchange.getRequestURI().getPath();
        if (path.matches("/(live|movie|series)/" + username + "/" + password + "/[^/]+\\.\\w+")) {
            sendSilence(exchange);
            return;
        }
        if (path.equals("/player_api.php")) {
            if (username.equals(query.get("username")) && password.equals(query.get("password"))) {
                body = answer(query);
            } else {
                status = 401;
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Two minutes of µ-law silence: 8000 one-byte samples a second. */
    private static void sendSilence(HttpExchange exchange) throws IOException {
        int dataSize = 8000 * 120;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 7).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        while (wav.hasRemaining()) wav.put((byte) 0xFF);
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, wav.capacity());
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(wav.array());
        }
    }

    private synchronized Object answer(Map<String, String> query) {
        String action = query.getOrDefault("action", "");
        if (STREAM_ACTIONS.containsKey(action)) return ofType(streams, STREAM_ACTIONS.get(action));
        if (CATEGORY_ACTIONS.containsKey(action)) return ofType(categories, CATEGORY_ACTIONS.get(action));
        if (action.equals("get_series_info") && seriesInfo.containsKey(query.get("series_id"))) {
            String seriesId = query.get("series_id");
            Map<String, Object> info = new LinkedHashMap<>(seriesInfo.get(seriesId));
            for (Map<String, Object> stream : streams) {
                if (seriesId.equals(stream.get("series_id"))) {
                    info.put("name", stream.get("name"));
                    info.put("cover", stream.get("cover"));
                }
            }
            return Map.of("info", info, "episodes", episodes.get(seriesId));
        }
        return null;
    }

    private static List<Map<String, Object>> ofType(List<Map<String, Object>> entries, String type) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> entry : entries) {
            if (type.equals(entry.get("type"))) {
                Map<String, Object> copy = new LinkedHashMap<>(entry);
                copy.remove("type");
                result.add(copy);
            }
        }
        return result;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
