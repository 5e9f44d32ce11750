/*
 * Lists daily forecasts in a RecyclerView, either as a horizontal strip or as a vertical list that
 * toggles between the first six days and the full list. The constructor picks the mode: vertical
 * mode keeps the full list in dataAll and shows a six-day copy, while horizontal mode shows the
 * list as given. onBindViewHolder reads whichever list data points to, turns the day and night sky
 * codes into icons and text through WeatherMapper, and fills in dates, temperatures, wind and air
 * quality. transformData and update swap the list in data and redraw every row.
 */
package com.melnovio.weather.modules.weather.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.weather.R;
import com.melnovio.weather.model.weather.AirQuality;
import com.melnovio.weather.model.weather.Daily;

import com.privitro.utils.ScreenUtils;
import lib.weather.app.model.WeatherIconInfo;
import app.weather.common.util.DateUtils;
import lib.weather.app.util.WeatherMapper;

import java.util.ArrayList;
import java.util.List;

public class DailyAdapter extends RecyclerView.Adapter<DailyAdapter.ViewHolder> {

    public final Context context;

    public List<Daily> data;
    public List<Daily> dataSixDays;

    public List<Daily> dataAll;

    public final boolean isVertical;

    public DailyAdapter(Context context, List<Daily> data, boolean isvertical) {
        this.context = context;
        isVertical = isvertical;

        // In vertical mode the list must be non-null and hold at least six entries, since the
        // six-day copy reads indexes 0 to 5 directly.
        if (isvertical) {
            dataAll = data;
            sort(data);
        } else {
            this.data = data;
        }
    }

    private void sort(List<Daily> data) {
        dataSixDays = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            dataSixDays.add(data.get(i));
        }
        // The shown list starts as the six-day copy, and dataAll still refers to the full list for
        // transformData.
        this.data = dataSixDays;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView tvWeekDay;
        public final TextView tvDate;
        public final ImageView ivIconWeatherDay;
        public final AppCompatTextView tvWeatherDay;
        public final TextView tvTempMax;
        public final TextView tvTempMin;
        public final AppCompatTextView tvWeatherNight;
        public final ImageView ivIconWeatherNight;
        public final TextView tvWindLevel;
        public final TextView tvWindDirection;
        public final TextView tvAqi;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvWeekDay = itemView.findViewById(R.id.tv_week_day);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivIconWeatherDay = itemView.findViewById(R.id.iv_icon_weather_day);
            tvWeatherDay = itemView.findViewById(R.id.tv_weather_day);
            tvTempMax = itemView.findViewById(R.id.tv_temp_max);
            tvTempMin = itemView.findViewById(R.id.tv_temp_min);
            tvWeatherNight = itemView.findViewById(R.id.tv_weather_night);
            ivIconWeatherNight = itemView.findViewById(R.id.iv_icon_weather_night);
            tvWindLevel = itemView.findViewById(R.id.tv_wind_level);
            tvWindDirection = itemView.findViewById(R.id.tv_wind_direction);
            tvAqi = itemView.findViewById(R.id.tv_aqi);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (!isVertical) {
            // Horizontal cells are sized to fit about 4.2 per screen width, with height -2 (wrap
            // content); on a 1080-pixel-wide screen that is 1080 / 4.2 = 257.14, cut to 257
            // pixels.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() / 4.2f), -2);
            holder.itemView.setLayoutParams(layoutParams);
        }

        Daily item = data.get(position);

        WeatherIconInfo weatherDay = WeatherMapper.mapSkycon(item.getSkyconDay());
        WeatherIconInfo weatherNight = WeatherMapper.mapSkycon(item.getSkyconNight());

        holder.ivIconWeatherDay.setImageResource(weatherDay.getIconRes());
        holder.ivIconWeatherNight.setImageResource(weatherNight.getIconRes());
        holder.tvWeatherDay.setText(weatherDay.getWeatherText());
        holder.tvWeatherNight.setText(weatherNight.getWeatherText());

        String weekDay;
        // The first two positions get fixed labels for today and tomorrow; later ones use the
        // short weekday name from the E pattern.
        if (position == 0) {
            weekDay = "今天";
        } else if (position == 1) {
            weekDay = "明天";
        } else {
            weekDay = DateUtils.formatDate("E", item.getDate());
        }
        holder.tvWeekDay.setText(weekDay);
        holder.tvDate.setText(DateUtils.formatDate("MM/dd", item.getDate()));
        // intValue drops the fraction, so a maximum of 23.7 shows as 23˚C and a minimum of -3.7 as
        // -3˚C.
        holder.tvTempMax.setText(item.getTemperature().getMax().intValue() + "˚C");
        holder.tvTempMin.setText(item.getTemperature().getMin().intValue() + "˚C");
        holder.tvWindLevel.setText(item.getWind().getAvg().getWindLevel());
        holder.tvWindDirection.setText(item.getWind().getAvg().getDirectionTxt());

        // The average air-quality value is cut to an int and mapped to a label, and that same
        // label picks the badge background.
        String aqi = WeatherMapper.mapAqi(item.getAir_quality().getAvg().intValue());
        holder.tvAqi.setText(aqi);
        holder.tvAqi.setBackgroundResource(AirQuality.getAqiBackground(aqi));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(isVertical ? R.layout.sw_item_15_daily_weather_vertical : R.layout.sw_item_15_daily_weather, parent, false));
    }

    public void transformData(boolean isMore) {
        // Switches between the full and six-day lists and redraws. In horizontal mode dataSixDays
        // was never built, so choosing it leaves data null and the list shows zero rows.
        if (isMore) {
            data = dataAll;
        } else {
            data = dataSixDays;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces only the shown list; dataAll and dataSixDays keep their old contents, so a later
     * transformData call goes back to them.
     */
    public void update(List<Daily> data) {
        this.data = data;
        notifyDataSetChanged();

    }


}
