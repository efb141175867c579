package com.velleren.user.uniconcept;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** A server on 127.0.0.1 that answers every request with one JSON body, for replies the stand-in's data does not give. */
class Reply {

    /** Starts it and points Config at it; the caller stops it. */
    static HttpServer serve(String json) throws IOException {
        final byte[] body = json.getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        Config.base_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }
}
