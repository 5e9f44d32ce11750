/*
 * Keeps a LiveData of LocationState in step with locating and weather loading, writing each
 * success or failure state back into that LiveData. refreshLocation reads the current location and
 * its fromCache flag. When requestList is true, it locates first and, on either outcome, publishes
 * the state, asks the listener for the saved location list and then loads weather. Otherwise it
 * loads weather directly. The loader re-reads the LiveData, so after locating it sees the location
 * that was just stored. release cancels both the locator and the loader.
 */
package com.melnovio.weather.modules.weather;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.melnovio.weather.model.location.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.weather.LocationWeatherLoader;
import zw.callback.LocationCallback;
import zw.callback.LocationCallbackAdapter;
import zw.repository.WeatherRepository;
import zw.locationstate.LocationState;
import zw.locationstate.WeatherListener;

public class WeatherLocationRepo {
    public final WeatherRepository locationProvider;
    public final LocationWeatherLoader umengStat;
    public final Context appContext;

    public WeatherLocationRepo(Context context) {
        this.appContext = context;
        locationProvider = new WeatherRepository(context);
        umengStat = new LocationWeatherLoader();
    }

    public void refreshLocation(@NonNull MutableLiveData<LocationState> liveData,
                                WeatherListener listener, boolean requestList, @NonNull Callback callback) {
        // Assumes the LiveData already holds a state; a MutableLiveData that was never set returns
        // null from getValue and this line throws.
        Location location = liveData.getValue().data;
        // The flag is captured once and passed into both outcome states, so locating never changes
        // whether the state counts as cached.
        boolean fromCache = liveData.getValue().isFromCache();
        if (requestList) {
            // locate first
            locationProvider.locate(location, false, new LocationCallbackAdapter() {
                @Override
                public void onLocated(Location location) {
                    liveData.setValue(LocationState.success(location, fromCache));
                    // Failure takes the same path as success, so the list update and weather load
                    // still run with whatever location the locator handed back.
                    updateLocationsAndFetch(liveData, listener, location);
                }

                @Override
                public void onFailed(Location location) {
                    liveData.setValue(LocationState.failure(location, fromCache));
                    updateLocationsAndFetch(liveData, listener, location);
                }
            });
        } else {
            // fetch
            fetchLocation(liveData);
        }
    }

    /**
     * fetchLocation is called as soon as requestLocations returns, so the weather load is not tied
     * to when onResult arrives.
     */
    private void updateLocationsAndFetch(MutableLiveData<LocationState> liveData, WeatherListener listener, Location location) {
        listener.requestLocations(new WeatherListener.LocationListener() {
            @Override
            public void onResult(WeatherListener.LocationResult result, WeatherListener.LocationsCallback locationsCallback) {
                updateCachedLocations(appContext, location, result, locationsCallback);
            }
        });
        // fetch
        fetchLocation(liveData);
    }

    private void updateCachedLocations(Context context,
                                       Location location,
                                       WeatherListener.LocationResult result,
                                       WeatherListener.LocationsCallback callback) {
        // Copies the result list so replacing an entry never touches the listener's own list.
        List<Location> locations = new ArrayList<>(result.getLocations());
        // With [A, B, C] and a location equal to B, index is 1 and B is replaced by the fresh
        // object; with no match the list is passed on unchanged and the location is not appended.
        int index = indexOfLocation(locations, location);
        if (index >= 0) {
            locations.set(index, location);
        }
        callback.onLocations(locations);
    }

    /**
     * Linear search by equals that returns the first match, or -1 for an empty list or no match.
     */
    private int indexOfLocation(List<Location> list, Location location) {
        for (int i = 0; i < list.size(); i++) {
            Location item = list.get(i);
            if (item.equals(location)) {
                return i;
            }
        }
        return -1;
    }

    private void fetchLocation(MutableLiveData<LocationState> liveData) {
        // Reads the LiveData at call time, which after locate is the state just set by the locate
        // callback.
        Location location = liveData.getValue().data;
        boolean fromCache = liveData.getValue().isFromCache();
        umengStat.loadWeather(appContext, location, new LocationCallback() {
            @Override
            public void onLocated(@NonNull Location location) {
                liveData.setValue(LocationState.success(location, fromCache));
            }

            @Override
            public void onFailed(@NonNull Location location) {
                // Uses the three-argument failure form, unlike the locate failure in
                // refreshLocation.
                liveData.setValue(LocationState.failure(location, fromCache, true));
            }
        });
    }

    public void release() {
        locationProvider.cancel();
        umengStat.cancel();
    }

    public List<String> getCityList(boolean preload) {
        // Wraps the array in a new ArrayList because Arrays.asList alone is fixed-size, so callers
        // can add or remove entries.
        return new ArrayList<>(Arrays.asList(locationProvider.getCityList(preload)));
    }

    public interface Callback {

    }
}
