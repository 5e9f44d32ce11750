/*
 * Weather tab page. When its view is created, it starts WeatherCore in a coroutine and sizes the
 * toolbar to the status bar. It puts a SimpleWFragment summary in the top container and a
 * TabTTNewsFragment in the content container, then asks WeatherDataManager to load. Tapping the
 * summary opens SubWeatherActivity.
 */
package com.lanrenor.lib_coin.weather

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.lanrenor.lib_coin.R
import com.lanrenor.lib_coin.tab.TabChildFragment
import com.lanrenor.lib_coin.video.tt.s.TabTTNewsFragment
import com.melnovio.weather.modules.weather.fragment.SWeatherFragment
import com.melnovio.weather.modules.weather.fragment.SimpleWFragment
import shared.coin.app.core.mvp.CoroutineLauncher
import shared.coin.app.core.util.DisplayUtils
import shared.weather.sdk.WeatherCore
import shared.weather.sdk.data.WeatherDataManager

class WeatherFragment : TabChildFragment(R.layout.coin__tab_weather_fragment) {

    private var sWeatherFragment: SWeatherFragment? = null
    private var simpleWeatherFragment: SimpleWFragment? = null
    /**
     * Reports the back press as handled only when sWeatherFragment exists and its onBackPressed
     * returns true. A null fragment gives false.
     */
    override fun onBackPress() = sWeatherFragment?.onBackPressed() == true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launch returns without waiting, so start() may still be running while the views below
        // are set up and load() is called.
        CoroutineLauncher.launch {
            WeatherCore.getInstance().start()
        }
        val toolbar = requireView().findViewById<View>(R.id.toolbar)
        val params = toolbar.layoutParams
        params.height = DisplayUtils.getStatusBarHeight(context)
        toolbar.layoutParams = params

        simpleWeatherFragment = SimpleWFragment()

        simpleWeatherFragment?.setOnClickListener{
            startActivity(Intent(activity,SubWeatherActivity::class.java))
        }
        // Refresh completions from the summary are ignored.
        simpleWeatherFragment?.setRefreshCompleteListener (EmptyRefreshListener)
        simpleWeatherFragment?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.simple_weather_container, it)
                .commitAllowingStateLoss()
        }
        requireView().findViewById<FrameLayout>(R.id.simple_weather_container).visibility = View.VISIBLE

        childFragmentManager.beginTransaction()
            .replace(R.id.content_container, TabTTNewsFragment())
            .commitAllowingStateLoss()
        WeatherDataManager.getInstance().load()
    }
}
