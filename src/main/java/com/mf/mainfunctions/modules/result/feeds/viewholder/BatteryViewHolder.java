/*
 * Feed card for the battery saver: sets its content on the shared views. On tap it logs the click,
 * records an event, starts BatterySaverActivity and finishes the current screen.
 */
package com.mf.mainfunctions.modules.result.feeds.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.battery.BatterySaverActivity;

import ad.report.EventTracker;
import app.holder.ClickLogger;

public class BatteryViewHolder extends BaseViewHolder{

    public BatteryViewHolder(final View v) {
        super(v);
        viewHolderIcon.setImageResource(R.drawable.little_battery);
        viewHolderTitle.setText(R.string.battery_saver_title);
        viewHolderSummary.setText(R.string.battery_saver_desc);
        viewHolderBtn.setText(R.string.battery_saver_btn);
        viewHolderBtn.setBackgroundResource(R.drawable.ripple_click_33_bg_02bcd4_radius_3);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is read before logging but used only afterwards. It must be an
                // Activity because of the finish cast.
                Context context = itemView.getContext();
                ClickLogger.logClick(StringDecoder.decode(""), null, StringDecoder.decode(""));
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                context.startActivity(new Intent(context, BatterySaverActivity.class));
                ((Activity) context).finish();
            }
        });
    }
}
