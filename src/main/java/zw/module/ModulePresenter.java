/*
 * Declares no members; it only binds BaseView to ModuleListView.
 */
package zw.module;

import zw.base.BaseView;

public interface ModulePresenter extends BaseView<ModuleListView> {
}
