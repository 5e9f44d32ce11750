/*
 * Declares a view contract that BaseView types to ApkListView.
 */
package app.clean.task;

import zw.base.BaseView;

public interface CleanTask extends BaseView<ApkListView> {
}
