package com.page.impl;

import androidx.fragment.app.Fragment;

/** A lock-screen page. Its host gives it the {@link Callback} to unlock (close the lock screen). */
public abstract class PageAbstractFragment extends Fragment {

    public interface Callback {
        void unlock();

        /** Sets the host's background colour behind the page (0: the default). */
        void changeBackground(int color);
    }

    protected Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /** Back on the lock screen: ignored unless a page unlocks on it. */
    public void onBackPressed() {
    }
}
