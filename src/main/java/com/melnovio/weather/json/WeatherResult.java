/*
 * Mirrors the weather service's JSON as nested public-field beans that Gson fills by field name,
 * so each Java field name must match its JSON key exactly (hence server_time, forecast_keypoint
 * and the like). The root holds a status, a server time and a result, which splits into realtime,
 * hourly, daily and alert parts. Numbers are boxed (Double, Integer, Long), so a key missing from
 * the reply reads as null, not 0. Readers must null-check at every level.
 */
package com.melnovio.weather.json;

import java.util.Date;
import java.util.List;

/**
 * The weather service's answer (Caiyun v2.5 layout), as Gson reads it. Times are Dates parsed from
 * "yyyy-MM-dd'T'HH:mmXXX"; server_time is in seconds.
 */
public class WeatherResult {

    /**
     * The status comes as text from the reply; this class does not compare it to anything.
     */
    public String status;
    /**
     * This is in seconds, so multiply by 1000 before handing it to java.util.Date, which counts
     * milliseconds.
     */
    public long server_time;
    /**
     * This is null when the reply has no "result" key; each nested getter below can likewise
     * return null.
     */
    public ResultBean result;

    public String getStatus() {
        return status;
    }

    public long getServer_time() {
        return server_time;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * This groups the four parts of the forecast plus a one-line keypoint string; any of them may
     * be absent.
     */
    public static class ResultBean {
        public RealtimeBean realtime;
        public HourlyBean hourly;
        public DailyBean daily;
        public AlertBean alert;
        public String forecast_keypoint;

        public RealtimeBean getRealtime() {
            return realtime;
        }

        public HourlyBean getHourly() {
            return hourly;
        }

        public DailyBean getDaily() {
            return daily;
        }

        public AlertBean getAlert() {
            return alert;
        }

        public String getForecast_keypoint() {
            return forecast_keypoint;
        }

        /**
         * The content list may be null or empty when no alert is in force.
         */
        public static class AlertBean {
            public List<ContentBean> content;

            public List<ContentBean> getContent() {
                return content;
            }

            /**
             * This is one alert. Every field is text except pubtimestamp and latlon, and none of
             * them is checked or parsed here.
             */
            public static class ContentBean {
                public String request_status;
                public String alertId;
                /**
                 * This is boxed, so an alert without a publish time gives null, and unboxing it
                 * into a long would throw.
                 */
                public Long pubtimestamp;
                public String status;
                public String regionId;
                public String location;
                public String province;
                public String city;
                public String county;
                public String code;
                public String source;
                public String title;
                public String description;
                /**
                 * The coordinates are kept as a raw list, so which index holds which axis is left
                 * to the reader of the list.
                 */
                public List<Double> latlon;

                public String getRequest_status() {
                    return request_status;
                }

                public String getAlertId() {
                    return alertId;
                }

                public Long getPubtimestamp() {
                    return pubtimestamp;
                }

                public String getStatus() {
                    return status;
                }

                public String getRegionId() {
                    return regionId;
                }

                public String getLocation() {
                    return location;
                }

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public String getCounty() {
                    return county;
                }

                public String getCode() {
                    return code;
                }

                public String getSource() {
                    return source;
                }

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public List<Double> getLatlon() {
                    return latlon;
                }
            }
        }
    }

    /**
     * This holds the present conditions. Every number is a Double that is null when its key is
     * missing.
     */
    public static class RealtimeBean {
        public Double temperature;
        public Double humidity;
        public Double cloudrate;
        /**
         * The sky condition stays as the service's text code, not an enum, so unknown codes pass
         * through unchanged.
         */
        public String skycon;
        public Double visibility;
        public Double dswrf;
        public WindBean wind;
        public Double pressure;
        public Double apparent_temperature;
        public PrecipitationBean precipitation;
        /**
         * This holds the present air quality, with nested China and US index values in ChnValue.
         */
        public AirQualityBean air_quality;
        public LifeIndexBean life_index;

        public Double getTemperature() {
            return temperature;
        }

        public Double getHumidity() {
            return humidity;
        }

        public Double getCloudrate() {
            return cloudrate;
        }

        public String getSkycon() {
            return skycon;
        }

        public Double getVisibility() {
            return visibility;
        }

        public Double getDswrf() {
            return dswrf;
        }

        public WindBean getWind() {
            return wind;
        }

        public Double getPressure() {
            return pressure;
        }

        public Double getApparent_temperature() {
            return apparent_temperature;
        }

        public PrecipitationBean getPrecipitation() {
            return precipitation;
        }

        public AirQualityBean getAir_quality() {
            return air_quality;
        }

        public LifeIndexBean getLife_index() {
            return life_index;
        }
    }

    /**
     * This is shared by the realtime wind, each hourly wind entry and the max/min/avg of each
     * daily WindRange.
     */
    public static class WindBean {
        public Double speed;
        public Double direction;

        public Double getSpeed() {
            return speed;
        }

        public Double getDirection() {
            return direction;
        }
    }

    /**
     * This splits rainfall into a local reading and the nearest reported rain; either may be null.
     */
    public static class PrecipitationBean {
        public LocalBean local;
        public NearestBean nearest;

        public LocalBean getLocal() {
            return local;
        }

        public NearestBean getNearest() {
            return nearest;
        }

        public static class LocalBean {
            public String datasource;
            public Double intensity;

            public String getDatasource() {
                return datasource;
            }

            public Double getIntensity() {
                return intensity;
            }
        }

        public static class NearestBean {
            public Double distance;
            public Double intensity;

            public Double getDistance() {
                return distance;
            }

            public Double getIntensity() {
                return intensity;
            }
        }
    }

    /**
     * The pollutant amounts are plain Doubles, while aqi and description each hold a China and a
     * US variant.
     */
    public static class AirQualityBean {
        public Double pm25;
        public Double pm10;
        public Double o3;
        public Double so2;
        public Double no2;
        public Double co;
        public ChnValue aqi;
        public ChnText description;

        public Double getPm25() {
            return pm25;
        }

        public Double getPm10() {
            return pm10;
        }

        public Double getO3() {
            return o3;
        }

        public Double getSo2() {
            return so2;
        }

        public Double getNo2() {
            return no2;
        }

        public Double getCo() {
            return co;
        }

        public ChnValue getAqi() {
            return aqi;
        }

        public ChnText getDescription() {
            return description;
        }
    }

    /**
     * Only chn has a getter; code that needs the US figure reads the public usa field directly.
     */
    public static class ChnValue {
        public Double chn;
        public Double usa;

        public Double getChn() {
            return chn;
        }
    }

    /**
     * Like ChnValue, this exposes only the China text through a getter; usa stays field-only.
     */
    public static class ChnText {
        public String chn;
        public String usa;

        public String getChn() {
            return chn;
        }
    }

    public static class LifeIndexBean {
        public IndexBean ultraviolet;
        public IndexBean comfort;

        public IndexBean getUltraviolet() {
            return ultraviolet;
        }

        public IndexBean getComfort() {
            return comfort;
        }

        /**
         * index is an Integer, so a missing index gives null, not 0.
         */
        public static class IndexBean {
            public Integer index;
            public String desc;

            public Integer getIndex() {
                return index;
            }

            public String getDesc() {
                return desc;
            }
        }
    }

    /**
     * Each list is read independently from the reply. Nothing here ties their lengths together, so
     * code that pairs them by position must stop at the shorter list.
     */
    public static class HourlyBean {
        public String description;
        public List<ValueBean> temperature;
        public List<WindBean> wind;
        public List<SkyconBean> skycon;
        public HourlyAirQualityBean air_quality;

        public String getDescription() {
            return description;
        }

        public List<ValueBean> getTemperature() {
            return temperature;
        }

        public List<WindBean> getWind() {
            return wind;
        }

        public List<SkyconBean> getSkycon() {
            return skycon;
        }

        public HourlyAirQualityBean getAir_quality() {
            return air_quality;
        }

        /**
         * This has no getter for datetime, so callers read the public field.
         */
        public static class ValueBean {
            public Date datetime;
            public Double value;

            public Double getValue() {
                return value;
            }
        }

        /**
         * Inside HourlyBean, the plain name SkyconBean means this class, with a datetime field.
         * Inside DailyBean it means DailyBean.SkyconBean, which has a date field instead, so the
         * two are not interchangeable.
         */
        public static class SkyconBean {
            public Date datetime;
            public String value;

            public String getValue() {
                return value;
            }

            public Date getDatetime() {
                return datetime;
            }
        }

        public static class HourlyAirQualityBean {
            public List<AqiBean> aqi;

            public List<AqiBean> getAqi() {
                return aqi;
            }

            /**
             * The hourly AQI value holds both index variants in one ChnValue.
             */
            public static class AqiBean {
                public Date datetime;
                public ChnValue value;

                public ChnValue getValue() {
                    return value;
                }
            }
        }
    }

    /**
     * These are per-day lists. Each entry of temperature, wind and the daily AQI is a max/min/avg
     * triple, and astro gives the sun times.
     */
    public static class DailyBean {
        public DailyAirQualityBean air_quality;
        public List<AstroBean> astro;
        public List<Range> temperature;
        public List<WindRange> wind;
        public List<SkyconBean> skycon;
        /**
         * These two further per-day lists are read the same way as skycon. They resolve to
         * DailyBean.SkyconBean, not the hourly class.
         */
        public List<SkyconBean> skycon_08h_20h;
        public List<SkyconBean> skycon_20h_32h;

        public DailyAirQualityBean getAir_quality() {
            return air_quality;
        }

        public List<AstroBean> getAstro() {
            return astro;
        }

        public List<Range> getTemperature() {
            return temperature;
        }

        public List<WindRange> getWind() {
            return wind;
        }

        public List<SkyconBean> getSkycon() {
            return skycon;
        }

        public List<SkyconBean> getSkycon_08h_20h() {
            return skycon_08h_20h;
        }

        public List<SkyconBean> getSkycon_20h_32h() {
            return skycon_20h_32h;
        }

        public static class DailyAirQualityBean {
            public List<AqiRange> aqi;

            public List<AqiRange> getAqi() {
                return aqi;
            }

            /**
             * Each of max, min and avg is its own ChnValue, so any one of them may be null while
             * the others are present.
             */
            public static class AqiRange {
                public Date date;
                public ChnValue max;
                public ChnValue min;
                public ChnValue avg;

                public ChnValue getMax() {
                    return max;
                }

                public ChnValue getMin() {
                    return min;
                }

                public ChnValue getAvg() {
                    return avg;
                }
            }
        }

        /**
         * The date is a Date, while sunrise and sunset stay nested text objects, so the day and
         * its times come in different forms.
         */
        public static class AstroBean {
            public Date date;
            public Time sunrise;
            public Time sunset;

            public Time getSunrise() {
                return sunrise;
            }

            public Time getSunset() {
                return sunset;
            }

            /**
             * The time stays as the raw string from the reply and is not parsed here.
             */
            public static class Time {
                public String time;

                public String getTime() {
                    return time;
                }
            }
        }

        /**
         * This is one day's temperature triple, and any of the three may be null.
         */
        public static class Range {
            public Date date;
            public Double max;
            public Double min;
            public Double avg;

            public Double getMax() {
                return max;
            }

            public Double getMin() {
                return min;
            }

            public Double getAvg() {
                return avg;
            }
        }

        /**
         * This is one day's wind triple, each part a full WindBean with speed and direction.
         */
        public static class WindRange {
            public Date date;
            public WindBean max;
            public WindBean min;
            public WindBean avg;

            public WindBean getMax() {
                return max;
            }

            public WindBean getMin() {
                return min;
            }

            public WindBean getAvg() {
                return avg;
            }
        }

        /**
         * This is the daily sky-condition entry, keyed by date rather than by the hourly datetime.
         */
        public static class SkyconBean {
            public Date date;
            public String value;

            public String getValue() {
                return value;
            }

            public Date getDate() {
                return date;
            }
        }
    }
}
