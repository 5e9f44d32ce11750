/*
 * Serves three JSON endpoints over the JDK's built-in HTTP server on the loopback address: weather
 * for a longitude and latitude, a city search over the fixed CITIES table, and an IP location
 * lookup. handle routes each request by path, answers 404 for any other path, and answers 400 when
 * parsing or building the answer throws a RuntimeException. The weather text is built by hand from
 * pure functions of latitude, longitude and unix time. noise hashes the position, rounded to two
 * decimals, with a counter, and the temperature, cloud, rain, wind, AQI and skycon values all
 * derive from it, so one place and one second always give the same body. start creates the server
 * that port, baseUrl and stop then use.
 */
package weatherstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the outside services the weather pages use, which can't be had here: the weather
 * service (Caiyun v2.5 layout: realtime, hourly, daily, alerts), the city search and the IP
 * location service. The weather is computed from the place and time asked (season, latitude, hour
 * of day and a hash of place and day), so the same question always gets the same answer.
 *
 * <pre>
 *   GET /v2.5/{lng},{lat}/weather.json?alert=true&amp;ts={unix seconds}   weather at that place and time
 *   GET /city/search?query={text}                                     cities whose name contains text
 *   GET /ip/location                                                  city of the caller's address
 * </pre>
 * Start: {@code java stubs/weatherstub/WeatherStubServer.java [port]} (default 8765), or
 * {@link #start(int)} / {@link #stop()} from a test.
 */
public final class WeatherStubServer {

    /** The city list: id (adcode), province, city, district, latitude, longitude. */
    static final String[][] CITIES = {
            {"110000", "北京市", "北京", "东城区", "39.9042", "116.4074"},
            {"310000", "上海市", "上海", "黄浦区", "31.2304", "121.4737"},
            {"440100", "广东省", "广州", "越秀区", "23.1291", "113.2644"},
            {"440300", "广东省", "深圳", "福田区", "22.5431", "114.0579"},
            {"330100", "浙江省", "杭州", "上城区", "30.2741", "120.1551"},
            {"320100", "江苏省", "南京", "玄武区", "32.0603", "118.7969"},
            {"510100", "四川省", "成都", "锦江区", "30.5728", "104.0668"},
            {"420100", "湖北省", "武汉", "江岸区", "30.5928", "114.3055"},
            {"610100", "陕西省", "西安", "新城区", "34.3416", "108.9398"},
            {"500000", "重庆市", "重庆", "渝中区", "29.5630", "106.5516"},
            {"230100", "黑龙江省", "哈尔滨", "南岗区", "45.8038", "126.5350"},
            {"530100", "云南省", "昆明", "五华区", "25.0389", "102.7183"},
            {"650100", "新疆维吾尔自治区", "乌鲁木齐", "天山区", "43.8256", "87.6168"},
            {"460200", "海南省", "三亚", "吉阳区", "18.2528", "109.5119"},
    };

    private static final String[] SKY_DAY = {"CLEAR_DAY", "PARTLY_CLOUDY_DAY", "CLOUDY"};
    private static final String[] SKY_NIGHT = {"CLEAR_NIGHT", "PARTLY_CLOUDY_NIGHT", "CLOUDY"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmXXX");

    private final HttpServer server;

    private WeatherStubServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on the port (0: any free port) of the loopback address. */
    public static WeatherStubServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        WeatherStubServer stub = new WeatherStubServer(server);
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WeatherStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Weather stand-in at " + stub.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int code = 200;
        String body;
        try {
            if (path.startsWith("/v2.5/") && path.endsWith("/weather.json")) {
                String[] lngLat = path.substring(6, path.length() - 13).split(",");
                long ts = query.containsKey("ts") ? Long.parseLong(query.get("ts")) : System.currentTimeMillis() / 1000L;
                body = weather(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]), ts);
            } else if (path.equals("/city/search")) {
                // Matching runs only over the fourteen entries of CITIES, unlike a real city
                // search, which covers far more places. An empty query matches nothing and gives
                // "[]".
                body = searchCities(query.getOrDefault("query", ""));
            } else if (path.equals("/ip/location")) {
                body = ipLocation(exchange.getRemoteAddress().getAddress().getHostAddress());
            } else {
                code = 404;
                body = "{\"status\":\"failed\",\"error\":\"not found\"}";
            }
        } catch (RuntimeException e) {
            code = 400;
            body = "{\"status\":\"failed\",\"error\":\"bad request\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static String searchCities(String text) {
        StringBuilder sb = new StringBuilder("[");
        for (String[] c : CITIES) {
            if (!text.isEmpty() && (c[1].contains(text) || c[2].contains(text) || c[3].contains(text))) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append(String.format(Locale.US, "{\"cityId\":\"%s\",\"province\":\"%s\",\"city\":\"%s\","
                        + "\"district\":\"%s\",\"latitude\":\"%s\",\"longitude\":\"%s\"}", (Object[]) c));
            }
        }
        return sb.append(']').toString();
    }

    /** The caller's address picks one city of the list, always the same for one address. */
    static String ipLocation(String address) {
        // Unlike a real IP location service, this does not locate the address. It picks a city
        // from the hash of the address text, so a loopback caller gets the same city on every call
        // whatever its real place. The rectangle is that city's point widened by 0.2 degrees each
        // way.
        String[] c = CITIES[Math.floorMod(address.hashCode(), CITIES.length)];
        double lat = Double.parseDouble(c[4]);
        double lon = Double.parseDouble(c[5]);
        return String.format(Locale.US, "{\"status\":\"1\",\"info\":\"OK\",\"infocode\":\"10000\",\"province\":\"%s\","
                        + "\"city\":\"%s\",\"adcode\":\"%s\",\"rectangle\":\"%.6f,%.6f;%.6f,%.6f\"}",
                c[1], c[2], c[0], lon - 0.2, lat - 0.2, lon + 0.2, lat + 0.2);
    }

    // ---- the weather model ----

    /** A number in [0, 1) fixed by its inputs. */
    static double noise(double lat, double lon, long n) {
        long h = Double.doubleToLongBits(Math.round(lat * 100) / 100.0) * 31 + Double.doubleToLongBits(Math.round(lon * 100) / 100.0);
        h = (h ^ (n * 0x9E3779B97F4A7C15L)) * 0xBF58476D1CE4E5B9L;
        h ^= h >>> 31;
        return (h >>> 11) / (double) (1L << 53);
    }

    static ZoneOffset zone(double lon) {
        return ZoneOffset.ofHours((int) Math.round(lon / 15.0));
    }

    /** Temperature in °C at the place at the unix time (seconds). */
    public static double temperature(double lat, double lon, long ts) {
        ZonedDateTime t = Instant.ofEpochSecond(ts).atZone(zone(lon));
        double doy = t.getDayOfYear();
        double hour = t.getHour() + t.getMinute() / 60.0;
        double mean = 28 - 0.4 * Math.abs(lat);
        double season = -0.35 * Math.abs(lat) * Math.cos(2 * Math.PI * (doy - 15) / 365.0) * Math.signum(lat);
        double day = 6 * (noise(lat, lon, t.toLocalDate().toEpochDay()) - 0.5);
        double diurnal = 5 * Math.sin(2 * Math.PI * (hour - 9) / 24.0);
        return round1(mean + season + day + diurnal);
    }

    static double cloud(double lat, double lon, long ts) {
        return round2(noise(lat, lon, 1000 + ts / (6 * 3600)));
    }

    static double rain(double lat, double lon, long ts) {
        double c = cloud(lat, lon, ts);
        return c > 0.8 ? round2((c - 0.8) * 50) : 0;
    }

    static String skycon(double lat, double lon, long ts) {
        double r = rain(lat, lon, ts);
        if (r > 0) {
            boolean snow = temperature(lat, lon, ts) < 0;
            if (r < 2.5) {
                return snow ? "LIGHT_SNOW" : "LIGHT_RAIN";
            } else if (r < 6) {
                return snow ? "MODERATE_SNOW" : "MODERATE_RAIN";
            }
            return snow ? "HEAVY_SNOW" : "HEAVY_RAIN";
        }
        int hour = Instant.ofEpochSecond(ts).atZone(zone(lon)).getHour();
        int i = (int) (cloud(lat, lon, ts) / 0.8 * 3);
        return (hour >= 6 && hour < 18 ? SKY_DAY : SKY_NIGHT)[Math.min(i, 2)];
    }

    static double windSpeed(double lat, double lon, long ts) {
        return round1(3 + 45 * Math.pow(noise(lat, lon, 2000 + ts / (3 * 3600)), 2));
    }

    static double windDirection(double lat, double lon, long ts) {
        return round1(360 * noise(lat, lon, 3000 + ts / (6 * 3600)));
    }

    static double aqi(double lat, double lon, long ts) {
        return Math.round(20 + 160 * noise(lat, lon, 4000 + ts / (3 * 3600)));
    }

    /** Sunrise or sunset ("HH:mm", local clock) from the sun's declination on that day. */
    static String sunTime(double lat, double lon, ZonedDateTime day, boolean rise) {
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + day.getDayOfYear()) / 365.0);
        double cosH = -Math.tan(Math.toRadians(lat)) * Math.tan(decl);
        double h = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH)))) / 15.0;
        double noon = 12 - (lon - 15 * (zone(lon).getTotalSeconds() / 3600.0)) / 15.0;
        double t = rise ? noon - h : noon + h;
        int minutes = (int) Math.round(((t % 24) + 24) % 24 * 60) % (24 * 60);
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Every value here comes from the noise model, not from observations as in the real weather
     * service. Only "status":"ok" or the invalid-location failure is ever returned. Even the
     * failure comes back with HTTP 200, because handle sends 400 only when an exception is thrown.
     */
    static String weather(double lat, double lon, long ts) {
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            return "{\"status\":\"failed\",\"error\":\"invalid location\",\"server_time\":" + ts + "}";
        }
        ZoneOffset zone = zone(lon);
        StringBuilder sb = new StringBuilder();
        double temp = temperature(lat, lon, ts);
        double humidity = round2(0.35 + 0.5 * cloud(lat, lon, ts));
        double speed = windSpeed(lat, lon, ts);
        double aqi = aqi(lat, lon, ts);
        double rain = rain(lat, lon, ts);
        sb.append("{\"status\":\"ok\",\"lang\":\"zh_CN\",\"tzshift\":").append(zone.getTotalSeconds())
                .append(",\"server_time\":").append(ts)
                .append(String.format(Locale.US, ",\"location\":[%.4f,%.4f],\"result\":{", lat, lon));
        // realtime
        sb.append("\"realtime\":{\"status\":\"ok\"")
                .append(",\"temperature\":").append(temp)
                .append(",\"humidity\":").append(humidity)
                .append(",\"cloudrate\":").append(cloud(lat, lon, ts))
                .append(",\"skycon\":\"").append(skycon(lat, lon, ts)).append('"')
                .append(",\"visibility\":").append(round1(30 - 25 * aqi / 200))
                .append(",\"dswrf\":").append(round1(Math.max(0, 800 * Math.sin(Math.PI * (hourOf(ts, zone) - 6) / 12)) * (1 - cloud(lat, lon, ts))))
                .append(",\"wind\":").append(wind(speed, windDirection(lat, lon, ts)))
                .append(",\"pressure\":").append(Math.round(101325 - 12 * Math.abs(lat) - 300 * cloud(lat, lon, ts)))
                .append(",\"apparent_temperature\":").append(round1(temp - speed / 10 + (humidity - 0.5) * 4))
                .append(",\"precipitation\":{\"local\":{\"status\":\"ok\",\"datasource\":\"radar\",\"intensity\":").append(rain)
                .append("},\"nearest\":{\"status\":\"ok\",\"distance\":").append(rain > 0 ? 0 : round1(5 + 100 * noise(lat, lon, 5000 + ts / 3600)))
                .append(",\"intensity\":").append(rain > 0 ? rain : round2(noise(lat, lon, 6000 + ts / 3600))).append("}}")
                .append(",\"air_quality\":{\"pm25\":").append(Math.round(aqi * 0.7)).append(",\"pm10\":").append(Math.round(aqi * 1.1))
                .append(",\"o3\":").append(Math.round(40 + aqi / 3)).append(",\"so2\":").append(Math.round(3 + aqi / 20))
                .append(",\"no2\":").append(Math.round(10 + aqi / 4)).append(",\"co\":").append(round1(0.3 + aqi / 150))
                .append(",\"aqi\":{\"chn\":").append(aqi).append(",\"usa\":").append(aqi)
                .append("},\"description\":{\"chn\":\"").append(aqiText(aqi)).append("\",\"usa\":\"").append(aqiText(aqi)).append("\"}}")
                .append(",\"life_index\":{\"ultraviolet\":{\"index\":").append(uvIndex(lat, lon, ts))
                .append(",\"desc\":\"").append(uvIndex(lat, lon, ts) > 5 ? "强" : "弱")
                .append("\"},\"comfort\":{\"index\":").append(comfortIndex(temp))
                .append(",\"desc\":\"").append(comfortIndex(temp) <= 4 ? "舒适" : "不舒适").append("\"}}},");
        // hourly, 48 steps from this hour
        long hour0 = ts - Math.floorMod(ts, 3600L);
        StringBuilder temps = new StringBuilder(), winds = new StringBuilder(), skies = new StringBuilder(), aqis = new StringBuilder();
        boolean rainSoon = false;
        for (int i = 0; i < 48; i++) {
            long t = hour0 + i * 3600L;
            String dt = ZonedDateTime.ofInstant(Instant.ofEpochSecond(t), zone).format(TIME);
            String sep = i == 0 ? "" : ",";
            temps.append(sep).append("{\"datetime\":\"").append(dt).append("\",\"value\":").append(temperature(lat, lon, t)).append('}');
            winds.append(sep).append("{\"datetime\":\"").append(dt).append("\",")
                    .append(wind(windSpeed(lat, lon, t), windDirection(lat, lon, t)).substring(1));
            skies.append(sep).append("{\"datetime\":\"").append(dt).append("\",\"value\":\"").append(skycon(lat, lon, t)).append("\"}");
            aqis.append(sep).append("{\"datetime\":\"").append(dt).append("\",\"value\":{\"chn\":").append(aqi(lat, lon, t))
                    .append(",\"usa\":").append(aqi(lat, lon, t)).append("}}");
            rainSoon |= i < 2 && rain(lat, lon, t) > 0;
        }
        String keypoint = rainSoon ? "未来两小时有降水" : "未来两小时不会下雨";
        sb.append("\"hourly\":{\"status\":\"ok\",\"description\":\"").append(keypoint)
                .append("\",\"temperature\":[").append(temps).append("],\"wind\":[").append(winds)
                .append("],\"skycon\":[").append(skies).append("],\"air_quality\":{\"aqi\":[").append(aqis).append("]}},");
        // daily, 5 days from today
        ZonedDateTime today = Instant.ofEpochSecond(ts).atZone(zone).toLocalDate().atStartOfDay(zone);
        StringBuilder dAqi = new StringBuilder(), astro = new StringBuilder(), dTemp = new StringBuilder(), dWind = new StringBuilder(),
                dSky = new StringBuilder(), sky1 = new StringBuilder(), sky2 = new StringBuilder();
        double todayMax = 0, todayWind = 0;
        for (int d = 0; d < 5; d++) {
            ZonedDateTime day = today.plusDays(d);
            long s = day.toEpochSecond();
            String date = day.format(TIME);
            String sep = d == 0 ? "" : ",";
            double max = -999, min = 999, sum = 0, aMax = 0, aMin = 999, aSum = 0, wMax = 0, wMin = 999, wSum = 0;
            for (int h = 0; h < 24; h++) {
                long t = s + h * 3600L;
                double v = temperature(lat, lon, t);
                max = Math.max(max, v);
                min = Math.min(min, v);
                sum += v;
                double a = aqi(lat, lon, t);
                aMax = Math.max(aMax, a);
                aMin = Math.min(aMin, a);
                aSum += a;
                double w = windSpeed(lat, lon, t);
                wMax = Math.max(wMax, w);
                wMin = Math.min(wMin, w);
                wSum += w;
            }
            if (d == 0) {
                todayMax = max;
                todayWind = wMax;
            }
            double dir = windDirection(lat, lon, s + 12 * 3600L);
            dAqi.append(sep).append("{\"date\":\"").append(date).append("\",\"max\":{\"chn\":").append(aMax).append(",\"usa\":").append(aMax)
                    .append("},\"avg\":{\"chn\":").append(Math.round(aSum / 24)).append(",\"usa\":").append(Math.round(aSum / 24))
                    .append("},\"min\":{\"chn\":").append(aMin).append(",\"usa\":").append(aMin).append("}}");
            astro.append(sep).append("{\"date\":\"").append(date).append("\",\"sunrise\":{\"time\":\"").append(sunTime(lat, lon, day, true))
                    .append("\"},\"sunset\":{\"time\":\"").append(sunTime(lat, lon, day, false)).append("\"}}");
            dTemp.append(sep).append("{\"date\":\"").append(date).append("\",\"max\":").append(round1(max)).append(",\"min\":")
                    .append(round1(min)).append(",\"avg\":").append(round1(sum / 24)).append('}');
            dWind.append(sep).append("{\"date\":\"").append(date).append("\",\"max\":").append(wind(wMax, dir))
                    .append(",\"min\":").append(wind(wMin, dir)).append(",\"avg\":").append(wind(round1(wSum / 24), dir)).append('}');
            dSky.append(sep).append("{\"date\":\"").append(date).append("\",\"value\":\"").append(skycon(lat, lon, s + 14 * 3600L)).append("\"}");
            sky1.append(sep).append("{\"date\":\"").append(date).append("\",\"value\":\"").append(skycon(lat, lon, s + 14 * 3600L)).append("\"}");
            sky2.append(sep).append("{\"date\":\"").append(date).append("\",\"value\":\"").append(skycon(lat, lon, s + 26 * 3600L)).append("\"}");
        }
        sb.append("\"daily\":{\"status\":\"ok\",\"air_quality\":{\"aqi\":[").append(dAqi).append("]},\"astro\":[").append(astro)
                .append("],\"temperature\":[").append(dTemp).append("],\"wind\":[").append(dWind).append("],\"skycon\":[").append(dSky)
                .append("],\"skycon_08h_20h\":[").append(sky1).append("],\"skycon_20h_32h\":[").append(sky2).append("]},");
        // alerts: heat from 35 °C, gale from 39 km/h
        sb.append("\"alert\":{\"status\":\"ok\",\"content\":[");
        // Unlike a real alert feed, which relays issued warnings, only two alerts can appear. A
        // heat alert is raised when today's hourly maximum temperature reaches 35. A gale alert is
        // raised when today's maximum wind speed reaches 39. Both are tagged with the CITIES entry
        // nearest in plain squared degrees, so a point far outside the table still gets the
        // nearest of the fourteen.
        String[] nearest = nearestCity(lat, lon);
        boolean first = true;
        if (todayMax >= 35) {
            sb.append(alert(nearest, today, "1103", "高温预警", "预计今天最高气温" + Math.round(todayMax) + "℃", lat, lon));
            first = false;
        }
        if (todayWind >= 39) {
            sb.append(first ? "" : ",").append(alert(nearest, today, "1105", "大风预警", "预计今天最大风速" + Math.round(todayWind) + "km/h", lat, lon));
        }
        sb.append("]},\"primary\":0,\"forecast_keypoint\":\"").append(keypoint).append("\"}}");
        return sb.toString();
    }

    private static String alert(String[] city, ZonedDateTime day, String code, String title, String text, double lat, double lon) {
        long pub = day.toEpochSecond() + 6 * 3600L;
        return String.format(Locale.US, "{\"request_status\":\"ok\",\"alertId\":\"%s_%s_%d\",\"pubtimestamp\":%d,\"status\":\"预警中\","
                        + "\"regionId\":\"%s\",\"adcode\":\"%s\",\"location\":\"%s%s\",\"province\":\"%s\",\"city\":\"%s\",\"county\":\"%s\","
                        + "\"code\":\"%s\",\"source\":\"国家预警信息发布中心\",\"title\":\"%s%s\",\"description\":\"%s\",\"latlon\":[%.4f,%.4f]}",
                city[0], code, pub, pub, city[0], city[0], city[1], city[2], city[1], city[2], city[3], code, city[2], title, text, lat, lon);
    }

    static String[] nearestCity(double lat, double lon) {
        String[] best = CITIES[0];
        double bestD = Double.MAX_VALUE;
        for (String[] c : CITIES) {
            double d = Math.pow(lat - Double.parseDouble(c[4]), 2) + Math.pow(lon - Double.parseDouble(c[5]), 2);
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    private static String wind(double speed, double direction) {
        return "{\"speed\":" + speed + ",\"direction\":" + direction + "}";
    }

    private static double hourOf(long ts, ZoneOffset zone) {
        ZonedDateTime t = Instant.ofEpochSecond(ts).atZone(zone);
        return t.getHour() + t.getMinute() / 60.0;
    }

    private static int uvIndex(double lat, double lon, long ts) {
        double sun = Math.max(0, Math.sin(Math.PI * (hourOf(ts, zone(lon)) - 6) / 12));
        return (int) Math.round(sun * (1 - cloud(lat, lon, ts)) * 10);
    }

    private static int comfortIndex(double temp) {
        return (int) Math.max(0, Math.min(13, Math.round(Math.abs(temp - 22) / 3)));
    }

    private static String aqiText(double aqi) {
        return aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : "重度污染";
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
