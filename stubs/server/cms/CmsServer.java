package cms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A small replacement of the app's content and user server (the real one can't be had here), JDK
 * only. It serves HTTPS on port 443 of the host the app is pointed at (system property
 * tvn.baseUrl), with the certificate in the keystore that the build makes with keytool (system
 * property cms.keystore). Every answer is composed for its request from the data files in
 * stubs/data (system property cms.data), which it keeps in memory and changes as users vote,
 * register, read and so on. The endpoints of each area are in the *Api classes beside this one.
 *
 * Run: java cms.CmsServer (stays up until killed).
 */
public class CmsServer {

    /** Where the app's CMS services live, under the host. */
    public static final String BASE = "/app/3.0/services";

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static CmsServer running;

    private final String host;
    private final Store store;
    private final HttpsServer server;
    private final List<Object[]> routes = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private CmsServer(String host, String dataDir, String keystore) throws Exception {
        this.host = host;
        this.store = new Store(dataDir);
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(host), 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cms");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        AppApi.register(this);
        Contents.register(this);
        HomeApi.register(this);
        ContentApi.register(this);
        MediaApi.register(this);
        UserApi.register(this);
        TopicsApi.register(this);
        MiscApi.register(this);
        server.start();
    }

    /** Starts the server once for this process, from the system properties; later calls return it. */
    public static synchronized CmsServer start() throws Exception {
        if (running == null) {
            running = new CmsServer(System.getProperty("tvn.baseUrl", "localhost"),
                    System.getProperty("cms.data", "stubs/data"),
                    System.getProperty("cms.keystore", "target/cms.p12"));
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        CmsServer server = start();
        System.out.println("CMS replacement serving https://" + server.host + BASE + "/");
    }

    public Store store() {
        return store;
    }

    /** "METHOD /path?query" of every request served so far, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** An absolute URL on this server for a path such as "/images/a.png". */
    public String url(String path) {
        return "https://" + host + path;
    }

    /**
     * A deep copy of stored JSON with "{host}" in every string replaced by this server's host, so
     * data files can hold URLs such as "https://{host}/images/a.png".
     */
    @SuppressWarnings("unchecked")
    public Object withHost(Object value) {
        if (value instanceof String) {
            return ((String) value).replace("{host}", host);
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                copy.put(entry.getKey(), withHost(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                copy.add(withHost(item));
            }
            return copy;
        }
        return value;
    }

    /**
     * Registers a handler for a method and a path; "{name}" in the path matches one segment, read
     * with Request.param(name).
     */
    public void route(String method, String path, Handler handler) {
        Pattern pattern = Pattern.compile(path.replaceAll("\\{(\\w+)\\}", "(?<$1>[^/]+)"));
        routes.add(new Object[]{method, pattern, handler});
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            reply = Reply.status(404, "Not found");
            for (Object[] route : routes) {
                Matcher matcher = ((Pattern) route[1]).matcher(request.path);
                if (route[0].equals(request.method) && matcher.matches()) {
                    request.matcher = matcher;
                    reply = ((Handler) route[2]).handle(request);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One request: its method, path (repeated slashes folded), query, form body and cookies. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        private final HttpExchange exchange;
        private Matcher matcher;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            // Read from the raw text: java.net.URI would take a leading "//x" for a host.
            String[] target = exchange.getRequestURI().toString().split("\\?", 2);
            path = target[0].replaceAll("/{2,}", "/");
            query = decode(target.length > 1 ? target[1] : null);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(bytes);
            body = bytes.toString(StandardCharsets.UTF_8);
        }

        public String param(String name) {
            return URLDecoder.decode(matcher.group(name), StandardCharsets.UTF_8);
        }

        /** The body read as an application/x-www-form-urlencoded form. */
        public Map<String, String> form() {
            return decode(body);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String cookie(String name) {
            List<String> headers = exchange.getRequestHeaders().get("Cookie");
            if (headers == null) {
                return null;
            }
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    String[] parts = pair.trim().split("=", 2);
                    if (parts.length == 2 && parts[0].equals(name)) {
                        return parts[1];
                    }
                }
            }
            return null;
        }

        private static Map<String, String> decode(String text) {
            Map<String, String> values = new LinkedHashMap<>();
            if (text == null || text.isEmpty()) {
                return values;
            }
            for (String pair : text.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
            return values;
        }
    }

    /** One answer. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(String type, byte[] body) {
            return new Reply(200, type, body);
        }

        public static Reply status(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
