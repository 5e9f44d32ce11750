package com.mf.mainfunctions.modules.weather.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mf.mainfunctions.R;
import com.privitro.kscontent.KsContentLoader;
import com.privitro.utils.AdUtils;

/**
 * The weather page with Kuaishou content under it: the weather screen's page when ads are on but
 * Baidu's feeds are not started. Without content the page is the weather alone.
 */
public class KSWeatherFragment extends Fragment {
    private final KsContentLoader mKsContentLoader = new KsContentLoader();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ks_weather, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mKsContentLoader.load(getActivity(), view.findViewById(R.id.kscontent_container), AdUtils.getSceneId(), null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mKsContentLoader.release();
    }
}
