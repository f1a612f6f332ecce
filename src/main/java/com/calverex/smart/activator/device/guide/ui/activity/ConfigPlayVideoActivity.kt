/*
 * Plays a video whose URL arrives in the "video_url" extra, with a seek bar, a close button and a
 * play/pause button. initUi binds the views, hands the seek bar to the VideoPlayView, sets the
 * source and starts playback. After that, the lifecycle drives the player: onPause pauses it,
 * onResume restarts it, and onDestroy releases it. The play/pause button and the completion
 * listener switch between two lazily tinted icons. On each resume a TipHelper decides whether a
 * toast tip appears near the top of the screen.
 */
package com.calverex.smart.activator.device.guide.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.ui.kit.viewutil.VideoPlayView
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.theme.ThingTheme
import com.calverex.stencil.base.activity.PadStyleAdapter
import unnamed.DeviceUtil
import unnamed.DrawableTintUtil
import unnamed.GuideVideoPadStyleAdapter
import unnamed.PresenterActivity
import unnamed.StatusBarUtils
import unnamed.TipHelper
import unnamed.ToastUtil
import androidx.core.util.Pair as TransitionNameUtil
import androidx.core.app.ActivityOptionsCompat as TransitionOptions

class ConfigPlayVideoActivity : PresenterActivity<BasePresenter>() {

    private var videoView: VideoPlayView? = null
    private var seekBar: SeekBar? = null
    private var closeButton: ImageView? = null
    private var playPauseButton: ImageView? = null

    private var tipHelper: TipHelper? = null

    /**
     * Built and tinted once, on first access. The !! throws if the drawable resource cannot be
     * loaded.
     */
    private val configPauseIcon: Drawable by lazy {
        ContextCompat.getDrawable(this, R.drawable.config_pause)!!.let {
            DrawableTintUtil.tint(
                it,
                ThingTheme.M1().n1
            )
        }
    }

    private val configPlayIcon: Drawable by lazy {
        ContextCompat.getDrawable(this, R.drawable.config_play)!!.let {
            DrawableTintUtil.tint(
                it,
                ThingTheme.M1().n1
            )
        }
    }


    companion object {
        /**
         * A null activity returns without starting anything. The shared view is paired with the
         * transition name "share", and the target layout's element must carry that same name for
         * the scene transition to match.
         */
        fun startWithTransition(activity: Activity?, videoUrl: String, sharedView: View) {
            if (activity == null) return
            val sharedElementName = "share"
            val options = TransitionOptions.makeSceneTransitionAnimation(
                activity,
                TransitionNameUtil.create(sharedView, sharedElementName)
            )
            activity.startActivity(
                Intent(activity, ConfigPlayVideoActivity::class.java)
                    .putExtra("video_url", videoUrl),
                options.toBundle()
            )
        }
    }

    /**
     * videoView!! throws if this runs before initUi binds the view. While playing, it pauses and
     * shows configPauseIcon; otherwise it starts and shows configPlayIcon, the same pairing that
     * onResume and the completion listener use.
     */
    private fun togglePlayback() {
        if (videoView!!.isPlaying()) {
            playPauseButton?.setImageDrawable(configPauseIcon)
            videoView?.pause()
        } else {
            playPauseButton?.apply {
                setImageDrawable(configPlayIcon)
            }
            videoView?.startPlayback()
        }
    }

    override fun getCustomPadStyleAdapter(): PadStyleAdapter? {
        // Phones get no pad adapter; every other device uses GuideVideoPadStyleAdapter.
        return if (DeviceUtil.isPhone(this)) {
            null
        } else {
            GuideVideoPadStyleAdapter()
        }
    }

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBar(this, 0, true, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the player after the superclass teardown; the field still holds the view.
        videoView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the restart in onResume, so the video does not play while the activity is in
        // the background.
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView?.startPlayback()
        // Playback has been started, so the button shows the same icon togglePlayback uses when
        // it starts playback.
        playPauseButton?.setImageDrawable(configPlayIcon)
        // A null tipHelper yields null here, and the == true check treats that as no tip.
        val shouldShow = tipHelper?.shouldShowTip()
        if (shouldShow == true) {
            showTipToast()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.e
    }

    override fun initUi() {
        super.initUi()
        videoView = findViewById(R.id.g1)
        seekBar = findViewById(R.id.j0)
        closeButton = findViewById(R.id.P)
        playPauseButton = findViewById(R.id.R)
        // seekBar!! requires the layout to contain that view.
        videoView?.setUpSeekbar(seekBar!!)
        // A missing intent or extra becomes an empty source string.
        videoView?.setSource(intent?.getStringExtra("video_url") ?: "")
        videoView?.startPlayback()
        closeButton?.setOnClickListener { finish() }
        playPauseButton?.setOnClickListener {
            togglePlayback()
        }
        // When the video ends, the player is paused and given the pause icon. The next tap then
        // takes togglePlayback's not-playing branch and restarts playback.
        videoView?.setOnCompletionListener {
            playPauseButton?.setImageDrawable(configPauseIcon)
            videoView?.pause()
        }
        // The guard keeps an existing helper if initUi runs again.
        if (tipHelper == null) {
            tipHelper = TipHelper(this)
        }
    }

    private fun showTipToast() {
        // The toast sits a tenth of the screen height below the top; on a 2000 px tall display the
        // offset is 200 px.
        val height = getDisplayMetrics().heightPixels
        val toast =
            ToastUtil.makeToast(this, getText(R.string.f).toString(), Toast.LENGTH_LONG, Gravity.TOP, 0, height/10)
        // The toast's view is restyled: a new background on the FrameLayout, and black text on its
        // first child.
        val parent = toast?.view as FrameLayout
        parent.setBackgroundResource(R.drawable.item_background_edit_background)
        (parent.getChildAt(0) as TextView).setTextColor(Color.BLACK)
        // Re-applies the same gravity and offset that were passed to makeToast.
        toast?.setGravity(Gravity.TOP, 0, height/10)
        toast?.show();
    }
}
