/*
 * Feeds a RecyclerView with gateway-name header rows and device upgrade rows, all taken from a
 * DevUIItem list that ListAdapter diffs with DevUIDiffCallback. getItemViewType maps each item to
 * a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the
 * item's bean to that holder's bind. Device holders read the adapter's selectMode and change its
 * shared selectedCount when a checkbox is tapped, then report the new count through the selection
 * listener. selectAll and getSelectedDevIds work on the items and upgradeList fields, which
 * callers set by hand apart from the ListAdapter list. The click and count listeners must be set
 * before rows are created, because each holder keeps a copy of them.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.ota.ui.kit.bean.DevUIItem
import com.calverex.smart.ota.ui.kit.bean.GwNameUIBean
import com.calverex.smart.ota.ui.kit.bean.UpgradeDevUIBean
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme

class UpgradeDevAdapter(upgradeClick: ((UpgradeDevUIBean) -> Unit)? = null) : ListAdapter<DevUIItem, RecyclerView.ViewHolder>(
    DevUIDiffCallback()
) {
    /**
     * Separate from the ListAdapter's own list; only selectAll reads it, and only setItems
     * replaces it.
     */
    private var items = ArrayList<DevUIItem>()
    /**
     * Read by every device holder on bind: true shows checkboxes in place of upgrade buttons and
     * skips the progress spinner.
     */
    private var selectMode: Boolean = false;
    /**
     * Passed into each device holder when it is created, so a listener set later does not reach
     * holders that already exist.
     */
    private var itemClickListener: ((String) -> Unit)? = null
    private val upgradeClickListener: ((UpgradeDevUIBean) -> Unit)? = upgradeClick

    /**
     * Source for getSelectedDevIds and for the count in selectAll; the bean objects should be the
     * same ones held in items, or the two views of selection drift apart.
     */
    private var upgradeList = ArrayList<UpgradeDevUIBean>()
    /**
     * Receives selectedCount after each checkbox tap and after selectAll; like itemClickListener,
     * holders take a copy of it at creation.
     */
    private var selectClickListener: ((Int) -> Unit)? = null
    /**
     * Running count kept by checkbox taps (plus or minus one) and reset by selectAll; it is never
     * recomputed from the beans outside selectAll.
     */
    private var selectedCount: Int = 0

    companion object {
        /**
         * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; the two
         * must stay paired.
         */
        private const val GATEWAY_NAME = 1
        private const val DEFAULT_DEV_UI = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DEFAULT_DEV_UI -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.i, parent, false)
                // The Boolean tag tells device rows (false) apart from gateway header rows (true)
                // for any code that reads the row's tag.
                view.tag = false
                // The listener values are captured here, once for each holder, not read again at
                // bind time.
                UpgradeDevViewHolder(
                    view,
                    itemClickListener,
                    upgradeClickListener,
                    selectClickListener
                )
            }
            GATEWAY_NAME -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.j, parent, false)
                view.tag = true
                GwNameViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }


    /**
     * The casts below rely on getItemViewType having mapped this same position to the matching
     * holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        L.i("test-test", "onBindViewHolder")
        val item = getItem(position)
        if (item is DevUIItem.UpgradeDevItem) {
            L.i("test-test", "UpgradeDevViewHolder")
            (holder as UpgradeDevViewHolder).bind(item.data)
        } else if (item is DevUIItem.GwNameItem) {
            L.i("test-test", "GwNameViewHolder")
            (holder as GwNameViewHolder).bind(item.data)
        }
    }


    /**
     * Any DevUIItem subtype other than the two handled ones throws here, before a holder is ever
     * created.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DevUIItem.UpgradeDevItem -> DEFAULT_DEV_UI
            is DevUIItem.GwNameItem -> GATEWAY_NAME
            else -> throw IllegalArgumentException("Invalid type of data at position $position")
        }
    }


    /**
     * Keeps only beans whose isSelect is 2, the selected state, and returns their devIds in
     * upgradeList order; an empty or unselected list gives an empty result.
     */
    fun getSelectedDevIds(): List<String> {
        val upgradeList = upgradeList.filter {
            it.isSelect == 2
        }
        return ArrayList<String>(upgradeList.size).run {
            for (bean in upgradeList) {
                add(bean.devId)
            }
            return@run this
        }
    }

    /**
     * Reports the running counter, not a fresh count of the beans.
     */
    fun getSelectedCount(): Int {
        return selectedCount
    }

    fun setItems(items: List<DevUIItem>) {
        // The list must be an ArrayList at runtime or the cast throws; the caller's instance
        // itself is kept, so later changes made through either reference are shared.
        this.items = items as ArrayList<DevUIItem>
    }

    fun setUpgradeList(upgradeList: List<UpgradeDevUIBean>) {
        // Same rule as setItems: it must be an ArrayList at runtime, and the instance is kept as
        // is.
        this.upgradeList = upgradeList as ArrayList<UpgradeDevUIBean>
    }

    fun setItemClickListener(listener: (String) -> Unit) {
        itemClickListener = listener
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    /**
     * Changes the beans in place and returns the same item objects in a new list for the caller to
     * submit. Beans with isSelect 0 are skipped. For example, beans at 0, 1, 2 become 0, 2, 2 with
     * true and 0, 1, 1 with false.
     */
    fun selectAll(selectAll: Boolean): List<DevUIItem> {
        val toList = items.map { item ->
            if (item is DevUIItem.UpgradeDevItem && item.data.isSelect != 0) {
                item.data.isSelect = if (selectAll) 2 else 1
            }
            item
        }

        if (selectAll) {
            // Counts selectable beans in upgradeList, not in items. With the example above,
            // selectAll(true) gives 2 only when upgradeList holds those same beans.
            selectedCount = upgradeList.count { it.isSelect != 0 }
        } else {
            selectedCount = 0
        }
        // Fires even when the count is unchanged, so the caller's label refreshes on every call.
        selectClickListener?.invoke(selectedCount)

        return toList
    }

    fun setSelectedCountListener(listener: (Int) -> Unit) {
        this.selectClickListener = listener
    }


    /**
     * Binds only the gateway name text; it has no listeners or selection state.
     */
    inner class GwNameViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val gatewayNameText: TextView =
            itemView.findViewById(R.id.m)

        fun bind(item: GwNameUIBean) {
            gatewayNameText.text = item.gwName
        }
    }


    /**
     * Inner class, so bind and the checkbox click read selectMode and write selectedCount on the
     * outer adapter directly.
     */
    inner class UpgradeDevViewHolder(
        private val view: View,
        private val itemClick: ((String) -> Unit)?,
        private val upgradeClick: ((UpgradeDevUIBean) -> Unit)?,
        private val selectClick: ((Int) -> Unit)?
    ) : RecyclerView.ViewHolder(view) {
        private val nameText: TextView = itemView.findViewById(R.id.J)
        private val iconImage: SimpleDraweeView =
            itemView.findViewById(R.id.O)
        private val versionText: TextView = itemView.findViewById(R.id.N)
        private val descText: TextView = itemView.findViewById(R.id.M)
        private val warningText: TextView = itemView.findViewById(R.id.K)
        private val warningTipLayout: LinearLayout =
            itemView.findViewById(R.id.v)
        private val beaconWarningLayout: LinearLayout =
            itemView.findViewById(R.id.s)
        private val upgradeButton: TextView = itemView.findViewById(R.id.L)
        private val warningIcon: ImageView = itemView.findViewById(R.id.P)
        private val loadingLayout: RelativeLayout =
            itemView.findViewById(R.id.X)
        private val loadingImage: ImageView = itemView.findViewById(R.id.p)
        private val checkBox: ImageView = itemView.findViewById(R.id.j)

        /**
         * Rebinds every view on each call, so a recycled row does not keep an earlier device's
         * state. The order matters: selection and alignment first, then the status branch, then
         * the beacon check, which can override the button the status branch set.
         */
        fun bind(item: UpgradeDevUIBean) {
            val context = view.context
            nameText.setText(item.devName)
            if (!TextUtils.isEmpty(item.devIcon)) {
                iconImage.setImageURI(item.devIcon)
            } else {
                // The cast picks the String overload of setImageURI, since a bare null would match
                // more than one; it clears an icon left from a recycled row.
                iconImage.setImageURI(null as String?)
            }
            versionText.setText(item.otaVersionInfo)
            descText.setText(item.upgradeDesc)

            updateSelectIcon(item.isSelect)

            // Runs before the status branch. It sets the button back to VISIBLE when not in select
            // mode, undoing the INVISIBLE that the spinner branch may have left on this recycled
            // row.
            updateCheckAlignment()

            if (item.canUpgrade) {
                // Stops any spinner left from an earlier bind before a status is chosen; only the
                // 14/100 branch starts it again.
                loadingLayout.setVisibility(View.GONE)
                loadingImage.clearAnimation()
                when (item.otaStatus) {
                    2 -> {
                        // Disabled style: a themed rounded rectangle with grey text. The same
                        // builder chain recurs wherever the button is disabled below.
                        upgradeButton.setBackground(
                            DrawableBuilder().setShape(GradientDrawable.RECTANGLE)
                                .setCornerRadius(
                                    view.context.getResources()
                                        .getDimensionPixelSize(ThemeR.dimen.a)
                                )
                                .setSolidColor(ThingTheme.B3().n9).build()
                        )
                        upgradeButton.setText(context.getString(R.string.O))
                        upgradeButton.setEnabled(false)
                        upgradeButton.setTextColor(ThingTheme.B3().n6)
                        warningTipLayout.setVisibility(View.GONE)
                    }
                    4 -> {
                        // Status 4 shows an enabled button only when updates are supported; both
                        // cases still show warningRemind as an error-style card.
                        if (!item.isSupportUpdate) {
                            upgradeButton.setBackground(
                                DrawableBuilder().setShape(GradientDrawable.RECTANGLE)
                                    .setCornerRadius(
                                        view.context.getResources()
                                            .getDimensionPixelSize(ThemeR.dimen.a)
                                    )
                                    .setSolidColor(ThingTheme.B3().n9).build()
                            )
                            upgradeButton.setTextColor(ThingTheme.B3().n6)
                            upgradeButton.setText(context.getString(R.string.M))
                            upgradeButton.setEnabled(false)
                        } else {
                            upgradeButton.setBackground(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ota_btn_upgrade_normal
                                )
                            )
                            upgradeButton.setText(context.getText(R.string.a0))
                            upgradeButton.setEnabled(true)
                            upgradeButton.setTextColor(ThingTheme.m4)
                        }
                        showWarning(context, item.warningRemind, false)
                    }
                    // Queued style with a disabled button. The same look is repeated in the
                    // canUpgrade-false branch for status 13.
                    13 -> {
                        upgradeButton.setBackground(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ota_btn_upgrade_line_up
                            )
                        )
                        upgradeButton.setText(context.getText(R.string.v))
                        upgradeButton.setEnabled(false)
                        upgradeButton.setTextColor(ContextCompat.getColor(context, R.color.b))
                        showWarning(context, item.warningRemind, false)
                    }
                    // upgrade in progress: show the spinner instead of the button
                    14, 100 -> if (!selectMode) {
                        warningTipLayout.setVisibility(View.GONE)
                        upgradeButton.setVisibility(View.INVISIBLE)
                        loadingLayout.setVisibility(View.VISIBLE)
                        // Spins around the view's centre (pivot 0.5, 0.5), one turn every 1000 ms,
                        // repeating until clearAnimation is called on a later bind.
                        val rotateAnimation: Animation = RotateAnimation(
                            0f, 360f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                        )
                        rotateAnimation.setDuration(1000)
                        rotateAnimation.setRepeatCount(Animation.INFINITE)
                        loadingImage.startAnimation(rotateAnimation)
                    }
                    else -> {
                        // Covers every status not matched above. A supported device gets an
                        // enabled button and no warning; otherwise the button is disabled and an
                        // error tip is shown.
                        if (item.isSupportUpdate) {
                            warningTipLayout.setVisibility(View.GONE)
                            upgradeButton.setBackground(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ota_btn_upgrade_normal
                                )
                            )
                            upgradeButton.setText(context.getString(R.string.M))
                            upgradeButton.setEnabled(true)
                            upgradeButton.setTextColor(ThingTheme.m4)
                        } else {
                            upgradeButton.setBackground(
                                DrawableBuilder().setShape(GradientDrawable.RECTANGLE)
                                    .setCornerRadius(
                                        view.context.getResources()
                                            .getDimensionPixelSize(ThemeR.dimen.a)
                                    )
                                    .setSolidColor(ThingTheme.B3().n9).build()
                            )
                            upgradeButton.setTextColor(ThingTheme.B3().n6)
                            upgradeButton.setText(context.getString(R.string.M))
                            upgradeButton.setEnabled(false)

                            // A null error code gives an empty string, which makes showWarning
                            // hide the card.
                            val warningTip = if (item.notSupportedError != null) {
                                UpgradeUtils.getCodeTip(context, item.notSupportedError!!)
                            } else {
                                ""
                            }
                            showWarning(context, warningTip, false)
                        }
                    }
                }
            } else {
                loadingLayout.setVisibility(View.GONE)
                loadingImage.clearAnimation()
                // When the device cannot upgrade, status 13 keeps the queued look; every other
                // status gets the disabled button with a warning-style card, the only call that
                // passes true to showWarning.
                if (item.otaStatus == 13) {
                    upgradeButton.setBackground(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ota_btn_upgrade_line_up
                        )
                    )
                    upgradeButton.setText(context.getText(R.string.v))
                    upgradeButton.setEnabled(false)
                    upgradeButton.setTextColor(ContextCompat.getColor(context, R.color.b))
                    showWarning(context, item.warningRemind, false)
                } else {
                    upgradeButton.setBackground(
                        DrawableBuilder().setShape(GradientDrawable.RECTANGLE)
                            .setCornerRadius(
                                view.context.getResources()
                                    .getDimensionPixelSize(ThemeR.dimen.a)
                            )
                            .setSolidColor(ThingTheme.B3().n9).build()
                    )
                    upgradeButton.setTextColor(
                        ThingTheme.B3().n6
                    )
                    upgradeButton.setText(context.getString(R.string.M))
                    upgradeButton.setEnabled(false)
                    showWarning(context, item.warningRemind, true)
                }
            }

            // Applied last, so an offline beacon always ends with a disabled button whatever its
            // status. The tip card becomes INVISIBLE instead of GONE, so it still takes up its
            // space.
            if (isBeaconOffline(item.devId)) {
                beaconWarningLayout.setVisibility(View.VISIBLE)
                warningTipLayout.setVisibility(View.INVISIBLE)
                upgradeButton.setBackground(
                    DrawableBuilder().setShape(GradientDrawable.RECTANGLE)
                        .setCornerRadius(
                            view.context.getResources()
                                .getDimensionPixelSize(ThemeR.dimen.a)
                        )
                        .setSolidColor(ThingTheme.B3().n9).build()
                )
                upgradeButton.setText(context.getString(R.string.M))
                upgradeButton.setEnabled(false)
                upgradeButton.setTextColor(ThingTheme.B3().n6)
            } else {
                beaconWarningLayout.setVisibility(View.GONE)
            }

            // Row taps report only the devId; listeners are set again on every bind so they close
            // over the current bean.
            view.setOnClickListener(View.OnClickListener {
                if (itemClick != null) {
                    itemClick.invoke(item.devId)
                }
            })

            // Flips between 1 and 2 and moves the shared counter with it. For example, a count of
            // 3 and a tap on a selected box gives 2. A bean at 0 is left alone, but the listener
            // still gets the unchanged count.
            checkBox.setOnClickListener {
                L.i("test-test", "checkbox click")

                if (item.isSelect == 1) {
                    item.isSelect = 2
                    selectedCount++
                } else if (item.isSelect == 2) {
                    item.isSelect = 1
                    selectedCount--
                }
                updateSelectIcon(item.isSelect)
                if (selectClick != null) {
                    selectClick.invoke(selectedCount)
                }
            }

            // Passes the whole bean, not just its id, to the upgrade listener.
            upgradeButton.setOnClickListener(View.OnClickListener {
                if (upgradeClick != null) {
                    upgradeClick.invoke(item)
                }
            })
        }


        /**
         * Only beacons can be offline here; non-beacons and unknown ids give false. A beacon
         * counts as offline when it has no parent id, its parent is not found, or the parent's
         * isOnline is false.
         */
        private fun isBeaconOffline(devId: String): Boolean {
            val device = OtaDeviceRepository.findDevice(devId)
            if (device != null && device.isBeacon) {
                if (device.parentDevId == null) {
                    return true
                }
                val findDevice = OtaDeviceRepository.findDevice(device.parentDevId ?: "")
                if (findDevice == null) {
                    return true
                }

                return !findDevice.isOnline
            }
            return false
        }

        /**
         * Values other than 0, 1 or 2 leave the checkbox image as it was.
         */
        private fun updateSelectIcon(select: Int){
            when (select) {
                1 -> {
                    //未选中
                    checkBox.setImageResource(R.drawable.ota_unselect_img)
                    checkBox.setColorFilter(
                        ContextCompat.getColor(
                            view.context,
                            ThemeR.color.f
                        )
                    )
                }

                2 -> {
                    //选中
                    checkBox.setImageResource(R.drawable.ota_is_selected_img)
                    checkBox.setColorFilter(
                        ContextCompat.getColor(
                            view.context,
                            ThemeR.color.U
                        )
                    )
                }

                0 -> {
                    //不可选中
                    checkBox.setImageResource(R.drawable.ota_select_enabled_false)
                    checkBox.setColorFilter(
                        ContextCompat.getColor(
                            view.context,
                            ThemeR.color.i
                        )
                    )
                }
            }
        }

        /**
         * Anchors the name to the start of whichever control is visible, so the text stops before
         * it. addRule replaces any START_OF rule left from an earlier bind.
         */
        private fun updateCheckAlignment() {
            checkBox.setVisibility(if(selectMode) View.VISIBLE else View.GONE)
            upgradeButton.setVisibility(if(selectMode) View.GONE else View.VISIBLE)
            if (selectMode) {
                loadingLayout.setVisibility(View.GONE)
                loadingImage.clearAnimation()
            }
            val nameParams = nameText.getLayoutParams() as RelativeLayout.LayoutParams
            val ruleId = if(selectMode) checkBox.id else upgradeButton.id
            nameParams.addRule(RelativeLayout.START_OF, ruleId)
            nameText.setLayoutParams(nameParams)
        }

        /**
         * Empty text hides the card entirely. The flag picks warning-style background, colour and
         * icon when true, and error-style when false.
         */
        private fun showWarning(context: Context, descText: String, isFirmwareUpToDate: Boolean) {
            warningTipLayout.setVisibility(
                if (TextUtils.isEmpty(descText)) View.GONE else View.VISIBLE
            )
            warningTipLayout.setBackground(
                if (isFirmwareUpToDate) ContextCompat.getDrawable(
                    context,
                    R.drawable.ota_bg_warning_card
                ) else ContextCompat.getDrawable(
                    context,
                    R.drawable.ota_bg_error_card
                )
            )
            warningText.setText(descText)
            warningText.setTextColor(
                if (isFirmwareUpToDate) ContextCompat.getColor(
                    context,
                    ThemeR.color.z
                ) else ContextCompat.getColor(
                    context, ThemeR.color.b0
                )
            )
            warningIcon.setImageDrawable(
                if (isFirmwareUpToDate) ContextCompat.getDrawable(
                    context,
                    R.drawable.ota_ic_warning
                ) else ContextCompat.getDrawable(
                    context,
                    R.drawable.ota_icon_error_tip
                )
            )
        }
    }
}
