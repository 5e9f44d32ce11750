package zw.config;

import android.content.Context;

import com.b.common.bean.CleanConfig;
import com.google.gson.Gson;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.re.co.b.AbsConfigBean;
import com.re.co.b.PlanC;
import com.re.co.b.RemoteConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.storage3.SharedStore;

/**
 * The app's configuration. Each configuration is a JSON file that the config sync saves under
 * the app's files dir (the copy in assets stands in until one arrives); {@link #load} parses it
 * into its bean. Until a file is loaded the beans hold what a fresh install has.
 */
public enum AppConfig {
    INSTANCE;

    private static final String KEY_FUNC_TIPS_SHOWN = AppConfig.class.getName() + ".funcTipsShown";

    private final Gson gson = new Gson();
    private final Map<String, AbsConfigBean> beans = new HashMap<>();
    private RemoteConfig remoteConfig = new CleanConfig();
    private PlanC plan = new PlanC();
    private boolean forceSync;
    private boolean enabled;
    private boolean switchOn;

    /**
     * Reads the configuration file {@code name} into a {@code cls} bean and makes it current.
     * A bean already loaded is kept (with what the app has set on it) unless a forced sync is due.
     */
    public synchronized AbsConfigBean load(String name, Class<? extends AbsConfigBean> cls) {
        AbsConfigBean bean = beans.get(name);
        if (bean == null || forceSync || !cls.isInstance(bean)) {
            bean = read(name, cls);
            beans.put(name, bean);
            forceSync = false;
        }
        if (bean instanceof RemoteConfig) {
            remoteConfig = (RemoteConfig) bean;
        } else if (bean instanceof PlanC) {
            plan = (PlanC) bean;
        }
        return bean;
    }

    private AbsConfigBean read(String name, Class<? extends AbsConfigBean> cls) {
        Context context = AppProxy.getContext();
        AbsConfigBean bean = null;
        InputStream in = null;
        try {
            File file = new File(context.getFilesDir(), name);
            in = file.isFile() ? new FileInputStream(file) : context.getAssets().open(name);
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            bean = gson.fromJson(reader, cls);
        } catch (Exception e) {
            // no file yet or not parseable: fresh-install values
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (bean != null) {
            return bean;
        }
        try {
            return cls.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }

    public synchronized RemoteConfig getConfig() {
        return remoteConfig;
    }

    public RemoteConfig getRemoteConfig() {
        return getConfig();
    }

    public RemoteConfig get() {
        return getConfig();
    }

    /** The configuration loaded under {@code name}; read as the cleaner's configuration if not loaded yet. */
    public synchronized AbsConfigBean getConfig(String name) {
        AbsConfigBean bean = beans.get(name);
        return bean != null ? bean : load(name, CleanConfig.class);
    }

    public AbsConfigBean getBean(String name) {
        return getConfig(name);
    }

    public synchronized PlanC getPlan() {
        return plan;
    }

    public Map<String, PlanC.ParamsBean> getParamsMap() {
        return getPlan().getParams();
    }

    /** The next {@link #load} reads the file again instead of keeping the bean in memory. */
    public synchronized void setForceSync(boolean force) {
        forceSync = force;
    }

    /** Set once the server's resources have been synced. */
    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the configuration was applied by a forced sync. */
    public synchronized void setSwitch(boolean on) {
        switchOn = on;
    }

    /** Counts the times the function tips (the exit dialog entry) were shown. */
    public void recordFuncTipsShown() {
        SharedStore.putInt(KEY_FUNC_TIPS_SHOWN, SharedStore.getInt(KEY_FUNC_TIPS_SHOWN) + 1);
    }
}
