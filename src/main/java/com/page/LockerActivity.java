/*
 * Lock-screen host activity. It builds a bare FrameLayout container, shows over the keyguard, and
 * on first creation puts in the page fragment named by the PAGE class string. Each
 * PageAbstractFragment that attaches gets this activity as its callback. The page can then finish
 * the activity through unlock() or tint the container through changeBackground(). The Back key is
 * routed to the page.
 */
package com.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.page.impl.PageAbstractFragment;

/**
 * The lock-screen host: shows a lock-screen page over the keyguard when the screen goes off
 * (see {@link LockerScheduler}); the page unlocks by closing it.
 */
public class LockerActivity extends AppCompatActivity implements PageAbstractFragment.Callback {

    /** The page shown: time, battery, weather and an ad, slide to unlock. */
    static final String PAGE = "com.page.impl.PageBigAdFragment";

    private View root;

    public static void start(Context context) {
        Intent intent = new Intent(context, LockerActivity.class);
        // The scheduler's receiver starts this activity with a non-activity context, so NEW_TASK
        // is required; the exclude flag keeps the lock screen out of recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.locker_container);
        root = container;
        setContentView(container);
        // After recreation the fragment manager restores the page by itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.locker_container, getSupportFragmentManager().getFragmentFactory()
                            .instantiate(getClassLoader(), PAGE))
                    .commitNow();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Runs both for the page added in onCreate and for a page restored after recreation, so
        // the callback is set in both cases.
        super.onAttachFragment(fragment);
        if (fragment instanceof PageAbstractFragment) {
            ((PageAbstractFragment) fragment).setCallback(this);
        }
    }

    @Override
    public void unlock() {
        finish();
    }

    @Override
    public void changeBackground(int color) {
        root.setBackgroundColor(color == 0 ? Color.TRANSPARENT : color);
    }

    @Override
    public void onBackPressed() {
        // The page is looked up in the container each time, so a restored page also receives Back.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.locker_container);
        if (page instanceof PageAbstractFragment) {
            ((PageAbstractFragment) page).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
