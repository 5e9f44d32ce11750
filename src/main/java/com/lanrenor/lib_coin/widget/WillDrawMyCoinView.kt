/*
 * Shows a coin account card filled from a list of withdraw items. The first item fills the tip,
 * the coin count, the formatted money and today's coin. A second item, when present, shows a
 * thaw-money row that opens RedPackageActivity on tap. Without a second item the row is hidden,
 * and its top line is shrunk to a 1x1 box pinned to the parent's top-right. lineTopParams keeps
 * the line's original layout params so a later call with two items can put them back.
 */
package com.lanrenor.lib_coin.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.lanrenor.lib_coin.R
import com.lanrenor.lib_coin.account.redpackage.RedPackageActivity

import kotlinx.android.synthetic.main.coin__account_willdraw_my_coin_layout.view.*

import lib.coin.core.account.model.WithdrawItem
import lib.coin.core.util.money.MoneyFormatter

/**
 * My coin | Coin
 *
 **/
class WillDrawMyCoinView: CardView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.coin__account_willdraw_my_coin_layout, this)
    }

    /**
     * Original layout params of line_top, stored once just before the first shrink and null until
     * then.
     */
    private var lineTopParams: ViewGroup.LayoutParams? = null

    fun setData(todayCoin: Long, banner: MutableList<WithdrawItem>) {
        // An empty list fills nothing here and falls through to the hiding branch below.
        if (banner.size >= 1) {
            my_money_tip.text        = banner[0].tip.toString()
            my_coin.text             = banner[0].coin.toString()
            my_money.text            = MoneyFormatter.format(banner[0].coin.toLong()).toString()
            today_coin.text          = todayCoin.toString()
        }
        if (banner.size >= 2) {
            // Integer division drops the remainder, so a coin of 250 shows 2.
            thaw_money.text = (banner[1].coin.toLong() / 100).toString()
            lineTopParams?.let { line_top.layoutParams = it }
            line_top.visibility = View.VISIBLE
            thaw_money_tip.visibility = View.VISIBLE
            thaw_money.visibility = View.VISIBLE
            thaw_money_unit.visibility = View.VISIBLE
            thaw_money_tip.setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        RedPackageActivity::class.java
                    ))
            }
            thaw_money.setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        RedPackageActivity::class.java
                    ))
            }
        }
        else {
            // The params are stored only while still null, so a repeat call never saves the 1x1
            // params over the original ones.
            if (lineTopParams == null) lineTopParams = line_top.layoutParams
            val layoutParam = ConstraintLayout.LayoutParams(1, 1)
            layoutParam.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            line_top.layoutParams = layoutParam
            line_top.visibility = View.GONE
            thaw_money_tip.visibility = View.GONE
            thaw_money.visibility = View.GONE
            thaw_money_unit.visibility = View.GONE
        }
    }
}
