package com.tortator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ServiceHandler {

    public static final int GET = 1;

    /**
     * Fetches the url and returns the body. GET (1) is the only method that callers make; a
     * failure or an error status throws.
     */
    public String makeServiceCall(String url, int method) throws IOException {
        // HttpURLConnection defaults to GET, so the method argument is not read.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8, whatever charset the response declares.
            return body.toString(StandardCharsets.UTF_8.name());
        } finally {
            // Disconnects even when reading fails.
            connection.disconnect();
        }
    }
}
