package app.statusbar;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * StatusBarUtil looks the status bar height up by its hidden (undecoded, blank) name, which finds
 * no resource (id 0). Under this shadow that lookup gives a status bar of height 0, as on a device
 * without one; every other dimension is read as usual.
 */
@Implements(Resources.class)
public class StatusBarHeightShadow extends ShadowResources {
    @RealObject
    private Resources real;

    @Implementation
    protected int getDimensionPixelSize(int id) {
        if (id == 0) {
            return 0;
        }
        return reflector(ResourcesReflector.class, real).getDimensionPixelSize(id);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        int getDimensionPixelSize(int id);
    }
}
