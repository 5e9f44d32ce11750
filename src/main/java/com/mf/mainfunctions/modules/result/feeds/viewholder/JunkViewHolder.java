/*
 * Sets up a result-feed card for storage cleaning with a fixed icon, texts and a green button. A
 * tap on the card logs a click, writes a setting through SettingsHolder, logs an event and opens
 * MireRiaActivity in place of the current activity.
 */
package com.mf.mainfunctions.modules.result.feeds.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.holder.ClickLogger;
import app.holder.SettingsHolder;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.mireria.MireRiaActivity;
import ad.report.EventTracker;

public class JunkViewHolder extends BaseViewHolder {

    public JunkViewHolder(View view) {
        super(view);

        viewHolderIcon.setImageResource(R.drawable.little_junk);
        viewHolderTitle.setText(R.string.storage_cleaner);
        viewHolderSummary.setText(R.string.feeds_junk_summary);
        viewHolderBtn.setText(R.string.clean);
        viewHolderBtn.setBackgroundResource(R.drawable.ripple_click_33_bg_87c739_radius_3);

        view.setOnClickListener(view1 -> {
            ClickLogger.logClick(StringDecoder.decode(""), null, StringDecoder.decode(""));
            // The value is written into the shared SettingsHolder singleton before the next screen
            // is started.
            SettingsHolder.getInstance().setValue(StringDecoder.decode(""));
            EventTracker.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            Context context = view.getContext();
            // As with the other feed cards, the host is finished right after the launch. The cast
            // assumes the view was inflated with an Activity context.
            context.startActivity(new Intent(context, MireRiaActivity.class));
            ((Activity)context).finish();
        });
    }
}
