// Stand-in for the promoter (ad config) server that ServerReporter posts to. A local HTTPS server
// on 127.0.0.1 answering the config request with the config and house-ad entries read from a data
// file (stubs/promoter/promoter.json, or the file the system property promoter.data names), and
// serving the entries' pictures (files named in that data file) at /picture/<id>/<cover|icon>.
// start() sets the system property promoter.url, the setting MainActivity passes to
// AdHelper.setServerUrl, and makes this JVM trust the server's own certificate.
package promoter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class PromoterServer implements HttpHandler {
    private static final char[] PASSWORD = "promoter".toCharArray();
    private static HttpsServer server;
    private static String baseUrl;

    /** Starts the server once; returns the URL to post the config request to. */
    public static synchronized String start() throws Exception {
        if (server == null) {
            SSLContext sslContext = createSslContext();
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
            server.createContext("/", new PromoterServer());
            server.start();
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            baseUrl = "https://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("promoter.url", baseUrl + "/qrcode");
        return baseUrl + "/qrcode";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** A self-signed certificate for 127.0.0.1 made by the JDK's keytool. */
    private static SSLContext createSslContext() throws Exception {
        File dir = Files.createTempDirectory("promoter").toFile();
        File keyFile = new File(dir, "promoter.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "promoter", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "7", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", keyFile.getPath(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyFile)) {
            keyStore.load(in, PASSWORD);
        }
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        trustStore.load(null, null);
        trustStore.setCertificateEntry("promoter", keyStore.getCertificate("promoter"));
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trustStore);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return sslContext;
    }

    private static JSONObject readData() throws Exception {
        File file = new File(System.getProperty("promoter.data", "stubs/promoter/promoter.json"));
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod())) {
                answerConfig(exchange);
            } else if (path.startsWith("/picture/")) {
                answerPicture(exchange, path.substring("/picture/".length()).split("/"));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0]);
        } finally {
            exchange.close();
        }
    }

    /**
     * The request body is "version=N&data={json}"; the answer is the data file with the entries'
     * picture files turned into this server's picture URLs. A request without the app's package
     * ("apm") gets 400.
     */
    private void answerConfig(HttpExchange exchange) throws Exception {
        String body = readAll(exchange.getRequestBody());
        int dataAt = body.indexOf("data=");
        JSONObject request = dataAt >= 0 ? new JSONObject(body.substring(dataAt + 5)) : null;
        if (request == null || request.optString("apm").isEmpty()) {
            send(exchange, 400, new byte[0]);
            return;
        }
        JSONObject reply = readData();
        JSONArray entries = reply.optJSONArray("promote");
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            entry.put("cover", baseUrl + "/picture/" + entry.getString("id") + "/cover");
            entry.put("icon", baseUrl + "/picture/" + entry.getString("id") + "/icon");
        }
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void answerPicture(HttpExchange exchange, String[] idAndKind) throws Exception {
        JSONArray entries = readData().optJSONArray("promote");
        for (int i = 0; entries != null && idAndKind.length == 2 && i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (entry.getString("id").equals(idAndKind[0]) && entry.has(idAndKind[1])) {
                send(exchange, 200, Files.readAllBytes(new File(entry.getString(idAndKind[1])).toPath()));
                return;
            }
        }
        send(exchange, 404, new byte[0]);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
