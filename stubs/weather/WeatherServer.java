/*
 * Stand-in for the weather service the launcher's weather panel calls (AppUtils.refreshWeather).
 * Not part of the app and not a source root of the build. Start it with
 *   java stubs/weather/WeatherServer.java PORT DATAFILE
 * e.g. java stubs/weather/WeatherServer.java 8089 stubs/weather/cities.csv
 * GET /weather?city=NAME&key=KEY answers {"city":..,"condition":..,"temp":..,"min":..,"max":..}
 * (Celsius) from the data file's line "city,condition,temp,min,max", read at each request.
 * A missing or empty key gives 401, a city not in the file 404.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class WeatherServer {

    public static void main(String[] args) throws IOException {
        Path dataFile = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/weather", exchange -> answer(exchange, dataFile));
        server.start();
        System.out.println("Weather stand-in listening on port " + args[0]);
    }

    static void answer(HttpExchange exchange, Path dataFile) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        if (query.getOrDefault("key", "").isEmpty()) {
            send(exchange, 401, "{\"error\":\"missing key\"}");
            return;
        }
        String city = query.getOrDefault("city", "");
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String[] fields = line.split(",");
            if (fields.length == 5 && fields[0].trim().equalsIgnoreCase(city.trim())) {
                send(exchange, 200, "{\"city\":" + quote(fields[0].trim()) + ",\"condition\":" + quote(fields[1].trim())
                        + ",\"temp\":" + Integer.parseInt(fields[2].trim()) + ",\"min\":" + Integer.parseInt(fields[3].trim())
                        + ",\"max\":" + Integer.parseInt(fields[4].trim()) + "}");
                return;
            }
        }
        send(exchange, 404, "{\"error\":\"unknown city\"}");
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
