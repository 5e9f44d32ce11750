package zw.scan;

import zw.base.BaseView;

public interface ModuleView extends BaseView<ScanViewListener> {
}
