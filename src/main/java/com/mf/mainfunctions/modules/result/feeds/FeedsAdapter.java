/*
 * Lists recommendation cards on a result screen, one card per entry in cardTypes. Each entry is
 * both the item's view type and the key that picks its holder class in onCreateViewHolder. Every
 * card inflates the same item_feeds_card layout and differs only in the holder that wraps it. The
 * memory size and source given to the constructor are held in fields.
 */
package com.mf.mainfunctions.modules.result.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.result.feeds.viewholder.AntiVirusHolder;
import com.mf.mainfunctions.modules.result.feeds.viewholder.AppViewHolder;
import com.mf.mainfunctions.modules.result.feeds.viewholder.BatteryViewHolder;
import com.mf.mainfunctions.modules.result.feeds.viewholder.BoostViewHolder;
import com.mf.mainfunctions.modules.result.feeds.viewholder.CPUViewHolder;
import com.mf.mainfunctions.modules.result.feeds.viewholder.JunkViewHolder;
import com.mf.mainfunctions.modules.result.feeds.viewholder.NotificationViewHolder;
import com.mf.mainfunctions.modules.result.feeds.viewholder.WxCleanHolder;

import java.util.List;

/**
 * 结果页的推荐列表：每种卡片类型一张卡片，点击打开对应功能
 * 类型：3 加速，5 垃圾清理，8 CPU 降温，9 应用管理，10 省电，11 通知整理，12 微信清理，13 病毒查杀
 */
public class FeedsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Integer> cardTypes;
    private final long memorySize;
    private final String source;

    public FeedsAdapter(Context context, List<Integer> cardTypes, long memorySize, String source) {
        this.context = context;
        this.cardTypes = cardTypes;
        this.memorySize = memorySize;
        this.source = source;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored card type is returned unchanged, so a list of [3, 5] gives view types 3 and
        // 5. RecyclerView then reuses holders only between cards of the same type.
        return cardTypes.get(position);
    }

    @Override
    public int getItemCount() {
        return cardTypes.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated before the switch because every holder takes the same card layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_feeds_card, parent, false);
        switch (viewType) {
            case 3:
                return new BoostViewHolder(view);
            case 8:
                return new CPUViewHolder(view);
            case 9:
                return new AppViewHolder(view);
            case 10:
                return new BatteryViewHolder(view);
            case 11:
                return new NotificationViewHolder(view);
            case 12:
                return new WxCleanHolder(view);
            case 13:
                return new AntiVirusHolder(view);
            // Type 5 has no case of its own and ends up here, as does any number not listed, so an
            // unknown type shows the junk-clean card.
            default:
                return new JunkViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
}
