/*
 * Holds city search state for the screen. queryCity posts a loading result, queries the repository
 * with subscription on the io scheduler, maps entities to Locations, attaches each one's stored
 * weather, and posts success or error on the main thread. Subscriptions are tracked in a
 * CompositeDisposable that is cleared in onCleared. A new query does not cancel earlier ones; each
 * posts its own results as it finishes.
 */
package com.melnovio.weather.modules.citymanage;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melnovio.weather.db.entity.CityEntity;
import com.melnovio.weather.model.location.Location;

import common.weather.core.data.CityRepository;
import common.weather.core.data.mapper.LocationMapper;
import common.weather.core.feature.search.model.QueryResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class CityManageViewModel extends ViewModel {

    /**
     * LiveData observed by the activity; it is written only with setValue, so writes must happen
     * on the main thread.
     */
    public MutableLiveData<QueryResult> resultResource = new MutableLiveData<>();
    /**
     * This class never adds to this list; onError posts it as the result data.
     */
    public List<Location> locations = new ArrayList<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    public MutableLiveData<QueryResult> getQueryResult() {
        return resultResource;
    }

    @Override
    protected void onCleared() {
        // Clearing disposes every search still pending, so results that arrive after the model is
        // discarded are dropped.
        disposables.clear();
        super.onCleared();
    }

    public void queryCity(final String query) {
        // An empty query posts nothing and leaves the previous result in place.
        if (TextUtils.isEmpty(query)) {
            return;
        }

        // Loading is posted at once with an empty list, so observers reset the shown data before
        // results arrive.
        resultResource.setValue(QueryResult.loading(new ArrayList<Location>(), query));

        CityRepository.getInstance().queryCities(query)
                .flatMap(new Function<List<CityEntity>, ObservableSource<List<Location>>>() {
                    @Override
                    public ObservableSource<List<Location>> apply(final List<CityEntity> cityEntities) throws Exception {
                        // Emits the whole mapped list once and then completes. Weather is loaded
                        // one location at a time, so N cities mean N loadWeather calls before
                        // anything is emitted.
                        return Observable.create(new ObservableOnSubscribe<List<Location>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<Location>> emitter) throws Exception {
                                List<Location> locations = LocationMapper.toLocationsFromCities(cityEntities);
                                for (Location l : locations) {
                                    l.setWeather(CityRepository.getInstance().loadWeather(l));
                                }
                                emitter.onNext(locations);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Location> >() {
                    // Kept so onComplete can remove this subscription from the composite; in
                    // RxJava 2, remove also disposes it.
                    public Disposable disposable;
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error posts the class-level locations list together with the query,
                        // so the observer still receives data and the query text.
                        resultResource.setValue(QueryResult.error(locations, query));
                    }

                    @Override
                    public void onNext(List<Location> value) {
                        // Each list from the repository becomes its own success result, delivered
                        // on the main thread.
                        resultResource.setValue(QueryResult.success(value, query));
                    }

                    @Override
                    public void onComplete() {
                        if(disposable != null)
                            disposables.remove(disposable);
                    }
                });
    }
}
