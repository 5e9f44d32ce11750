/*
 * Shows a small weather card. On view creation it starts a fragment-scoped SWeatherViewModel and
 * observes its currentLocation, redrawing the temperature, sky icon, place name and AQI badge on
 * each emission. Hosts can register a click callback for the whole card and a callback for when a
 * load settles. refreshWeather asks for a new fetch, and only this same observer updates the
 * screen.
 */
package com.melnovio.weather.modules.weather.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.melnovio.weather.BaseWeatherFragment
import com.melnovio.weather.R
import com.melnovio.weather.model.location.Location
import com.melnovio.weather.model.resource.Resource
import com.melnovio.weather.modules.weather.SWeatherViewModel

import lib.weather.core.data.source.resource.ResourceWrapper
import lib.weather.core.util.WeatherMapper

/**
 * 天气小窗
 *
 */
class SimpleWFragment : BaseWeatherFragment() {
    private var onClickListener: (() -> Unit)? = null
    /**
     * Built on first use with NewInstanceFactory, so SWeatherViewModel is created through its
     * no-argument constructor and is kept for this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(SWeatherViewModel::class.java)
    }

    private var onRefreshCompleteListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sw_simple_weather_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }


    private fun initView() {
        view?.setOnClickListener {
            onClickListener?.invoke()
        }
    }

    private fun initData() {
        viewModel.init(this, "")
        // Observing with viewLifecycleOwner ties the observer to the fragment's view, so drawUI
        // runs only while that view exists.
        viewModel.currentLocation.observe(viewLifecycleOwner) {
            drawUI(it)
            // This check runs after drawUI, so the failure text replaces whatever drawUI wrote
            // into txt_weather.
            if (it.status == Resource.Status.ERROR) {
                requireView().findViewById<TextView>(R.id.txt_weather).setText(R.string.sw_weather_request_failed)
            }
        }
    }


    fun setOnClickListener(listener: () -> Unit) {
        this.onClickListener = listener
    }

    fun setRefreshCompleteListener(onRefreshCompleteListener: (() -> Unit)?) {
        this.onRefreshCompleteListener = onRefreshCompleteListener
    }

    private fun drawUI(res: ResourceWrapper) {
        // The callback fires for every status other than LOADING, including errors, so hosts hear
        // about both success and failure.
        if (res.status != Resource.Status.LOADING) {
            onRefreshCompleteListener?.invoke()
        }
        val location = res.data as Location
        location.weather?.also {
            val info = WeatherMapper.mapIcon(it.current.skycon)
            // The temperature is rounded to the nearest whole degree, so 23.6 shows as 24°C
            // followed by the sky description.
            requireView().findViewById<TextView>(R.id.txt_weather).text = "${Math.round(it.current.temperature)}°C ${info.description}"
            requireView().findViewById<ImageView>(R.id.img_weather).setImageResource(info.iconRes)
            // When the city and district lengths add up to more than 10, the city is dropped; for
            // example, 4 + 7 = 11 leaves only a space and then the district.
            requireView().findViewById<TextView>(R.id.txt_location).text = "${if (location.city.length + location.district.length > 10) {
                ""
            } else {
                "${location.city}"
            }} ${location.district}"

            val aqiInfo = WeatherMapper.mapAqi(it.current.air_quality.aqi.toInt())
            requireView().findViewById<TextView>(R.id.txt_air_aqi).text = aqiInfo
            // The badge background is chosen by matching the mapped AQI text against localized
            // strings in getBackgroundAqi.
            requireView().findViewById<TextView>(R.id.txt_air_aqi).setBackgroundResource(getBackgroundAqi(aqiInfo))
        } ?: run {
            requireView().findViewById<TextView>(R.id.txt_air_aqi).text = "-"
            requireView().findViewById<TextView>(R.id.txt_location).setText(R.string.sw_location_bad)
            requireView().findViewById<ImageView>(R.id.img_weather).setImageResource(R.mipmap.icon_unknow_weather)
            requireView().findViewById<TextView>(R.id.txt_weather).setText(R.string.sw_unknown)
        }
    }

    private fun getBackgroundAqi(aqiInfo: String): Int {
        // Any text that equals neither the good nor the mid string gets the bad background.
        return when {
            TextUtils.equals(aqiInfo, getString(R.string.sw_good)) -> {
                R.drawable.sw_shape_simple_aqi_status_good
            }
            TextUtils.equals(aqiInfo, getString(R.string.sw_mid)) -> {
                R.drawable.sw_shape_simple_aqi_status_mid
            }
            else -> {
                R.drawable.sw_shape_simple_aqi_status_bad
            }
        }
    }

    fun refreshWeather() {
        viewModel.updateWeather(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
