package app.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's hidden servers: the data-update server (DataUpdater; config lists with
 * their files and MD5s, fetched with okdownload by ConfigFileDownloader) and the switch server
 * (SyncManager), and the Bugly Beta upgrade check (stubs/com/tencent/bugly/beta/Beta). The app reaches
 * it through ServerAddress. It serves a folder:
 * <ul>
 * <li>{@code GET /data}: the list [{key, vc, url}] of the documents in {@code data/} (key = file
 * name without ".json", vc = its modification time in seconds);</li>
 * <li>{@code GET /data/<name>}: that document, with {@code ${base}} replaced by this server's
 * address and {@code ${md5:<file>}} by the MD5 of {@code files/<file>};</li>
 * <li>{@code GET /files/<file>}: the file (config files, and the media the dialog configs name,
 * which DownloadService fetches);</li>
 * <li>{@code /sync} (the request body is ignored): {@code sync.json}, or
 * {@code {"code":0,"message":"","data":{"resource":0}}} when there is none;</li>
 * <li>{@code GET /upgrade}: {@code upgrade.json} (the current version, in the form Beta reads), with
 * {@code ${base}} filled in as above; none when there is no such file.</li>
 * </ul>
 * Run: {@code java stubs/app/net/LocalSyncServer.java <folder> [port]} (port 18770 by default).
 */
public final class LocalSyncServer {
    private static final Pattern MD5_REF = Pattern.compile("\\$\\{md5:([^}]+)}");

    private final File folder;
    private HttpServer server;

    public LocalSyncServer(File folder) {
        this.folder = folder;
    }

    public static void main(String[] args) throws IOException {
        LocalSyncServer s = new LocalSyncServer(new File(args.length > 0 ? args[0] : "."));
        int port = s.start(args.length > 1 ? Integer.parseInt(args[1]) : 18770);
        System.out.println("serving " + s.folder.getAbsolutePath() + " at http://127.0.0.1:" + port);
    }

    /** Starts on the port (0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            read(body);
        }
        String path = exchange.getRequestURI().getPath();
        byte[] answer = null;
        if (path.equals("/data") || path.equals("/data/")) {
            answer = list().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/data/")) {
            File f = inside("data", path.substring("/data/".length()));
            if (f != null) {
                answer = fill(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.startsWith("/files/")) {
            File f = inside("files", path.substring("/files/".length()));
            if (f != null) {
                answer = Files.readAllBytes(f.toPath());
            }
        } else if (path.startsWith("/sync")) {
            File f = new File(folder, "sync.json");
            answer = f.isFile() ? Files.readAllBytes(f.toPath())
                    : "{\"code\":0,\"message\":\"\",\"data\":{\"resource\":0}}".getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/upgrade") && new File(folder, "upgrade.json").isFile()) {
            answer = fill(new String(Files.readAllBytes(new File(folder, "upgrade.json").toPath()), StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private String list() {
        StringBuilder json = new StringBuilder("[");
        File[] docs = new File(folder, "data").listFiles();
        if (docs != null) {
            for (File doc : docs) {
                if (!doc.isFile() || !doc.getName().endsWith(".json")) {
                    continue;
                }
                String key = doc.getName().substring(0, doc.getName().length() - ".json".length());
                if (json.length() > 1) {
                    json.append(',');
                }
                json.append("{\"key\":\"").append(key).append("\",\"vc\":").append(doc.lastModified() / 1000)
                        .append(",\"url\":\"").append(baseUrl()).append("/data/").append(doc.getName()).append("\"}");
            }
        }
        return json.append(']').toString();
    }

    private String fill(String document) throws IOException {
        Matcher m = MD5_REF.matcher(document.replace("${base}", baseUrl()));
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            File f = inside("files", m.group(1));
            m.appendReplacement(out, f == null ? "" : md5(Files.readAllBytes(f.toPath())));
        }
        return m.appendTail(out).toString();
    }

    /** The file under folder/dir named name, or null if there is none or it lies outside. */
    private File inside(String dir, String name) throws IOException {
        File base = new File(folder, dir).getCanonicalFile();
        File f = new File(base, name).getCanonicalFile();
        return f.isFile() && f.getPath().startsWith(base.getPath() + File.separator) ? f : null;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
