/*
 * Binds BaseView to GalleryView, adding no members.
 */
package zw.view;

import zw.base.BaseView;

public interface ResultSubscriber
        extends BaseView<GalleryView> {

}
