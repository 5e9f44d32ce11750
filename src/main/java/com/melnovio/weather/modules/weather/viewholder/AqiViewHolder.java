/*
 * Shows the air quality row: a title, a badge with the numeric AQI and its description, and a
 * vertical list of details. Each bind builds a new AqiAdapter from the location's weather and a
 * new vertical layout manager and attaches both to the inner RecyclerView, so nothing is carried
 * over from an earlier bind.
 */
package com.melnovio.weather.modules.weather.viewholder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.weather.R;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.weather.AirQuality;
import com.melnovio.weather.modules.weather.adapter.AqiAdapter;

public class AqiViewHolder extends AbstractViewHolder {

    public final TextView tvTitle;
    public final TextView tvAqiStatus;
    public final RecyclerView rvAqi;


    public AqiViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.sw_item_main_aqi, parent, false));
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvAqiStatus = itemView.findViewById(R.id.tv_aqi_status);
        rvAqi = itemView.findViewById(R.id.rv_aqi);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindView(@NonNull Location data, boolean scrollOrientationVertical) {
        // Assumes the weather, its current block and its air quality are all non-null; this method
        // makes no null checks.
        AirQuality health = data.getWeather().getCurrent().getAir_quality();
        AqiAdapter aqiAdapter = new AqiAdapter(itemView.getContext(), data.getWeather());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAqi.setLayoutManager(linearLayoutManager);
        rvAqi.setAdapter(aqiAdapter);
        tvTitle.setText(R.string.sw_air_quality);
        tvAqiStatus.setVisibility(View.VISIBLE);
        // intValue truncates, so an AQI of 57.8 with the description "Good" shows as "57 Good".
        tvAqiStatus.setText(health.getAqi().intValue() + " " + health.getDescription());
        // The badge background is chosen from the description text, not from the number.
        tvAqiStatus.setBackgroundResource(AirQuality.getAqiBackground(health.getDescription()));
    }

}
