/*
 * Callback for the OAID lookup; either outcome carries the info map and an exception.
 */
package zw.oaid;

import java.util.Map;

/**
 * OAID 获取结果
 */
public interface OaidCallback {
    void onSuccess(Map<String, String> oaidInfo, Exception cause);

    void onError(Map<String, String> oaidInfo, Exception cause);
}
