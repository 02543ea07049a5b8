/*
 * Stand-in for the activation server, a licence server that can't be had here. It refuses every
 * device: each request gets 404. The app's URL stays as it is; a run reaches this server by
 * pointing the JVM's HTTP proxy setting at it, which leaves loopback calls direct.
 */
package com.Caldarel.ikaplayer.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivationServer {
    private final HttpServer server;
    private final AtomicInteger requestCount = new AtomicInteger();

    public ActivationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requestCount.incrementAndGet();
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    public int requestCount() {
        return requestCount.get();
    }

    /** Sends the JVM's plain HTTP calls to this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }
}
