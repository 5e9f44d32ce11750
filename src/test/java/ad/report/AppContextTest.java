/*
 * Checks that one AppContext.init call makes the same application reachable through every accessor
 * listed, including AppProxy and ContextHolder.
 */
package ad.report;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.kunyu.lib.app_proxy.app.AppProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.context.ContextHolder;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void contextSetOnceIsWhatEveryNameReturns() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // assertSame checks identity, not equality, so each accessor has to return the very object
        // passed to init.
        assertSame(app, AppContext.context);
        assertSame(app, AppContext.getContext());
        assertSame(app, AppContext.FLAG_BASE);
        assertSame(app, AppContext.adEnabled);
        assertSame(app, AppContext.AD_SWITCH);
        assertSame(app, AppProxy.getContext());
        assertSame(app, AppProxy.getInstance());
        assertSame(app, AppProxy.getProxy().getApplication());
        assertSame(app, ContextHolder.getContext());
    }
}
