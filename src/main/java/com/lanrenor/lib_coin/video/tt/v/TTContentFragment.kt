/*
 * Shows the content for one idCode. On view creation it registers a TTContentPresenter and asks it
 * to load, and the presenter answers through the TTContentView callbacks. A success swaps the
 * delivered fragment into R.id.container. A failure reveals the reload button, whose click hides
 * it and repeats the same load.
 */
package com.lanrenor.lib_coin.video.tt.v

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanrenor.lib_coin.R
import com.lanrenor.lib_coin.video.VideoChildFragment
import shared.coin.app.video.tt.content.TTContentPresenter
import shared.coin.app.video.tt.content.TTContentView

/**
 * idCode is kept in the fragment's arguments, so it outlives a re-creation of the fragment, and is
 * sent with both the first load and every reload.
 */
class TTContentFragment() : VideoChildFragment(
    R.layout.coin__video_tt_video_fragment_layout
), TTContentView {

    /**
     * The framework re-creates the fragment through the no-argument primary constructor, so this
     * one only fills in the arguments.
     */
    constructor(idCode: String) : this() {
        arguments = Bundle().apply { putString(ID_CODE, idCode) }
    }

    /**
     * Read from the arguments on each access. A missing key yields an empty string, and
     * requireArguments throws if no Bundle was set.
     */
    private val idCode: String
        get() = requireArguments().getString(ID_CODE).orEmpty()

    private var child: Fragment? = null

    override fun onGet(fragment: Fragment) {
        child = fragment
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss()
    }

    override fun onGetFailed() {
        requireView().findViewById<TextView>(R.id.reload_btn).apply {
            visibility = View.VISIBLE
        }
    }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration must happen before the getPresenter lookups, which cast their result to
        // TTContentPresenter.
        registerPresenters(arrayOf(TTContentPresenter()))
        (getPresenter(TTContentPresenter::class.java) as TTContentPresenter)
            .loadContent(idCode)
        requireView().findViewById<TextView>(R.id.reload_btn).apply {
            setOnClickListener {
                it.visibility = View.GONE
                (getPresenter(TTContentPresenter::class.java) as TTContentPresenter)
                    .loadContent(idCode)
            }
        }
    }

    companion object {
        private const val ID_CODE = "idCode"
    }
}
