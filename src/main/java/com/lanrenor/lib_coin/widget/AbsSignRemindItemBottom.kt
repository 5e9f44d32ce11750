/*
 * Bottom-row variant of the sign-in reminder item, filled from a SignRemindBottomItemAdapter.
 * setAdapter sizes the coin badge from the item's width and height and the connector lines from
 * the width alone. It then applies the adapter's visibility flags, drawables, colours and texts,
 * with no special case for the first index.
 */
package com.lanrenor.lib_coin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lanrenor.lib_coin.R
import shared.coin.app.core.sign.SignRemindBottomItemAdapter
import shared.coin.app.core.util.DisplayUtils

open class AbsSignRemindItemBottom (context : Context, attrs : AttributeSet?): ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.coin__sign_remind_item_bottom, this)
    }

    open fun setAdapter(signRemindItemAdapter: SignRemindBottomItemAdapter){

        // coin badge and connector lines are sized from the item's dimensions
        val signSize = (signRemindItemAdapter.itemWidth() * 35F/45F).toInt()
        // For an item 90 wide and 142 high, the badge is 70 by 96.
        val dialogSize = (signRemindItemAdapter.itemHeight() * 48F/71F).toInt()
        findViewById<ConstraintLayout>(R.id.cl_coin).apply {
            val lp = this.layoutParams
            lp.width = signSize
            lp.height = dialogSize
            this.layoutParams = lp
        }
        // Every item widens its width by 1.25 before halving what is left beside the badge: 90
        // gives 112.5, minus 70, halved to 21.25, truncated to 21.
        val lineSize =(((signRemindItemAdapter.itemWidth() * 1.25F) - signSize)/2).toInt()

        // Both lines are 8 dp high whatever the item size.
        val lineHeight = DisplayUtils.dp2px(context, 8F)
        val vLeft = findViewById<View>(R.id.v_left)
        val leftLp = vLeft.layoutParams
        val vRight = findViewById<View>(R.id.v_right)
        val rightLp = vRight.layoutParams
        leftLp.width = lineSize
        rightLp.width = lineSize
        leftLp.height = lineHeight
        rightLp.height = lineHeight
        vLeft.layoutParams = leftLp
        vRight.layoutParams = rightLp
        // A hidden line is INVISIBLE rather than GONE, so it still occupies its width.
        vLeft.visibility = if(signRemindItemAdapter.showLeftLine()) View.VISIBLE else View.INVISIBLE
        vLeft.background = ContextCompat.getDrawable(context, signRemindItemAdapter.leftLineRes())
        vRight.visibility = if(signRemindItemAdapter.showRightLine()) View.VISIBLE else View.INVISIBLE
        vRight.background = ContextCompat.getDrawable(context, signRemindItemAdapter.rightLineRes())

        findViewById<ImageView>(R.id.icon).apply {
            setImageDrawable(
                ContextCompat.getDrawable(context, signRemindItemAdapter.iconRes())
            )
        }

        findViewById<ConstraintLayout>(R.id.cl_coin).apply {
            background = ContextCompat.getDrawable(context, signRemindItemAdapter.coinBgRes())
        }

        val coinNum = signRemindItemAdapter.coinText()

        findViewById<TextView>(R.id.coin).apply {
            // The coin label is shown, in its adapter colour, only when the text is non-empty;
            // otherwise it is GONE.
            if (!coinNum.isNullOrEmpty()){
                text = signRemindItemAdapter.coinText()
                findViewById<TextView>(R.id.coin).setTextColor(ContextCompat.getColor(context, signRemindItemAdapter.coinTextColor()))
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        findViewById<TextView>(R.id.tv_desc).apply {
            text = signRemindItemAdapter.desc()
            // Called on the TextView itself, this lookup finds that same view by its own id.
            findViewById<TextView>(R.id.tv_desc).setTextColor(ContextCompat.getColor(context, signRemindItemAdapter.descTextColor()))
        }

    }
}
