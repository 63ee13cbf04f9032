/*
 * Stand-in for the paint server, which can't be had here: serves the paint archives under a root
 * folder at /folder/name.7z over HTTP on this machine, 404 for anything else.
 * Run: java -cp target/classes paintserver.PaintServer [root, default stubs/paints] [port, default 8080]
 */
package paintserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class PaintServer {
    private final HttpServer server;

    public PaintServer(final File root, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                File file = new File(root, path);
                boolean found = path.matches("/[\\w-]+/[\\w-]+\\.7z") && file.isFile();
                byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not found".getBytes("UTF-8");
                exchange.sendResponseHeaders(found ? 200 : 404, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    // The base address of the paints, ending in "/".
    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PaintServer server = new PaintServer(new File(args.length > 0 ? args[0] : "stubs/paints"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Serving paints at " + server.getUrl());
    }
}
