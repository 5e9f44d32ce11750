/*
 * Keeps a single static weak reference to a ViewGroup that any code can read or replace, without
 * this holder keeping the view alive.
 */
package com.privitro.adapter;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class ContainerHolder {
    private static WeakReference<ViewGroup> container;

    public static final WeakReference<ViewGroup> getContainer() {
        return container;
    }

    public static final void setContainer(WeakReference<ViewGroup> value) {
        container = value;
    }
}
