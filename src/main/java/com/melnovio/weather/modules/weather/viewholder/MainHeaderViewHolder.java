/*
 * Fills the header with the current temperature, a weather icon and its description, the apparent
 * temperature and the air quality description. WeatherMapper turns the current sky condition code
 * into one WeatherIconInfo that supplies both the icon and its text, so the two always match.
 */
package com.melnovio.weather.modules.weather.viewholder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kunyu.lib.app_proxy.app.AppProxy;
import com.melnovio.weather.R;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.weather.Current;

import lib.weather.app.model.WeatherIconInfo;
import lib.weather.app.util.WeatherMapper;

public class MainHeaderViewHolder extends AbstractViewHolder {

    public final ImageView ivWeather;
    public final TextView tvWeather;
    public final TextView tvTemp;
    public final TextView tvAppTemp;
    public final TextView tvAqi;


    public MainHeaderViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.sw_item_main_header, parent, false));
        ivWeather = itemView.findViewById(R.id.iv_weather);
        tvWeather = itemView.findViewById(R.id.tv_weather);
        tvTemp = itemView.findViewById(R.id.tv_temp);
        tvAppTemp = itemView.findViewById(R.id.tv_apparent_temp);
        tvAqi = itemView.findViewById(R.id.tv_aqi);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindView(@NonNull Location data, boolean scrollOrientationVertical) {
        Current current = data.getWeather().getCurrent();
        // intValue truncates toward zero, so 23.7 shows as "23˚C" and -2.6 as "-2˚C".
        tvTemp.setText(current.getTemperature().intValue() + "˚C");
        WeatherIconInfo iconInfo = WeatherMapper.mapSkycon(current.getSkycon());
        ivWeather.setImageResource(iconInfo.getIconRes());
        // The apparent temperature is added as it is, without truncation, so it can show decimals,
        // unlike the main temperature.
        tvAppTemp.setText(AppProxy.getContext().getString(R.string.sw_body_temperature) + current.getApparent_temperature() + "˚C");
        tvWeather.setText(iconInfo.getDescription());
        // A fixed label is put before the air quality description.
        tvAqi.setText("空气质量：" + current.getAir_quality().getDescription());
    }

}
