package common.weather.core.data;

import com.melnovio.weather.db.entity.CityEntity;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.weather.Weather;

import java.util.List;
import java.util.concurrent.Callable;

import common.weather.core.data.mapper.LocationMapper;
import io.reactivex.Observable;
import shared.app.core.data.WeatherApi;
import shared.app.core.data.WeatherRepository;

/** City search and the saved places. */
public class CityRepository {

    private static volatile CityRepository instance;

    public static CityRepository getInstance() {
        if (instance == null) {
            synchronized (CityRepository.class) {
                if (instance == null) {
                    instance = new CityRepository();
                }
            }
        }
        return instance;
    }

    /** Cities whose name contains the query, from the city-search service; fails on a network error. */
    public Observable<List<CityEntity>> queryCities(final String query) {
        return Observable.fromCallable(new Callable<List<CityEntity>>() {
            @Override
            public List<CityEntity> call() throws Exception {
                return WeatherApi.searchCities(query);
            }
        });
    }

    /** Blocking: the place's weather now, or its cached weather, or null. */
    public Weather loadWeather(Location location) {
        return WeatherRepository.getInstance().fetchWeather(location).data;
    }

    /** Blocking: adds the place to the saved places, or updates it. */
    public void saveCity(Location location) {
        WeatherDatabase.getInstance().saveLocation(LocationMapper.toEntity(location));
    }

    /** Blocking: the saved places, in the order they were first saved. */
    public List<Location> getLocations() {
        return LocationMapper.toLocations(WeatherDatabase.getInstance().getLocations());
    }
}
