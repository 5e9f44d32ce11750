/*
 * Screen for searching for a city and adding it. The adapter starts with the Location list passed
 * in the intent. Typing a query makes the view model search, and its LiveData results refill the
 * list; clearing the text restores the starting list. Picking a city saves it on the io scheduler,
 * then returns its formattedId as the result and finishes. A banner ad is requested on each
 * onStart, and the pending save subscription is disposed in onStop.
 */
package com.melnovio.weather.modules.citymanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.melnovio.weather.BaseActivity;
import com.melnovio.weather.R;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.modules.citymanage.adapter.CityAdapter;

import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.new1.AdProviderRegistry;
import ad.report.EventTracker;
import com.b.common.util.StatusBarHelper;
import common.weather.core.data.CityRepository;
import common.weather.core.feature.location.helper.LocationHelper;
import common.weather.core.feature.search.model.QueryResult;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CityManageActivity extends BaseActivity {

    public static final String TAG = "CityManageActivity_log";
    public EditText etQuery;
    public RecyclerView rvCityResult;
    public Toolbar toolbar;
    public FrameLayout mBannerAdContainer;
    /**
     * The loader and scene are built once, on the first loadNativeAd, and reused on later starts.
     */
    public NativeAdLoader mNativeAdLoader;
    public NativeAdLoader.Scene mNativeAdScene;

    public CityAdapter adapter;
    public CityManageViewModel viewMode;
    /**
     * Holds only the latest save subscription; a second selection overwrites it.
     */
    public Disposable disposable;
    /**
     * Starting list from the "intent_data" extra, shown again whenever the query becomes empty;
     * null if the extra is absent.
     */
    public List<Location> initList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sw_activity_city_query);
        // OK is set with no data first, so leaving by back or the toolbar still reports OK but
        // without a formattedId; a successful save replaces this result.
        setResult(Activity.RESULT_OK);
        // initView must run first because bindData uses rvCityResult, which is found there.
        initView();
        bindData();
        EventTracker.logEvent("City_add_Page_Show");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the banner is requested again each time the screen returns to
        // the foreground.
        loadNativeAd();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing stops delivery of a pending save's success, so finish is not called after the
        // screen has stopped.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void bindData() {
        // NewInstanceFactory builds the model through its no-argument constructor; the provider
        // keeps one instance for this activity across configuration changes.
        viewMode = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(CityManageViewModel.class);

        adapter = new CityAdapter(this);
        // Unchecked cast: the extra must be a serializable List of Location, or null, which is
        // passed to the adapter as is.
        initList = (List<Location>) getIntent().getSerializableExtra("intent_data");
        adapter.setData(initList, "");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCityResult.setLayoutManager(layoutManager);
        rvCityResult.setAdapter(adapter);

        adapter.setOnCitySelectedListener(new CityAdapter.OnCitySelectedListener() {
            @Override
            public void onCitySelected(Location location) {
                // saveCity and the "success" emission run on an io thread. "success" is emitted
                // only after saveCity returns, so an exception from saving reaches the error
                // consumer instead and the page stays open.
                disposable = Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                                // When the caller sets add_city_self, the current-position mark is
                                // reset first and then set on the chosen location before it is
                                // saved; reversing the two calls could leave the chosen location
                                // unmarked.
                                boolean addCitySelf = getIntent().getBooleanExtra("add_city_self" , false);
                                if(addCitySelf){
                                    LocationHelper.resetCurrentPosition();
                                    location.setCurrentPosition();
                                }
                                CityRepository.getInstance().saveCity(location);
                                emitter.onNext("success");
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // Runs on the main thread. The result intent carries the saved
                                // city's formattedId and replaces the data-less OK set in
                                // onCreate.
                                Intent intent = new Intent();
                                intent.putExtra("formattedId", location.getFormattedId());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Saving did not complete; the page stays open so a city can be picked again.
                            }
                        });
            }
        });

        // The observer is bound to this activity's lifecycle. Every QueryResult the model posts,
        // whether loading, success or error, replaces the adapter data with result.data and its
        // query.
        viewMode.getQueryResult().observe(this, new Observer<QueryResult>() {
            @Override
            public void onChanged(QueryResult result) {
                adapter.setData((List<Location>) result.data,result.getQuery());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        StatusBarHelper.setStatusBarColor(this, 0);
        StatusBarHelper.setImmersive(this);
        etQuery = findViewById(R.id.et_query);
        rvCityResult = findViewById(R.id.rv_city_result);
        etQuery.addTextChangedListener(textWatcher);
        toolbar = findViewById(R.id.toolbar);
        mBannerAdContainer = findViewById(R.id.fl_ad);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // All spaces are removed, so "New York" is searched as "NewYork", and input made only
            // of spaces counts as empty.
            String query = s.toString().replace(" ", "");
            if (TextUtils.isEmpty(query)) {
                // Null checks guard a text change that fires before bindData has created the
                // adapter or read the starting list.
                if(adapter != null && initList != null){
                    adapter.setData(initList,"");
                    adapter.notifyDataSetChanged();
                }

            } else {
                // Results come back through the LiveData observed in bindData, not through a
                // return value.
                viewMode.queryCity(query);
            }
        }
    };

    public void loadNativeAd() {
        // Lazy set-up: the provider is looked up under the same "BannerMain" tag the request
        // config returns.
        if (mNativeAdLoader == null) {
            mNativeAdLoader = AdProviderRegistry.getProvider("BannerMain");
            mNativeAdScene = new NativeAdLoader.Scene.SceneBuilder(new BannerAdListener() {
                @Override
                public void onAdFailed() {

                }

                @Override
                public void onAdPrepared() {
                    // If show returns false, the banner could not be placed, so its container is
                    // hidden rather than left as an empty gap.
                    if (!mNativeAdLoader.show(CityManageActivity.this,
                            mBannerAdContainer)) {
                        if (null != mBannerAdContainer) {
                            mBannerAdContainer.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onAdImpressed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad hides the container so no blank space remains.
                    if (null != mBannerAdContainer) {
                        mBannerAdContainer.setVisibility(View.GONE);
                    }
                }
            }, new AdRequestConfig() {
                @Override
                public @NonNull
                String getAdPositionTag() {
                    return "BannerMain";
                }

                public int getPaddingHorizontal() {
                    return 0;
                }

                public int getPaddingVertical() {
                    return 0;
                }

                @Override
                public int getAdRequestAcceptedAdHeightInDp() {
                    // The accepted ad size is 64 dp high by the width DimenUtils computes from 10.
                    return 64;
                }

                @Override
                public int getAdRequestAcceptedAdWidthInDp() {
                    return DimenUtils.getAdWidthDp(10);
                }

                @Nullable
                @Override
                public String getChanceKey() {
                    return "Chance";
                }

                @Nullable
                @Override
                public String getChanceValue() {
                    return "WeatherItem";
                }

                @Nullable
                public List<ItemBean> getAdItems() {
                    // Ad items are looked up by the same position tag, so changing the tag changes
                    // both the provider and these items.
                    return AdUtils.getAdItems(getAdPositionTag());
                }
            }).build();
        }

        // The scene is set again before each load, since the loader object persists across starts.
        mNativeAdLoader.setScene(mNativeAdScene);
        mNativeAdLoader.load(this);
    }
}
