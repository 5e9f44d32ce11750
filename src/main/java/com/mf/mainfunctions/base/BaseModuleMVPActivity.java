/*
 * Activity base that binds a presenter of type T, fades in and out on create and finish, and
 * reports the feature's func and state values at create and destroy with elapsed-time strings.
 * processLogic creates the presenter through bindPresenter and attaches this view; onDestroy
 * detaches it, so processLogic must have run first.
 */
package com.mf.mainfunctions.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ad.report.AdReporter;
import zw.base.BaseView;
import zw.base.CpuAdView;
import app.timing.ElapsedTimeFormatter;
import com.vallelia.cleaner.StringDecoder;

public abstract class BaseModuleMVPActivity<T extends BaseView> extends BaseFuncActivity
        implements CpuAdView {

    /**
     * Compared with getFuncValue below: TextUtils.equals(null, v) is true only when v is null, so
     * the guarded reports run only for a non-null func value.
     */
    private static final String TAG = null;

    protected T mPresenter;
    protected boolean isResultShow = false;
    protected long last = 0;
    /**
     * Stays 0 unless a subclass sets it; getDoneLast formats it in onDestroy.
     */
    protected long resultLast = 0;
    protected String funcState = StringDecoder.decode("");

    /**
     * Hides BaseFuncActivity.source: BaseFuncActivity.onCreate writes the parent field, while code
     * in this class reads this one, which stays 130000 unless set here.
     */
    protected int source = 130000;

    private void attachView(T presenter) {
        this.mPresenter = presenter;
        mPresenter.attachView(this);
    }

    @Override
    protected void processLogic() {
        attachView(bindPresenter());
    }

    protected abstract T bindPresenter();

    protected void activityAnim() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        activityAnim();
    }

    protected String getDoneLast(long time) {
        return ElapsedTimeFormatter.formatAgeShort(time);
    }

    protected String getLast(long time) {
        return ElapsedTimeFormatter.formatAgeLong(time);
    }

    protected String getFuncValue() {
        return null;
    }

    protected String getStateValue() {
        return null;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        activityAnim();
        super.onCreate(savedInstanceState);
        last = System.currentTimeMillis();
        if (!TextUtils.equals(TAG, getFuncValue())) {
            AdReporter.reportBasic(getFuncValue(), getStateValue());
        }
    }

    @Override
    protected void onDestroy() {
        // Sent even when getFuncValue returns null, unlike the two guarded reports.
        AdReporter.reportDetail(getFuncValue(), getStateValue(), getLast(last));
        if (!TextUtils.equals(TAG, getFuncValue())) {
            AdReporter.reportExtended(getFuncValue(), getStateValue(),
                    getDoneLast(resultLast));
        }
        super.onDestroy();
        mPresenter.detachView();
    }

}
