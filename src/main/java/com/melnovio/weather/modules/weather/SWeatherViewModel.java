package com.melnovio.weather.modules.weather;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.resource.Resource;
import com.melnovio.weather.model.weather.Weather;

import java.util.ArrayList;
import java.util.List;

import common.weather.core.data.CityRepository;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import lib.weather.core.module.main.data.IndicatorData;
import lib.weather.core.module.main.data.ResourceWrapper;
import lib.weather.core.util.LocationUtils;
import shared.app.core.data.WeatherRepository;

/**
 * The weather page's places and the weather of the one shown. The places are the current position
 * (the device's fix with the location permission, else a saved current position, else where the
 * IP-location service places the device) followed by the saved cities. Each change of the shown
 * place or its weather is posted as a ResourceWrapper: LOADING, then SUCCESS or ERROR (an error
 * keeps the weather the place had, or its cached weather).
 */
public class SWeatherViewModel extends ViewModel {

    private final MutableLiveData<ResourceWrapper> currentLocation = new MutableLiveData<>();
    private final MutableLiveData<IndicatorData> indicator = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ArrayList<Location> locationList = new ArrayList<>();
    private int currentIndex;
    private Context context;

    public LiveData<ResourceWrapper> getCurrentLocation() {
        return currentLocation;
    }

    public LiveData<IndicatorData> getIndicator() {
        return indicator;
    }

    /** The places paged, in page order (an ArrayList, so it can travel in an Intent). */
    public List<Location> getLocationList() {
        return locationList;
    }

    /** (Re)loads the places and shows the one with formattedId, or the first. */
    public void init(Fragment owner, String formattedId) {
        context = owner.requireContext().getApplicationContext();
        disposables.clear();
        disposables.add(Observable.fromCallable(this::loadLocations)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    locationList = list;
                    if (list.isEmpty()) {
                        // Nowhere to show: an error on an empty current position, so the page
                        // asks for the location permission or a city.
                        currentLocation.setValue(new ResourceWrapper(new Location(Location.CURRENT_POSITION_ID,
                                0, 0, "", "", "", "", null, true), Resource.Status.ERROR));
                        return;
                    }
                    int index = 0;
                    for (Location location : list) {
                        if (!TextUtils.isEmpty(formattedId) && formattedId.equals(location.getFormattedId())) {
                            index = location.getIndex();
                        }
                    }
                    show(index, false);
                }, e -> currentLocation.setValue(new ResourceWrapper(new Location(Location.CURRENT_POSITION_ID,
                        0, 0, "", "", "", "", null, true), Resource.Status.ERROR))));
    }

    /** Shows the place at the page position (swiping to it). */
    public void setLocation(Fragment owner, int position) {
        if (position == currentIndex || position < 0 || position >= locationList.size()) {
            return;
        }
        show(position, false);
    }

    /** Fetches the shown place's weather again; the current position is located anew first. */
    public void updateWeather(Fragment owner) {
        if (locationList.isEmpty()) {
            init(owner, "");
            return;
        }
        show(currentIndex, true);
    }

    private void show(int index, boolean relocate) {
        currentIndex = index;
        Location location = locationList.get(index);
        indicator.setValue(new IndicatorData(locationList.size(), index));
        currentLocation.setValue(new ResourceWrapper(location, Resource.Status.LOADING));
        disposables.add(Observable.fromCallable(() -> fetch(location, relocate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Location shown = result.data;
                    if (shown != location && locationList.get(index) == location) {
                        locationList.set(index, shown);
                    }
                    if (index == currentIndex) {
                        currentLocation.setValue(result);
                    }
                }, e -> {
                    if (index == currentIndex) {
                        currentLocation.setValue(new ResourceWrapper(location, Resource.Status.ERROR));
                    }
                }));
    }

    /** Blocking: the place (the current position located anew if asked) with its weather. */
    private ResourceWrapper fetch(Location location, boolean relocate) {
        if (relocate && location.isCurrentPosition()) {
            Location located = locateCurrentPosition(location);
            if (located != null) {
                located.setIndex(location.getIndex());
                located.setWeather(location.getWeather());
                location = located;
            }
        }
        Resource<Weather> weather = WeatherRepository.getInstance().fetchWeather(location);
        if (weather.data != null) {
            location.setWeather(weather.data);
        }
        return new ResourceWrapper(location, weather.status);
    }

    /** Blocking: the current position, then the saved cities, each with its cached weather. */
    private ArrayList<Location> loadLocations() {
        List<Location> saved = CityRepository.getInstance().getLocations();
        Location savedCurrent = null;
        ArrayList<Location> list = new ArrayList<>();
        for (Location location : saved) {
            if (location.isCurrentPosition()) {
                savedCurrent = location;
            }
        }
        Location current = locateCurrentPosition(savedCurrent);
        if (current != null) {
            list.add(current);
        }
        for (Location location : saved) {
            if (!location.isCurrentPosition()) {
                list.add(location);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            Location location = list.get(i);
            location.setIndex(i);
            if (location.getWeather() == null) {
                location.setWeather(WeatherRepository.getInstance().getCachedWeather(location.getCityId()));
            }
        }
        return list;
    }

    private Location locateCurrentPosition(Location savedCurrent) {
        Location device = LocationUtils.locateDevice(context);
        if (device != null) {
            return device;
        }
        return savedCurrent != null ? savedCurrent : LocationUtils.locateByIp();
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
