/*
 * Fills a result-feed card for the CPU cooler with a fixed icon, texts and blue button, and makes
 * the whole card clickable. A tap logs a click and an event, opens CpuCoolerActivity and finishes
 * the current activity.
 */
package com.mf.mainfunctions.modules.result.feeds.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import ad.report.EventTracker;
import app.holder.ClickLogger;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.cpucooler.CpuCoolerActivity;

public class CPUViewHolder extends BaseViewHolder {

    public CPUViewHolder(View itemView) {
        super(itemView);
        viewHolderIcon.setImageResource(R.drawable.little_cpu_temp);
        viewHolderTitle.setText(R.string.cpu_cooler_title);
        viewHolderSummary.setText(R.string.cpu_cooler_desc);
        viewHolderBtn.setText(R.string.cpu_cooler_btn);
        viewHolderBtn.setBackgroundResource(R.drawable.ripple_click_33_bg_5677fc_radius_3);
        // The listener is set on the whole item view, not just the button, so a tap anywhere on
        // the card navigates.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = itemView.getContext();
                ClickLogger.logClick(StringDecoder.decode(""), null, StringDecoder.decode(""));
                EventTracker.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                // The cooler screen takes the place of the result screen because the host is
                // finished right after the launch. The cast throws if the view's context is not an
                // Activity.
                context.startActivity(new Intent(context, CpuCoolerActivity.class));
                ((Activity) context).finish();
            }
        });
    }
}
