/*
 * Shows today's coin gain as a plus-prefixed number and hands a CoralAD to the ADContainer in its
 * layout; each setData call rewrites both.
 */
package com.lanrenor.lib_coin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanrenor.lib_coin.R
import com.tz.sdk.coral.ad.CoralAD
import com.tz.sdk.core.ui.ADContainer

/**
 * WithDrawShanhuShowAdView.kt | Coin
 *
 **/
class WithDrawShanhuShowAdView: ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.coin__withdarw_shanhu_showad_layout, this)
    }

    fun setData(todayCoin: Int, coralAD: CoralAD){
        findViewById<TextView>(R.id.tv_coin)?.text = "+$todayCoin"
        // If ad_container is not found in the inflated layout, the ad model is not set and no
        // error is raised.
        findViewById<ADContainer>(R.id.ad_container)?.setAdModel(coralAD)
    }


}
