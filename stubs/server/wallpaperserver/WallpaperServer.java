// Stand-in for the app's wallpaper web service (the *.example/10K_DB_Read/*.php addresses), which
// is not reachable here: a small HTTP server on 127.0.0.1 that the app reaches through the
// standard Java proxy settings (http.proxyHost/http.proxyPort), its URLs left as written. Every
// answer is computed from the data folder: one folder per category with its images (ids follow
// the sorted file names, dimensions are read from the images, downloads are counted), and the
// folder "borders" with the border videos and their thumbnails.
package wallpaperserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class WallpaperServer {
    /** The data folder that ships with the stand-in. */
    public static final File DATA = new File("stubs/server/data");
    static final String BORDERS = "borders";

    public final HttpServer http;
    final List<Wallpaper> wallpapers = new ArrayList<>();
    public final Map<Integer, Integer> downloads = new ConcurrentHashMap<>();
    final Random random = new Random();

    static final class Wallpaper {
        int id;
        String category, file, dimensions;
    }

    /** Serves the data folder on 127.0.0.1 at the given port (0: any free port). */
    public static WallpaperServer start(int port, File data) throws IOException {
        return new WallpaperServer(port, data);
    }

    private WallpaperServer(int port, File data) throws IOException {
        File[] categories = data.listFiles(file -> file.isDirectory() && !file.getName().equals(BORDERS));
        Arrays.sort(categories);
        for (File category : categories) {
            File[] images = category.listFiles((dir, name) -> name.endsWith(".jpg"));
            Arrays.sort(images);
            for (File image : images) {
                Wallpaper wallpaper = new Wallpaper();
                wallpaper.id = wallpapers.size() + 1;
                wallpaper.category = category.getName();
                wallpaper.file = image.getName();
                BufferedImage picture = ImageIO.read(image);
                wallpaper.dimensions = picture.getWidth() + "x" + picture.getHeight();
                wallpapers.add(wallpaper);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/10K_DB_Read/", exchange -> {
            try {
                answer(exchange, data);
            } finally {
                exchange.close();
            }
        });
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Points this JVM's plain-http traffic at the server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    private void answer(HttpExchange exchange, File data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/10K_DB_Read/";
        if (path.contains("/images/") || path.contains("/thumbs/") || path.contains("/" + BORDERS + "/")) {
            String[] parts = path.split("/");
            File file = new File(new File(data, parts[parts.length - 2]), name);
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, name.endsWith(".mp4") ? "video/mp4" : "image/jpeg", Files.readAllBytes(file.toPath()));
            return;
        }
        if (name.equals("10k_nature_download_increment.php")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int id = Integer.parseInt(form(body).getOrDefault("id", "0").trim());
            downloads.merge(id, 1, Integer::sum);
            send(exchange, 200, "text/plain", String.valueOf(downloads.get(id)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (name.equals("10k_border_videos.php")) {
            File[] videos = new File(data, BORDERS).listFiles((dir, file) -> file.endsWith(".mp4"));
            Arrays.sort(videos);
            StringBuilder json = new StringBuilder("[");
            for (File video : videos) {
                String base = host + BORDERS + "/" + video.getName();
                json.append(json.length() > 1 ? "," : "")
                        .append("{\"fileName\":\"").append(video.getName())
                        .append("\",\"thumbnailUrl\":\"").append(base.replace(".mp4", ".jpg"))
                        .append("\",\"downloadUrl\":\"").append(base).append("\"}");
            }
            send(exchange, 200, "application/json", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<Wallpaper> feed = feed(name);
        if (feed == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String category = query.get("category");
        if (category != null) {
            feed = feed.stream().filter(w -> w.category.equals(category)).collect(Collectors.toList());
        }
        StringBuilder json = new StringBuilder("[");
        for (Wallpaper w : feed) {
            String base = w.category + "/" + w.file.substring(0, w.file.length() - ".jpg".length());
            json.append(json.length() > 1 ? "," : "")
                    .append("{\"id\":\"").append(w.id)
                    .append("\",\"category\":\"").append(w.category)
                    .append("\",\"link1\":\"").append(host).append("images/").append(w.category).append('/').append(w.file)
                    .append("\",\"thumblink1\":\"").append(host).append("thumbs/").append(base)
                    .append("\",\"dimensions\":\"").append(w.dimensions).append("\"}");
        }
        send(exchange, 200, "application/json", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Each feed's own order; null for a name that is no feed. */
    private List<Wallpaper> feed(String name) {
        List<Wallpaper> feed = new ArrayList<>(wallpapers);
        Comparator<Wallpaper> mostDownloaded = Comparator.comparing(w -> -downloads.getOrDefault(w.id, 0));
        switch (name) {
            case "10k_nature_read_new.php":
                feed.sort(Comparator.comparing(w -> -w.id));
                return feed;
            case "10k_nature_read_editors_choice.php":
                // the first wallpaper of each category
                Map<String, Wallpaper> first = new LinkedHashMap<>();
                feed.forEach(w -> first.putIfAbsent(w.category, w));
                return new ArrayList<>(first.values());
            case "10k_nature_read_daily_popular.php":
            case "10k_nature_read_popular.php":
                feed.sort(mostDownloaded.thenComparing(w -> w.id));
                return feed;
            case "10k_nature_read_random.php":
                Collections.shuffle(feed, random);
                return feed;
            case "10k_nature_read_category.php":
                return feed;
            default:
                return null;
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server until it is stopped: WallpaperServer [port] [data folder]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        WallpaperServer server = start(port, args.length > 1 ? new File(args[1]) : DATA);
        System.out.println("Wallpaper service stand-in on 127.0.0.1:" + server.port());
    }
}
