package zw.weather;

public interface WeatherPresenter extends zw.mvp.BaseView<WeatherView> {
}
