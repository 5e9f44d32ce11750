/*
 * SQLite helper for weather.db, version 1, with two tables. The location table has one row per
 * saved place, keyed by formattedId. The weather table has one serialized Weather blob per cityId,
 * plus its update time. getInstance hands out one helper bound to AppContext's application
 * context. saveLocation updates or inserts a place, getLocations reads them in rowid order, and
 * clearCurrentPosition removes the rows flagged as current position. saveWeather and getWeather
 * use Java serialization and turn failures into a log entry or a null result.
 */
package common.weather.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melnovio.weather.db.entity.LocationEntity;
import com.melnovio.weather.model.weather.Weather;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import ad.report.AppContext;

/**
 * The weather module's store: the saved places (LocationEntity rows, in the order saved) and the
 * last weather fetched for each city (the Serializable Weather, keyed by city id).
 */
public final class WeatherDatabase extends SQLiteOpenHelper {

    private static WeatherDatabase instance;
    /**
     * The context this helper was built with; getInstance compares it to detect a changed
     * application context.
     */
    private final Context context;

    private WeatherDatabase(Context context) {
        super(context, "weather.db", null, 1);
        this.context = context;
    }

    /** The store of the application context in AppContext (a new one if that context changed). */
    public static synchronized WeatherDatabase getInstance() {
        Context context = AppContext.context.getApplicationContext();
        // A new helper is built when none exists or the application context differs. The old
        // helper is closed first, so its open database is released.
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.close();
            }
            instance = new WeatherDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // saveLocation matches rows on formattedId, and currentPosition holds 1 or 0.
        db.execSQL("CREATE TABLE location (formattedId TEXT PRIMARY KEY, cityId TEXT, city TEXT, latitude REAL,"
                + " longitude REAL, country TEXT, province TEXT, district TEXT, currentPosition INTEGER)");
        db.execSQL("CREATE TABLE weather (cityId TEXT PRIMARY KEY, data BLOB, updateTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveLocation(LocationEntity entity) {
        ContentValues values = new ContentValues();
        values.put("formattedId", entity.getFormattedId());
        values.put("cityId", entity.getCityId());
        values.put("city", entity.getCity());
        values.put("latitude", entity.getLatitude());
        values.put("longitude", entity.getLongitude());
        values.put("country", entity.getCountry());
        values.put("province", entity.getProvince());
        values.put("district", entity.getDistrict());
        values.put("currentPosition", entity.isCurrentPosition() ? 1 : 0);
        SQLiteDatabase db = getWritableDatabase();
        // Updating first keeps an existing place's rowid, and with it its position in
        // getLocations. The insert runs only when no row matched, so a new place lands at the end.
        if (db.update("location", values, "formattedId = ?", new String[]{entity.getFormattedId()}) == 0) {
            db.insertWithOnConflict("location", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public List<LocationEntity> getLocations() {
        List<LocationEntity> list = new ArrayList<>();
        // Ordering by rowid returns places in their first-insert order. try-with-resources closes
        // the cursor even if a column lookup throws.
        try (Cursor c = getReadableDatabase().query("location", null, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                LocationEntity e = new LocationEntity();
                e.setFormattedId(c.getString(c.getColumnIndexOrThrow("formattedId")));
                e.setCityId(c.getString(c.getColumnIndexOrThrow("cityId")));
                e.setCity(c.getString(c.getColumnIndexOrThrow("city")));
                e.setLatitude(c.getFloat(c.getColumnIndexOrThrow("latitude")));
                e.setLongitude(c.getFloat(c.getColumnIndexOrThrow("longitude")));
                e.setCountry(c.getString(c.getColumnIndexOrThrow("country")));
                e.setProvince(c.getString(c.getColumnIndexOrThrow("province")));
                e.setDistrict(c.getString(c.getColumnIndexOrThrow("district")));
                // Any non-zero value reads as the current position.
                e.setCurrentPosition(c.getInt(c.getColumnIndexOrThrow("currentPosition")) != 0);
                list.add(e);
            }
        }
        return list;
    }

    /** Drops the current-position row, so that another place can take that role. */
    public void clearCurrentPosition() {
        // Removes every row with the flag value 1 that saveLocation writes for a current position.
        getWritableDatabase().delete("location", "currentPosition = ?", new String[]{"1"});
    }

    public void saveWeather(String cityId, Weather weather) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Closing the ObjectOutputStream before toByteArray flushes its buffered bytes into
            // the array.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(weather);
            }
            ContentValues values = new ContentValues();
            values.put("cityId", cityId);
            values.put("data", bytes.toByteArray());
            // A null weather or base, or a field that cannot be serialized, throws inside this
            // try. The error is only logged, and any earlier cached row stays as it was.
            values.put("updateTime", weather.getBase().getUpdateTime());
            // REPLACE keeps a single row per cityId, and the newest write wins.
            getWritableDatabase().insertWithOnConflict("weather", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            android.util.Log.w("WeatherDatabase", "weather not cached", e);
        }
    }

    public Weather getWeather(String cityId) {
        try (Cursor c = getReadableDatabase().query("weather", new String[]{"data"}, "cityId = ?",
                new String[]{cityId}, null, null, null)) {
            // A city with no cached row yields null.
            if (!c.moveToFirst()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(c.getBlob(0)))) {
                return (Weather) in.readObject();
            }
        } catch (Exception e) {
            // Read or deserialization errors also yield null, so callers see the same result as an
            // empty cache.
            return null;
        }
    }
}
