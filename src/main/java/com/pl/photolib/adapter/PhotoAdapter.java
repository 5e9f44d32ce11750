/*
 * Binds a list of FileInfo entries to grid cells, loading each file as an image through Glide with
 * a cross-fade and pausing those loads while a fling settles. The checked state lives on the
 * FileInfo objects themselves. Clicks on a cell or its checkbox write that state there and call
 * calculateChecked, which reports the count, a total size and whether all items are checked to the
 * single registered listener. The type field picks how cells are drawn: a hidden bottom bar,
 * before-and-after size labels without checkboxes, or checkable cells.
 */
package com.pl.photolib.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.model.FileInfo;

import com.b.common.util.FileSizeFormatter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.vallelia.cleaner.StringDecoder;
import com.pl.photolib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    private static final String TAG = StringDecoder.decode("");
    private Context context;
    private List<FileInfo> data;
    public static final int JUST_SHOW = 1;
    public static final int ALL_SIZE = 2;
    public static final int SHOW_SIZE = 3;
    private OnItemCheckedListener listener;
    /**
     * Defaults to 0, which is none of the constants above, so cells are checkable. setType does
     * not redraw, so the type has to be set before items are bound.
     */
    private int type;
    private final DrawableCrossFadeFactory drawableCrossFadeFactory;

    public PhotoAdapter(Context context, @NonNull RecyclerView recyclerView){
        this.context = context;
        data = new ArrayList<>();
        drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(500)
                .setCrossFadeEnabled(true).build();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stops calling Glide once the hosting activity is finishing.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    //pause image loading while the list is settling
                    Glide.with(context).pauseRequests();
                } else {
                    //resume image loading otherwise
                    Glide.with(context).resumeRequests();
                }
            }
        });
    }

    /**
     * Replaces the contents rather than appending. The FileInfo objects are shared with the
     * caller, so checking an item also changes the caller's object. A null list makes addAll
     * throw.
     */
    public void addData(List<FileInfo> photos) {
        data.clear();
        data.addAll(photos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private TextView tvSize;
        private AppCompatCheckBox checkBox;
        private RelativeLayout bottomBar;
        private TextView tvPreviousSize;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            checkBox = itemView.findViewById(R.id.checkbox);
            tvSize = itemView.findViewById(R.id.tv_size);
            bottomBar = itemView.findViewById(R.id.rl_bottom_bar);
            tvPreviousSize = itemView.findViewById(R.id.tv_previous_size);
        }
    }

    /**
     * Example: with type 0 and checked items of 1000 and 500 bytes, selected is 2 and size is
     * 1500, which is reported as (long)(1500 * 0.82f) = 1230. With ALL_SIZE the raw 1500 is
     * reported.
     */
    public void calculateChecked() {
        int selected = 0;
        long size = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                selected++;
                size += data.get(i).getLength();
            }
        }
        if (listener != null) {
            long newSize = size;
            if (type != ALL_SIZE) {
                newSize = (long) (size * compressPercent);
            }
            // An empty list counts as all checked, because 0 equals 0.
            listener.onSelectChanged(selected, newSize, selected == data.size());
        }
    }


    @Override
    @NonNull
    public PhotoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_select, parent, false));
    }


    public static final float compressPercent = 0.82f;

    @Override
    public void onBindViewHolder(@NonNull final PhotoAdapter.ViewHolder holder, final int position) {
        // The name field is used as a file path for the image load.
        Glide.with(context).load(Uri.fromFile(new File(data.get(position).getName())))
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                .into(holder.ivPhoto);
        if (type == JUST_SHOW) {
            holder.bottomBar.setVisibility(View.GONE);
        } else if (type == SHOW_SIZE) {
            holder.bottomBar.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
            holder.tvPreviousSize.setVisibility(View.VISIBLE);

            long previousSize = data.get(position).getPreviousSize();
            // Example: a 200 KB file with no stored previous size is treated as 1400 KB.
            if (previousSize == 0) {
                //estimate the size before compression when it is unknown
                previousSize = data.get(position).getLength()*7;
            }
            holder.tvPreviousSize.setText(context.getString(R.string.before_compress_size_x,
                    FileSizeFormatter.format(context, previousSize)));
            holder.tvSize.setText(FileSizeFormatter.format(context, data.get(position).getLength()));
        } else {
            holder.bottomBar.setVisibility(View.VISIBLE);
            holder.tvSize.setText(FileSizeFormatter.format(context, data.get(position).getLength()));
            // The checkbox is set from the model on every bind, because holders are reused for
            // other positions.
            holder.checkBox.setChecked(data.get(position).isChecked());
            holder.ivPhoto.setOnClickListener(v -> {
                // Tapping the image toggles the checkbox by hand, then copies the new state into
                // the item at the position captured when the cell was bound.
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                } else {
                    holder.checkBox.setChecked(true);
                }
                data.get(position).setChecked(holder.checkBox.isChecked());

                calculateChecked();
            });
            holder.checkBox.setOnClickListener(v -> {
                // The click has already toggled the box, so its current state is the new value.
                data.get(position).setChecked(holder.checkBox.isChecked());
                calculateChecked();
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the request keeps a pending load from landing in the view after it is reused.
        Glide.with(context).clear(holder.ivPhoto);
    }

    /**
     * Returns a new list holding the same FileInfo objects, in display order.
     */
    public List<FileInfo> getSelectedList() {
        List<FileInfo> photos = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                photos.add(data.get(i));
            }
        }
        return photos;
    }

    /**
     * Returns the adapter's live list, so changes to it alter what is displayed.
     */
    public List<FileInfo> getData()
    {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Deselecting reports zero count and size directly, with isAllChecked false even for an empty
     * list. Selecting recomputes through calculateChecked and so applies the type's size scaling.
     */
    public void changeAll(boolean selected) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(selected);
        }
        if (selected) {
            calculateChecked();
        } else {
            if (listener != null) {
                listener.onSelectChanged(0, 0, false);
            }
        }
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the hosting screen. Size is the summed length of checked items, scaled by
     * compressPercent unless the type is ALL_SIZE.
     */
    public interface OnItemCheckedListener {
        void onSelectChanged(int selectedCount, long size, boolean isAllChecked);
    }

    public void setType(int type) {
        this.type = type;
    }

}
