package app.mireria;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vallelia.cleaner.StringDecoder;
import com.linglong.weather.clear.R;
import com.mf.mainfunctions.modules.mireria.MireRiaActivity;

import java.util.Random;

import app.refresh.CacheRefresher;
import zw.cleanitem.CleanItemViewHolder;
import app.log2.DebugLog;

public class MireRiaItem extends CleanItemViewHolder {

    @Override
    protected void onCleanClick() {
        DebugLog.logDebug(StringDecoder.decode(""));
        Intent intent = new Intent(activity, MireRiaActivity.class);
        intent.putExtra(StringDecoder.decode(""), 4);
        intent.putExtra(StringDecoder.decode(""), junkCount);
        intent.putExtra(StringDecoder.decode(""),true);
        fragment.startActivityForResult(intent, 671);
    }

    @Override
    protected CharSequence getDescription() {
        return Html.fromHtml(StringDecoder.decode("")+ Build.BRAND +StringDecoder.decode(""));
    }

    @Override
    public boolean isCountVisible() {
        return false;
    }

    @Override
    protected String getTitle() {
        return StringDecoder.decode("");
    }

    public MireRiaItem(View view, Fragment fragment) {
        super(view, fragment);
    }

    int junkCount = 0;

    @Override
    public void refresh() {
        super.refresh();
        if (CacheRefresher.isCacheValid(22)) {
            hideItem();
        } else {
            scanning = true;
            showLoading();
            junkCount = new Random().nextInt(90000) + 10000;
            countView.setText(junkCount + StringDecoder.decode(""));
            onCacheSizeChanged(junkCount);
            scanning = false;
        }
    }

    @Override
    protected int getIconResId() {
        return R.mipmap.icon_item_scrap_clean;
    }

    @Override
    protected int getViewResId() {
        return R.id.view_scrap_clean;
    }

}
