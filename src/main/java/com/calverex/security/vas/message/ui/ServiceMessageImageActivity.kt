/*
 * Shows a full-screen, swipeable gallery of images whose URLs and starting position arrive as
 * intent extras under the companion's keys. onCreate inflates the layout, sets up a back button
 * that finishes the activity, hands the URL array to a private PagerAdapter and then moves the
 * pager to the given index. Each page is a Fresco drawee view loaded from its URL.
 */
package com.calverex.security.vas.message.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import unnamed.BaseActivity

class ServiceMessageImageActivity : BaseActivity() {

    private val viewCache = mutableMapOf<Int, View?>()
    override fun getPageName(): String {
        return ServiceMessageImageActivity::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.t0)
        initViews()
    }

    private fun initViews() {
        val toolBar = findCachedView<ActivityToolBar>(R.id.y1)
        toolBar.setLeftImageRes(R.drawable.vas_ic_back_white)
        toolBar.setLeftImageOnClickListener {
            onBackClick(it)
        }
        // The right-hand toolbar text is set to empty.
        toolBar.setRightText("")
        val imageViewPager = findCachedView<ViewPager>(R.id.N0)
        imageViewPager.adapter = ImagePagerAdapter(getImageUrls(intent))
        // Set after the adapter is attached so the index refers to the loaded pages; an absent
        // extra gives -1.
        imageViewPager.currentItem = getImageIndex(intent)
    }

    // Looks up a view by id and caches it for later calls.
    @Suppress("UNCHECKED_CAST")
    private fun <V : View> findCachedView(id: Int): V {
        // A null lookup result is not stored, so an absent id is searched again on each call.
        return (viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }) as V
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun getImageUrls(intent: Intent): Array<String>? {
        return intent.getStringArrayExtra(EXTRA_IMAGE_URLS)
    }

    private fun getImageIndex(intent: Intent): Int {
        return intent.getIntExtra(EXTRA_IMAGE_INDEX, -1)
    }

    /**
     * Builds one page view per URL and uses that view itself as the page key, which
     * isViewFromObject compares by identity and destroyItem removes from the container.
     */
    private class ImagePagerAdapter(
        private val imageUrls: Array<String>?
    ) : PagerAdapter() {

        override fun getCount(): Int {
            // A null URL array gives an empty pager rather than an error.
            return imageUrls?.size ?: 0
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated with attachToRoot false and then added by hand below, because the pager
            // expects instantiateItem to add the page to the container itself.
            val inflate = LayoutInflater.from(container.context)
                .inflate(R.layout.H0, container, false)
            // Relies on the layout's root being a SimpleDraweeView; any other root makes this cast
            // throw.
            val imageView = inflate as SimpleDraweeView
            imageView.setImageURI(imageUrls?.get(position))
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

    }

    /**
     * Extra keys read by getImageUrls and getImageIndex; callers put a String array and an Int
     * under them.
     */
    companion object {
        const val EXTRA_IMAGE_URLS = "imageUrls"
        const val EXTRA_IMAGE_INDEX = "imageIndex"
    }
}
