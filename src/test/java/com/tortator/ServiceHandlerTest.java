/*
 * Starts a JDK HttpServer on the loopback address with port 0, so the system picks a free port,
 * then checks that makeServiceCall returns the response body unchanged.
 */
package com.tortator;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ServiceHandlerTest {

    @Test
    public void getReturnsTheBodyOfTheServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/action/get-app.php", exchange -> {
            // The body echoes the raw query, so the assert also proves that the query string
            // reached the server as sent.
            byte[] body = ("{\"results\":[],\"asked\":\"" + exchange.getRequestURI().getQuery() + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/action/get-app.php?package_name=a.b";
            assertEquals("{\"results\":[],\"asked\":\"package_name=a.b\"}",
                    new ServiceHandler().makeServiceCall(url, ServiceHandler.GET));
        } finally {
            // Stopped in finally with no delay, so a failed assert doesn't leave the port bound.
            server.stop(0);
        }
    }
}
