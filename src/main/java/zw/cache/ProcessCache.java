package zw.cache;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每种扫描（ProcessLister 的 mode）最近一次列出的运行中应用。
 */
public class ProcessCache {

    private static final ProcessCache INSTANCE = new ProcessCache();

    private final Map<Integer, List<RunningAppProcessInfo>> lists = new HashMap<>();

    public static ProcessCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(int mode, List<RunningAppProcessInfo> list) {
        lists.put(mode, new ArrayList<>(list));
    }
}
