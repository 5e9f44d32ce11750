/*
 * Base for the home-screen clean button: it splits junk sizes into a number part and a unit part,
 * animates the shown size from the last scan value to the newest one, and sends clicks to
 * analytics and the cleaning screen. Subclasses draw each value through showJunkSize, which the
 * size animator calls on every frame. lastSize and finalSize carry state between setJunkSize
 * calls, and setCleanCompleted resets them so a new clean cycle counts up from zero.
 */
package com.vallelia.cleaner.adsense.mainpagenative;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.b.common.util.FileSizeFormatter;
import com.cc.base.BaseFragment;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;
import com.mf.mainfunctions.modules.mireria.MireRiaActivity;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.refresh.CacheRefresher;
import zw.config.RefreshState;
import app.holder.SettingsHolder;
import app.permission.ActivityLauncher;
import ad.report.EventTracker;

public abstract class BaseCleanButtonFragment extends BaseFragment{

    // 记录上次结束时的垃圾数值
    private long lastSize = 0;
    /**
     * Newest size asked for; while an animation runs, later calls only overwrite this, and the end
     * listener replays it.
     */
    private long finalSize = 0;
    private ValueAnimator animator;
    private Pattern numPattern = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);

    public void buttonClicked() {
        buttonClicked(StringDecoder.decode(""));
    }


    /**
     * Splits the formatted size at getUnitIndex, so index 0 holds the leading part and index 1 the
     * rest, which subclasses show as the number and the unit.
     */
    public String[] getSizeStr(long totalCacheSize) {
        String[] str = new String[2];
        String size2Str = FileSizeFormatter.format(getActivity(), totalCacheSize);

        int index = getUnitIndex(size2Str);
        str[0] =  size2Str.substring(0, index);
        str[1] = size2Str.substring(index);
        return str;
    }

    /**
     * Scans from the last character down to index 1 for a match of numPattern and returns the
     * position just after it. Index 0 is never tested, and 1 is returned when nothing matches, so
     * for a non-empty string the first part keeps at least one character.
     */
    public int getUnitIndex(String s) {
        for (int i = s.length() - 1; i > 0; i--) {
            Matcher matcher = numPattern.matcher(String.valueOf(s.charAt(i)));
            if (matcher.matches()) {
                return i + 1;
            }
        }
        return 1;
    }


    public void startScan(){

    }


    public void finishScan(){

    }

    public abstract void setJunkSize(CharSequence name);


    /**
     * 设置扫描结束后的垃圾大小（用于获取最终的垃圾值，并计算动画）
     */
    public void setJunkSize(long size){
        // 由于动画比较耗时，如果动画正在进行中，丢弃该次动画，只保留最后一次扫描结果进行计算动画
        finalSize = size;
        if(getActivity() != null ){
            if(animator != null && animator.isRunning()){
                return;
            }
            // 根据垃圾增加的多少，动态设置动画时长
            long duration = (long) ((finalSize - lastSize) * 1.0f / 1E9f * 1500f);
            if(duration  <= 800L){
                duration = 800L;
            }else if(duration > 1500L){
                duration = 1500L;
            }
            // 计算垃圾增长动画
            animator = ValueAnimator.ofObject(new TypeEvaluator<Long>() {// 估值器的实现
                @Override
                public Long evaluate(float fraction, Long startValue,
                                     Long endValue) {
                    // Linear interpolation on long values, because the start and end sizes are
                    // Long, not float.
                    return (long) (startValue + fraction * (endValue - startValue));
                }
            }, lastSize, finalSize);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Long currentStepValue = (Long) animation.getAnimatedValue();
                    // 更新垃圾大小
                    showJunkSize(currentStepValue);

                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Catches sizes that arrived while this run was active: lastSize holds the
                    // previous target, so a larger finalSize starts a new run from there.
                    if(lastSize < finalSize){
                        // 动画结束时刷新最后一次的看垃圾大小
                        setJunkSize(finalSize);
                    }
                }
            });
            animator.start();
        }
        // Also runs when no activity is attached, so the next animation starts from this value
        // even though nothing was drawn.
        lastSize = finalSize;
    }

    /**
     * 显示当前的垃圾大小
     */
    protected abstract void showJunkSize(long size);


    /**
     * 清理完成时需要调用，会清空动画记录
     */
    public void setCleanCompleted(boolean show_effect_bg){
        // Only a completed clean with the effect resets the counters; otherwise the next scan
        // animates on from the old value.
        if(show_effect_bg){
            lastSize = 0;
            finalSize = 0;
        }
    }



    public void buttonClicked(String buttonType) {
        HashMap<String, String> reyunData = new HashMap<>();
        reyunData.put(StringDecoder.decode(""), null);
        AnalyticsProxy.getAnalytics().reyunKeyEvent4(reyunData);

        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") + buttonType);
        // Stores the button type in shared state before opening the cleaning screen, which is only
        // launched while the fragment is attached.
        RefreshState.lastAction = buttonType;
        SettingsHolder.getInstance().setValue(buttonType);
        // Appends the negated result of CacheRefresher.isCacheValid(1) to this event.
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + !CacheRefresher.isCacheValid(1));
        if (getActivity() != null) {
            ActivityLauncher.launch(MireRiaActivity.class, getActivity());
        }
    }
}
