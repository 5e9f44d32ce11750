package app.cleaner;

import android.content.Context;
import android.os.Build;

import com.vallelia.cleaner.StringDecoder;

import java.lang.reflect.Method;

public class SystemCleaner {
    private SystemCleaner() {
    }

    public static final SystemCleaner getInstance() {
        return Holder.INSTANCE;
    }

    public void clean(Context context) {
        CleanupManager.getInstance().invokeHiddenMethod(context);
    }

    /**
     * 单例持有类
     */
    private static class Holder {
        private static final SystemCleaner INSTANCE = new SystemCleaner();
    }

    public void invokeHiddenMethod(Context context) {
        Context appContext = context.getApplicationContext();
        Object cpmManager = appContext.getSystemService(StringDecoder.decode(""));
        if (cpmManager == null) {
            return;
        }
        try {
            Class<?> managerClass = Class.forName(StringDecoder.decode(""));
            Method targetMethod;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                targetMethod = managerClass.getMethod(StringDecoder.decode(""));
            } else {
                targetMethod = managerClass.getMethod(StringDecoder.decode(""));
            }

            targetMethod.setAccessible(true);
            targetMethod.invoke(cpmManager);
        } catch (Exception e) {
        }
    }
}
