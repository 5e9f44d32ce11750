/*
 * Hosts an SWeatherFragment with its feeds turned off. onCreate sizes the toolbar to the status
 * bar, wires the back control to finish, routes the fragment's settings click to SettingsActivity
 * and installs the fragment in R.id.weather_container.
 */
package com.lanrenor.lib_coin.weather

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lanrenor.lib_coin.R
import com.lanrenor.lib_coin.account.settings.SettingsActivity
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity
import com.melnovio.weather.modules.weather.fragment.SWeatherFragment
import shared.coin.app.core.util.DisplayUtils

class SubWeatherActivity : AbsMvpActivity(R.layout.coin__weather_activity) {

    private var sWeatherFragment: SWeatherFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<View>(R.id.toolbar)
        val params = toolbar.layoutParams
        // The status bar height replaces the toolbar's layout height rather than adding to it.
        // Reassigning layoutParams on the next line makes the view apply the change.
        params.height = DisplayUtils.getStatusBarHeight(this)
        toolbar.layoutParams = params

        findViewById<TextView>(R.id.iv_back)
            .setOnClickListener { finish() }

        sWeatherFragment = SWeatherFragment()
        sWeatherFragment?.setShowFeeds(false)
        sWeatherFragment?.setOnSettingsClickListener{
            startActivity(Intent(this,SettingsActivity::class.java))
        }
        sWeatherFragment?.let {
            // commitAllowingStateLoss lets the commit run even after state is saved, but then the
            // change is not kept in that saved state.
            supportFragmentManager.beginTransaction()
                .replace(R.id.weather_container, it)
                .commitAllowingStateLoss()
        }
    }

    override fun light(): Boolean = true
}
