package zw.base;

/**
 * MVP 中的界面一侧（由 Activity / Fragment 实现）
 */
public interface CpuAdView {
}
