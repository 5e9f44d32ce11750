/*
 * Shows the saved notification white list in a vertical RecyclerView, and the toolbar's back
 * action closes the screen. onCreate binds the views and then calls getWhiteList. getWhiteList
 * reads the list from the database off the main thread and, when the first result arrives on the
 * main thread, builds an IgnoreAdapter for it. Checkbox changes made in that adapter are saved row
 * by row.
 */
package com.no.notification_organizer_ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.d.database.db.ExpressDatabase;
import com.d.database.entity.NotificationWhiteList;
import com.no.notification_organizer_ui.R;
import com.no.notification_organizer_ui.adapter.IgnoreAdapter;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import ad.report.AppContext;
import io.reactivex.disposables.Disposable;
import zw.schedulers.RxSchedulers;
import io.reactivex.functions.Consumer;

public class NotifyWhiteActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private RecyclerView rvWhiteList;
    /**
     * Keeps the database subscription so the callback can cancel it once the first list has
     * arrived.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti_white);
        rvWhiteList = findViewById(R.id.rv_ignore_list);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Called only after rvWhiteList is bound, because the callback writes to it.
        getWhiteList();
    }

    private void getWhiteList() {
        // The query runs on the io scheduler and results come back on the main thread, so the
        // adapter and layout manager are set on the thread that owns the view.
        disposable = ExpressDatabase
                .getInstance(AppContext.context).getWhiteListDao().getAll().toObservable()
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NotificationWhiteList>>() {
                    @Override
                    public void accept(List<NotificationWhiteList> notificationWhiteLists) throws Exception {
                        IgnoreAdapter ignoreAdapter = new IgnoreAdapter(NotifyWhiteActivity.this, notificationWhiteLists);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NotifyWhiteActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvWhiteList.setLayoutManager(linearLayoutManager);
                        rvWhiteList.setAdapter(ignoreAdapter);
                        // Cancels the subscription after the first list, so any later emissions
                        // from the query do not replace the adapter.
                        disposable.dispose();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
