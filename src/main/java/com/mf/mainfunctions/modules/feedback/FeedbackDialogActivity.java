/*
 * Shows a five-star rating dialog. initView, reached through findView, finds the views and fills
 * the stars array, initWidget sets up the listeners, and onClick either closes the dialog or
 * scores the selection. Tapping a star selects that star and every star before it, then shows the
 * button row. Pressing the button counts the selected stars and logs the score. A full score opens
 * RateUtil.rateApp, and any lower score posts ActionEvent 906. The dialog then finishes.
 */
package com.mf.mainfunctions.modules.feedback;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.b.common.util.RateUtil;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.su.bs.ui.activity.BaseActivity;

import zw.bus.ActionBus;
import zw.event.ActionEvent;
import app.storage3.SharedStore;
import ad.report.EventTracker;

/**
 * @Description 5星评价弹窗
 */
public class FeedbackDialogActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivClose;
    private ImageView ivStar1;
    private ImageView ivStar2;
    private ImageView ivStar3;
    private ImageView ivStar4;
    private ImageView ivStar5;
    private LinearLayout llBtnWrapper;
    private Button btnExe;
    private ImageView[] stars;

    @Override
    protected void findView() {
        initView();
    }

    public static void startActivity(final Context context) {
        final Intent intent = new Intent(context, FeedbackDialogActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initWidget() {
        // This flag is stored as soon as the dialog is set up, whether or not the user rates. The
        // loop below reads stars, so initView must already have filled it, or the loop throws
        // NullPointerException.
        SharedStore.setFlag(StringDecoder.decode(""), true);
        for (final ImageView view : this.stars) {
            view.setOnClickListener(view1 -> {
                // Clearing every star first means that picking a lower star after a higher one
                // removes the extra selections.
                for (int i = 0; i < FeedbackDialogActivity.this.stars.length; i++) {
                    stars[i].setSelected(false);
                }
                // The star's tag is parsed as its index. A tag of 2 selects stars[0] to stars[2],
                // which is three stars. A tag that is not a number throws NumberFormatException.
                int starIndex = Integer.parseInt(String.valueOf(view.getTag()));
                for (int i = 0; i < starIndex + 1; i++) {
                    stars[i].setSelected(true);
                }
                llBtnWrapper.setVisibility(View.VISIBLE);
            });
        }
        btnExe.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        } else if (view.getId() == R.id.btn_exe) {
            // Selection is always a run from the first star, so the score is the tapped index plus
            // one, from 1 to 5. If no star was tapped, the button row stays hidden.
            int score = 0;
            for (final ImageView imageView : this.stars) {
                if (imageView.isSelected()) {
                    score++;
                }
            }
            EventTracker.logEventWithValue(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") + score);
            // Only 5 out of 5 leads to the rating call. Scores of 1 to 4 post the event instead.
            if (score == this.stars.length) {
                RateUtil.rateApp(this);
            } else {
                ActionBus.post(new ActionEvent(906));
            }
            finish();
        }
    }

    private void initView() {
        EventTracker.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        this.ivClose = findViewById(R.id.iv_close);
        this.ivStar1 = findViewById(R.id.iv_star1);
        this.ivStar2 = findViewById(R.id.iv_star2);
        this.ivStar3 = findViewById(R.id.iv_star3);
        this.ivStar4 = findViewById(R.id.iv_star4);
        this.ivStar5 = findViewById(R.id.iv_star5);
        this.llBtnWrapper = findViewById(R.id.ll_btn_wrapper);
        this.btnExe = findViewById(R.id.btn_exe);
        // Array position i must match the star whose tag is i, because the click handler indexes
        // this array with the parsed tag.
        final ImageView[] stars = new ImageView[5];
        stars[0] = this.ivStar1;
        stars[1] = this.ivStar2;
        stars[2] = this.ivStar3;
        stars[3] = this.ivStar4;
        stars[4] = this.ivStar5;
        this.stars = stars;
    }
}
