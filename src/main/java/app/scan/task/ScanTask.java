/*
 * Declares a view contract that BaseView types to Logger.
 */
package app.scan.task;

import zw.base.BaseView;

public interface ScanTask extends BaseView<Logger> {
}
