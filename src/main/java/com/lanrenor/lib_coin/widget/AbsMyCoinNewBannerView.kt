/*
 * Card that shows a coin balance with its approximate cash value, with links to withdrawing and to
 * the withdrawal history. The layout is inflated into the card at construction, so setData can be
 * called any time afterwards. Each call rewrites both texts and sets the two click listeners
 * again.
 */
package com.lanrenor.lib_coin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.lanrenor.lib_coin.R
import com.lanrenor.lib_coin.account.withdraw.NewWithdrawActivity
import com.lanrenor.lib_coin.account.withdraw.history.WithdrawHistoryActivity
import shared.support.base.tools.log.Logger
import shared.coin.app.model.CoinInfo
import shared.coin.app.core.nav.ActivityLauncher
import shared.coin.app.core.util.MoneyFormatter

open class AbsMyCoinNewBannerView(context: Context, attr: AttributeSet?) :
    CardView(context, attr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.coin__account_new_my_coin_layout, this)
    }

    fun setData(coinItem: CoinInfo.CoinItem) {
        // The coin text is shown exactly as given, with no parsing.
        findViewById<TextView>(R.id.tv_coin)?.apply {
            text = coinItem.value
        }
        try {
            findViewById<TextView>(R.id.tv_cash)?.apply {
                // toLong throws on non-integer text such as "12.5" or "". The catch below then
                // clears tv_cash, while tv_coin already shows the raw value.
                text = "≈" + MoneyFormatter.format(coinItem.value.toLong()) + "元"
            }
        } catch (e: Exception) {
            Logger.error("maple", "format exception coinItem.value = $coinItem.value ")
            // Clearing the text stops a cash value from an earlier setData call from lingering
            // beside the new coin count.
            findViewById<TextView>(R.id.tv_cash)?.text = ""
        }
        // Both targets are started with the view's own context.
        findViewById<TextView>(R.id.tv_withdraw).apply {
            setOnClickListener {
                ActivityLauncher.start(context, NewWithdrawActivity::class.java)
            }
        }
        findViewById<View>(R.id.v_jump).apply {
            setOnClickListener {
                ActivityLauncher.start(context, WithdrawHistoryActivity::class.java)
            }
        }

    }
}
