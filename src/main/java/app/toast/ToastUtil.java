/*
 * Shows custom-layout toasts that all reuse one static Toast. showAuthorizeToast inflates a layout
 * with text, a switch background and a hand image. It animates the background colour from grey to
 * blue and slides the hand across it, with the toast anchored at the bottom across the full width.
 * showAccToast inflates a plain layout near the top of the screen. Each call sets its freshly
 * inflated view on the shared toast before showing it.
 */
package app.toast;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallelia.cleaner.StringDecoder;
import com.wx.widget.R;

public class ToastUtil {

    /**
     * The first call to either method creates this toast, and later calls reuse it, so each show
     * replaces the previous view.
     */
    private static Toast toast;

    @SuppressLint("ShowToast")
    public static void showAuthorizeToast(Context context, final CharSequence s) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), s, Toast.LENGTH_SHORT);
        }
        View rootView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.view_authorize_toast, null);
        final ImageView ivHand = rootView.findViewById(R.id.iv_hand);
        final View viewSwitchBg = rootView.findViewById(R.id.view_switch_bg);
        TextView tvText = rootView.findViewById(R.id.tv_text);
        tvText.setText(s);
        // Posting delays the animations until the view has been laid out, so getWidth returns the
        // measured width rather than zero.
        viewSwitchBg.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator objectAnimator = ObjectAnimator.ofArgb((GradientDrawable) viewSwitchBg.getBackground(), StringDecoder.decode(""), new int[]{0xFFC6C5C5, 0xFF2495F3});
                objectAnimator.setDuration(1000);
                // Five repeats mean six 1000 ms runs in total, and each run restarts from the
                // first colour.
                objectAnimator.setRepeatCount(5);
                objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
                objectAnimator.start();

                // The hand moves from 0 to the background width minus 50 pixels, so a 300-pixel
                // background gives an end value of 250.
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(ivHand, StringDecoder.decode(""), 0, viewSwitchBg.getWidth() - 50);
                objectAnimator1.setDuration(1000);
                objectAnimator1.setRepeatCount(5);
                objectAnimator1.setRepeatMode(ValueAnimator.RESTART);
                objectAnimator1.start();
            }
        });
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        toast.setView(rootView);
        toast.show();
    }

    @SuppressLint("ShowToast")
    public static void showAccToast(Context context) {
        if (toast == null) {
            // The text is empty because the view set below supplies all the visible content.
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        View rootView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.view_acc_toast, null);
        toast.setGravity(Gravity.TOP, 0, 30);
        toast.setView(rootView);
        toast.show();
    }
}
