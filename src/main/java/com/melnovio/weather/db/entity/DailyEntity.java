/*
 * Stores one day's summary for a city as a Room row in daily_weather. Most measurements come as
 * min/avg/max triples of doubles, alongside three sky-condition strings for the whole day, the
 * daytime and the night, sunrise and sunset as text, and life-index pairs whose index and
 * description are both strings. The accessors only read and write fields, so any ordering or range
 * among the values is left to whoever fills the row. Column names come straight from the field
 * names, so renaming a field changes the schema.
 */
package com.melnovio.weather.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 天级别天气
 */
@Entity(tableName = "daily_weather")
public class DailyEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * A primitive long, so a row whose date was never set stores 0 rather than null; nothing here
     * checks that it marks the start of a day.
     */
    public long date;
    /**
     * No index or foreign key ties cityId to other tables; matching it with the current and hourly
     * tables depends on callers using the same string.
     */
    public String cityId;
    /**
     * Sunrise and sunset are kept as text, so they sort and compare as strings and are not parsed
     * into times anywhere in this entity.
     */
    public String sunriseTime;
    public String sunsetTime;
    /**
     * The temperature triple, like every min/avg/max triple below, is three unrelated columns;
     * nothing requires temperature_min <= temperature_avg <= temperature_max, so a reversed pair
     * is stored as given.
     */
    public double temperature_max;
    public double temperature_avg;
    public double temperature_min;
    /**
     * Wind speed and direction each have their own min, avg and max; wind_max_direction is a
     * separate column and is not derived from the row with wind_max_speed.
     */
    public double wind_max_speed;
    public double wind_min_speed;
    public double wind_avg_speed;
    public double wind_max_direction;
    public double wind_avg_direction;
    public double wind_min_direction;
    /**
     * Primitive doubles become NOT NULL columns, so an unset humidity or pressure value is stored
     * as 0.0, the same as a real zero.
     */
    public double humidity_avg;
    public double humidity_max;
    public double humidity_min;
    public double pressure_max;
    public double pressure_min;
    public double pressure_avg;
    /**
     * Declared in the order min, max, avg, unlike the other triples; Room does not tie column
     * meaning to declaration order, so this has no effect on storage.
     */
    public double precipitation_min;
    public double precipitation_max;
    public double precipitation_avg;
    /**
     * Visibility, cloud rate and radiation triples follow the same pattern: stored unchanged, with
     * no unit conversion.
     */
    public double visibility_avg;
    public double visibility_min;
    public double visibility_max;
    public double cloudrate_max;
    public double cloudrate_min;
    public double cloudrate_avg;
    public double dswrf_avg;
    public double dswrf_max;
    public double dswrf_min;
    /**
     * Daily air quality keeps only an overall value and PM2.5 as triples; the separate pollutant
     * columns exist only in the current-conditions table.
     */
    public double aqi_max;
    public double aqi_min;
    public double aqi_avg;
    public double pm25_avg;
    public double pm25_min;
    public double pm25_max;
    /**
     * skyCon, skyConDay and skyConNight are three independent strings; nothing derives the
     * whole-day value from the day and night values.
     */
    public String skyCon;
    public String skyConDay;
    public String skyConNight;
    /**
     * Each life index here is a pair of nullable strings, where the current table uses an int
     * index; code reading both tables must convert between the two types.
     */
    public String ultravioletDesc;
    public String ultravioletIndex;
    /**
     * Car washing, dressing, comfort and cold-risk follow the same index-plus-description pattern;
     * an index stored as text sorts lexically, so "10" sorts before "9".
     */
    public String carWashingDesc;
    public String carWashingIndex;
    public String dressingDesc;
    public String dressingIndex;
    public String comfortDesc;
    public String comfortIndex;
    public String coldRiskDesc;
    /**
     * The last column of the table; adding a field after it changes the schema like any other new
     * field.
     */
    public String coldRiskIndex;

    /**
     * Getters return stored values directly; primitive ones give 0.0 when unset, and String ones
     * give null.
     */
    public double getAqi_avg() {
        return aqi_avg;
    }

    public double getAqi_max() {
        return aqi_max;
    }

    public double getAqi_min() {
        return aqi_min;
    }

    public String getCarWashingDesc() {
        return carWashingDesc;
    }

    public String getCarWashingIndex() {
        return carWashingIndex;
    }

    public String getCityId() {
        return cityId;
    }

    public double getCloudrate_avg() {
        return cloudrate_avg;
    }

    public double getCloudrate_max() {
        return cloudrate_max;
    }

    public double getCloudrate_min() {
        return cloudrate_min;
    }

    public String getColdRiskDesc() {
        return coldRiskDesc;
    }

    public String getColdRiskIndex() {
        return coldRiskIndex;
    }

    public String getComfortDesc() {
        return comfortDesc;
    }

    public String getComfortIndex() {
        return comfortIndex;
    }

    /**
     * Returns the raw long unchanged; any conversion to a calendar date happens in calling code.
     */
    public long getDate() {
        return date;
    }

    public String getDressingDesc() {
        return dressingDesc;
    }

    public String getDressingIndex() {
        return dressingIndex;
    }

    public double getDswrf_avg() {
        return dswrf_avg;
    }

    public double getDswrf_max() {
        return dswrf_max;
    }

    public double getDswrf_min() {
        return dswrf_min;
    }

    public double getHumidity_avg() {
        return humidity_avg;
    }

    public double getHumidity_max() {
        return humidity_max;
    }

    public double getHumidity_min() {
        return humidity_min;
    }

    /**
     * Before insert this is 0 unless set; the generated key shows up only after the row is
     * reloaded or the caller stores the returned id.
     */
    public int getId() {
        return id;
    }

    public double getPm25_avg() {
        return pm25_avg;
    }

    public double getPm25_max() {
        return pm25_max;
    }

    public double getPm25_min() {
        return pm25_min;
    }

    public double getPrecipitation_avg() {
        return precipitation_avg;
    }

    public double getPrecipitation_max() {
        return precipitation_max;
    }

    public double getPrecipitation_min() {
        return precipitation_min;
    }

    public double getPressure_avg() {
        return pressure_avg;
    }

    public double getPressure_max() {
        return pressure_max;
    }

    public double getPressure_min() {
        return pressure_min;
    }

    public String getSkyCon() {
        return skyCon;
    }

    public String getSkyConDay() {
        return skyConDay;
    }

    public String getSkyConNight() {
        return skyConNight;
    }

    /**
     * Returns the text exactly as stored, possibly null, with no parsing.
     */
    public String getSunriseTime() {
        return sunriseTime;
    }

    public String getSunsetTime() {
        return sunsetTime;
    }

    public double getTemperature_avg() {
        return temperature_avg;
    }

    public double getTemperature_max() {
        return temperature_max;
    }

    public double getTemperature_min() {
        return temperature_min;
    }

    public String getUltravioletDesc() {
        return ultravioletDesc;
    }

    /**
     * Returns a String, so callers needing a number must parse it and handle null or non-numeric
     * text.
     */
    public String getUltravioletIndex() {
        return ultravioletIndex;
    }

    public double getVisibility_avg() {
        return visibility_avg;
    }

    public double getVisibility_max() {
        return visibility_max;
    }

    public double getVisibility_min() {
        return visibility_min;
    }

    public double getWind_avg_direction() {
        return wind_avg_direction;
    }

    public double getWind_avg_speed() {
        return wind_avg_speed;
    }

    public double getWind_max_direction() {
        return wind_max_direction;
    }

    public double getWind_max_speed() {
        return wind_max_speed;
    }

    public double getWind_min_direction() {
        return wind_min_direction;
    }

    public double getWind_min_speed() {
        return wind_min_speed;
    }

    /**
     * Setters assign without checks; calling setAqi_min(80) and then setAqi_max(20) stores both
     * unchanged.
     */
    public void setAqi_avg(double aqi_avg) {
        this.aqi_avg = aqi_avg;
    }

    public void setAqi_max(double aqi_max) {
        this.aqi_max = aqi_max;
    }

    public void setAqi_min(double aqi_min) {
        this.aqi_min = aqi_min;
    }

    public void setCarWashingDesc(String carWashingDesc) {
        this.carWashingDesc = carWashingDesc;
    }

    public void setCarWashingIndex(String carWashingIndex) {
        this.carWashingIndex = carWashingIndex;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCloudrate_avg(double cloudrate_avg) {
        this.cloudrate_avg = cloudrate_avg;
    }

    public void setCloudrate_max(double cloudrate_max) {
        this.cloudrate_max = cloudrate_max;
    }

    public void setCloudrate_min(double cloudrate_min) {
        this.cloudrate_min = cloudrate_min;
    }

    public void setColdRiskDesc(String coldRiskDesc) {
        this.coldRiskDesc = coldRiskDesc;
    }

    public void setColdRiskIndex(String coldRiskIndex) {
        this.coldRiskIndex = coldRiskIndex;
    }

    public void setComfortDesc(String comfortDesc) {
        this.comfortDesc = comfortDesc;
    }

    public void setComfortIndex(String comfortIndex) {
        this.comfortIndex = comfortIndex;
    }

    /**
     * Overwrites the day key only in memory; the stored row changes only after a DAO update using
     * the same id.
     */
    public void setDate(long date) {
        this.date = date;
    }

    public void setDressingDesc(String dressingDesc) {
        this.dressingDesc = dressingDesc;
    }

    public void setDressingIndex(String dressingIndex) {
        this.dressingIndex = dressingIndex;
    }

    public void setDswrf_avg(double dswrf_avg) {
        this.dswrf_avg = dswrf_avg;
    }

    public void setDswrf_max(double dswrf_max) {
        this.dswrf_max = dswrf_max;
    }

    public void setDswrf_min(double dswrf_min) {
        this.dswrf_min = dswrf_min;
    }

    public void setHumidity_avg(double humidity_avg) {
        this.humidity_avg = humidity_avg;
    }

    public void setHumidity_max(double humidity_max) {
        this.humidity_max = humidity_max;
    }

    public void setHumidity_min(double humidity_min) {
        this.humidity_min = humidity_min;
    }

    /**
     * A nonzero id set before insert is stored as the key instead of a generated one and may clash
     * with an existing row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setPm25_avg(double pm25_avg) {
        this.pm25_avg = pm25_avg;
    }

    public void setPm25_max(double pm25_max) {
        this.pm25_max = pm25_max;
    }

    public void setPm25_min(double pm25_min) {
        this.pm25_min = pm25_min;
    }

    public void setPrecipitation_avg(double precipitation_avg) {
        this.precipitation_avg = precipitation_avg;
    }

    public void setPrecipitation_max(double precipitation_max) {
        this.precipitation_max = precipitation_max;
    }

    public void setPrecipitation_min(double precipitation_min) {
        this.precipitation_min = precipitation_min;
    }

    public void setPressure_avg(double pressure_avg) {
        this.pressure_avg = pressure_avg;
    }

    public void setPressure_max(double pressure_max) {
        this.pressure_max = pressure_max;
    }

    public void setPressure_min(double pressure_min) {
        this.pressure_min = pressure_min;
    }

    public void setSkyCon(String skyCon) {
        this.skyCon = skyCon;
    }

    public void setSkyConDay(String skyConDay) {
        this.skyConDay = skyConDay;
    }

    public void setSkyConNight(String skyConNight) {
        this.skyConNight = skyConNight;
    }

    public void setSunriseTime(String sunriseTime) {
        this.sunriseTime = sunriseTime;
    }

    public void setSunsetTime(String sunsetTime) {
        this.sunsetTime = sunsetTime;
    }

    public void setTemperature_avg(double temperature_avg) {
        this.temperature_avg = temperature_avg;
    }

    public void setTemperature_max(double temperature_max) {
        this.temperature_max = temperature_max;
    }

    public void setTemperature_min(double temperature_min) {
        this.temperature_min = temperature_min;
    }

    public void setUltravioletDesc(String ultravioletDesc) {
        this.ultravioletDesc = ultravioletDesc;
    }

    /**
     * Accepts any string, including null or an empty value, with no format check.
     */
    public void setUltravioletIndex(String ultravioletIndex) {
        this.ultravioletIndex = ultravioletIndex;
    }

    public void setVisibility_avg(double visibility_avg) {
        this.visibility_avg = visibility_avg;
    }

    public void setVisibility_max(double visibility_max) {
        this.visibility_max = visibility_max;
    }

    public void setVisibility_min(double visibility_min) {
        this.visibility_min = visibility_min;
    }

    public void setWind_avg_direction(double wind_avg_direction) {
        this.wind_avg_direction = wind_avg_direction;
    }

    public void setWind_avg_speed(double wind_avg_speed) {
        this.wind_avg_speed = wind_avg_speed;
    }

    public void setWind_max_direction(double wind_max_direction) {
        this.wind_max_direction = wind_max_direction;
    }

    public void setWind_max_speed(double wind_max_speed) {
        this.wind_max_speed = wind_max_speed;
    }

    public void setWind_min_direction(double wind_min_direction) {
        this.wind_min_direction = wind_min_direction;
    }

    /**
     * Like the rest, only assigns the field; persisting it is up to a DAO call.
     */
    public void setWind_min_speed(double wind_min_speed) {
        this.wind_min_speed = wind_min_speed;
    }
}
