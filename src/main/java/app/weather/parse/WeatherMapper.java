/*
 * Maps a parsed WeatherResult response onto the app's Weather model for one location. toWeather
 * builds the base and current parts inline, delegates the alert, daily and hourly lists to the
 * private builders, and adds the forecast key point last. Any exception while mapping, such as a
 * missing nested object or a parallel list shorter than its skycon list, is reported to
 * EventTracker and Bugly. It turns into a null result, so callers must check for null.
 */
package app.weather.parse;

import com.melnovio.weather.json.WeatherResult;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.weather.AirQuality;
import com.melnovio.weather.model.weather.Alert;
import com.melnovio.weather.model.weather.Astro;
import com.melnovio.weather.model.weather.Base;
import com.melnovio.weather.model.weather.Current;
import com.melnovio.weather.model.weather.Daily;
import com.melnovio.weather.model.weather.Date3ValueBean;
import com.melnovio.weather.model.weather.Hourly;
import com.melnovio.weather.model.weather.LifeIndex;
import com.melnovio.weather.model.weather.Weather;
import com.melnovio.weather.model.weather.Wind;
import com.melnovio.weather.model.weather.WindDaily;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import ad.report.EventTracker;

/**
 * Static helpers only; no state is kept between calls.
 */
public class WeatherMapper {


    /**
     * Builds one Hourly per hourly skycon entry, reading the entry at the same index from the
     * temperature, wind and AQI lists. Each of those lists must be at least as long as skycon, or
     * an IndexOutOfBoundsException reaches toWeather's catch. Every item carries the same shared
     * hourly description.
     */
    private static List<Hourly> buildHourly(WeatherResult.ResultBean weather) {
        List<Hourly> hourlies = new ArrayList<>(weather.getHourly().getSkycon().size());
        for (int i = 0; i < weather.getHourly().getSkycon().size(); i++) {
            // The item's time is taken from the skycon entry's datetime, not the temperature
            // entry, and AQI uses its chn value.
            Hourly item = new Hourly(weather.getHourly().getDescription(), weather.getHourly().getTemperature().get(i).getValue(),

                    new Wind(weather.getHourly().getWind().get(i).getSpeed(), weather.getHourly().getWind().get(i).getDirection()),
                    weather.getHourly().getSkycon().get(i).getValue(),
                    weather.getHourly().getAir_quality().getAqi().get(i).getValue().getChn(),
                    weather.getHourly().getSkycon().get(i).getDatetime().getTime());

            hourlies.add(item);
        }

        return hourlies;
    }

    /**
     * Returns the mapped Weather, or null when any part of the response is missing or malformed.
     */
    public static Weather toWeather(Location location, WeatherResult weatherResult) {
        try {

            // A null result or realtime part fails with a NullPointerException inside the try,
            // giving the same null return.
            WeatherResult.ResultBean weather = weatherResult.getResult();

            // server_time is scaled by 1000 to sit on the same scale as the millisecond local
            // timestamp beside it, e.g. 1700000000 becomes 1700000000000. The long literal keeps
            // the product in long arithmetic so it cannot overflow int.
            return new Weather(
                    new Base(location.getCityId(), weatherResult.getServer_time() * 1000L,
                            System.currentTimeMillis()),
                    buildAlerts(weather, location),
                    new Current(weather.getRealtime().getTemperature(),
                            weather.getRealtime().getHumidity(),
                            weather.getRealtime().getCloudrate(),
                            weather.getRealtime().getSkycon(),
                            weather.getRealtime().getVisibility(),
                            weather.getRealtime().getDswrf(),
                            new Wind(weather.getRealtime().getWind().getSpeed(), weather.getRealtime().getWind().getDirection()),
                            weather.getRealtime().getPressure(),
                            weather.getRealtime().getApparent_temperature(),
                            new Current.PrecipitationBean(
                                    new Current.PrecipitationBean.LocalBean(
                                            weather.getRealtime().getPrecipitation().getLocal().getDatasource(),
                                            weather.getRealtime().getPrecipitation().getLocal().getIntensity()),
                                    new Current.PrecipitationBean.NearestBean(
                                            weather.getRealtime().getPrecipitation().getNearest().getDistance(),
                                            weather.getRealtime().getPrecipitation().getNearest().getIntensity())
                            ),
                            new AirQuality(
                                    weather.getRealtime().getAir_quality().getPm25(),
                                    weather.getRealtime().getAir_quality().getPm10(),
                                    weather.getRealtime().getAir_quality().getO3(),
                                    weather.getRealtime().getAir_quality().getSo2(),
                                    weather.getRealtime().getAir_quality().getNo2(),
                                    weather.getRealtime().getAir_quality().getCo(),
                                    weather.getRealtime().getAir_quality().getAqi().getChn(),
                                    weather.getRealtime().getAir_quality().getDescription().getChn()
                            ),
                            new LifeIndex(
                                    new LifeIndex.ChildBean(weather.getRealtime().getLife_index().getUltraviolet().getIndex(), weather.getRealtime().getLife_index().getUltraviolet().getDesc()),
                                    new LifeIndex.ChildBean(weather.getRealtime().getLife_index().getComfort().getIndex(), weather.getRealtime().getLife_index().getComfort().getDesc())
                            )
                    ),
                    buildDaily(weather),
                    buildHourly(weather),
                    weather.getForecast_keypoint()
            );

        } catch (Exception weatherParseException) {
            // Logs the failure with the exception message as the reason, then posts the exception
            // itself; execution then falls through to the null return.
            EventTracker.report("Refresh", "Request=false", "Reason=" + weatherParseException.getMessage());
            CrashReport.postCatchedException(weatherParseException);
        }
        // Reached only after the catch; a successful mapping returns from inside the try.
        return null;
    }

    /**
     * Copies each alert content entry into an Alert and tags it with the location's city id rather
     * than anything from the entry. A null or empty content list yields an empty list, while a
     * null alert object throws and makes toWeather return null.
     */
    private static List<Alert> buildAlerts(WeatherResult.ResultBean bean, Location location) {

        WeatherResult.ResultBean.AlertBean alert = bean.getAlert();

        List<WeatherResult.ResultBean.AlertBean.ContentBean> beans = alert.getContent();

        List<Alert> alerts = new ArrayList<>();

        if (beans != null && beans.size() > 0) {
            for (WeatherResult.ResultBean.AlertBean.ContentBean contentBean : beans) {
                Alert alert1 = new Alert(contentBean.getRequest_status(),
                        contentBean.getAlertId(),
                        contentBean.getPubtimestamp(),
                        contentBean.getStatus(),
                        contentBean.getRegionId(),
                        location.getCityId(),
                        contentBean.getLocation(),
                        contentBean.getProvince(),
                        contentBean.getCity(),
                        contentBean.getCounty(),
                        contentBean.getCode(),
                        contentBean.getSource(),
                        contentBean.getTitle(),
                        contentBean.getDescription(),
                        contentBean.getLatlon());

                alerts.add(alert1);
            }
        }
        return alerts;
    }

    /**
     * Builds one Daily per daily skycon entry, reading the same index from the AQI, astro,
     * temperature, wind and both half-day skycon lists. Any of those lists shorter than skycon
     * throws and makes toWeather return null.
     */
    private static List<Daily> buildDaily(WeatherResult.ResultBean body) {
        // Presized to the day count so the list does not grow while filling.
        List<Daily> dailies = new ArrayList<>(body.getDaily().getSkycon().size());

        for (int i = 0; i < body.getDaily().getSkycon().size(); i++) {
            // AQI and temperature each fill a max, min, avg triple, wind keeps a Wind for each of
            // those three, and the day's date comes from the 08h_20h skycon entry.
            Daily item = new Daily(
                    new Date3ValueBean(
                            body.getDaily().getAir_quality().getAqi().get(i).getMax().getChn(),
                            body.getDaily().getAir_quality().getAqi().get(i).getMin().getChn(),
                            body.getDaily().getAir_quality().getAqi().get(i).getAvg().getChn()
                    ),
                    new Astro(body.getDaily().getAstro().get(i).getSunrise().getTime(),
                            body.getDaily().getAstro().get(i).getSunset().getTime()),
                    new Date3ValueBean(
                            body.getDaily().getTemperature().get(i).getMax(),
                            body.getDaily().getTemperature().get(i).getMin(),
                            body.getDaily().getTemperature().get(i).getAvg()
                    ),
                    new WindDaily(
                            new Wind(
                                    body.getDaily().getWind().get(i).getMax().getSpeed(),
                                    body.getDaily().getWind().get(i).getMax().getDirection()
                            ),
                            new Wind(
                                    body.getDaily().getWind().get(i).getMin().getSpeed(),
                                    body.getDaily().getWind().get(i).getMin().getDirection()
                            ),
                            new Wind(
                                    body.getDaily().getWind().get(i).getAvg().getSpeed(),
                                    body.getDaily().getWind().get(i).getAvg().getDirection()
                            )
                    ),
                    body.getDaily().getSkycon().get(i).getValue(),
                    body.getDaily().getSkycon_08h_20h().get(i).getValue(),
                    body.getDaily().getSkycon_20h_32h().get(i).getValue(),
                    body.getDaily().getSkycon_08h_20h().get(i).getDate().getTime());

            dailies.add(item);
        }

        return dailies;
    }
}
