/*
 * Holds one snapshot of current conditions for a city as a Room row in current_weather. It has
 * flat columns for sky condition, temperature, wind, humidity, pressure, precipitation,
 * visibility, cloud and radiation values, air-quality readings, and ultraviolet and comfort
 * indices. The fields are public and mirrored by plain getters and setters that neither validate
 * nor convert, so values reach the database exactly as the caller set them. With no @ColumnInfo,
 * each column takes its field's name, so renaming a field changes the table schema.
 */
package com.melnovio.weather.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "current_weather")
public class CurrentEntity {
    /**
     * With autoGenerate, an id still at its default 0 counts as unset on insert, and Room assigns
     * the next value; a nonzero id is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * The primary key is only id and the entity declares no index or unique constraint, so one
     * cityId can appear in any number of rows. Callers that want one current row per city must
     * delete or update old rows themselves.
     */
    public String cityId;
    /**
     * Kept as the raw string it was given; nothing here maps it to an enum or checks it against a
     * known set.
     */
    public String skyCon;
    /**
     * publishTime and updateTime are independent longs; no accessor here derives one from the
     * other or checks that one is not earlier than the other.
     */
    public long publishTime;
    /**
     * Primitive double columns are NOT NULL in Room, so a value the caller never set is stored as
     * 0.0 and reads back indistinguishable from a real zero reading.
     */
    public double temperature;
    public double windSpeed;
    public double windDirection;
    //湿度
    public double humidity;
    //体感温度
    public double apparentTemperature;
    //气压
    public double pressure;
    // 降水强度
    public double precipitation_local_intensity;
    //能见度
    public double visibility;
    /**
     * Like the other numeric fields, cloudRate is stored without any range check or scaling, so
     * its unit and range are whatever the caller supplies.
     */
    public double cloudRate;
    /**
     * Stored as given, with no conversion or bounds applied.
     */
    public double dswrf;
    //aqi
    public double aqi_value;
    /**
     * The aqi_ prefix groups the pollutant readings together with aqi_value and aqi_desc; each is
     * a separate column with no link enforced between the number and the text.
     */
    public double aqi_co;
    public double aqi_no2;
    public double aqi_o3;
    public double aqi_pm10;
    public double aqi_pm25;
    public double aqi_so2;
    /**
     * A nullable text column, unlike the numeric aqi_ fields, so an unset description stays null
     * rather than becoming a default value.
     */
    public String aqi_desc;
    //生活指数
    public int life_ultraviolet_index;
    /**
     * Pairs with life_ultraviolet_index above; the index is an int here, while the daily table
     * stores its index fields as strings.
     */
    public String life_ultraviolet_desc;
    /**
     * The nearest-precipitation intensity and distance are two independent doubles; a distance of
     * 0.0 may also mean the caller never set it, since primitives default to zero.
     */
    public double precipitation_nearest_intensity;
    public double precipitation_nearest_distance;
    /**
     * Free text saved verbatim; nothing in the entity reads or interprets it.
     */
    public String precipitation_local_data_source;
    /**
     * Nullable free text, stored and returned unchanged.
     */
    public String suggestion;
    /**
     * An int index with 0 as both its default and a possible real value, paired with the text in
     * life_comfort_desc.
     */
    public int life_comfort_index;
    public String life_comfort_desc;
    /**
     * Set only through its setter or the public field; the entity never stamps it on insert or
     * update.
     */
    public long updateTime;

    /**
     * The getters return the stored primitives directly, so an unset field yields 0.0 or 0 rather
     * than null.
     */
    public double getApparentTemperature() {
        return apparentTemperature;
    }

    public double getAqi_co() {
        return aqi_co;
    }

    public String getAqi_desc() {
        return aqi_desc;
    }

    public double getAqi_no2() {
        return aqi_no2;
    }

    public double getAqi_o3() {
        return aqi_o3;
    }

    public double getAqi_pm10() {
        return aqi_pm10;
    }

    public double getAqi_pm25() {
        return aqi_pm25;
    }

    public double getAqi_so2() {
        return aqi_so2;
    }

    public double getAqi_value() {
        return aqi_value;
    }

    public String getCityId() {
        return cityId;
    }

    public double getCloudRate() {
        return cloudRate;
    }

    public double getDswrf() {
        return dswrf;
    }

    public double getHumidity() {
        return humidity;
    }

    /**
     * Before insertion this returns 0 unless the caller set an id; after an insert, the generated
     * value appears only if the caller writes it back or reloads the row.
     */
    public int getId() {
        return id;
    }

    public String getLife_comfort_desc() {
        return life_comfort_desc;
    }

    public int getLife_comfort_index() {
        return life_comfort_index;
    }

    public String getLife_ultraviolet_desc() {
        return life_ultraviolet_desc;
    }

    public int getLife_ultraviolet_index() {
        return life_ultraviolet_index;
    }

    public String getPrecipitation_local_data_source() {
        return precipitation_local_data_source;
    }

    public double getPrecipitation_local_intensity() {
        return precipitation_local_intensity;
    }

    public double getPrecipitation_nearest_distance() {
        return precipitation_nearest_distance;
    }

    public double getPrecipitation_nearest_intensity() {
        return precipitation_nearest_intensity;
    }

    public double getPressure() {
        return pressure;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getSkyCon() {
        return skyCon;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public double getTemperature() {
        return temperature;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public double getVisibility() {
        return visibility;
    }

    public double getWindDirection() {
        return windDirection;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    /**
     * Setters assign without validation; for example, setHumidity(-5) stores -5 unchanged.
     */
    public void setApparentTemperature(double apparentTemperature) {
        this.apparentTemperature = apparentTemperature;
    }

    public void setAqi_co(double aqi_co) {
        this.aqi_co = aqi_co;
    }

    public void setAqi_desc(String aqi_desc) {
        this.aqi_desc = aqi_desc;
    }

    public void setAqi_no2(double aqi_no2) {
        this.aqi_no2 = aqi_no2;
    }

    public void setAqi_o3(double aqi_o3) {
        this.aqi_o3 = aqi_o3;
    }

    public void setAqi_pm10(double aqi_pm10) {
        this.aqi_pm10 = aqi_pm10;
    }

    public void setAqi_pm25(double aqi_pm25) {
        this.aqi_pm25 = aqi_pm25;
    }

    public void setAqi_so2(double aqi_so2) {
        this.aqi_so2 = aqi_so2;
    }

    public void setAqi_value(double aqi_value) {
        this.aqi_value = aqi_value;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCloudRate(double cloudRate) {
        this.cloudRate = cloudRate;
    }

    public void setDswrf(double dswrf) {
        this.dswrf = dswrf;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    /**
     * Setting a nonzero id before insert stores that exact key, which bypasses generation and can
     * collide with an existing row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLife_comfort_desc(String life_comfort_desc) {
        this.life_comfort_desc = life_comfort_desc;
    }

    public void setLife_comfort_index(int life_comfort_index) {
        this.life_comfort_index = life_comfort_index;
    }

    public void setLife_ultraviolet_desc(String life_ultraviolet_desc) {
        this.life_ultraviolet_desc = life_ultraviolet_desc;
    }

    public void setLife_ultraviolet_index(int life_ultraviolet_index) {
        this.life_ultraviolet_index = life_ultraviolet_index;
    }

    public void setPrecipitation_local_data_source(String precipitation_local_data_source) {
        this.precipitation_local_data_source = precipitation_local_data_source;
    }

    public void setPrecipitation_local_intensity(double precipitation_local_intensity) {
        this.precipitation_local_intensity = precipitation_local_intensity;
    }

    public void setPrecipitation_nearest_distance(double precipitation_nearest_distance) {
        this.precipitation_nearest_distance = precipitation_nearest_distance;
    }

    public void setPrecipitation_nearest_intensity(double precipitation_nearest_intensity) {
        this.precipitation_nearest_intensity = precipitation_nearest_intensity;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setSkyCon(String skyCon) {
        this.skyCon = skyCon;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    /**
     * The last setter, like the others, only writes the field; persisting the change needs a
     * separate DAO call.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVisibility(double visibility) {
        this.visibility = visibility;
    }

    public void setWindDirection(double windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

}
