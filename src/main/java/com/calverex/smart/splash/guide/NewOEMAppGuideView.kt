/*
 * Builds a first-run guide overlay and adds it straight into the activity's content container.
 * When the config type is 1 it builds a single full-screen video page, and otherwise a swipeable
 * set of image pages. Both paths fill pageViews, hand that list to a GuideViewPagerAdapter on the
 * overlay's ViewPager, and route every skip and done button click through onClick to the listener
 * from setListener. For video, a lifecycle observer on the AppCompatActivity pauses, resumes and
 * stops playback, sharing currentPosition so playback continues where it paused. Everything is
 * built in init, so setListener can only be called afterwards, and clicks before then reach no
 * listener.
 */
package com.calverex.smart.splash.guide

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.splash.R
import com.calverex.smart.splash.api.OnSplashGuideViewActionListener
import com.calverex.smart.splash.bean.GuideConfig
import unnamed.DispatcherProvider
import unnamed.CoroutineLauncher
import unnamed.GuideConfigHolder
import unnamed.GuideViewPagerAdapter
import unnamed.ImageRequestOptions
import unnamed.LifecycleScopes
import unnamed.ScreenBarUtils

/**
 * Acts as the click listener for all skip and done buttons. The overlay it builds goes into the
 * activity's content view, and this FrameLayout adds no children to itself.
 */
class NewOEMAppGuideView(
    val activity: Activity,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(activity, attrs, defStyleAttr), View.OnClickListener {


    private var viewPager: ViewPager? = null
    private var indicatorView: GuideIndicatorView? = null
    private var pagerAdapter: GuideViewPagerAdapter? = null
    private var listener: OnSplashGuideViewActionListener? = null
    private var videoView: VideoView? = null
    /**
     * Playback position in milliseconds from VideoView.currentPosition. It is saved on pause,
     * passed to seekTo on resume and reset to 0 when playback stops.
     */
    private var currentPosition = 0 // Store the current position
    /**
     * Updated on every page selection, and it drives the indicator only when showIndicator is set.
     */
    private var currentPage = 0 // Index of the currently selected page
    /**
     * Shared by both setup paths: each clears it and refills it before handing the same list to
     * the adapter.
     */
    private val pageViews = ArrayList<View>()

    init {
        // The overlay is attached to the activity's content container, so this lookup and the cast
        // assume that container is a ViewGroup.
        val content = activity.window.decorView.findViewById<View>(android.R.id.content)
        val view: ViewGroup = content as ViewGroup
        val guideConfig = GuideConfigHolder.getConfig()
        L.i("NewOEMAppGuideView", "GuideConfig: $guideConfig")
        // Only type 1 selects the video guide; any other value builds image pages.
        if (guideConfig.type == 1) {
            setupVideoPages(view, guideConfig)
        } else {
            setupImagePages(view, guideConfig)
        }
    }


    /**
     * The observer is added from inside the block given to CoroutineLauncher.d, not directly. A
     * newly added lifecycle observer is brought up to the owner's current state, so if the
     * activity is already resumed, onResume fires at once and starts playback from
     * currentPosition.
     */
    private fun registerPlayerObserver(owner: LifecycleOwner) {
        val scope = LifecycleScopes.a(owner)
        CoroutineLauncher.d(scope, DispatcherProvider.c()) {
            owner.lifecycle.addObserver(PlayerLifecycleObserver())
        }
    }

    /**
     * Ties video playback to the activity lifecycle. Resume seeks to the saved position and
     * starts, pause records the position and then pauses, and destroy stops playback and clears
     * the position.
     */
    inner class PlayerLifecycleObserver : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {}

        override fun onStart(owner: LifecycleOwner) {}

        override fun onResume(owner: LifecycleOwner) {
            resumeVideo()
        }

        override fun onPause(owner: LifecycleOwner) {
            pauseVideo()
        }

        override fun onStop(owner: LifecycleOwner) {}

        override fun onDestroy(owner: LifecycleOwner) {
            stopVideo()
        }
    }

    /**
     * Constructor with no attributes and no default style. init builds the guide the same way.
     */
    constructor(activity: Activity) : this(activity, null, 0)

    private fun setupImagePages(view: ViewGroup, guideConfig: GuideConfig) {
        pageViews.clear()
        val imageList = guideConfig.images
        val titles = guideConfig.titles
        val showIndicator = guideConfig.showIndicator

        // Overlay container that holds the ViewPager and the indicator. It is attached only after
        // all pages are built.
        val flGuide = inflate(context, R.layout.a, null)

        if (imageList != null) {
            for (i in imageList.indices) {
                val inflate =
                    LayoutInflater.from(context).inflate(R.layout.g, null, false)
                pageViews.add(inflate)
                // Sets up this page's skip or done button before its title and image are filled
                // in.
                bindPageView(i, inflate, guideConfig)

                // Page title
                val imgName = imageList[i]
                // Titles are keyed by image name, not by page index.
                val title: String = titles?.get(imgName) ?: ""
                val stringResId = resources.getIdentifier(title, "string", context.packageName)
                val tvTitle = inflate.findViewById<TextView>(R.id.q)
                // When no string resource has that name, getIdentifier returns 0 and the title
                // keeps the text from the layout.
                if (stringResId != 0) {
                    try {
                        tvTitle.text = resources.getString(stringResId)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }

                // Page image
                val drawableResId =
                    context.resources.getIdentifier(imgName, "drawable", context.packageName)
                val ivContent = inflate.findViewById<ImageView>(R.id.d)
                // The image is found by drawable name in this package and loaded centre-cropped
                // into the page's image view.
                Glide.with(context)
                    .load(drawableResId)
                    .apply(ImageRequestOptions().centerCrop())
                    .into(ivContent)
            }
        }
        // -1 is MATCH_PARENT, so the overlay fills the content container in both directions.
        view.addView(flGuide, RelativeLayout.LayoutParams(-1, -1))

        viewPager = flGuide.findViewById<ViewPager>(R.id.k)
        indicatorView = flGuide.findViewById<GuideIndicatorView>(R.id.e)

        viewPager?.apply {
            val guideAdapter = GuideViewPagerAdapter().apply {
                setViews(pageViews)
                notifyDataSetChanged()
            }
            this@NewOEMAppGuideView.pagerAdapter = guideAdapter
            adapter = guideAdapter
        }
        // The indicator appears only with showIndicator and at least two pages. For example, three
        // images give itemCount 3 starting at index 0, while a single image hides it.
        if (showIndicator && pageViews.size > 1) {
            indicatorView?.itemCount = pageViews.size
            indicatorView?.index = 0
            indicatorView?.visibility = View.VISIBLE
        } else {
            indicatorView?.visibility = View.GONE
        }

        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {}
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
            override fun onPageSelected(position: Int) {
                currentPage = position
                if (guideConfig.showIndicator) {
                    indicatorView?.index = currentPage
                }
            }
        })

    }

    private fun setupVideoPages(vg: ViewGroup, guideConfig: GuideConfig) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.h, null, false)
        val flGuide = View.inflate(context, R.layout.a, null)

        // This check runs after both layouts are inflated but before any listener or observer is
        // registered. With a plain Activity, the IllegalArgumentException escapes from the
        // constructor.
        if (activity !is AppCompatActivity) {
            throw IllegalArgumentException("Activity must be an instance of AppCompatActivity")
        }

        registerPlayerObserver(activity)

        val tvSkip = inflate.findViewById<TextView>(R.id.b)
        val tvDone = inflate.findViewById<TextView>(R.id.a)
        tvSkip.setOnClickListener(this)
        tvDone.setOnClickListener(this)

        // Skip stays hidden until the first video frame renders, as handled by the info listener
        // below.
        tvSkip.visibility = View.GONE

        val stringResId1 = resources.getIdentifier(guideConfig.guideSkip, "string", context.packageName)
        val stringResId2 = resources.getIdentifier(guideConfig.guideDone, "string", context.packageName)
        // The labels are applied only when the skip string name resolves, and done also needs its
        // own name to resolve. Otherwise both buttons keep their layout text.
        if (stringResId1 != 0) {
            try {
                tvSkip.text = context.getString(stringResId1)
                if (stringResId2 != 0) tvDone.text = context.getString(stringResId2)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        // Both buttons get ScreenBarUtils.f() as their top margin. One params object is assigned
        // to both views, so they share a single instance and a later change to either affects
        // both.
        val topMargin = ScreenBarUtils.f()
        val layoutParams = tvSkip.layoutParams as? MarginLayoutParams
        if (layoutParams != null) {
            layoutParams.topMargin = topMargin
            tvSkip.layoutParams = layoutParams
            tvDone.layoutParams = layoutParams
        }

        videoView = inflate.findViewById(R.id.i)

        val videoName = guideConfig.video
        if (videoName != null) {
            // A name with no raw resource throws from setVideoResourceByName and aborts
            // construction. A null name leaves the VideoView with no source.
            setVideoResourceByName(videoName)
        }

        // When playback ends, done replaces skip.
        videoView?.setOnCompletionListener {
            tvDone.visibility = View.VISIBLE
            tvSkip.visibility = View.GONE
        }

        pageViews.clear()
        // The video guide is a single page, so no indicator is configured for it.
        pageViews.add(inflate)

        viewPager = flGuide.findViewById<ViewPager>(R.id.k)
        viewPager?.apply {
            val guideAdapter = GuideViewPagerAdapter().apply {
                setViews(pageViews)
                notifyDataSetChanged()
            }
            this@NewOEMAppGuideView.pagerAdapter = guideAdapter
            adapter = guideAdapter
        }

        val mLayoutParams = RelativeLayout.LayoutParams(-1, -1)
        val tvMCover = inflate.findViewById<ImageView>(R.id.l)
        // isStart makes this listener call start() at most once, even if the rendering-start event
        // arrives more than once.
        var isStart = false
        val flOEMGuide = inflate.findViewById<NewOEMAppGuideFrameLayout>(R.id.c)
        // Fits the guide frame to the new size on every layout change. For example, left 0, right
        // 1080, top 0 and bottom 2340 pass 1080 by 2340.
        val layoutChangeListener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            flOEMGuide?.fitToFrame(right - left, bottom - top)
        }
        videoView?.setOnPreparedListener {
            // Returns true, so every info event is reported as handled.
            it.setOnInfoListener(object : MediaPlayer.OnInfoListener {
                override fun onInfo(p0: MediaPlayer?, what: Int, p2: Int): Boolean {
                    // The first rendered frame reveals skip and hides the cover image.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        tvSkip.setVisibility(View.VISIBLE)
                        tvMCover.visibility = View.GONE
                        if (!isStart) {
                            isStart = true
                            videoView?.start()
                        }
                    }
                    return true
                }
            })
            // Video dimensions are known once the player is prepared, so the frame receives them
            // here.
            val mediaWidth: Int = it.videoWidth
            val mediaHeight: Int = it.videoHeight
            val finalFl = flOEMGuide
            finalFl?.setVideoSize(mediaWidth, mediaHeight)
            // Removing before adding keeps a single registration of the layout listener if
            // onPrepared runs more than once.
            finalFl?.removeOnLayoutChangeListener(layoutChangeListener)
            finalFl?.addOnLayoutChangeListener(layoutChangeListener)
        }

        // The overlay is attached last, after the page and player callbacks are in place.
        vg.addView(flGuide, mLayoutParams)
    }

    private fun pauseVideo() {
        videoView?.let {
            // Saves the position before pausing so resumeVideo can seek back to it.
            currentPosition = it.currentPosition
            it.pause()
        }
    }

    private fun stopVideo() {
        videoView?.stopPlayback()
        // After this reset, a later resume starts from the beginning.
        currentPosition = 0
    }

    private fun setVideoResourceByName(videoName: String) {
        // getIdentifier returns 0 when no raw resource has this name, and that case is treated as
        // an error.
        val resId = resources.getIdentifier(videoName, "raw", context.packageName)
        if (resId == 0) {
            throw IllegalArgumentException("Video resource not found")
        }
        // Points the VideoView at the raw resource through an android.resource URI built from the
        // package name and numeric id.
        val videoUri = Uri.parse("android.resource://${context.packageName}/$resId")
        videoView?.setVideoURI(videoUri)
    }

    private fun resumeVideo() {
        // Seeks before starting, so playback continues from the position saved in pauseVideo, or
        // from 0 at first start or after stopVideo.
        videoView?.seekTo(currentPosition)
        videoView?.start()
    }

    private fun bindPageView(position: Int, view: View, guideConfig: GuideConfig) {
        val images = guideConfig.images
        // The page's single button serves as skip or done. It starts hidden and becomes visible
        // only under the conditions below.
        val tvGuideSkipOrDone = view.findViewById<TextView>(R.id.a)
        tvGuideSkipOrDone?.visibility = GONE
        tvGuideSkipOrDone?.setOnClickListener(this)
        val skipResId = resources.getIdentifier(guideConfig.guideSkip, "string", context.packageName)
        val doneResId = resources.getIdentifier(guideConfig.guideDone, "string", context.packageName)
        val topMargin = ScreenBarUtils.f()
        val layoutParams = tvGuideSkipOrDone?.layoutParams as? MarginLayoutParams
        if (layoutParams != null) {
            layoutParams.topMargin = topMargin
            tvGuideSkipOrDone?.layoutParams = layoutParams
        }
        if (images != null) {
            // With three images, position 2 is the last page and shows done whatever showSkip
            // says.
            if (position == images.size - 1) {
                tvGuideSkipOrDone?.visibility = View.VISIBLE
                if (doneResId != 0) {
                    try {
                        tvGuideSkipOrDone?.text = context.getString(doneResId)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
            }
            // With three images, positions 0 and 1 show skip only when showSkip is set; otherwise
            // their button stays hidden.
            if (guideConfig.showSkip && position != images.size - 1) {
                tvGuideSkipOrDone?.visibility = View.VISIBLE
                if (skipResId != 0) {
                    try {
                        tvGuideSkipOrDone?.text =context.getString(skipResId)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    override fun onClick(v: View?) {
        // Skip and done are not told apart: every registered button calls the same callback, and
        // nothing happens while no listener is set.
        listener?.onSkipOrDone()
    }

    fun setListener(listener: OnSplashGuideViewActionListener) {
        this.listener = listener
    }
}
