/*
 * Declares a view contract that BaseView types to CpuAdView.
 */
package app.process.task;

import zw.base.BaseView;
import zw.feed.CpuAdView;

public interface ProcessKillTask extends BaseView<CpuAdView> {

}
