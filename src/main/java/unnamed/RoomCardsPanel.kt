/*
 * Drives a panel of up to four favorite-device cards, plus an add card and an empty-state card,
 * inflated lazily from favorite_device_cards. Construction looks up each slot's views, shows the
 * empty state, and wires the add and empty cards to the same route. bindFavoriteDevices resolves
 * each favorite's deviceId to a DeviceBean from the home data instance and fills the slots in
 * order. It then hides the leftover slots and asks an ancestor to lay out again. Tapping a filled
 * card opens the device panel through the panel caller service.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.armed.bean.FavoriteDeviceBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.homearmed.pins.R
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.sdk.bean.DeviceBean

class RoomCardsPanel(context: Activity, inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean) {
    /**
     * Inflation happens on the first access to rootContentView; the slot lists below read it in
     * their initializers, so the layout is inflated during construction.
     */
    private val rootView = lazy { inflater.inflate(R.layout.favorite_device_cards, container, attachToRoot) }
    private val panelServiceDelegate: ServiceDelegate<AbsPanelCallerService?> = ServiceDelegate<AbsPanelCallerService?>(AbsPanelCallerService::class.java.getName())
    private val panelService by panelServiceDelegate
    private val activity: Activity
    /**
     * The four slot lists share index order: position i in cardViews, cardIcons, cardTitles and
     * lowBatteryIcons belongs to the same card, and bindFavoriteDevices relies on that.
     */
    private val cardViews = arrayListOf(
      rootContentView.findViewById<View>(R.id.cl_content0),
      rootContentView.findViewById<View>(R.id.cl_content1),
      rootContentView.findViewById<View>(R.id.cl_content2),
      rootContentView.findViewById<View>(R.id.cl_content3),
    )

    private val cardIcons = arrayListOf(
      rootContentView.findViewById<SimpleDraweeView>(R.id.iv_device_icon),
      rootContentView.findViewById<SimpleDraweeView>(R.id.iv_device_icon1),
      rootContentView.findViewById<SimpleDraweeView>(R.id.iv_device_icon2),
      rootContentView.findViewById<SimpleDraweeView>(R.id.iv_device_icon3)
    )

    private val cardTitles = arrayListOf<TextView>(
      this@RoomCardsPanel.rootContentView.findViewById<TextView>(R.id.tv_device),
      this@RoomCardsPanel.rootContentView.findViewById<TextView>(R.id.tv_device1),
      this@RoomCardsPanel.rootContentView.findViewById<TextView>(R.id.tv_device2),
      this@RoomCardsPanel.rootContentView.findViewById<TextView>(R.id.tv_device3)
    )

    private val lowBatteryIcons = arrayListOf<ImageView>(
      this@RoomCardsPanel.rootContentView.findViewById<ImageView>(R.id.iv_low_battery),
      this@RoomCardsPanel.rootContentView.findViewById<ImageView>(R.id.iv_low_battery1),
      this@RoomCardsPanel.rootContentView.findViewById<ImageView>(R.id.iv_low_battery2),
      this@RoomCardsPanel.rootContentView.findViewById<ImageView>(R.id.iv_low_battery3)
    )

    init {
        // activity must be set before setEmptyVisible runs, because that call passes it to the
        // theme drawable loader.
        this.activity = context
        setEmptyVisible()
        this.addCardView?.setOnClickListener(View.OnClickListener { view: View? -> this.onAddCardClick(view) })
        this.emptyCardView?.setOnClickListener(View.OnClickListener { view: View? -> this.onEmptyCardClick(view) })
    }

    private fun onAddCardClick(view: View?) {
        Router.navigate(RouteBuilder(this.activity, "security_quick_device"))
    }

    private fun onEmptyCardClick(view: View?) {
        Router.navigate(RouteBuilder(this.activity, "security_quick_device"))
    }

    /**
     * Looked up again on each access and may be null if the layout lacks the view, hence the null
     * checks at every use.
     */
    private val addCardView: View?
        get() = rootContentView.findViewById(R.id.add_card)

    private val emptyCardView: View?
        get() = rootContentView.findViewById(R.id.empty_card)

    val rootContentView: View
        get() = rootView.value

    // Posts a layout request to the nearest ancestor that has not requested one yet.
    private fun requestParentLayout() {
        val currentView = this.rootContentView
        // If the root has no pending layout request, nothing is posted. Otherwise the walk stops
        // at the first ancestor without a pending request, and that request runs later from the
        // view's message queue.
        if (currentView!!.isLayoutRequested()) {
            for (parent in generateSequence(currentView.getParent(), { it.getParent() })) {
                if (!parent.isLayoutRequested()) {
                    currentView.post(Runnable { requestLayoutOnParent(parent) })
                    break
                }
            }
        }
    }

    private fun requestLayoutOnParent(parent: ViewParent) {
        parent.requestLayout()
    }

    private fun onCardClick(device: DeviceBean?, view: View?) {
        val service = this.panelService
        if (service != null) {
            service.goPanel(this.activity, device)
        }
    }

    /**
     * Defaults to showing the empty card. When it is shown, the themed drawable goes into
     * iv_empty; if the drawable or the image view is missing, the current image is kept.
     */
    fun setEmptyVisible(visible: Boolean = true) {
        this.emptyCardView?.setVisibility(
          if (visible) android.view.View.VISIBLE else
      android.view.View.GONE)
        if (visible) {
            val bgDrawable = ThemeResourceHelper.provider.loadDrawable(this.activity, "thing_security_empty_device")
            if (bgDrawable != null) {
                val imageView = this.rootContentView.findViewById<ImageView>(R.id.iv_empty)
                if (imageView != null) {
                    imageView.setImageDrawable(bgDrawable)
                }
            }
        }
    }

    fun bindFavoriteDevices(favoriteDevices: ArrayList<FavoriteDeviceBean>) {
        // An empty list leaves only the empty card: the add card and all four slots are removed
        // from layout.
        if (favoriteDevices.isEmpty()) {
            this.setEmptyVisible()
            if (this.addCardView != null) {
                this.addCardView!!.setVisibility(View.GONE)
            }
            for (cardView in cardViews) {
                cardView.setVisibility(View.GONE)
            }
        } else {
            setEmptyVisible(false)
            if (this.addCardView != null) {
                this.addCardView!!.setVisibility(View.VISIBLE)
            }
            var index = 0
            // At most four slots are filled; with six favorites only the first four appear.
            val count = minOf(favoriteDevices.size, cardViews.size)
            while (index < count) {
                val deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(favoriteDevices[index].deviceId)
                // An id missing from the home data leaves that slot untouched, so it keeps the
                // visibility and content of an earlier bind.
                if (deviceBean != null) {
                    val cardView = cardViews[index]
                    var service = ServiceLocator.findService(AbsHomeThemeService::class.qualifiedName) as AbsHomeThemeService?
                    if (service != null) {
                        service.applyTheme(cardView, "camera_fav_device_card_g")
                    }
                    cardView.setVisibility(View.VISIBLE)
                    val isOnline = deviceBean.getIsOnline()
                    // Offline devices are drawn at 30% opacity.
                    if (isOnline) {
                        cardView.setAlpha(1.0f)
                    } else {
                        cardView.setAlpha(0.3f)
                    }
                    // A null icon URL falls back to the bundled default icon.
                    if (deviceBean.iconUrl == null) {
                        (cardIcons[index] as SimpleDraweeView).setActualImageResource(R.drawable.armed_dev_default_icon)
                    } else {
                        (cardIcons[index] as SimpleDraweeView).setImageURI(Uri.parse(deviceBean.getIconUrl()), null)
                    }
                    (cardTitles[index] as TextView).setText(deviceBean.name)
                    (lowBatteryIcons[index] as ImageView).setVisibility(if (DeviceOnlineChecker.isOnline(deviceBean)) View.VISIBLE else View.GONE)
                    cardView.setOnClickListener(View.OnClickListener { view: View? -> this.onCardClick(deviceBean, view) })
                }
                index++
            }

            // Unused slots: one beside a shown card stays invisible to keep the grid, the others are removed.
            index = favoriteDevices.size
            // With one favorite, slot 1 is odd and slot 0 is visible, so slot 1 becomes INVISIBLE.
            // Slot 2 becomes GONE, and slot 3 is odd but slot 2 is GONE, so slot 3 is GONE too.
            // With four or more favorites this block is skipped.
            var maxCards = 4
            if (index < 4) {
                index = favoriteDevices.size

                while (index < maxCards) {
                    if (index % 2 != 0 && cardViews[index - 1].getVisibility() == View.VISIBLE) {
                        cardViews[index].setVisibility(View.INVISIBLE)
                    } else {
                        cardViews[index].setVisibility(View.GONE)
                    }
                    index++
                }
            }
        }

        // Runs on both the empty and the filled path, after all visibility changes.
        this.requestParentLayout()
    }
}
