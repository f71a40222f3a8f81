/*
 * Stand-in for the HTTP servers the app posts to (test side only, no network here): the registration
 * server of the sign-up and of the reconnect checks, and the feedback / send-to-server upload pages.
 * It runs on this machine (127.0.0.1, free ports) and answers by path, whatever host the URL names:
 *   SetUserInfoScanB_PW.asp        dataIn=<id>|<serial>|01          -> the serial
 *   getSerialCount.asp             serial_no=<serial>               -> "1" registered, "0" not
 *   SetUserInfoScanB(_JP).asp      SN, name, phone, email, cur_sw_version -> registers, "1" ("0": no SN)
 *   getUsername.asp                serial_no=<serial>               -> the registered user's name, "" none
 *   feedback_bike_insert.asp       multipart form fields + files    -> stores the upload, "1"
 * The app's URLs stay as written: start() sets the JVM's default ProxySelector so that HttpURLConnection
 * sends http:// requests to this server as to a proxy (absolute URI, answered by its path), and https://
 * ones through a CONNECT tunnel to a TLS server here; the default HTTPS socket factory is set to trust
 * the certificate made for it (keytool, names service.example, scan-server.example, nhp.vendor.example,
 * nhp.diagscan.example, mobile.vendor.example, www.diagscan.example and www.scanvendor.example: the https
 * servers the code names).
 * close() stops it and puts the JVM's settings back. Use: server = StandinServer.start() in @Before,
 * server.close() in @After; register(...) for a module already registered; registration(serial),
 * requests() and uploads() to see what it got.
 */
package net.briletra.diagnostic.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class StandinServer implements Closeable {

    /** One registered module: its serial and the user it was signed up with. */
    public static final class Registration {
        public final String serial, name, phone, email, swVersion, page;

        Registration(String serial, String name, String phone, String email, String swVersion, String page) {
            this.serial = serial;
            this.name = name;
            this.phone = phone;
            this.email = email;
            this.swVersion = swVersion;
            this.page = page;
        }
    }

    /** A file of a multipart upload. */
    public static final class Part {
        public final String field, fileName;
        public final byte[] bytes;

        Part(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** A request received: the host and path of its URL, whether it came over TLS, its form fields and its files. */
    public static final class Request {
        public final String host, path;
        public final boolean secure;
        public final Map<String, String> fields;
        public final List<Part> files;

        Request(String host, String path, boolean secure, Map<String, String> fields, List<Part> files) {
            this.host = host;
            this.secure = secure;
            this.path = path;
            this.fields = fields;
            this.files = files;
        }
    }

    private static final char[] PASSWORD = "standin".toCharArray();
    private static KeyStore keys;
    private static SSLContext serverTls, clientTls;

    private final Map<String, Registration> registrations = new ConcurrentHashMap<>();
    private final Map<String, String> passwordIds = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final List<Request> uploads = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-http");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket tunnel;
    private ProxySelector previousSelector;
    private SSLSocketFactory previousFactory;

    private StandinServer() {
    }

    /** Starts the servers and points the JVM's HTTP(S) connections at them. */
    public static StandinServer start() throws IOException {
        StandinServer server = new StandinServer();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server.http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(server.executor);
        server.http.start();

        tls();
        server.https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        server.https.setHttpsConfigurator(new HttpsConfigurator(serverTls));
        server.https.createContext("/", server::handle);
        server.https.setExecutor(server.executor);
        server.https.start();

        server.tunnel = new ServerSocket(0, 50, loopback);
        server.executor.execute(server::acceptTunnels);

        final Proxy httpProxy = new Proxy(Proxy.Type.HTTP, server.http.getAddress());
        final Proxy httpsProxy = new Proxy(Proxy.Type.HTTP, server.tunnel.getLocalSocketAddress());
        server.previousSelector = ProxySelector.getDefault();
        server.previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host == null || host.equals("localhost") || host.startsWith("127.")) return Collections.singletonList(Proxy.NO_PROXY);
                if ("http".equalsIgnoreCase(uri.getScheme())) return Collections.singletonList(httpProxy);
                if ("https".equalsIgnoreCase(uri.getScheme())) return Collections.singletonList(httpsProxy);
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.getSocketFactory());
        return server;
    }

    @Override
    public void close() {
        ProxySelector.setDefault(previousSelector);
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    /** Registers a serial as a sign-up would (for a test that starts from a module already registered). */
    public StandinServer register(String serial, String name, String phone, String email) {
        registrations.put(serial, new Registration(serial, name, phone, email, "", "SetUserInfoScanB.asp"));
        return this;
    }

    /** The registration of a serial, null when it has none. */
    public Registration registration(String serial) {
        return registrations.get(serial);
    }

    /** Every request received, in order. */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The uploads stored by feedback_bike_insert.asp, in order. */
    public List<Request> uploads() {
        return new ArrayList<>(uploads);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String host = exchange.getRequestURI().getHost();
        if (host == null) host = exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new LinkedHashMap<>();
        List<Part> files = new ArrayList<>();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), fields, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        Request request = new Request(host, path, exchange instanceof HttpsExchange, fields, files);
        requests.add(request);

        String page = path.substring(path.lastIndexOf('/') + 1);
        String answer;
        if (page.equals("SetUserInfoScanB_PW.asp")) {
            String[] data = fields.getOrDefault("dataIn", "").split("\\|");
            if (data.length == 3) {
                passwordIds.put(data[1], data[0]);
                answer = data[1];
            } else {
                answer = "";
            }
        } else if (page.equals("getSerialCount.asp")) {
            answer = registrations.containsKey(fields.getOrDefault("serial_no", "")) ? "1" : "0";
        } else if (page.equals("SetUserInfoScanB.asp") || page.equals("SetUserInfoScanB_JP.asp")) {
            String serial = fields.getOrDefault("SN", "");
            if (serial.isEmpty()) {
                answer = "0";
            } else {
                registrations.put(serial, new Registration(serial, fields.get("name"), fields.get("phone"),
                        fields.get("email"), fields.get("cur_sw_version"), page));
                answer = "1";
            }
        } else if (page.equals("getUsername.asp")) {
            Registration registration = registrations.get(fields.getOrDefault("serial_no", ""));
            answer = registration == null ? "" : registration.name;
        } else if (page.equals("feedback_bike_insert.asp")) {
            uploads.add(request);
            answer = "1";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
        if (reply.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
        exchange.close();
    }

    private static void parseForm(String body, Map<String, String> fields) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body into its text fields and its files (bytes as sent). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, List<Part> files) {
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        String text = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) break;
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0) break;
            String part = text.substring(start + 2, next);   // after the delimiter's CRLF
            int headerEnd = part.indexOf("\r\n\r\n");
            String headers = part.substring(0, headerEnd);
            byte[] content = part.substring(headerEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                files.add(new Part(name, fileName, content));
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";   // " name=" is not found inside " filename="
        int from = headers.indexOf(marker);
        if (from < 0) return null;
        from += marker.length();
        return new String(headers.substring(from, headers.indexOf('"', from)).getBytes(StandardCharsets.ISO_8859_1),
                StandardCharsets.UTF_8);
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                executor.execute(() -> openTunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers a proxy CONNECT and then joins the client to the TLS server here. */
    private void openTunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            int b;
            while ((b = in.read()) >= 0) {
                head.append((char) b);
                if (head.length() >= 4 && head.lastIndexOf("\r\n\r\n") == head.length() - 4) break;
            }
            if (!head.toString().startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.close();
                return;
            }
            Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            client.getOutputStream().flush();
            executor.execute(() -> pump(server, client));
            pump(client, server);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pump(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Makes (once) a key and certificate for the https hosts with the JDK's keytool, and on each start the
     * server's and the client's TLS contexts from the default providers: under Robolectric that is
     * Conscrypt, and the JDK's own TLS classes must not start while Conscrypt leads (their EC set-up fails).
     */
    private static synchronized void tls() throws IOException {
        try {
            if (keys == null) keys = makeKeys();
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD);
            serverTls = SSLContext.getInstance("TLS");
            serverTls.init(keyManagers.getKeyManagers(), null, null);

            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("standin", keys.getCertificate("standin"));
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trusted);
            clientTls = SSLContext.getInstance("TLS");
            clientTls.init(null, trustManagers.getTrustManagers(), null);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static KeyStore makeKeys() throws Exception {
        File dir = Files.createTempDirectory("standin-tls").toFile();
        File store = new File(dir, "standin.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        try {
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "EC",
                    "-dname", "CN=service.example", "-ext", "SAN=dns:service.example,dns:scan-server.example,dns:nhp.vendor.example,dns:nhp.diagscan.example,"
                    + "dns:mobile.vendor.example,dns:www.diagscan.example,dns:www.scanvendor.example", "-validity", "2",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", new String(PASSWORD),
                    "-keypass", new String(PASSWORD)).redirectErrorStream(true).start();
            readAll(process.getInputStream());
            if (process.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keyStore.load(in, PASSWORD);
            }
            return keyStore;
        } finally {
            store.delete();
            dir.delete();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) >= 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
