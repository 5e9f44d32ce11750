package app.ui.callback;

import app.weather.model.ContextFields;
import app.weather.model.WeatherForecast;

/** The weather screen as its presenter drives it. */
public interface WeatherView {

    void showLiveWeather(ContextFields weather);

    void showForestWeather(WeatherForecast forecast);

    void showLoading(String loadingText);

    void hideLoading();

    void showNoData();
}
