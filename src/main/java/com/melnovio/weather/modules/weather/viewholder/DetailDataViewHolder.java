/*
 * Fills a grid of four tiles with the current humidity, wind, UV index and air pressure. Each tile
 * is an included layout with the same child ids, so setWeatherValue looks up the icon, value and
 * name inside the given tile rather than in the whole item view. Labels are fixed strings, and
 * values are formatted here from the location's current weather.
 */
package com.melnovio.weather.modules.weather.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melnovio.weather.R;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.weather.Current;

public class DetailDataViewHolder extends AbstractViewHolder {

    public final TextView tvTitle;
    public final View viewHumidity;
    public final View viewWind;
    public final View viewUltraviolet;
    public final View viewPressure;


    public DetailDataViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.sw_item_main_detail_data, parent, false));
        tvTitle = itemView.findViewById(R.id.tv_title);
        viewHumidity = itemView.findViewById(R.id.view_humidity);
        viewWind = itemView.findViewById(R.id.view_wind);
        viewUltraviolet = itemView.findViewById(R.id.view_ultraviolet);
        viewPressure = itemView.findViewById(R.id.view_pressure);
    }

    /**
     * The parameter shadows the holder's itemView field, so the lookups search only the tile that
     * was passed in.
     */
    private void setWeatherValue(View itemView, int icon, String name, String value) {
        ImageView iconHumidity = itemView.findViewById(R.id.iv_detail_icon);
        TextView tvHumidityValue = itemView.findViewById(R.id.tv_value);
        TextView tvHumidityName = itemView.findViewById(R.id.tv_name);
        tvHumidityName.setText(name);
        tvHumidityValue.setText(value);
        iconHumidity.setImageResource(icon);
    }

    @Override
    public void onBindView(@NonNull Location data, boolean scrollOrientationVertical) {
        Current current = data.getWeather().getCurrent();
        tvTitle.setText(R.string.sw_detail_data);
        // Humidity is a fraction; 0.63 × 100 cast to int gives "63 %". The cast truncates, so
        // 0.639 also shows 63.
        setWeatherValue(viewHumidity, R.mipmap.icon_detail_humidity, "相对湿度", ((int) (current.getHumidity() * 100)) + " %");
        setWeatherValue(viewWind, R.mipmap.icon_detail_wind, "风况", current.getWind().getDirectionTxt() + " " + current.getWind().getWindLevel());
        // Index and description are joined by two spaces.
        setWeatherValue(viewUltraviolet, R.mipmap.icon_detail_ultraviolet, "紫外线指数", current.getLife_index().getUltraviolet().getIndex() + "  " + current.getLife_index().getUltraviolet().getDesc());
        // Divides by 1000 and truncates with intValue, so 101325 becomes 101.325 and shows as "101
        // kPa".
        setWeatherValue(viewPressure, R.mipmap.icon_detail_pressure, "气压", (((Double) (current.getPressure() / 1000)).intValue()) + " kPa");
    }

}
