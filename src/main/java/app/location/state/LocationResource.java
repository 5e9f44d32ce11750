package app.location.state;

import androidx.annotation.NonNull;

import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.resource.Resource;

import java.util.List;

public class LocationResource extends Resource<List<Location>> {

    private final String message;

    protected LocationResource(@NonNull List<Location> data, @NonNull Status status, String message){
        super(data, status);
        this.message = message;
    }

    public static LocationResource loading(List<Location> data, String msg) {
        return new LocationResource(data, Status.LOADING, msg);
    }

    public static LocationResource error(List<Location> data, String error) {
        return new LocationResource(data, Status.ERROR, error);
    }

    public static LocationResource success(List<Location> data, String msg) {
        return new LocationResource(data, Status.SUCCESS, msg);
    }

    public String getMessage() {
        return message;
    }
}
