/*
 * Drives the main weather screen as a RecyclerView of sections, with one holder per section type.
 * reset fixes the section order in viewTypeList, getItemViewType hands each position its type, and
 * onCreateViewHolder builds the matching holder, records it in holders and keeps a reference to
 * the ad holder. update stores a Location and redraws every section from it. A scroll listener
 * added on attach tells the holder at the last visible position that it has come into view.
 */
package com.melnovio.weather.modules.weather.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.modules.weather.viewholder.AbstractViewHolder;
import com.melnovio.weather.modules.weather.viewholder.AdViewHolder;
import com.melnovio.weather.modules.weather.viewholder.AqiViewHolder;
import com.melnovio.weather.modules.weather.viewholder.DailyViewHolder;
import com.melnovio.weather.modules.weather.viewholder.DetailDataViewHolder;
import com.melnovio.weather.modules.weather.viewholder.HourlyViewHolder;
import com.melnovio.weather.modules.weather.viewholder.MainHeaderViewHolder;
import com.melnovio.weather.modules.weather.viewholder.SunViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<AbstractViewHolder> {

    public Context context;
    public Location location;
    public List<Integer> viewTypeList;//类型数组
    /**
     * Every holder created, in creation order; the scroll listener looks it up by adapter
     * position.
     */
    public final List<AbstractViewHolder> holders;

    public AdViewHolder adViewHolder;

    public MainAdapter(Context context) {
        this.context = context;
        // reset only touches viewTypeList, so it can run before holders is assigned.
        reset();
        holders = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return viewTypeList.size();
    }

    @Override
    public int getItemViewType(int position) {//绑定类型数组
        return viewTypeList.get(position);
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView must already have a LinearLayoutManager (or a subclass) set when the
        // adapter is attached, because the manager is captured once here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                // The bound check skips positions that have no recorded holder; with seven
                // sections, a last visible position of 6 reaches holders only once seven holders
                // exist.
                if (lastItemPosition < holders.size()) {
                    holders.get(lastItemPosition).onScrollToShow();
                }
            }
        });
    }

    /**
     * Sets seven sections in a fixed order, with the ad between the hourly and daily sections;
     * calling reset alone doesn't notify the view.
     */
    public void reset() {
        viewTypeList = new ArrayList<>();
        viewTypeList.add(ViewType.MAIN_HEADER);
        viewTypeList.add(ViewType.HOURLY);
        viewTypeList.add(ViewType.AD);
        viewTypeList.add(ViewType.DAILY);
        viewTypeList.add(ViewType.SUN);
        viewTypeList.add(ViewType.DETAIL_DATA);
        viewTypeList.add(ViewType.AQI);


    }

    public void update(Location location) {
        this.location = location;
        notifyDataSetChanged();
    }

    /**
     * Does nothing until the ad section's holder has been created.
     */
    public void updateZD() {
        if (adViewHolder != null) {
            adViewHolder.loadNativeAd();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
        // Without a location that carries weather, binding is skipped and the holder keeps
        // whatever it showed before.
        if (location != null && location.getWeather() != null) {
            holder.onBindView(location, false);
        }
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbstractViewHolder viewHolder;
        switch (viewType) {
            case ViewType.MAIN_HEADER:
                viewHolder = new MainHeaderViewHolder(parent);
                break;
            case ViewType.HOURLY:
                viewHolder = new HourlyViewHolder(parent);
                break;
            case ViewType.DAILY:
                viewHolder = new DailyViewHolder(parent);
                break;
            case ViewType.AQI:
                viewHolder = new AqiViewHolder(parent);
                break;
            case ViewType.DETAIL_DATA:
                viewHolder = new DetailDataViewHolder(parent);
                break;
            case ViewType.SUN:
                viewHolder = new SunViewHolder(parent);
                break;
            case ViewType.AD:
                adViewHolder = new AdViewHolder(parent);
                viewHolder = adViewHolder;
                break;
            // An unknown type falls back to the sun section.
            default:
                viewHolder = new SunViewHolder(parent);
        }
        holders.add(viewHolder);
        return viewHolder;
    }

    public static class ViewType {

        public static final int MAIN_HEADER = 0;
        public static final int HOURLY = 1;
        public static final int DAILY = 2;
        public static final int SUN = 3;
        public static final int DETAIL_DATA = 4;
        public static final int AQI = 5;
        public static final int AD = 7;
    }

}
