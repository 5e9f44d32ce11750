/*
 * Writes a long, a flag and a twice-incremented counter through SharedStore and AppPrefs, then
 * opens a separate MmkvKeyValueStore on AppPrefs.STORE_ID and reads all three back, so both front
 * ends must share one store. A store opened under another id does not see the keys.
 */
package storage.kv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.report.AppContext;
import app.storage3.SharedStore;

@RunWith(RobolectricTestRunner.class)
public class SharedStoreMmkvTest {

    @Test
    public void valuesWrittenThroughSharedStoreAreReadByANewStoreInstance() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Checked before writing, so the later true cannot come from an earlier state.
        assertFalse(SharedStore.hasFlag("guide"));

        SharedStore.putLong("last", 1234L);
        SharedStore.setFlag("guide", true);
        AppPrefs.getInstance().increment("opens", 1);
        AppPrefs.getInstance().increment("opens", 1);

        KeyValueStore other = new MmkvKeyValueStore(AppPrefs.STORE_ID);
        assertEquals(1234L, other.getLongOrZero("last"));
        assertTrue(other.getBooleanOrFalse("guide"));
        // Two increments by 1 from an absent key give 2.
        assertEquals(2, other.getIntOrZero("opens"));
        assertFalse(new MmkvKeyValueStore("another").containsKey("last"));
    }
}
