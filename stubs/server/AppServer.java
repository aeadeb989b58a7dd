/*
 * Stand-in for the recommended-apps server behind https://api.example/action/get-app.php, which
 * can't be had here. It answers {"results":[...]} with the apps of catalog.jsonl beside it (one
 * app a line, with the fields that LoadData reads), leaving out the package that asks.
 *
 * Run from the project's root: java stubs/server/AppServer.java <keystore> <password>
 * (HTTPS on 127.0.0.1:443; README)
 */
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {

    private static final Pattern PACKAGE_NAME = Pattern.compile("\"package_name\"\\s*:\\s*\"([^\"]*)\"");

    public static void main(String[] args) throws Exception {
        Path catalog = Path.of("stubs", "server", "catalog.jsonl");
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, args[1].toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, args[1].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/action/get-app.php", exchange -> {
            String asking = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("package_name=")) {
                    asking = URLDecoder.decode(pair.substring("package_name=".length()), StandardCharsets.UTF_8);
                }
            }
            List<String> apps = new ArrayList<>();
            for (String line : Files.readAllLines(catalog, StandardCharsets.UTF_8)) {
                Matcher name = PACKAGE_NAME.matcher(line);
                if (name.find() && !name.group(1).equals(asking)) {
                    apps.add(line.trim());
                }
            }
            byte[] body = ("{\"results\":[" + String.join(",", apps) + "]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Recommended-apps stand-in on https://127.0.0.1:443/action/get-app.php");
    }
}
