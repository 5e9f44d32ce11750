/*
 * Serializable record of one day's forecast. It combines air_quality and temperature values of
 * type Date3ValueBean, a WindDaily, an Astro, three skycon strings for the whole day, daytime and
 * night, and a Long date. It also nests LifeIndexBean, a set of five daily life indices whose
 * entries each carry an index and a description as plain strings. Fields are public and settable,
 * with no validation or derived values.
 */
package com.melnovio.weather.model.weather;

import java.io.Serializable;

public class Daily implements Serializable {

    public Date3ValueBean air_quality;
    public Date3ValueBean temperature;
    public WindDaily wind;
    public Astro astro;
    public String skycon;
    /**
     * skyconDay and skyconNight are kept alongside skycon; nothing here derives any one of them
     * from the others.
     */
    public String skyconDay;
    public String skyconNight;
    /**
     * Boxed Long that may be null; the class applies no unit or time zone to it.
     */
    public Long date;

    /**
     * Argument order differs from field order: astro comes second and temperature third, so
     * positional callers must follow this parameter list rather than the field declarations.
     */
    public Daily(Date3ValueBean air_quality,
                 Astro astro,
                 Date3ValueBean temperature,
                 WindDaily wind,
                 String skycon,
                 String skyconDay,
                 String skyconNight,
                 Long date) {
        this.air_quality = air_quality;
        this.temperature = temperature;
        this.wind = wind;
        this.astro = astro;
        this.skycon = skycon;
        this.skyconDay = skyconDay;
        this.skyconNight = skyconNight;
        this.date = date;
    }

    public Date3ValueBean getAir_quality() {
        return air_quality;
    }

    public Astro getAstro() {
        return astro;
    }

    public Long getDate() {
        return date;
    }

    public String getSkycon() {
        return skycon;
    }

    public String getSkyconDay() {
        return skyconDay;
    }

    public String getSkyconNight() {
        return skyconNight;
    }

    public Date3ValueBean getTemperature() {
        return temperature;
    }

    public WindDaily getWind() {
        return wind;
    }

    public void setAir_quality(Date3ValueBean air_quality) {
        this.air_quality = air_quality;
    }

    public void setAstro(Astro astro) {
        this.astro = astro;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    public void setSkyconDay(String skyconDay) {
        this.skyconDay = skyconDay;
    }

    public void setSkyconNight(String skyconNight) {
        this.skyconNight = skyconNight;
    }

    public void setTemperature(Date3ValueBean temperature) {
        this.temperature = temperature;
    }

    public void setWind(WindDaily wind) {
        this.wind = wind;
    }

    /**
     * Holds five daily indices independently of the Daily fields above; a Daily has no field of
     * this type, so an instance must be passed around separately.
     */
    public static class LifeIndexBean implements Serializable {
        public IndexDescDate ultraviolet;
        public IndexDescDate carWashing;
        public IndexDescDate dressing;
        public IndexDescDate comfort;
        public IndexDescDate coldRisk;

        /**
         * Parameter order is ultraviolet, carWashing, dressing, comfort, coldRisk; all five share
         * one type, so a swapped argument compiles without complaint.
         */
        public LifeIndexBean(IndexDescDate ultraviolet,
                             IndexDescDate carWashing,
                             IndexDescDate dressing,
                             IndexDescDate comfort,
                             IndexDescDate coldRisk) {
            this.ultraviolet = ultraviolet;
            this.carWashing = carWashing;
            this.dressing = dressing;
            this.comfort = comfort;
            this.coldRisk = coldRisk;
        }

        public IndexDescDate getCarWashing() {
            return carWashing;
        }

        public IndexDescDate getColdRisk() {
            return coldRisk;
        }

        public IndexDescDate getComfort() {
            return comfort;
        }

        public IndexDescDate getDressing() {
            return dressing;
        }

        public IndexDescDate getUltraviolet() {
            return ultraviolet;
        }

        public void setCarWashing(IndexDescDate carWashing) {
            this.carWashing = carWashing;
        }

        public void setColdRisk(IndexDescDate coldRisk) {
            this.coldRisk = coldRisk;
        }

        public void setComfort(IndexDescDate comfort) {
            this.comfort = comfort;
        }

        public void setDressing(IndexDescDate dressing) {
            this.dressing = dressing;
        }

        public void setUltraviolet(IndexDescDate ultraviolet) {
            this.ultraviolet = ultraviolet;
        }

        /**
         * Pair of strings; index is text here, unlike LifeIndex.ChildBean, whose index is an
         * Integer, so values cannot move between the two without conversion.
         */
        public static class IndexDescDate implements Serializable {

            public String index;
            public String desc;

            public IndexDescDate(String index, String desc) {
                this.index = index;
                this.desc = desc;
            }

            public String getDesc() {
                return desc;
            }

            public String getIndex() {
                return index;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setIndex(String index) {
                this.index = index;
            }
        }

    }
}
