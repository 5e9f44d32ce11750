/*
 * Declares no members of its own; it only extends CpuAdView.
 */
package zw.scan;

import zw.base.CpuAdView;

public interface VirusView extends CpuAdView {
}
