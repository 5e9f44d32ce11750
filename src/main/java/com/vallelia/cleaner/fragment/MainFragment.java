/*
 * Shows the weather screen by placing an SWeatherFragment into the fl_content container, sends its
 * settings clicks to SettingActivity, and passes back presses down to it.
 */
package com.vallelia.cleaner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cc.base.BaseFragment;
import com.vallelia.cleaner.SettingActivity;
import com.linglong.weather.clear.R;
import com.melnovio.weather.modules.weather.fragment.SWeatherFragment;

public class MainFragment extends BaseFragment {

    private SWeatherFragment fragment;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        fragment = new SWeatherFragment();
        fragment.setOnSettingsClickListener(new SWeatherFragment.OnSettingsClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        // Allowing state loss lets the replace go through even if the host state has already been
        // saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
        setWeather();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false until initWidget has created the child, and otherwise returns whatever the
        // child reports.
        return fragment != null && fragment.onBackPressed();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_main_weather;
    }
}
