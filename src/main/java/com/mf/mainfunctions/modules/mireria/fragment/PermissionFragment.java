/*
 * Shows a location-permission prompt with an animated ripple. getLayoutResID supplies the layout,
 * and onViewCreated wires the back icon and the allow button to this fragment's onClick.
 * setWidget, a hook of the base fragment, builds a ripple animation on the view with id
 * view_ripple and starts it after a 500 ms delay. Tapping back finishes the host activity, while
 * the system back key calls fakeFinish on the BaseActivity instead. Tapping allow asks
 * PermissionHelper for the location permissions.
 */
package com.mf.mainfunctions.modules.mireria.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.su.bs.ui.activity.BaseActivity;
import com.su.bs.ui.fragment.AppBaseFragment;

import app.log3.Log2;
import app.permission.PermissionHelper;

public class PermissionFragment extends AppBaseFragment implements View.OnClickListener {
    private ImageView ivBack;
    private AppCompatButton btnAllow;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_permission;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onBackPressed() {
        // The host activity must be a BaseActivity, otherwise the cast throws ClassCastException.
        Log2.logStart();
        ((BaseActivity) mActivity).fakeFinish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The on-screen back icon finishes the activity outright, unlike onBackPressed, which goes
        // through fakeFinish.
        if (id == R.id.permission_back) {
            getActivity().finish();
        } else if (id == R.id.btn_permission) {
            // Request code 2 and PermissionHelper.LOCATION_PERMISSIONS are passed along with a
            // decoded explanation text.
            PermissionHelper.requestPermissionsWithExplanation(getActivity(), StringDecoder.decode(""), 2, PermissionHelper.LOCATION_PERMISSIONS);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners can only be attached once the view exists, so the lookups happen here
        // rather than in onCreate.
        ivBack = view.findViewById(R.id.permission_back);
        btnAllow = view.findViewById(R.id.btn_permission);
        ivBack.setOnClickListener(this);
        btnAllow.setOnClickListener(this);
        Log2.logResume();
    }

    @Override
    protected void setWidget(View view) {
        super.setWidget(view);
        View rippleView = view.findViewById(R.id.view_ripple);
        new ScaleAnimation(1, 9, 1, 9,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Both enlarge animators run from 1 to 10 over 1000 ms with an overshoot, while the fade
        // runs from 0.4 to 0 in 500 ms, so the ripple is fully faded halfway through its growth.
        ObjectAnimator enlargeAni = ObjectAnimator.ofFloat(rippleView, StringDecoder.decode(""), 1.0f, 10.0f);
        ObjectAnimator enlargeAni2 = ObjectAnimator.ofFloat(rippleView, StringDecoder.decode(""), 1.0f, 10.0f);
        ObjectAnimator fadeAni = ObjectAnimator.ofFloat(rippleView, StringDecoder.decode(""), 0.4f, 0.0f);
        fadeAni.setDuration(500);
        enlargeAni.setDuration(1000);
        enlargeAni2.setDuration(1000);
        enlargeAni.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The ripple is made visible when the set begins, so it appears together with the
                // first animated frame.
                rippleView.setVisibility(View.VISIBLE);
            }
        });
        enlargeAni.setInterpolator(new OvershootInterpolator());
        enlargeAni2.setInterpolator(new OvershootInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        // All three animators start together, because each is joined by with() to the first.
        animatorSet.play(enlargeAni).with(enlargeAni2).with(fadeAni);
        // The Handler is created on the thread that calls setWidget, and after 500 ms the set is
        // started on that thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 500);

    }
}
