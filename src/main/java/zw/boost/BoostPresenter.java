package zw.boost;

import zw.base.BaseView;

/**
 * 手机加速：列出运行中的应用并逐个停止。
 */
public interface BoostPresenter extends BaseView<BoostView> {

    void startBoost();
}
