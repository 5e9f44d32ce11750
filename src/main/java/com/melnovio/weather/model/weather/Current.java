/*
 * Serializable snapshot of current conditions: scalar readings as boxed Doubles, a skycon string,
 * and nested Wind, AirQuality, LifeIndex and precipitation objects, all publicly settable. The
 * nested PrecipitationBean splits precipitation into a local reading and a nearest reading. Its
 * getNearest substitutes a placeholder when the nearest part is absent, so callers can read
 * distance and intensity without a null check on the bean. getTemperatureTxt is the only derived
 * value.
 */
package com.melnovio.weather.model.weather;

import java.io.Serializable;

public class Current implements Serializable {

    public Double temperature;
    public Double humidity;
    public Double cloudrate;
    public String skycon;
    public Double visibility;
    public Double dswrf;
    public Wind wind;
    public Double pressure;
    public Double apparent_temperature;
    public PrecipitationBean precipitation;
    /**
     * Serializing a Current also serializes this AirQuality and the other nested objects, so each
     * referenced instance must be serializable for the write to succeed.
     */
    public AirQuality air_quality;
    public LifeIndex life_index;

    /**
     * Parameter order matches field order; many neighbouring parameters share the Double type, so
     * swapping two, such as humidity and cloudrate, compiles without error.
     */
    public Current(Double temperature,
                   Double humidity,
                   Double cloudrate,
                   String skycon,
                   Double visibility,
                   Double dswrf,
                   Wind wind,
                   Double pressure,
                   Double apparent_temperature,
                   PrecipitationBean precipitation,
                   AirQuality air_quality,
                   LifeIndex life_index) {
        this.temperature = temperature;
        this.humidity = humidity;
        this.cloudrate = cloudrate;
        this.skycon = skycon;
        this.visibility = visibility;
        this.dswrf = dswrf;
        this.wind = wind;
        this.pressure = pressure;
        this.apparent_temperature = apparent_temperature;
        this.precipitation = precipitation;
        this.air_quality = air_quality;
        this.life_index = life_index;
    }

    public AirQuality getAir_quality() {
        return air_quality;
    }

    public Double getApparent_temperature() {
        return apparent_temperature;
    }

    public Double getCloudrate() {
        return cloudrate;
    }

    public Double getDswrf() {
        return dswrf;
    }

    public Double getHumidity() {
        return humidity;
    }

    public LifeIndex getLife_index() {
        return life_index;
    }

    public PrecipitationBean getPrecipitation() {
        return precipitation;
    }

    public Double getPressure() {
        return pressure;
    }

    public String getSkycon() {
        return skycon;
    }

    public Double getTemperature() {
        return temperature;
    }

    /**
     * Concatenates the Double directly, so 21.0 becomes "21.0˚C" and 21.5 becomes "21.5˚C" with no
     * rounding, unlike Hourly.getTemperatureTxt, which truncates to an int; a null temperature
     * yields "null˚C".
     */
    public String getTemperatureTxt() {
        return temperature + "˚C";
    }

    public Double getVisibility() {
        return visibility;
    }

    public Wind getWind() {
        return wind;
    }

    public void setAir_quality(AirQuality air_quality) {
        this.air_quality = air_quality;
    }

    public void setApparent_temperature(Double apparent_temperature) {
        this.apparent_temperature = apparent_temperature;
    }

    public void setCloudrate(Double cloudrate) {
        this.cloudrate = cloudrate;
    }

    public void setDswrf(Double dswrf) {
        this.dswrf = dswrf;
    }

    public void setHumidity(Double humidity) {
        this.humidity = humidity;
    }

    public void setLife_index(LifeIndex life_index) {
        this.life_index = life_index;
    }

    public void setPrecipitation(PrecipitationBean precipitation) {
        this.precipitation = precipitation;
    }

    public void setPressure(Double pressure) {
        this.pressure = pressure;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public void setVisibility(Double visibility) {
        this.visibility = visibility;
    }

    public void setWind(Wind wind) {
        this.wind = wind;
    }

    /**
     * Groups the local and nearest precipitation readings; local is returned as stored and may be
     * null.
     */
    public static class PrecipitationBean implements Serializable {

        public LocalBean local;
        public NearestBean nearest;

        public PrecipitationBean(LocalBean local, NearestBean nearest) {
            this.local = local;
            this.nearest = nearest;
        }

        public LocalBean getLocal() {
            return local;
        }

        /**
         * Never returns null: when nearest is absent it builds a new NearestBean with distance and
         * intensity both -1, so -1 marks missing data. The placeholder is not stored, so each call
         * returns a fresh object, and setting values on it does not change this bean.
         */
        public NearestBean getNearest() {
            if (nearest == null) {
                return new NearestBean(-1d, -1d);
            }
            return nearest;
        }

        public void setLocal(LocalBean local) {
            this.local = local;
        }

        public void setNearest(NearestBean nearest) {
            this.nearest = nearest;
        }

        /**
         * Local precipitation as a datasource string and an intensity, both stored as given.
         */
        public static class LocalBean implements Serializable {
            public String datasource;
            public Double intensity;

            public LocalBean(String datasource, Double intensity) {
                this.datasource = datasource;
                this.intensity = intensity;
            }

            public String getDatasource() {
                return datasource;
            }

            public Double getIntensity() {
                return intensity;
            }

            public void setDatasource(String datasource) {
                this.datasource = datasource;
            }

            public void setIntensity(Double intensity) {
                this.intensity = intensity;
            }
        }

        /**
         * Nearest precipitation as a distance and an intensity; the -1 placeholders from
         * getNearest use these same fields, so callers must treat -1 as no data rather than as a
         * real reading.
         */
        public static class NearestBean implements Serializable {

            public Double distance;
            public Double intensity;

            public NearestBean(Double distance, Double intensity) {
                this.distance = distance;
                this.intensity = intensity;
            }

            public Double getDistance() {
                return distance;
            }

            public Double getIntensity() {
                return intensity;
            }

            public void setDistance(Double distance) {
                this.distance = distance;
            }

            public void setIntensity(Double intensity) {
                this.intensity = intensity;
            }
        }
    }
}
