/*
 * Stand-in for the flights API that the app calls and that can't be had here: airports.php,
 * promo.php and search.php of android-api.flights.example, and call.php of api.travel-app.example.
 * It answers from the small data files beside it (airports, airlines, currencies, timetable,
 * promotions), computing each answer from the query, and appends each call.php request to
 * calls.log beside them.
 *
 * Run from the project's root: java stubs/FlightsApi.java PORT [DATA_DIR, default stubs]
 * It also takes proxy-form request lines (GET http://host/path HTTP/1.1), so the app's fixed URLs
 * reach it when the JVM's http.proxyHost=127.0.0.1 and http.proxyPort=PORT.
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
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FlightsApi {

    private static final int MIN_CONNECTION_MINUTES = 45;
    private static final double SERVICE_FEE_PER_SEAT = 25;

    private final Path dir;
    private final Map<String, String[]> airports = new LinkedHashMap<>();
    private final Map<String, String> airlines = new HashMap<>();
    private final Map<String, Double> rates = new HashMap<>();
    private final List<String[]> timetable;
    private final List<String[]> promotions;

    FlightsApi(Path dir) throws IOException {
        this.dir = dir;
        for (String[] airport : read("airports.csv")) {
            airports.put(airport[0], airport);
        }
        for (String[] airline : read("airlines.csv")) {
            airlines.put(airline[0], airline[1]);
        }
        for (String[] rate : read("currencies.csv")) {
            rates.put(rate[0], Double.parseDouble(rate[1]));
        }
        timetable = read("timetable.csv");
        promotions = read("promotions.csv");
    }

    public static void main(String[] args) throws IOException {
        FlightsApi api = new FlightsApi(Path.of(args.length > 1 ? args[1] : "stubs"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", api::handle);
        server.start();
        System.out.println("FlightsApi listening on " + args[0]);
    }

    private List<String[]> read(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(dir.resolve(file))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split(";"));
            }
        }
        return rows;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Map<String, String> query = parse(rawQuery);
        int status = 200;
        String body;
        try {
            if (path.endsWith("/airports.php")) {
                body = airports(query.getOrDefault("q", ""));
            } else if (path.endsWith("/promo.php")) {
                body = promotions(query);
            } else if (path.endsWith("/search.php")) {
                body = search(query);
            } else if (path.endsWith("/call.php")) {
                Files.writeString(dir.resolve("calls.log"), Instant.now() + " " + rawQuery + "\n",
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                body = "OK";
            } else {
                status = 404;
                body = "No such endpoint: " + path;
            }
        } catch (RuntimeException e) {
            status = 400;
            body = "Bad request: " + e;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "text/xml; charset=UTF-8" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    // airports.php?q=T: every airport whose code, name, city or country contains T, in any case
    private String airports(String q) {
        StringBuilder xml = new StringBuilder("<Airports>");
        for (String[] airport : airports.values()) {
            if (contains(q, airport)) {
                xml.append("<Airport>");
                element(xml, "code", airport[0]);
                element(xml, "airportName", airport[1]);
                element(xml, "city", airport[2]);
                element(xml, "country", airport[3]);
                xml.append("</Airport>");
            }
        }
        return xml.append("</Airports>").toString();
    }

    private static boolean contains(String q, String... values) {
        String needle = q.toLowerCase(Locale.ROOT);
        for (String value : values) {
            if (value.toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * promo.php?Num=N&Page=P&Sort=S&Type=T[&Search=X]: pages are N-1 long and each answer holds
     * one more item, the app's look-ahead.
     */
    private String promotions(Map<String, String> query) {
        int num = Integer.parseInt(query.get("Num"));
        int page = Integer.parseInt(query.get("Page"));
        String sort = query.getOrDefault("Sort", "fullprice");
        String search = query.getOrDefault("Search", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (String[] row : promotions) {
            Map<String, String> promo = promotion(row);
            if (row[0].equals(query.get("Type")) && contains(search, promo.get("airportCodeStart"), promo.get("airportNameStart"),
                    promo.get("airportCityNameStart"), promo.get("airportCodeEnd"), promo.get("airportNameEnd"), promo.get("airportCityNameEnd"))) {
                found.add(promo);
            }
        }
        found.sort(Comparator.comparing(promo -> promo.get(sort), FlightsApi::compareValues));
        StringBuilder xml = new StringBuilder("<Promos>");
        int first = page * (num - 1);
        for (Map<String, String> promo : found.subList(Math.min(first, found.size()), Math.min(first + num, found.size()))) {
            xml.append("<Promo>");
            promo.forEach((name, value) -> element(xml, name, value));
            xml.append("</Promo>");
        }
        return xml.append("</Promos>").toString();
    }

    private Map<String, String> promotion(String[] row) {
        Map<String, String> promo = new LinkedHashMap<>();
        String[] from = airport(row[1]);
        String[] to = airport(row[2]);
        for (String end : new String[] {"Start", "End"}) {
            String[] airport = end.equals("Start") ? from : to;
            promo.put("airportCode" + end, airport[0]);
            promo.put("airportName" + end, airport[1]);
            promo.put("airportCityName" + end, airport[2]);
            promo.put("airportCountryName" + end, airport[3]);
        }
        promo.put("airlinename", airlines.get(row[3]));
        promo.put("airlinecode", row[3]);
        promo.put("fullprice", row[4]);
        promo.put("dateStart", row[5]);
        promo.put("dateEnd", row[6]);
        promo.put("flightDateStart", row[7]);
        promo.put("flightDateEnd", row[8]);
        return promo;
    }

    // numbers by value, anything else as text
    private static int compareValues(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException | NullPointerException e) {
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    private String[] airport(String code) {
        String[] airport = airports.get(code);
        if (airport == null) {
            throw new IllegalArgumentException("unknown airport " + code);
        }
        return airport;
    }

    /**
     * search.php: every outbound leg (direct, or with one change unless DirectFlights=1) on
     * DepartureDate, each paired with every return leg on ReturnDate unless OneWay=1.
     */
    private String search(Map<String, String> query) {
        String from = airport(query.get("DepartureCode"))[0];
        String to = airport(query.get("ArrivalCode"))[0];
        boolean direct = "1".equals(query.get("DirectFlights"));
        String serviceClass = query.getOrDefault("ServiceClass", "ALL");
        String currency = query.getOrDefault("CurrencyCode", "PLN");
        if (!rates.containsKey(currency)) {
            throw new IllegalArgumentException("unknown currency " + currency);
        }
        double[] passengers = {number(query, "Adult"), number(query, "Teenager"), number(query, "Child"), number(query, "Infant")};
        // an adult pays the whole fare, a youth 80%, a child 70% and an infant 10%
        double fareShare = passengers[0] + 0.8 * passengers[1] + 0.7 * passengers[2] + 0.1 * passengers[3];
        double seats = passengers[0] + passengers[1] + passengers[2];

        List<List<Segment>> outbound = legs(from, to, LocalDate.parse(query.get("DepartureDate")), direct, serviceClass);
        // one way: a single travel a leg, with no return leg
        List<List<Segment>> returns = "1".equals(query.get("OneWay")) ? Collections.singletonList(null)
                : legs(to, from, LocalDate.parse(query.get("ReturnDate")), direct, serviceClass);

        StringBuilder xml = new StringBuilder("<SearchFlightsResult>");
        for (List<Segment> there : outbound) {
            for (List<Segment> back : returns) {
                double fares = 0;
                xml.append("<Travel><Legs>");
                for (List<Segment> leg : back == null ? List.of(there) : List.of(there, back)) {
                    xml.append("<Leg><Segments>");
                    for (Segment segment : leg) {
                        fares += Double.parseDouble(segment.row[8]);
                        segment.appendTo(xml);
                    }
                    xml.append("</Segments></Leg>");
                }
                xml.append("</Legs>");
                double base = fares * fareShare;
                double fee = SERVICE_FEE_PER_SEAT * seats;
                price(xml, "BasePrice", base, currency);
                price(xml, "ServiceFee", fee, currency);
                price(xml, "TotalPrice", base + fee, currency);
                xml.append("</Travel>");
            }
        }
        return xml.append("</SearchFlightsResult>").toString();
    }

    private static int number(Map<String, String> query, String name) {
        return Integer.parseInt(query.getOrDefault(name, "0"));
    }

    private void price(StringBuilder xml, String name, double amountInPln, String currency) {
        xml.append('<').append(name).append('>');
        element(xml, "Amount", String.format(Locale.ROOT, "%.2f", amountInPln / rates.get(currency)));
        element(xml, "CurrencyCode", currency);
        xml.append("</").append(name).append('>');
    }

    private List<List<Segment>> legs(String from, String to, LocalDate date, boolean direct, String serviceClass) {
        List<List<Segment>> legs = new ArrayList<>();
        for (Segment first : flights(from, date, serviceClass)) {
            String change = first.row[3];
            if (change.equals(to)) {
                legs.add(List.of(first));
            } else if (!direct && !change.equals(from)) {
                for (Segment second : flights(change, first.arrival.toLocalDate(), serviceClass)) {
                    if (second.row[3].equals(to) && !second.departure.isBefore(first.arrival.plusMinutes(MIN_CONNECTION_MINUTES))) {
                        legs.add(List.of(first, second));
                    }
                }
            }
        }
        return legs;
    }

    // the flights that leave the airport on that day, of the class asked (ALL: any)
    private List<Segment> flights(String from, LocalDate date, String serviceClass) {
        List<Segment> flights = new ArrayList<>();
        for (String[] row : timetable) {
            if (row[2].equals(from) && row[4].contains(Integer.toString(date.getDayOfWeek().getValue()))
                    && ("ALL".equals(serviceClass) || row[7].equals(serviceClass))) {
                flights.add(new Segment(row, date));
            }
        }
        return flights;
    }

    private class Segment {
        final String[] row;
        final LocalDateTime departure;
        final LocalDateTime arrival;

        Segment(String[] row, LocalDate date) {
            this.row = row;
            departure = date.atTime(LocalTime.parse(row[5]));
            LocalDateTime landing = date.atTime(LocalTime.parse(row[6]));
            // an arrival earlier than the departure lands the next day
            arrival = landing.isBefore(departure) ? landing.plusDays(1) : landing;
        }

        void appendTo(StringBuilder xml) {
            Duration flightTime = Duration.between(departure, arrival);
            xml.append("<Segment>");
            element(xml, "DepartureAirportCode", row[2]);
            element(xml, "DepartureAirport", airport(row[2])[1]);
            element(xml, "ArrivalAirportCode", row[3]);
            element(xml, "ArrivalAirport", airport(row[3])[1]);
            element(xml, "Airline", airlines.get(row[1]));
            element(xml, "AirlineCode", row[1]);
            element(xml, "DepartureDate", departure.toLocalDate().toString());
            element(xml, "DepartureTime", row[5]);
            element(xml, "ArrivalDate", arrival.toLocalDate().toString());
            element(xml, "ArrivalTime", row[6]);
            element(xml, "ServiceClass", row[7]);
            element(xml, "FlightTime", String.format("%dh %02dmin", flightTime.toHours(), flightTime.toMinutesPart()));
            element(xml, "FlightNumber", row[0]);
            xml.append("</Segment>");
        }
    }

    private static void element(StringBuilder xml, String name, String value) {
        String text = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        xml.append('<').append(name).append('>').append(text).append("</").append(name).append('>');
    }
}
