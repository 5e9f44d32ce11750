/*
 * Feed card for phone boost: fills the shared views with boost content. On tap it records one
 * event, opens PhoneBoostActivity and finishes the current screen.
 */
package com.mf.mainfunctions.modules.result.feeds.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;

import ad.report.EventTracker;

public class BoostViewHolder extends BaseViewHolder{

    public BoostViewHolder(final View v) {
        super(v);
        viewHolderIcon.setImageResource(R.drawable.little_boost_rocket);
        viewHolderTitle.setText(R.string.memory_boost);
        viewHolderSummary.setText(R.string.feeds_boost_summary);
        viewHolderBtn.setText(R.string.boost_now);
        viewHolderBtn.setBackgroundResource(R.drawable.ripple_click_33_bg_f9a824_radius_3);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the anti-virus and battery cards, this tap reports only to EventTracker,
                // with no ClickLogger call. The cast below needs an Activity context.
                Context context = itemView.getContext();

                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));

                context.startActivity(new Intent(context, PhoneBoostActivity.class));

                ((Activity)context).finish();
            }
        });
    }
}
