// Stand-in for the app's backend (https://NAME.example:40398/PATH, many names, one port) and its
// outside services on 443 (maps geocoding, Vimeo's upload API), which cannot be had here. The
// server core: it serves HTTPS with the certificate the build makes
// (target/stub-server/server.p12), on the address the build's hosts file gives every server name,
// and answers from the routes registered below, with what earlier requests stored in
// memory (Store). A path nobody registered gets 404.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final int PORT = 40398;

    /** Answers one request: a JSONObject, JSONArray or String (status 200), or a Reply. */
    public interface Route {
        Object answer(Request req) throws Exception;
    }

    /** A body with a status other than 200, and any response headers. */
    public static final class Reply {
        final int status;
        final Object body;
        final Map<String, String> headers = new java.util.LinkedHashMap<>();

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static final Map<String, Route> routes = new ConcurrentHashMap<>();
    private static final List<byte[]> files = new ArrayList<>();
    private static final List<HttpsServer> servers = new ArrayList<>();
    /** Every request runs on this one thread, so routes need no locking of their own. */
    private static final Executor oneAtATime = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });

    /** Serves PATH (the part after the host and port, e.g. "/members/newMember") for every host name. */
    public static void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (!servers.isEmpty()) return;
        // One line per file of routes: each group of screens has its routes in a file of its own.
        LaunchRoutes.register();
        MemberRoutes.register();
        AccountRoutes.register();
        TempRoutes.register();
        BoardRoutes.register();
        LostUsedRoutes.register();
        ListingRoutes.register();
        SocialRoutes.register();
        CommerceRoutes.register();
        ContestEventRoutes.register();
        OfferwallRoutes.register();
        OfferwallPageRoutes.register();
        VimeoRoutes.register();
        TradeRoutes.register();

        Store.seed(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
        // Every name in the hosts file maps to one loopback address chosen per checkout.
        InetAddress address = InetAddress.getByName("api.example");
        servers.add(listen(address, PORT));
        try {
            servers.add(listen(address, 443));
        } catch (IOException e) {
            System.err.println("[stub server] outside services on port 443 not served: " + e);
        }
    }

    /** Keeps an uploaded file and returns the URL it is served under. */
    public static synchronized String keep(byte[] data) {
        files.add(data);
        return "https://server.example:" + PORT + "/files/" + (files.size() - 1);
    }

    private static HttpsServer listen(InetAddress address, int port) throws Exception {
        char[] pass = System.getProperty("stubserver.keystorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubserver.keystore", "target/stub-server/server.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(address, port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", StubServer::handle);
        server.setExecutor(oneAtATime);
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        String path = ex.getRequestURI().getPath();
        try {
            Route route = routes.get(path);
            if (path.startsWith("/files/")) {
                body = file(Integer.parseInt(path.substring(7)));
            } else if (route == null) {
                System.err.println("[stub server] no endpoint: " + ex.getRequestMethod() + " " + path);
                status = 404;
                body = "No such endpoint in the stand-in server: " + path;
            } else {
                body = route.answer(new Request(ex));
            }
            if (body instanceof Reply) {
                ((Reply) body).headers.forEach(ex.getResponseHeaders()::set);
                status = ((Reply) body).status;
                body = ((Reply) body).body;
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = "Stand-in server error: " + e;
        }
        byte[] out = body instanceof byte[] ? (byte[]) body : String.valueOf(body).getBytes(StandardCharsets.UTF_8);
        String type = body instanceof byte[] ? "application/octet-stream"
                : body instanceof String ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static synchronized Object file(int index) {
        return index < files.size() ? files.get(index) : new Reply(404, "No such file");
    }

    /** Runs the server alone (same properties as the tests: jdk.net.hosts.file, the key store). */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in server listening on " + InetAddress.getByName("api.example").getHostAddress() + ":" + PORT);
    }
}
