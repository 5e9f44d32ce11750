/*
 * Builds each request address from the base read from a system property and fetches it with one
 * shared OkHttp client. The JSON body is parsed with one shared Gson. Every call blocks. A
 * non-success status or a missing body throws IOException with the code and address, and so does a
 * network failure.
 */
package shared.app.core.data;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melnovio.weather.db.entity.CityEntity;
import com.melnovio.weather.json.WeatherResult;
import com.melnovio.weather.model.location.IPLocationResult;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The weather, city-search and IP-location services. Their base address is the setting
 * {@link #BASE_URL_KEY} (a system property), by default the stand-in on this machine
 * (stubs/weatherstub/WeatherStubServer).
 */
public final class WeatherApi {

    /**
     * The property is read on each request, so a change applies to the next call.
     */
    public static final String BASE_URL_KEY = "weather.api.base";
    public static final String DEFAULT_BASE_URL = "http://localhost:8765";

    /**
     * One client for all requests, so connections are pooled and reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * The date pattern ends in an offset such as +08:00.
     */
    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mmXXX").create();

    private WeatherApi() {
    }

    static String baseUrl() {
        String base = System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL);
        // Drops one trailing slash, so paths that begin with "/" don't produce "//".
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** Realtime, hourly, daily weather and alerts at a place, as of now. */
    public static WeatherResult weather(double latitude, double longitude) throws IOException {
        // Longitude comes first, with four decimals. Locale.US keeps the dot as the decimal
        // separator, so lat 39.9042 and lon 116.4074 give "/v2.5/116.4074,39.9042/weather.json".
        // ts is in seconds.
        String url = baseUrl() + String.format(Locale.US, "/v2.5/%.4f,%.4f/weather.json", longitude, latitude)
                + "?alert=true&ts=" + System.currentTimeMillis() / 1000L;
        return GSON.fromJson(get(url), WeatherResult.class);
    }

    /** Cities whose name contains the query. */
    public static List<CityEntity> searchCities(String query) throws IOException {
        // Uri.encode escapes spaces and non-ASCII names in the query.
        String url = baseUrl() + "/city/search?query=" + Uri.encode(query);
        return GSON.fromJson(get(url), new TypeToken<List<CityEntity>>() {
        }.getType());
    }

    /** The city this device's network address lies in. */
    public static IPLocationResult ipLocation() throws IOException {
        return GSON.fromJson(get(baseUrl() + "/ip/location"), IPLocationResult.class);
    }

    private static String get(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        // try-with-resources closes the response and its body on success and on the throw.
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return body.string();
        }
    }
}
