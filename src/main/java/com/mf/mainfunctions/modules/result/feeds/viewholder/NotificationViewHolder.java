/*
 * Builds the notification-organizer card in the result feed and picks its title and summary by
 * whether notification access is already enabled. The card is orange, with white text and a white
 * button, and has no icon. A tap checks access again, so the intent reflects the state at tap
 * time. It then opens NotifyOriActivity and finishes the host activity.
 */
package com.mf.mainfunctions.modules.result.feeds.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import app.config.PermFlags;
import app.holder.ClickLogger;
import app.logging.LogUtil;
import com.b.common.util.NotificationAccessUtil;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.notifyorg.NotifyOriActivity;

public class NotificationViewHolder extends BaseViewHolder {

    public NotificationViewHolder(View view) {
        super(view);

        Context context = view.getContext();

        view.setBackgroundResource(R.drawable.ripple_click_33_bg_f9a824_radius_3);

        // GONE, unlike INVISIBLE, takes the icon out of the layout, so the texts use its space.
        viewHolderIcon.setVisibility(View.GONE);

        if (NotificationAccessUtil.isEnabled(context)) {
            viewHolderTitle.setText(R.string.feeds_notificaiton_permitted_title);
            viewHolderTitle.setTextColor(view.getContext().getResources().getColor(R.color.white));
            // The count is read once from the static PermFlags.permittedCount when the card is
            // built. Later changes to it do not update this card.
            String count = String.valueOf(PermFlags.permittedCount);
            // The summary resource is a format string with one placeholder for the count.
            // Html.fromHtml parses its markup, and toString() then drops the styling, which leaves
            // plain text.
            viewHolderSummary.setText(Html.fromHtml(String.format(context.getString(R.string.feeds_notificaiton_permitted_summary), count)).toString());
            viewHolderSummary.setTextColor(view.getContext().getResources().getColor(R.color.white));
        } else {
            viewHolderTitle.setText(R.string.feeds_notificaiton_title);
            viewHolderTitle.setTextColor(view.getContext().getResources().getColor(R.color.white));
            viewHolderSummary.setText(R.string.feeds_notificaiton_summary);
            viewHolderSummary.setTextColor(view.getContext().getResources().getColor(R.color.white));
        }

        viewHolderBtn.setText(R.string.feeds_notification_button);
        viewHolderBtn.setTextColor(view.getContext().getResources().getColor(R.color.color_f9a824));
        viewHolderBtn.setBackgroundResource(R.drawable.ripple_white_radius_4);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = view.getContext();
                ClickLogger.logClick(StringDecoder.decode(""), null, StringDecoder.decode(""));
                Intent intent = new Intent(context, NotifyOriActivity.class);
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                // Access may have changed since the card was built, so it is checked again here.
                // Only when access is enabled does the intent get the extra boolean flag.
                if (NotificationAccessUtil.isEnabled(context)) {
                    intent.putExtra(StringDecoder.decode(""), true);
                    LogUtil.logWarningText(StringDecoder.decode(""));
                } else {
                    LogUtil.logWarningText(StringDecoder.decode(""));
                }
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }
}
