/*
 * Shows the daily forecast row, laid out vertically or horizontally depending on a string
 * resource. When the resource equals VERTICAL ("1"), the list is vertical with nested scrolling
 * turned off, and an expand row toggles the adapter between short and long data. Any other value
 * gives a horizontal strip with the expand row hidden. The same resource check sets both the
 * adapter's vertical flag and the layout branch, so the two always agree.
 */
package com.melnovio.weather.modules.weather.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.weather.R;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.modules.weather.adapter.DailyAdapter;

public class DailyViewHolder extends AbstractViewHolder {

    public final TextView tvTitle;
    public final RecyclerView rvContent;
    public final RelativeLayout rlExpand;
    public final TextView tvExpand;
    public final ImageView ivExpand;
    /**
     * Compared with the sw_daily_weather_orientation string resource; only VERTICAL is tested, so
     * any other value counts as horizontal.
     */
    public static final String HORIZONTAL = "0";
    public static final String VERTICAL = "1";


    public DailyViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.sw_item_main_daily, parent, false));
        tvTitle = itemView.findViewById(R.id.tv_title);
        rvContent = itemView.findViewById(R.id.rv_content);
        rlExpand = itemView.findViewById(R.id.rl_expand);
        tvExpand = itemView.findViewById(R.id.tv_expand);
        ivExpand = itemView.findViewById(R.id.iv_expand);
    }

    @Override
    public void onBindView(@NonNull Location data, boolean scrollOrientationVertical) {
        tvTitle.setText(R.string.sw_daily_weather);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());

        DailyAdapter adapter = new DailyAdapter(itemView.getContext(), data.getWeather().getDailyList(), VERTICAL.equals(itemView.getContext().getString(R.string.sw_daily_weather_orientation)));
        if (VERTICAL.equals(itemView.getContext().getString(R.string.sw_daily_weather_orientation))) {
            itemView.setBackgroundResource(R.drawable.sw_shape_top_radius_bg);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            // Turned off so the inner vertical list does not take scroll gestures from the outer
            // list.
            rvContent.setNestedScrollingEnabled(false);
            rlExpand.setVisibility(View.VISIBLE);
            rlExpand.setOnClickListener(new View.OnClickListener() {
                // Each bind creates a new listener, so the expanded state starts false every time
                // the row is bound.
                boolean expanded;

                @Override
                public void onClick(View v) {
                    // Passes the state the row is about to enter. On the first click expanded is
                    // false, so transformData(true) runs, then expanded becomes true and the row
                    // shows the fold text and an up arrow. A second click calls
                    // transformData(false) and restores the expand text and the down arrow.
                    adapter.transformData(!expanded);
                    if (expanded) {
                        tvExpand.setText(R.string.sw_expand_15_weather);
                        ivExpand.setImageResource(R.mipmap.icon_arrow_down);
                        expanded = false;
                    } else {
                        expanded = true;
                        tvExpand.setText(R.string.sw_click_to_fold);
                        ivExpand.setImageResource(R.mipmap.icon_arrow_top);
                    }
                }
            });
        } else {
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            // Hidden in horizontal mode. Its click listener from an earlier vertical bind is not
            // removed, but the row cannot be tapped while it is gone.
            rlExpand.setVisibility(View.GONE);
        }
        rvContent.setLayoutManager(linearLayoutManager);
        rvContent.setAdapter(adapter);
    }

}
