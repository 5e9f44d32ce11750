/*
 * Round-trips notification records and ignore-list entries through ExpressDatabase's two DAOs:
 * insert, count, update, delete and read back. It then checks that checkIsIgnore returns an entry
 * only after the entry's check flag is set and stored.
 */
package com.d.database.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.d.database.dao.NotiRecordDao;
import com.d.database.dao.NotiWhiteListDao;
import com.d.database.entity.NotificationRecord;
import com.d.database.entity.NotificationWhiteList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpressDatabaseTest {

    @Test
    public void recordsAndIgnoredAppsRoundTrip() {
        ExpressDatabase db = ExpressDatabase.getInstance(RuntimeEnvironment.getApplication());
        NotiRecordDao records = db.getRecordDao();
        NotificationRecord a = record("a", "it's a title");
        NotificationRecord b = record("b", "second");
        // Both records go in through one call, so the count of 2 covers a multi-row insert.
        records.insertAll(a, b);
        assertEquals(2, records.getDbCount());

        // b is stored unchecked and a is removed, so the read back must show b alone with its flag
        // cleared.
        b.setCheck(false);
        records.update(b);
        records.delete(a);
        // getAll gives a stream, and blockingFirst waits for its first emission, which is the
        // current table contents.
        List<NotificationRecord> left = records.getAll().blockingFirst();
        assertEquals(1, left.size());
        assertEquals("b", left.get(0).getPackageName());
        assertFalse(left.get(0).isCheck());

        NotiWhiteListDao apps = db.getWhiteListDao();
        NotificationWhiteList app = new NotificationWhiteList();
        app.setPackageName("a");
        apps.insertAll(app);
        // While unchecked, the entry is not returned, and blockingGet gives null.
        assertNull(apps.checkIsIgnore("a").blockingGet());
        app.setCheck(true);
        apps.update(app);
        // After the flag is set and updated, the same query returns the entry.
        assertEquals("a", apps.checkIsIgnore("a").blockingGet().getPackageName());
    }

    /**
     * Records are created checked, so clearing the flag on b is a real change that update must
     * persist.
     */
    private static NotificationRecord record(String pkg, String title) {
        NotificationRecord r = new NotificationRecord();
        r.setPackageName(pkg);
        r.setTitle(title);
        r.setCheck(true);
        return r;
    }
}
