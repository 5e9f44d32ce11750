package lib.weather.core.module.main.data;

import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.resource.Resource;

/** The shown place with the state of its weather loading. */
public class ResourceWrapper extends Resource<Location> {

    public ResourceWrapper(Location data, Status status) {
        super(data, status);
    }
}
