/*
 * Shows a raw coin count and a money amount formatted from myCoin, and runs the caller's launch
 * callback when the go view is tapped.
 */
package com.lanrenor.lib_coin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.cardview.widget.CardView

import com.lanrenor.lib_coin.R

import kotlinx.android.synthetic.main.coin__account_willdraw_history_my_coin_layout.view.*

import lib.coin.core.util.money.MoneyFormatter

/**
 * WithDrawHistoryMyCoinView.kt | Coin
 *
 **/
class WithDrawHistoryMyCoinView: CardView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.coin__account_willdraw_history_my_coin_layout, this)
    }

    fun setData(coin: Long, myCoin: Long, launch: () -> Unit) {
        // The parameter coin shadows the synthetic view, so the view is reached through this.coin.
        coin.also { this.coin.text = it.toString() }
        this.my_money.text = MoneyFormatter.format(myCoin).toString()
        this.go.setOnClickListener {
            launch.invoke()
        }
    }
}
