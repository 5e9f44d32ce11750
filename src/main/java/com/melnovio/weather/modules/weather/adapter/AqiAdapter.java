/*
 * Turns the current air-quality reading of a Weather object into RecyclerView rows, one per
 * pollutant that has a value. The constructor builds the row list once from the weather passed in,
 * and later changes to the public weather field don't rebuild it. Each row pairs a label, the
 * measured value, a fixed maximum and a colour taken from AirQuality. onCreateViewHolder inflates
 * the row layout, and onBindViewHolder pushes those four values into the name text, the round
 * progress view and the value text.
 */
package com.melnovio.weather.modules.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.weather.R;
import com.melnovio.weather.layout.RoundProgress;
import com.melnovio.weather.model.weather.AirQuality;
import com.melnovio.weather.model.weather.Weather;

import java.util.ArrayList;
import java.util.List;

public class AqiAdapter extends RecyclerView.Adapter<AqiAdapter.ViewHolder> {

    public Context context;
    public Weather weather;
    public List<AqiItem> itemList;

    public AqiAdapter(Context context, Weather weather) {
        this.context = context;
        this.weather = weather;
        // Starts empty, so a missing weather, current block or air-quality block leaves zero rows
        // instead of failing.
        itemList = new ArrayList<>();
        if (weather != null && weather.getCurrent() != null && weather.getCurrent().getAir_quality() != null) {
            AirQuality airQuality = weather.getCurrent().getAir_quality();
            // Rows are added in a fixed order (PM25, PM10, SO₂, NO₂, O₃, CO), and a null pollutant
            // is skipped, so positions shift when one is missing; with only PM10 and CO present,
            // PM10 is row 0 and CO is row 1.
            if (airQuality.getPm25() != null) {
                itemList.add(new AqiItem("PM25", airQuality.getPm25().floatValue(), 250, airQuality.getPm25Color(context)));
            }
            if (airQuality.getPm10() != null) {
                itemList.add(new AqiItem("PM10", airQuality.getPm10().floatValue(), 420, airQuality.getPm10Color(context)));
            }
            if (airQuality.getSo2() != null) {
                itemList.add(new AqiItem("SO₂", airQuality.getSo2().floatValue(), 1600, airQuality.getSo2Color(context)));
            }
            if (airQuality.getNo2() != null) {
                itemList.add(new AqiItem("NO₂", airQuality.getNo2().floatValue(), 565, airQuality.getNo2Color(context)));
            }
            if (airQuality.getO3() != null) {
                itemList.add(new AqiItem("O₃", airQuality.getO3().floatValue(), 800, airQuality.getO3Color(context)));
            }
            if (airQuality.getCo() != null) {
                itemList.add(new AqiItem("CO", airQuality.getCo().floatValue(), 90, airQuality.getCOColor(context)));
            }
        }
    }

    /**
     * Holds one row's values as they were when the adapter was built; maxValue is the upper bound
     * handed to the progress view.
     */
    public static class AqiItem {
        public String label;
        public float value;
        public float maxValue;
        @ColorInt
        public int color;

        public AqiItem(String label, float value, float maxValue,
                       @ColorInt int color) {
            this.label = label;
            this.value = value;
            this.maxValue = maxValue;
            this.color = color;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView tvAqiName;
        public final RoundProgress progress;
        public final TextView tvValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAqiName = itemView.findViewById(R.id.tv_aqi_name);
            progress = itemView.findViewById(R.id.progress_value);
            tvValue = itemView.findViewById(R.id.tv_aqi_value);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvAqiName.setText(itemList.get(position).label);

        holder.progress.setMax(itemList.get(position).maxValue);
        holder.progress.setProgress(itemList.get(position).value);
        holder.progress.setProgressColor(itemList.get(position).color);
        // String.valueOf on a float always keeps a decimal part, so a reading of 35 shows as 35.0.
        holder.tvValue.setText(String.valueOf(itemList.get(position).value));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so RecyclerView adds the view itself while
        // the parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.sw_item_aqi, parent, false));
    }

}
