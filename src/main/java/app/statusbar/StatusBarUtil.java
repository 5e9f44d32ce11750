package app.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.b.common.shell.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    private static final int fakeStatusBarViewId = R.id.statusbarutil_fake_status_bar_view;

    private static final int translucentViewId = R.id.statusbarutil_translucent_view;

    public static void setStatusBarColor2(Activity activity, @ColorInt int statusColor, @IntRange(from = 0, to = 255) int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(applyAlpha(statusColor, alpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            View fakeView = decorView.findViewById(fakeStatusBarViewId);
            if (fakeView != null) {
                if (fakeView.getVisibility() == View.GONE) {
                    fakeView.setVisibility(View.VISIBLE);
                }
                fakeView.setBackgroundColor(applyAlpha(statusColor, alpha));
            } else {
                decorView.addView(createStatusBarView(activity, statusColor, alpha));
            }
            setChildFitsSystemWindows(activity);
        }
    }

    public static void setTranslucentWithAlpha(Activity activity, @IntRange(from = 0, to = 255) int alphaValue) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        setTranslucentStatusBar(activity);
        addTranslucentView(activity, alphaValue);
    }

    public static void applyStatusBarPadding(final Context context, final View targetView) {
        final int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        targetView.post(new Runnable() {
            @Override
            public void run() {
                targetView.setPadding(targetView.getPaddingLeft(), statusBarHeight,
                        targetView.getPaddingRight(), targetView.getPaddingBottom());
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
            if (null != actionBar) {
                actionBar.hide();
            }
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setTranslucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        setTransparentStatusBar(activity);
    }

    public static void expandStatusBar(Context context) {
        Object service = context.getSystemService(com.vallelia.cleaner.StringDecoder.decode(""));
        if (service == null) {
            return;
        }
        try {
            Class<?> statusbarManager = Class.forName(com.vallelia.cleaner.StringDecoder.decode(""));
            final java.lang.reflect.Method expand;
            if (Build.VERSION.SDK_INT <= 16) {
                expand = statusbarManager.getMethod(com.vallelia.cleaner.StringDecoder.decode(""));
            } else {
                expand = statusbarManager.getMethod(com.vallelia.cleaner.StringDecoder.decode(""));
            }
            expand.setAccessible(true);
            expand.invoke(service);
        } catch (Exception e) {
            Log.w(com.vallelia.cleaner.StringDecoder.decode(""), com.vallelia.cleaner.StringDecoder.decode(""), e);
        }
    }

    @TargetApi(23)
    public static void setLightStatusBar(Activity activity) {

        setMiuiLightStatusBar(activity, true);

        setFlymeLightStatusBar(activity, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
    }

    private static void setMiuiLightStatusBar(@NonNull Activity activity, boolean isLight) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName(com.vallelia.cleaner.StringDecoder.decode(""));
            int filed = layoutParams.getField(com.vallelia.cleaner.StringDecoder.decode("")).getInt(layoutParams);

            Method extraFlagField = clazz.getMethod(com.vallelia.cleaner.StringDecoder.decode(""), int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), isLight ? filed : 0, filed);
        } catch (Exception ignored) {
        }
    }

    private static void setFlymeLightStatusBar(@NonNull Activity activity, boolean isLight) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField(com.vallelia.cleaner.StringDecoder.decode(""));
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField(com.vallelia.cleaner.StringDecoder.decode(""));
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (isLight) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
        } catch (Exception ignored) {
        }
    }

    private static void addTranslucentView(Activity activity, @IntRange(from = 0, to = 255) int alphaValue) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View fakeTranslucentView = contentView.findViewById(translucentViewId);
        if (fakeTranslucentView != null) {
            if (fakeTranslucentView.getVisibility() == View.GONE) {
                fakeTranslucentView.setVisibility(View.VISIBLE);
            }
            fakeTranslucentView.setBackgroundColor(Color.argb(alphaValue, 0, 0, 0));
        } else {
            contentView.addView(createTranslucentView(activity, alphaValue));
        }
    }

    private static View createStatusBarView(Activity activity, @ColorInt int color, int alpha) {
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(applyAlpha(color, alpha));
        statusBarView.setId(fakeStatusBarViewId);
        return statusBarView;
    }

    private static void setChildFitsSystemWindows(Activity activity) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        int count = contentView.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = contentView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    private static View createTranslucentView(Activity activity, int alphaValue) {
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(Color.argb(alphaValue, 0, 0, 0));
        statusBarView.setId(translucentViewId);
        return statusBarView;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier(com.vallelia.cleaner.StringDecoder.decode(""), com.vallelia.cleaner.StringDecoder.decode(""),
                com.vallelia.cleaner.StringDecoder.decode(""));
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    // Darkens the color by the given alpha and returns it fully opaque.
    private static int applyAlpha(@ColorInt int color, int alpha) {
        if (alpha == 0) {
            return color;
        } else {
            float a = 1 - alpha / 255f;
            int red = color >> 16 & 0xff;
            int green = color >> 8 & 0xff;
            int blue = color & 0xff;
            red = (int) (red * a + 0.5);
            green = (int) (green * a + 0.5);
            blue = (int) (blue * a + 0.5);
            return 0xff << 24 | (red << 16) | (green << 8) | blue;
        }
    }
}
