/*
 * Lists location search results in a RecyclerView, showing each place as province, city and
 * district with the search text highlighted in red, plus a weather icon and temperature when the
 * Location carries weather. setData stores the list and query without notifying, so the caller
 * must refresh the adapter afterwards. Row clicks go through OnCitySelectedListener with the
 * Location at the clicked position.
 */
package com.melnovio.weather.modules.citymanage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.weather.R;
import com.melnovio.weather.model.location.Location;

import lib.weather.app.util.WeatherMapper;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    public Context context;
    /**
     * Shared with the click handler in onCreateViewHolder, so replacing it while rows are visible
     * changes which Location a click returns.
     */
    public List<Location> data;
    /**
     * Must be non-null before any row is bound, because String.replace in onBindViewHolder throws
     * on a null target.
     */
    public String query;
    public OnCitySelectedListener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView tvLocation;
        public final ImageView ivWeather;
        public final TextView tvTemp;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvLocation = view.findViewById(R.id.tv_location);
            tvTemp = view.findViewById(R.id.tv_temp);
            ivWeather = view.findViewById(R.id.iv_weather);
        }
    }

    public CityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, yields zero rows instead of failing.
        return data == null ? 0 : data.size();
    }

    /**
     * Only swaps the references; no notify call is made here, so rows update only when the caller
     * notifies the adapter.
     */
    public void setData(List<Location> data, String query) {
        this.data = data;
        this.query = query;
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Two spaces separate the parts, so a province, city and district of A, B and C show as "A
        // B  C".
        String location = data.get(position).getProvince() + "  " + data.get(position).getCity() + "  " + data.get(position).getDistrict();
        // Highlight the searched text in red
        holder.tvLocation.setText(Html.fromHtml(location.replace(query, "<font color='red'>" + query + "</font>")));
        // Both branches set visibility because holders are recycled, and a row without weather
        // would otherwise keep the previous row's icon and temperature.
        if (data.get(position).getWeather() != null) {
            holder.ivWeather.setImageResource(WeatherMapper.mapSkycon(data.get(position).getWeather().getCurrent().getSkycon()).getIconRes());
            holder.tvTemp.setText(data.get(position).getWeather().getCurrent().getTemperatureTxt());
            holder.tvTemp.setVisibility(View.VISIBLE);
            holder.ivWeather.setVisibility(View.VISIBLE);
        } else {
            holder.tvTemp.setVisibility(View.GONE);
            holder.ivWeather.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.sw_item_city_query, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so a
                // reused holder reports its current row; NO_POSITION during layout changes is
                // skipped.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onCitySelected(data.get(position));
                }
            }
        });
        return holder;
    }

    public interface OnCitySelectedListener {
        void onCitySelected(Location location);
    }
}
