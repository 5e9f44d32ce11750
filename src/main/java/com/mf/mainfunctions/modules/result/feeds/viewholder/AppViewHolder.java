/*
 * Feed card for the app manager: sets its icon, title, summary and button on the views found by
 * BaseViewHolder. On tap it records an event, opens AppManagerActivity and then logs the click.
 */
package com.mf.mainfunctions.modules.result.feeds.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.appmanager.AppManagerActivity;

import ad.report.EventTracker;
import app.holder.ClickLogger;

public class AppViewHolder extends BaseViewHolder{

    public AppViewHolder(final View v) {
        super(v);
        viewHolderIcon.setImageResource(R.drawable.little_app_manager_icon);
        viewHolderTitle.setText(R.string.app_manager_title);
        viewHolderSummary.setText(R.string.app_manager_desc);
        viewHolderBtn.setText(R.string.app_manager_btn);
        viewHolderBtn.setBackgroundResource(R.drawable.ripple_click_33_bg_9756e2_radius_3);

        // Unlike the other cards, this one does not finish the current Activity. The result screen
        // stays beneath the app manager, and the context needs no Activity cast.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));

                Context context = itemView.getContext();
                context.startActivity(new Intent(context, AppManagerActivity.class));
                ClickLogger.logClick(StringDecoder.decode(""), null, StringDecoder.decode(""));
            }
        });
    }


}
