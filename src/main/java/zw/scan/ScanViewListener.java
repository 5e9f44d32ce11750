package zw.scan;

import com.b.common.bean.BaseItemBean;

import java.util.List;

import app.permission.TextHolder;

/** The antivirus scan screen, told of each step of the scan. */
public interface ScanViewListener {
    void BrowserHistoryComplete(boolean safe);

    void copyBoardComplete(List<CharSequence> clips);

    void changeRiskCount(int count);

    void protectInTimeComplete(boolean enabled);

    /** An app checked: its package, name and the scan's progress in percent. */
    void virusItemScan(String packageName, String appName, int progress);

    void virusItemScanFinished(List<TextHolder> texts);

    /** The result list: headers, the found viruses, risks and safe checks. */
    void allFinished(List<BaseItemBean> items);
}
