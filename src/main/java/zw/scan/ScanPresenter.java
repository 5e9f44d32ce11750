/*
 * Scan and clean contract for the MicroMsg junk screen, typed on ScanView.
 */
package zw.scan;

import java.util.List;

import zw.base.BaseView;
import zw.junk.BasePresenter;

/**
 * 微信垃圾扫描与清理
 */
public interface ScanPresenter extends BaseView<ScanView> {
    void startScan();

    void clean(List<BasePresenter> groups);
}
