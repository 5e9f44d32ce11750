/*
 * Forwards a notification-button action to ZallaRenService by copying the received intent, setting
 * the action on it and targeting the service by class name.
 */
package zw.feedback;

import android.content.Context;
import android.content.Intent;

/**
 * 通知栏按钮在旧系统上以广播送达（ToggleReceiver），这里把它交给处理同一 action 的 ZallaRenService。
 */
public final class FeedbackManagerGroup {

    private static final String SERVICE = "com.vallelia.cleaner.service.ZallaRenService";

    private FeedbackManagerGroup() {
    }

    public static void handle(Context context, String action, Intent intent) {
        // A null action is dropped and no service is started.
        if (action == null) {
            return;
        }
        // The copy keeps the received intent's extras while its action and component are replaced.
        Intent service = new Intent(intent);
        service.setAction(action);
        service.setClassName(context, SERVICE);
        try {
            context.startService(service);
        } catch (IllegalStateException ignored) {
            // 后台不允许启动服务时放弃这次点击
        }
    }
}
