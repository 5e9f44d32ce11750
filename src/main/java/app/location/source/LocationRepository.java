/*
 * BaseView typed to CoolView, declaring no members of its own.
 */
package app.location.source;

import zw.base.BaseView;

public interface LocationRepository extends BaseView<CoolView> {
}
