/*
 * Base for the feed cards: looks up the shared icon, title, summary and button views that
 * subclasses fill. When the layout has a light image, it also runs a repeating shine animation. A
 * Handler starts the animator 500 ms after construction and then every 3000 ms. The loop stops
 * only when an ActionEvent of type 22 arrives through EventBus, which also unregisters the holder.
 */
package com.mf.mainfunctions.modules.result.feeds.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.b.common.util.Logger;
import com.mf.mainfunctions.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zw.event.ActionEvent;
import zw.event.EventBus;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so subclasses in this package can set content directly; any id missing from
     * the inflated layout leaves its field null.
     */
    LinearLayout layoutAd , viewHolderTitleLayout , viewHolderSummaryLayout;
    ImageView viewHolderIcon;
    TextView viewHolderTitle;
    TextView viewHolderSummary,viewHolderBtn;
    private ImageView ivLight;
    private ObjectAnimator lightAnim;


    public BaseViewHolder(View itemView) {
        super(itemView);
        layoutAd = itemView.findViewById(R.id.layout_ad);
        viewHolderIcon = itemView.findViewById(R.id.view_holder_icon);
        viewHolderTitle = itemView.findViewById(R.id.view_holder_title);
        viewHolderSummary = itemView.findViewById(R.id.view_holder_summary);
        viewHolderBtn = itemView.findViewById(R.id.view_holder_btn);
        viewHolderTitleLayout = itemView.findViewById(R.id.view_holder_title_layout);
        viewHolderSummaryLayout = itemView.findViewById(R.id.view_holder_summary_layout);

        ivLight = itemView.findViewById(R.id.iv_light_holder);
        // Only layouts with the light image get the animator, the timer and the EventBus
        // registration. Without it no message is ever sent, so handleMessage never touches an
        // unset lightAnim.
        if (ivLight != null) {
            lightAnim = Logger.createAnimator(ivLight, itemView.getContext());
            lightAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    ivLight.setVisibility(View.VISIBLE);
                }
            });
            handler.sendEmptyMessageDelayed(0, 500);
            EventBus.register(this);
        }
    }


    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * constructor posts its first message.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            lightAnim.start();
            // Reposting from inside the handler forms the loop, with each start about 3000 ms
            // after the previous one.
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ActionEvent event){
        int type = event.getType();
        if (type == 22) {
            // Passing null drops every pending message, which ends the loop.
            handler.removeCallbacksAndMessages(null);
            EventBus.unregister(this);
        }
    }

}
