/*
 * Shows today's sunrise and sunset times and passes them to a SunView that draws the sun's
 * position. The constructor posts a refresh so the view draws once after layout. Each bind reads
 * the astro times from the first entry of the daily list and refreshes again. With no weather or
 * an empty daily list, the texts and the view keep whatever they held before.
 */
package com.melnovio.weather.modules.weather.viewholder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melnovio.weather.R;
import com.melnovio.weather.layout.SunView;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.weather.Weather;

public class SunViewHolder extends AbstractViewHolder {

    public final TextView tvTitle;
    public final TextView tvSunRise;
    public final TextView tvSunSet;
    public final SunView sunView;



    public SunViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.sw_item_sun_status, parent, false));
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSunRise = itemView.findViewById(R.id.tv_sun_rise);
        tvSunSet = itemView.findViewById(R.id.tv_sun_set);
        sunView = itemView.findViewById(R.id.sun_view);
        // Posted so it runs after the view has been laid out and has a size.
        sunView.post(sunView::refresh);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindView(@NonNull Location data, boolean scrollOrientationVertical) {
        tvTitle.setText(R.string.sw_sun_rise_set);
        Weather weather = data.getWeather();
        // Checks for a null weather and for a null or empty daily list before indexing item 0. The
        // astro object itself is not checked.
        if (weather != null && weather.getDailyList() != null && weather.getDailyList().size() > 0) {
            String dawn = weather.getDailyList().get(0).getAstro().getSunriseTime();
            String dusk = weather.getDailyList().get(0).getAstro().getSunsetTime();
            tvSunRise.setText("日出：" + dawn);
            tvSunSet.setText("日落：" + dusk);
            // Passes the raw time strings, for example "06:12" and "18:40", to the view before
            // refreshing it.
            sunView.setSunTime(dawn, dusk);
            sunView.refresh();
        }
    }

    /**
     * Left empty, so scrolling this row into view does nothing.
     */
    @Override
    public void onScrollToShow() {
    }
}
