/*
 * Reads two ORMLite tables through one lazily created DatabaseHelper: AloneDir rows for listing,
 * and Logger rows looked up by path. Both DAO getters lock this instance before creating the
 * helper, so concurrent first calls share one helper. findByPath trims the path and turns any
 * failure into a logged warning and a null result, while getAllAloneDirs rethrows every failure as
 * SQLException.
 */
package app.dirs;

import android.content.Context;
import android.util.Log;

import com.vallelia.cleaner.StringDecoder;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

public class AloneDirStore {

    private Context context;

    public AloneDirStore(Context context) {
        this.context = context;
    }

    private DatabaseHelper dbHelper;

    private synchronized Dao<AloneDir, Integer> getAloneDirDao() throws SQLException {
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(context);
        }
        return dbHelper.getDao(AloneDir.class);
    }

    private Dao<Logger, Integer> getDirRecordDao() throws DatabaseException,
            SQLException {
        synchronized (this) {
            if (dbHelper == null) {
                dbHelper = new DatabaseHelper(context);
            }
            // probe the table first so a broken table surfaces as DatabaseException
            try {
                dbHelper.getDao(Logger.class).queryBuilder().countOf();
            } catch (Throwable e) {
                throw new DatabaseException(e);
            }
            return dbHelper.getDao(Logger.class);
        }
    }

    public List<Logger> findByPath(String path) {
        // Drops one leading and one trailing character when the path starts or ends with the
        // decoded marker; a null path throws here, outside the try.
        if (path.startsWith(StringDecoder.decode(""))) {
            path = path.substring(1);
        }
        if (path.endsWith(StringDecoder.decode(""))) {
            path = path.substring(0, path.length() - 1);
        }
        List<Logger> result;
        try {
            result = getDirRecordDao().queryBuilder().where().eq(StringDecoder.decode(""), new SelectArg(path)).query();
        } catch (Throwable ex) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""), ex);
            result = null;
        }
        return result;
    }

    public List<AloneDir> getAllAloneDirs() throws SQLException {
        try {
            return getAloneDirDao().queryForAll();
        } catch (Throwable t) {
            // Any Throwable, including runtime errors, is rewrapped, so callers have to handle
            // only SQLException.
            throw new SQLException(StringDecoder.decode(""), t);
        }
    }
}
