package aladhan;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the prayer-times service api.aladhan.com, which can't be reached here. It answers
 * {@code GET /v1/timings/{yyyy-MM-dd}?latitude=..&longitude=..&method=..} on this machine's
 * loopback address with {@code {"code":200,"status":"OK","data":{"timings":{"Fajr":"HH:mm",...}}}}
 * (ASCII digits, as the service writes them),
 * the six times the app reads, computed for that date, place and method by the adhan library
 * (com.batoulapps.adhan) in this machine's time zone. The app is pointed at it through the
 * "adan_api" preference "base" (see {@link #base()}).
 */
public class AladhanServer {

    private final HttpServer server;

    public AladhanServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/timings/", this::timings);
        server.start();
    }

    /** The base URL the app puts the date after. */
    public String base() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/v1/timings/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * aladhan's method numbers. Those that adhan names are its CalculationMethod; the others get
     * their fajr and isha angles (isha in minutes after maghrib for 8). adhan has no maghrib
     * angle, so 0 and 7 take maghrib at sunset.
     */
    static CalculationParameters parameters(int method) {
        switch (method) {
            case 0: return new CalculationParameters(16, 14d);
            case 1: return CalculationMethod.KARACHI.getParameters();
            case 2: return CalculationMethod.NORTH_AMERICA.getParameters();
            case 3: return CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters();
            case 4: return CalculationMethod.UMM_AL_QURA.getParameters();
            case 5: return CalculationMethod.EGYPTIAN.getParameters();
            case 7: return new CalculationParameters(17.7, 14d);
            case 8: return new CalculationParameters(19.5, 90);
            case 9: return CalculationMethod.KUWAIT.getParameters();
            case 10: return CalculationMethod.QATAR.getParameters();
            case 11: return CalculationMethod.SINGAPORE.getParameters();
            case 12: return new CalculationParameters(12, 12d);
            case 13: return new CalculationParameters(18, 17d);
            case 14: return new CalculationParameters(16, 15d);
            case 15: return CalculationMethod.MOON_SIGHTING_COMMITTEE.getParameters();
            case 16: return CalculationMethod.DUBAI.getParameters();
            default: return null;
        }
    }

    private void timings(HttpExchange exchange) throws IOException {
        int code = 200;
        String body;
        try {
            String[] date = exchange.getRequestURI().getPath().substring("/v1/timings/".length()).split("-");
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            CalculationParameters parameters = parameters(Integer.parseInt(query.get("method")));
            if (parameters == null) {
                throw new IllegalArgumentException();
            }
            PrayerTimes times = new PrayerTimes(
                    new Coordinates(Double.parseDouble(query.get("latitude")), Double.parseDouble(query.get("longitude"))),
                    new DateComponents(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2])),
                    parameters);
            // The real service's timings also hold Sunset, Imsak, Midnight and others, and its
            // data also has date and meta; this body has only the six times.
            body = "{\"code\":200,\"status\":\"OK\",\"data\":{\"timings\":{"
                    + "\"Fajr\":\"" + hhmm(times.fajr) + "\",\"Sunrise\":\"" + hhmm(times.sunrise)
                    + "\",\"Dhuhr\":\"" + hhmm(times.dhuhr) + "\",\"Asr\":\"" + hhmm(times.asr)
                    + "\",\"Maghrib\":\"" + hhmm(times.maghrib) + "\",\"Isha\":\"" + hhmm(times.isha) + "\"}}}";
        } catch (RuntimeException e) {
            code = 400;
            body = "{\"code\":400,\"status\":\"BAD_REQUEST\",\"data\":\"a date, latitude, longitude and method are needed\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String hhmm(Date time) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(time);
    }
}
