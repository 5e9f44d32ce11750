/*
 * Shows a titled list of settings whose content arrives entirely through the launching intent.
 * initData sets the toolbar title from a string extra and fills the RecyclerView through
 * SettingAdapter from a serializable list extra. initWidget pads the toolbar for the status bar
 * and makes its navigation button close the screen.
 */
package com.vallelia.cleaner;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cc.base.BaseActivity;
import com.cc.setting.SettingAdapter;
import com.linglong.weather.clear.R;

import java.util.List;

public class SettingChildActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_setting_child;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With no intent, the toolbar keeps its default title and the list never gets an adapter
        // or layout manager.
        if(intent != null){
            toolbar.setTitle(intent.getStringExtra(StringDecoder.decode("")));
            // The extra is cast to a raw List, so element types are not checked here; if the extra
            // is absent, SettingAdapter receives null.
            SettingAdapter mAdapter = new SettingAdapter(this, (List) intent.getSerializableExtra(StringDecoder.decode("")));
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initWidget() {
        fitStatusBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
