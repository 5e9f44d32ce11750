/*
 * Shows the weather alerts for one place in a vertical list. The Intent's "intent_data" extra goes
 * to WeatherRepository.getAlerts inside an Rx Observable, and the emitted list becomes a
 * WarnAdapter on the RecyclerView. A tracking event is sent when the screen was opened with the
 * "fromNotification" flag, and the subscription is disposed in onDestroy.
 */
package com.melnovio.weather.modules.weather;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.weather.BaseActivity;
import com.melnovio.weather.R;
import com.melnovio.weather.model.weather.Alert;
import com.melnovio.weather.modules.weather.adapter.WarnAdapter;

import shared.app.core.data.WeatherRepository;
import zw.schedulers.RxSchedulers;
import ad.report.EventTracker;
import com.b.common.util.StatusBarHelper;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WarnActivity extends BaseActivity {

    public Toolbar toolbar;
    public RecyclerView rvWarn;
    /**
     * Stays null when there is no Intent, which is why onDestroy checks it.
     */
    public Disposable dispose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sw_activity_warn);
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        rvWarn = findViewById(R.id.rv_warn);

        StatusBarHelper.setTranslucent(this, 0);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvWarn.setLayoutManager(layoutManager);

        if (getIntent() != null) {
            // Passed unchanged to getAlerts, so a missing extra arrives there as null.
            final String intentData = getIntent().getStringExtra("intent_data");


            // Load the alerts in the background and show them in the list
            dispose = Observable.create(new ObservableOnSubscribe<List<Alert>>() {
                @Override
                public void subscribe(ObservableEmitter<List<Alert>> emitter) throws Exception {
                    // Emits one list and never calls onComplete, so the subscriber sees at most
                    // one result or one error.
                    emitter.onNext(WeatherRepository.getInstance().getAlerts(intentData));
                }
            }).compose(RxSchedulers.ioToMain())
                    .subscribe(new Consumer<List<Alert>>() {
                        @Override
                        public void accept(List<Alert> data) throws Exception {
                            // A fresh adapter is built from the emitted list, so the RecyclerView
                            // has no adapter until loading finishes.
                            WarnAdapter adapter = new WarnAdapter(WarnActivity.this, data);
                            rvWarn.setAdapter(adapter);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Loading failed; the list stays empty.
                            throwable.printStackTrace();
                        }
                    });


            // Defaults to false, so the event is only recorded when the launcher set the flag
            // explicitly.
            if (getIntent().getBooleanExtra("fromNotification", false)) {
                EventTracker.onEvent("WeatherAlertNotifyClicked");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending load from reaching the subscriber and touching rvWarn after
        // the activity is gone.
        if (dispose != null) {
            dispose.dispose();
        }
    }
}
