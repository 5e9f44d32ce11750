/*
 * Shows the hourly row: a horizontal hourly list, the update time, a short daily suggestion and
 * any weather alerts. A string resource can switch the card to a white-text style. When alerts
 * exist, tapping the time, the state icon or the alert strip opens WarnActivity for the first
 * alert's adcode; otherwise those click listeners are cleared and a clock icon is shown instead.
 */
package com.melnovio.weather.modules.weather.viewholder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunyu.lib.app_proxy.app.AppProxy;
import com.melnovio.weather.R;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.weather.Alert;
import com.melnovio.weather.modules.weather.WarnActivity;
import com.melnovio.weather.modules.weather.adapter.HourlyAdapter;

import com.b.common.util.TimeUtils;

import java.util.List;

public class HourlyViewHolder extends AbstractViewHolder {

    public final TextView tvTime;
    public final TextView tvTitle;
    public final RecyclerView rvContent;
    public final CardView cvHourly;
    public final View blackLine;
    public final View whiteLine;
    public final TextView tvTodayDesc;
    public FrameLayout flStateWrapper;

    public ImageView ivState;

    public LinearLayout llWarnWrapper;

    public HourlyViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.sw_item_main_hourly, parent, false));
        tvTime = itemView.findViewById(R.id.tv_time);
        tvTitle = itemView.findViewById(R.id.tv_title);
        rvContent = itemView.findViewById(R.id.rv_content);
        cvHourly = itemView.findViewById(R.id.cv_hourly_background);
        blackLine = itemView.findViewById(R.id.v_black_line);
        whiteLine = itemView.findViewById(R.id.v_white_line);
        tvTodayDesc = itemView.findViewById(R.id.tv_today_desc);
        flStateWrapper = itemView.findViewById(R.id.fl_state_wrapper);
        ivState = itemView.findViewById(R.id.iv_state);
        llWarnWrapper = itemView.findViewById(R.id.ll_warn_wrapper);
    }

    private TextView getWarnTextView(Alert alert) {
        // Inflated with a null parent, so the label gets default layout params when
        // llWarnWrapper.addView adds it.
        TextView tvWarn = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.sw_text_view_warn, null);
        tvWarn.setText(alert.getTitle());
        return tvWarn;
    }

    /**
     * Sends only the first alert's adcode under the "intent_data" key, so the caller must pass a
     * non-empty list.
     */
    private void goDetail(List<Alert> alertList) {
        Intent intent = new Intent(itemView.getContext(), WarnActivity.class);
        intent.putExtra("intent_data", alertList.get(0).getAdcode());
        itemView.getContext().startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindView(@NonNull Location data, boolean scrollOrientationVertical) {
        String step = AppProxy.getContext().getString(R.string.hourly_ui_type);
        // The white-text style is applied only when the resource equals "1"; no other branch
        // resets it, so every other value keeps the layout's default look.
        if (step.equals("1")) {
            cvHourly.setBackgroundResource(R.drawable.sw_shape_card_view_background);
            tvTitle.setTextColor(ContextCompat.getColor(rvContent.getContext(), R.color.white));
            blackLine.setVisibility(View.GONE);
            whiteLine.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(R.string.sw_hourly_weather);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvContent.setLayoutManager(linearLayoutManager);
        HourlyAdapter adapter = new HourlyAdapter(itemView.getContext(), data.getWeather().getHourlyList());
        rvContent.setAdapter(adapter);
        // Formats the base update time as hours and minutes after a fixed prefix, so an update at
        // 14:05 shows as the prefix followed by "14:05".
        tvTime.setText("更新于 " + TimeUtils.format(data.getWeather().getBase().getUpdateTime(), "HH:mm"));
        tvTodayDesc.setText(data.getWeather().getSuggestion());

        List<Alert> alertList = data.getWeather().getAlertList();
        // A null or empty list both take the no-alert branch.
        if (alertList != null && alertList.size() > 0) {
            tvTime.setOnClickListener(v -> goDetail(alertList));
            flStateWrapper.setOnClickListener(v -> goDetail(alertList));
            llWarnWrapper.setOnClickListener(v -> goDetail(alertList));
            // Cleared first because the holder is reused; otherwise every bind would add the same
            // alert labels again.
            llWarnWrapper.removeAllViews();
            llWarnWrapper.setVisibility(View.VISIBLE);
            ivState.setImageResource(R.mipmap.icon_warn);
            // Adds one label per alert in list order, while tapping any of them opens only the
            // first alert.
            for (Alert alert : alertList) {
                TextView textViewWarn = getWarnTextView(alert);
                llWarnWrapper.addView(textViewWarn);
            }
        } else {
            // Listeners are cleared so a recycled holder does not open alerts left over from an
            // earlier bind.
            llWarnWrapper.setOnClickListener(null);
            flStateWrapper.setOnClickListener(null);
            tvTime.setOnClickListener(null);
            ivState.setImageResource(R.mipmap.icon_time);
            llWarnWrapper.setVisibility(View.GONE);
        }
    }

}
