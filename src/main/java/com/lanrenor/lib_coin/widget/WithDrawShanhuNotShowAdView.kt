/*
 * Shows a panel with no ad that only displays today's coin gain as a plus-prefixed number.
 */
package com.lanrenor.lib_coin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanrenor.lib_coin.R

/**
 * WithDrawShanhuNotShowAdView.kt | Coin
 *
 **/
class WithDrawShanhuNotShowAdView: ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.coin__withdarw_shanhu_not_showad_layout, this)
    }

    fun setData(todayCoin: Int){
        // A todayCoin of 30 shows "+30"; if tv_coin is not found, the ?. call skips the write.
        findViewById<TextView>(R.id.tv_coin)?.text = "+$todayCoin"
    }

}
