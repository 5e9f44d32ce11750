/*
 * A Resource that carries the Location list of a city search plus one string. The loading, error
 * and success factories fix the Status, and for error that string is the error text.
 */
package common.weather.core.feature.search.model;

import androidx.annotation.NonNull;

import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.resource.Resource;

import java.util.List;

public class QueryResult extends Resource<List<Location>> {

    private final String message;

    protected QueryResult(@NonNull List<Location> data, @NonNull Status status, String message){
        super(data, status);
        this.message = message;
    }

    public static QueryResult loading(List<Location> data, String msg) {
        return new QueryResult(data, Status.LOADING, msg);
    }

    public static QueryResult error(List<Location> data, String error) {
        return new QueryResult(data, Status.ERROR, error);
    }

    public static QueryResult success(List<Location> data, String msg) {
        return new QueryResult(data, Status.SUCCESS, msg);
    }

    /**
     * Returns whatever string was given to the factory, including the error text for an error
     * result.
     */
    public String getQuery() {
        return message;
    }
}
