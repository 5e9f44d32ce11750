/*
 * Feed card that fills the BaseViewHolder views with anti-virus icon, text and button style. On
 * tap it logs the click, records an event, opens AntiVirusActivity and finishes the current
 * screen.
 */
package com.mf.mainfunctions.modules.result.feeds.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.antivirus.AntiVirusActivity;

import ad.report.EventTracker;
import app.holder.ClickLogger;

public class AntiVirusHolder extends BaseViewHolder {

    /**
     * The item view's context must be an Activity, because the click handler casts it so that it
     * can finish that screen after starting the scanner.
     */
    public AntiVirusHolder(View itemView) {
        super(itemView);
        viewHolderIcon.setImageResource(R.drawable.little_anti_virus);
        viewHolderTitle.setText(R.string.virus_check_kill);
        viewHolderSummary.setText(R.string.virus_done_card_desc);
        viewHolderBtn.setText(R.string.scan_now);
        viewHolderBtn.setBackgroundResource(R.drawable.ripple_click_33_bg_ff9703_radius_3);

        itemView.setOnClickListener(v -> {
            ClickLogger.logClick(StringDecoder.decode(""), null, StringDecoder.decode(""));
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));

            Context context = itemView.getContext();
            context.startActivity(new Intent(context, AntiVirusActivity.class));
            ((Activity) context).finish();
        });
    }
}
