/*
 * Stand-in for the card server, which can't be had here: answers
 * /appservices/dumptable.php?name=TABLE&db=DB with the lines of FOLDER/DB/TABLE.sql
 * (one INSERT INTO TABLE (columns) VALUES ('text', ...) a line), and 404 where there is no such dump.
 * Start it by hand with: java stubs/CardServer.java PORT FOLDER
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class CardServer
{
    public static HttpServer start(int port, File folder) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/appservices/dumptable.php", exchange -> dump(exchange, folder));
        server.start();
        return server;
    }

    private static void dump(HttpExchange exchange, File folder) throws IOException
    {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        File file = new File(folder, query.get("db") + "/" + query.get("name") + ".sql");
        if (!file.isFile())
        {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException
    {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("card server on port " + server.getAddress().getPort());
    }
}
