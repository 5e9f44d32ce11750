/*
 * Lists a weather forecast in a RecyclerView, one row per entry of data.days, each inflated from
 * item_future_weather. setData only stores the reference; the adapter issues no change
 * notification itself. Binding fills the date, weekday label, temperature, wind level and
 * direction, and the weather text for each row. It also sets the row's icon and rotates the wind
 * arrow using WeatherIconMapper.
 */
package com.mf.mainfunctions.modules.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;

import app.weather.model.WeatherForecast;
import app.permission.WeatherIconMapper;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.ViewHolder> {
    private Context context;
    private WeatherForecast data;

    public WeatherAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null forecast or a null day list yields 0 rows, so onBindViewHolder is never reached
        // without data.
        return (data == null || data.days == null) ? 0 : data.days.size();
    }

    public void setData(WeatherForecast data) {
        this.data = data;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Drops the first five characters. For a yyyy-MM-dd string this leaves MM-dd, and a date
        // shorter than five characters throws.
        holder.tvDate.setText(data.days.get(position).date.substring(5));
        holder.tvDay.setText(WeatherIconMapper.weekLabel(data.days.get(position).weekday));

        // The decoded text is appended as a suffix after the numeric temperature.
        holder.tvTemp.setText(data.days.get(position).temperature + StringDecoder.decode("g996"));

        holder.tvWindLevel.setText(data.days.get(position).windLevel);
        holder.tvWindDirection.setText(data.days.get(position).windDirection + StringDecoder.decode("qMy3"));

        String weather = data.days.get(position).weather;
        // The full description is shown as text before it may be shortened for the icon lookup
        // below.
        holder.tvWeather.setText(weather);
        // Only the first part of a combined description picks the icon
        if (weather.contains(StringDecoder.decode("qdKV"))) {
            // String.split treats the decoded separator as a regular expression. Index 0 is the
            // text before the first match.
            weather = weather.split(StringDecoder.decode("qdKV"))[0];
        }
        holder.ivWeather.setImageResource(WeatherIconMapper.iconResource(weather));

        // WeatherIconMapper maps the direction text to a rotation in degrees for the arrow image.
        holder.ivWindDirection.setRotation(WeatherIconMapper.rotationFor(data.days.get(position).windDirection));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving
        // attachment to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_future_weather, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlDateWrapper, rlWindWrapper;
        private TextView tvDay, tvDate, tvWeather, tvTemp, tvWindDirection, tvWindLevel;
        private ImageView ivWeather, ivWindDirection;

        /**
         * Views are looked up once per holder, so rebinding a recycled row reuses them without
         * further findViewById calls.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            rlDateWrapper = itemView.findViewById(R.id.rl_date_wrapper);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivWeather = itemView.findViewById(R.id.iv_weather);
            tvWeather = itemView.findViewById(R.id.tv_weather);
            tvTemp = itemView.findViewById(R.id.tv_temp);
            ivWindDirection = itemView.findViewById(R.id.iv_wind_direction);
            rlWindWrapper = itemView.findViewById(R.id.rl_wind_wrapper);
            tvWindDirection = itemView.findViewById(R.id.tv_wind_direction);
            tvWindLevel = itemView.findViewById(R.id.tv_wind_level);
        }
    }
}
