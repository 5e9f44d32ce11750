/*
 * Wraps findViewById so the caller gets the view already typed as the T it expects.
 */
package com.page.impl;

import android.view.View;

final class ViewFinder {

    private ViewFinder() {
    }

    static <T extends View> T find(View root, int id) {
        return root.findViewById(id);
    }
}
