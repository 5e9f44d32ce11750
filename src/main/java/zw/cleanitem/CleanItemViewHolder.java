package zw.cleanitem;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.b.common.util.FileSizeFormatter;
import com.vallelia.cleaner.StringDecoder;
import com.linglong.weather.clear.R;

import ad.report.AppContext;
import app.permission.PermissionHelper;

/**
 * 显示一个清理项需要的View
 */
public abstract class CleanItemViewHolder {
    protected ImageView iconView;
    protected TextView titleView, descView, cacheSizeView, countView;
    protected ProgressBar progressBar;
    protected Button cleanButton;
    protected final Handler handler = new Handler();
    protected boolean hidden = false;
    protected boolean scanning = false;
    protected View itemView;
    protected Activity activity;
    protected Fragment fragment;

    public CleanItemViewHolder(final View root, Fragment fragment) {
        this.itemView = root.findViewById(getViewResId());
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        findViews(itemView);
        bindView();
    }

    public boolean isCacheEnabled() {
        return true;
    }

    /**
     * 获取ViewHolder对应的View id，子类需要实现
     */
    protected abstract int getViewResId();

    /**
     * 获取Item icon Id, 子类需要实现
     *
     * @return 图标id
     */
    protected abstract int getIconResId();

    /**
     * 获取标题
     *
     * @return 标题
     */
    protected abstract String getTitle();

    /**
     * 获取要显示的提示内容
     *
     * @return 清理项介绍
     */
    protected abstract CharSequence getDescription();

    /**
     * 点击清理后的动作 ，由子类实现
     */
    protected abstract void onCleanClick();

    /**
     * 获取显示文字
     */
    protected String getButtonText() {
        return StringDecoder.decode("");
    }

    /**
     * 隐藏清理项
     */
    public void hideItem() {
        if (itemView != null) {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏清理按钮
     */
    public void hideCleanButton() {
        if (cleanButton != null) {
            cleanButton.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * 绑定Item view
     */
    public void bindView() {
        iconView.setImageResource(getIconResId());
        titleView.setText(getTitle());
        descView.setText(getDescription());
        cleanButton.setText(getButtonText());
        if (isCacheEnabled() && !PermissionHelper.hasPermissions(activity, PermissionHelper.LOCATION_PERMISSIONS)) {
            cleanButton.setVisibility(View.VISIBLE);
            descView.setText(StringDecoder.decode(""));
            progressBar.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestLocationPermission();
                }
            });

            cleanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestLocationPermission();
                }
            });
        } else {
            progressBar.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCleanClick();
                }
            });

            cleanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cleanButton != null && cleanButton.getVisibility() == View.VISIBLE) {
                        onCleanClick();
                    }
                }
            });
        }
    }

    private void requestLocationPermission() {
        if (!PermissionHelper.hasPermissions(activity, PermissionHelper.LOCATION_PERMISSIONS)) {
            fragment.requestPermissions(PermissionHelper.LOCATION_PERMISSIONS, 104);
        }
    }

    /**
     * 刷新清理项：重新显示，子类随后开始扫描
     */
    public void refresh() {
        showItem();
        countView.setVisibility(isCountVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否显示数量
     */
    public boolean isCountVisible() {
        return true;
    }

    /**
     * 扫描中：显示进度，隐藏清理按钮
     */
    protected void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        cleanButton.setVisibility(View.GONE);
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * 恢复显示清理项
     */
    public void showItem() {
        if (itemView != null) {
            itemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 缓存大小变化，子类根据缓存大小变化来决定是否隐藏或者显示ViewHolder
     *
     * @param cacheSize cacheSize
     */
    protected void onCacheSizeChanged(long cacheSize) {
        if (cacheSize > 0) {
            cleanButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    protected void showCacheSize(long cacheSize) {
        cacheSizeView.setText(FileSizeFormatter.format(AppContext.context, cacheSize));
    }

    protected void findViews(View root) {
        iconView = (ImageView) root.findViewById(R.id.iv_item_icon);
        titleView = (TextView) root.findViewById(R.id.tv_item_title);
        descView = (TextView) root.findViewById(R.id.tv_item_desc);
        progressBar = (ProgressBar) root.findViewById(R.id.wx_progress);
        cacheSizeView = (TextView) root.findViewById(R.id.tv_cache_size);
        cleanButton = (Button) root.findViewById(R.id.btn_clean);
        countView = (TextView) root.findViewById(R.id.tv_item_count);
    }
}
