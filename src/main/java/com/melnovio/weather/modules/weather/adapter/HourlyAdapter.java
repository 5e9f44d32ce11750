/*
 * Shows hourly forecasts as fixed-width cells in a horizontal RecyclerView. Each bind reads a
 * string resource to choose between two cell widths and, in one of the two layouts, a highlighted
 * first cell. It then fills in the time, icon, weather text, temperature, wind and an air-quality
 * badge from the Hourly entry at that position. The list is given once at construction and is
 * never replaced by this class.
 */
package com.melnovio.weather.modules.weather.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kunyu.lib.app_proxy.app.AppProxy;
import com.melnovio.weather.R;
import com.melnovio.weather.model.weather.AirQuality;
import com.melnovio.weather.model.weather.Hourly;

import com.privitro.utils.ScreenUtils;

import java.util.List;

public class HourlyAdapter extends RecyclerView.Adapter<HourlyAdapter.ViewHolder> {

    public final Context context;
    public final List<Hourly> data;

    public HourlyAdapter(Context context, List<Hourly> data) {
        this.context = context;
        this.data = data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView tvHourlyTime;
        public final ImageView ivIconWeather;
        public final AppCompatTextView tvWeatherTxt;
        public final TextView tvTemp;
        public final TextView tvWindLevel;
        public final TextView tvWindDirection;
        public final TextView tvAqi;
        public final LinearLayout llHourlyWeather;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHourlyTime = itemView.findViewById(R.id.tv_hourly_time);
            ivIconWeather = itemView.findViewById(R.id.iv_icon_weather);
            tvWeatherTxt = itemView.findViewById(R.id.tv_weather_txt);
            tvTemp = itemView.findViewById(R.id.tv_temp);
            tvWindLevel = itemView.findViewById(R.id.tv_wind_level);
            tvWindDirection = itemView.findViewById(R.id.tv_wind_direction);
            tvAqi = itemView.findViewById(R.id.tv_aqi);
            llHourlyWeather = itemView.findViewById(R.id.ll_hourly_weather);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The layout choice is read again on every bind, and only the exact string "1" selects the
        // narrower layout with the highlighted first cell.
        boolean isNewUI = "1".equals(AppProxy.getContext().getString(R.string.hourly_ui_type));
        // Cells take a fixed share of the screen width and wrap their content in height; on a
        // 1080-pixel screen, 1080 / 5.9 = 183.05 gives 183 pixels, against 1080 / 4.2 = 257.14
        // giving 257.
        FrameLayout.LayoutParams layoutParams = isNewUI ? new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() / 5.9f), -2) : new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() / 4.2f), -2);
        holder.itemView.setLayoutParams(layoutParams);

        Hourly item = data.get(position);

        holder.ivIconWeather.setImageResource(item.getWeatherResource().getIconRes());

        // Position 0 shows the fixed "now" string instead of the entry's own time.
        if (position == 0) {
            holder.tvHourlyTime.setText(R.string.sw_now);
        } else {
            holder.tvHourlyTime.setText(item.getTimeTxt());
        }

        // Both branches set the background and text colour because holders are recycled, so a
        // holder once bound at position 0 would otherwise keep its highlight at a later position.
        // In the other layout these views keep what the layout file gives them.
        if (isNewUI) {
            if (position == 0) {
                holder.llHourlyWeather.setBackgroundResource(R.drawable.sw_shape_item_current_weather_bg);
                holder.tvTemp.setTextColor(ContextCompat.getColor(context,R.color.black));
            } else {
                holder.llHourlyWeather.setBackgroundResource(R.drawable.sw_shape_transparent_10_percent);
                holder.tvTemp.setTextColor(ContextCompat.getColor(context,R.color.white));
            }
        }
        holder.tvAqi.setText(item.getAqi());

        // The same AQI text that is shown also chooses the badge background.
        holder.tvAqi.setBackgroundResource(AirQuality.getAqiBackground(item.getAqi()));
        holder.tvWindDirection.setText(item.getWind().getDirectionTxt());
        holder.tvWindLevel.setText(item.getWind().getWindLevel());
        holder.tvTemp.setText(item.getTemperatureTxt());
        holder.tvWeatherTxt.setText(item.getWeatherResource().getWeatherText());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All positions share one row layout, and its width is overridden at bind time.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.sw_item_24_hourly_weather, parent, false));
    }
}
