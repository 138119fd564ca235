// Stand-in for the app's API server, which can't be had here: a small JDK HTTP server that answers
// the app's GET requests from the items in data.tsv beside it. Start: java stubs/ApiServer.java PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    /** One line of data.tsv: kind, category, language, then Field=value pairs. */
    record Item(String kind, String category, String lang, Map<String, String> fields) {
        boolean matches(String kind, Map<String, String> query) {
            String category = query.get("categoryType");
            String lang = query.getOrDefault("lang", "");
            return this.kind.equals(kind)
                    && (category == null || this.category.equals(category))
                    && (this.lang.isEmpty() || this.lang.equals(lang));
        }
    }

    static final Map<String, String> LISTS = Map.of(
            "getRecipes.php", "recipe", "getVideos.php", "video", "getFood.php", "food",
            "getHerbs.php", "herb", "getPromotionList.php", "promotion",
            "getExcludedDeviceAnalytics.php", "excludedDevice");

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/data.tsv");
        List<Item> items = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] cols = line.split("\t");
            Map<String, String> fields = new LinkedHashMap<>();
            for (int i = 3; i < cols.length; i++) {
                int eq = cols[i].indexOf('=');
                fields.put(cols[i].substring(0, eq), cols[i].substring(eq + 1).replace("\\n", "\r\n"));
            }
            items.add(new Item(cols[0], cols[1], cols[2], fields));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/APIs/", exchange -> answer(exchange, items));
        server.start();
        System.out.println("API stand-in listening on " + server.getAddress());
    }

    static void answer(HttpExchange exchange, List<Item> items) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String body;
        if (LISTS.containsKey(name)) {
            StringBuilder list = new StringBuilder();
            for (Item item : items) {
                if (item.matches(LISTS.get(name), query)) {
                    list.append(list.length() == 0 ? "" : ",").append(item.kind().equals("excludedDevice")
                            ? quote(item.fields().get("id")) : object(item.fields()));
                }
            }
            body = "{\"list\":[" + list + "]}";
        } else if (name.equals("getBannerText.php") || name.equals("getDealsBannerText.php")) {
            String text = "";
            for (Item item : items) {
                if (item.matches(name.equals("getBannerText.php") ? "banner" : "dealsBanner", query)) {
                    text = item.fields().get("text");
                }
            }
            body = "{\"text\":" + quote(text) + "}";
        } else if (name.equals("getSelectionInfoCounts.php")) {
            StringBuilder counts = new StringBuilder();
            for (String kind : new String[]{"Video", "Recipe", "Food", "Herb"}) {
                long count = items.stream().filter(i -> i.kind().equals(kind.toLowerCase())
                        && i.category().equals(query.get("categoryType"))).count();
                counts.append(counts.length() == 0 ? "" : ",").append(quote(kind)).append(':').append(count);
            }
            body = "{" + counts + "}";
        } else if (name.equals("getProductHyperlinkList.php")) {
            StringBuilder keywords = new StringBuilder();
            for (Item item : items) {
                if (item.kind().equals("keyword")) {
                    keywords.append(keywords.length() == 0 ? "" : "\r\n").append(item.fields().get("word"));
                }
            }
            body = "{\"Keywords\":" + quote(keywords.toString()) + "}";
        } else {
            send(exchange, 404, "{}");
            return;
        }
        send(exchange, 200, body);
    }

    static String object(Map<String, String> fields) {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            out.append(out.length() == 1 ? "" : ",").append(quote(field.getKey())).append(':').append(quote(field.getValue()));
        }
        return out.append('}').toString();
    }

    static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\r': out.append("\\r"); break;
                case '\n': out.append("\\n"); break;
                case '\t': out.append("\\t"); break;
                default: out.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return out.append('"').toString();
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
