/*
 * Lays out a RecyclerView exactly like LinearLayoutManager, except that an
 * IndexOutOfBoundsException thrown during child layout is passed to zw.logging.Logger.log and
 * swallowed instead of crashing.
 */
package com.wx.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the RecyclerView "Inconsistency detected" crash of quick data changes.
 */
public class BugFixedLinearLayoutManager extends LinearLayoutManager {

    public BugFixedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught here; any other exception from the layout
            // pass still propagates.
            zw.logging.Logger.log(BugFixedLinearLayoutManager.class.getSimpleName(), "layout", e);
        }
    }
}
