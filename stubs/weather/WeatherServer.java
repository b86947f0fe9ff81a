// Stand-in weather server for runs and tests, not a real weather service:
// java stubs/weather/WeatherServer.java [port] [file]. GET /weather?city=NAME answers the line
// NAME=JSON of the file (re-read each time), the first when no city is asked, else 404.
package weather;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class WeatherServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                Path.of(args.length > 1 ? args[1] : "stubs/weather/weather.txt"));
        System.out.println("weather stand-in on http://localhost:" + server.getAddress().getPort() + "/weather");
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/weather", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String city = query != null && query.startsWith("city=") ? query.substring(5) : null;
            String body = null;
            for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
                int eq = line.indexOf('=');
                if (eq > 0 && (city == null || line.substring(0, eq).equals(city))) {
                    body = line.substring(eq + 1);
                    break;
                }
            }
            byte[] bytes = (body == null ? "unknown city" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }
}
