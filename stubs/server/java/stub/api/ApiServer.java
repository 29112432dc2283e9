/*
 * Stand-in for the app's server (https://api01.example): the API replacement. A small HTTP server that
 * speaks the app's protocol, keeps its state in memory, seeds it from stubs/server/seed.json and
 * computes every answer from that state and the request. Each area of the app has its calls in one
 * class of this package (AuthApi, AccountApi, ...), registered in AREAS.
 *
 * Request: POST <path>, header Authorization: <token>, body {"version","encryption_type","data"} where
 * data is base64 of {"metaData":{...,"userId"},"customData":{...}}; uploads are multipart/form-data.
 * Response: {"data": base64 of {"code","message","customData"}}; code "200" is success.
 * GET /files/<name> serves the files uploaded to it, GET /agreements/<agreementId> the page of an agreement.
 *
 * Run on its own: see README.md ("Start").
 */
package stub.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class ApiServer {

    /** The areas of the app, each registering its calls. */
    static final Api[] AREAS = {
            new AuthApi(), new AccountApi(), new PlaceApi(), new MallApi(), new CartApi(), new ServiceApi(),
            new OrderApi(), new FindApi(), new ActivityApi(), new ListsApi(), new ChatApi(), new ShopApi(),
            new PublishApi(), new MerchantApi(),
    };

    /** One area of calls. */
    public interface Api {
        void register(ApiServer server);
    }

    /** One call: returns the customData of a success, or throws ApiError. */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** A command typed at the server's console (the platform's reviewer): gets the words after its name. */
    public interface Command {
        String run(String args) throws ApiError;
    }

    private static ApiServer running;

    public final Db db = new Db();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final HttpServer http;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastRequest;
    /** What the server prints, as a console would (the SMS gateway's codes among it). */
    public Consumer<String> console = System.out::println;

    private ApiServer(int port) throws IOException {
        for (Api area : AREAS) {
            area.register(this);
        }
        db.load(seedFile());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** The running server, started on the given port (0: any free port) when there is none. */
    public static synchronized ApiServer start(int port) throws IOException {
        if (running == null) {
            running = new ApiServer(port);
        }
        return running;
    }

    public static synchronized ApiServer get() {
        return running;
    }

    public void stop() {
        http.stop(0);
        synchronized (ApiServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    /** The address the app is pointed at (system property api.baseUrl). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Back to the seed state. */
    public void reset() throws IOException {
        db.load(seedFile());
    }

    public void route(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    public void command(String name, Command command) {
        commands.put(name, command);
    }

    /** Runs one line typed at the console ("approve a1001"): what the console answers. */
    public String runCommand(String line) {
        String[] words = line.trim().split("\\s+", 2);
        Command command = commands.get(words[0]);
        if (command == null) {
            return "未知命令: " + words[0] + "（可用: " + String.join(", ", commands.keySet()) + "）";
        }
        synchronized (db) {
            try {
                return command.run(words.length > 1 ? words[1] : "");
            } catch (ApiError e) {
                return e.getMessage();
            }
        }
    }

    public void print(String line) {
        console.accept(line);
    }

    static Path seedFile() {
        String given = System.getProperty("api.seed");
        if (given != null) {
            return Paths.get(given);
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null && !Files.exists(dir.resolve("stubs/server/seed.json"))) {
            dir = dir.getParent();
        }
        return dir == null ? Paths.get("stubs/server/seed.json") : dir.resolve("stubs/server/seed.json");
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        int q = p.indexOf('?');
        return q < 0 ? p : p.substring(0, q);
    }

    /** Whether a request is under way, or came in during the last 100 ms. */
    public boolean busy() {
        return inFlight.get() > 0 || System.currentTimeMillis() - lastRequest < 100;
    }

    private void exchange(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        lastRequest = System.currentTimeMillis();
        try {
            String path = normalize(ex.getRequestURI().getPath());
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("files/")) {
                byte[] file = db.files.get(path.substring("files/".length()));
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("agreements/")) {
                JSONObject agreement = db.row("agreements", "agreementId", path.substring("agreements/".length()));
                byte[] page = agreement == null ? new byte[0] : agreement.getString("content").getBytes(StandardCharsets.UTF_8);
                send(ex, agreement == null ? 404 : 200, page, "text/html; charset=utf-8");
                return;
            }
            Call call = new Call(this, path, ex.getRequestHeaders().getFirst("Authorization"),
                    ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            JSONObject result = new JSONObject(true);
            Handler handler = routes.get(path);
            synchronized (db) {
                try {
                    if (handler == null) {
                        throw new ApiError("404", "接口不存在: " + path);
                    }
                    Object data = handler.handle(call);
                    result.put("code", "200");
                    result.put("message", call.message);
                    result.put("customData", data);
                } catch (ApiError e) {
                    result.put("code", e.code);
                    result.put("message", e.getMessage());
                }
            }
            String json = JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect);
            JSONObject body = new JSONObject();
            body.put("data", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
            send(ex, 200, body.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        } finally {
            lastRequest = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server on its own: port from the first argument (default 8089); then runs the commands typed. */
    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API replacement on " + server.url() + " (seed " + seedFile() + ")");
        System.out.println("console commands: " + String.join(", ", server.commands.keySet()));
        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                System.out.println(server.runCommand(line));
            }
        }
    }
}
