/*
 * Declares a weather type that adds nothing beyond BaseView parameterized with WeatherView.
 */
package zw.weather;

import app.ui.callback.WeatherView;

public interface WeatherPresenter extends zw.base.BaseView<WeatherView> {
}
