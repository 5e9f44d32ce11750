/*
 * Declares four scan checks and binds BaseView to ScanViewListener.
 */
package zw.scan;

import zw.base.BaseView;

public interface ModuleView extends BaseView<ScanViewListener> {
    void checkBrowserHistory();

    void checkClipboard();

    void checkProtectInTime();

    void scanVirus();
}
