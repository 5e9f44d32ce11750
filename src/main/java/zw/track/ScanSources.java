/*
 * A single-value enum: MAIN is the only scan source.
 */
package zw.track;

/**
 * 发起垃圾扫描的地方
 */
public enum ScanSources {
    MAIN
}
