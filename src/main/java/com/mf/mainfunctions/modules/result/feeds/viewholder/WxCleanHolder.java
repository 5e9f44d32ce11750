/*
 * Configures a result-feed card that leads to WxMireRiaActivity, with a fixed icon, texts and a
 * green button. A tap anywhere on the card logs a click and an event, starts that activity and
 * finishes the current one.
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
import com.mf.mainfunctions.modules.wxjunkclean.WxMireRiaActivity;

public class WxCleanHolder extends BaseViewHolder {


    public WxCleanHolder(View view) {
        super(view);
        viewHolderIcon.setImageResource(R.drawable.little_wx_clean);
        viewHolderTitle.setText(R.string.wx_clean_title_bar);
        viewHolderSummary.setText(R.string.wx_clean_done_card_desc);
        viewHolderBtn.setText(R.string.clean_now);
        viewHolderBtn.setBackgroundResource(R.drawable.ripple_click_33_bg_00c25f_radius_3);
        view.setOnClickListener(view1 -> {
            ClickLogger.logClick(StringDecoder.decode(""), null, StringDecoder.decode(""));
            EventTracker.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            Context context = view.getContext();
            // Finishing the host keeps the result screen off the back stack. This requires the
            // item view's context to be an Activity.
            context.startActivity(new Intent(context, WxMireRiaActivity.class));
            ((Activity) context).finish();
        });
    }

}
