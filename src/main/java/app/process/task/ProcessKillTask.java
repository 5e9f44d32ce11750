package app.process.task;

import zw.base.BaseView;

public interface ProcessKillTask extends BaseView<CpuAdView> {

}
