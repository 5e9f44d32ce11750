package com.melnovio.weather.modules.weather.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.weather.model.location.Location;

/** One section of the weather page's list, bound from the page's Location. */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    public AbstractViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void onBindView(@NonNull Location data, boolean scrollOrientationVertical);

    /** The section has scrolled into view. */
    public void onScrollToShow() {
    }

    /** The section's view is let go; drop what it holds. */
    public void onRecycled() {
    }
}
