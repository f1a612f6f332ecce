/*
 * Shows the details of one maintenance work order. start() opens the screen with an order id
 * extra, and onCreate passes that id to the view model's loadOrder. onCreate also watches two
 * LiveData streams: the order data goes to bindOrder, and the loading flag shows or hides a global
 * loading dialog. bindOrder chooses a header and key-value rows from workOrderState 1, 2 or 3. It
 * then appends cards and 16dp Space gaps to contentContainer in an order that depends on the
 * state, and finally pulls the child at index 1 up by 20dp.
 */
package com.calverex.security.vas.maintenance.ui.order

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.maintenance.repository.bean.MaintenanceDetailBean
import com.calverex.security.vas.maintenance.view.KVLayout
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.BaseActivity
import unnamed.DensityUtils
import unnamed.GlobalLoadingDialog as LoadingDialog
import unnamed.MaintenanceOrderViewModel
import unnamed.OrderCardFactory

class MaintenanceOrderDetailActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context : Context, orderId : String) {
            // The "orderId" key must match the key that onCreate reads back with getStringExtra.
            val intent = Intent(context, MaintenanceOrderDetailActivity::class.java).apply {
                putExtra("orderId", orderId)
            }
            context.startActivity(intent)
        }

    }

    private val viewModel by viewModels<MaintenanceOrderViewModel>()

    /**
     * These getters call findViewById on every access and cache nothing, so they only return views
     * after setContentView has run.
     */
    private val toolbar: ActivityToolBar
        get() = findViewById(R.id.z1)

    private val topHeader: TextView
        get() = findViewById(R.id.V2)

    private val kvContainer: KVLayout
        get() = findViewById(R.id.i0)

    // ll_content
    private val contentContainer: LinearLayout
        get() = findViewById(R.id.m0)


    /**
     * The page name is the fully qualified class name.
     */
    override fun getPageName() = MaintenanceOrderDetailActivity::class.java.name

    @SuppressLint("JavaChineseString")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.Y)
        toolbar.setCenterTitle(getString(R.string.E1))
        toolbar.setLeftImageOnClickListener { onBackPressed() }

        // A missing extra is replaced by an empty string, so loadOrder always gets a non-null id.
        val orderId = intent.getStringExtra("orderId") ?: ""
        viewModel.loadOrder(orderId)
        // The load starts before the observer is attached. This is fine because a LiveData
        // observer receives the current value once it becomes active. Each emission runs
        // bindOrder, which only appends views and never removes earlier ones.
        viewModel.orderLiveData.observe(this) {
            bindOrder(it)
        }

        // The dialog follows the loading flag: true shows it and false dismisses it.
        viewModel.loadingLiveData.observe(this) { isLoading ->
            if (isLoading) {
                LoadingDialog.show(this)
            } else {
                LoadingDialog.dismiss()
            }
        }

    }


    private fun bindOrder(data: MaintenanceDetailBean) {
        // Passing a Long to format treats it as epoch milliseconds. For example, sendTime "0"
        // formats as 1970.01.01 00:00:00 in UTC, shifted by the device's time zone.
        val shortFormatter = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
        // Only states 1, 2 and 3 have a branch. Any other value leaves the header and key-value
        // area untouched and adds only the trailing spacer below.
        when (data.workOrderState.toInt()) {
            1 -> {
                topHeader.text = getString(R.string.K1)
                // The 5dp spacing is set before any rows are added.
                kvContainer.setItemSpacing(DensityUtils.dpToPx(this, 5f))
                val timeList = mutableListOf<Array<String>>()
                // A time row is added only when sendTime parses as a Long, so an empty or
                // non-numeric value produces no row.
                if (data.sendTime.toLongOrNull() != null) {
                    timeList.add(
                        arrayOf(getString(R.string.I1) + ":", shortFormatter.format(data.sendTime.toLong()))
                    )
                }
                // Each label and value pair becomes two value-styled TextViews in the key-value
                // layout.
                timeList.forEach { item ->
                    kvContainer.addItem(
                        createValueView().apply { text = item[0] },
                        createValueView().apply { text = item[1] }
                    )
                }
                addDeviceCard(data)
                addSpacer()
                addInfoSection(data)
            }

            2 -> {
                topHeader.text = getString(R.string.w1)
                kvContainer.setItemSpacing(DensityUtils.dpToPx(this, 5f))
                val timeList = mutableListOf<Array<String>>()
                if (data.sendTime.toLongOrNull() != null) {
                    timeList.add(
                        arrayOf(getString(R.string.z1) + ":", shortFormatter.format(data.sendTime.toLong()))
                    )
                }

                // Unlike the time row, the operator row is always added; an empty or null name is
                // shown as "-".
                if (!TextUtils.isEmpty(data.operatorName)) {
                    timeList.add(
                        arrayOf(getString(R.string.y1) + ":", data.operatorName)
                    )
                } else {
                    timeList.add(
                        arrayOf(getString(R.string.y1) + ":", "-")
                    )
                }
                timeList.forEach { item ->
                    kvContainer.addItem(
                        createValueView().apply { text = item[0] },
                        createValueView().apply { text = item[1] }
                    )
                }
                // State 2 stacks the rejection remark, then the device card, then the info card,
                // with spacers between them.
                addRefuseCard(data)
                addSpacer()
                addDeviceCard(data)
                addSpacer()
                addInfoSection(data)

            }

            3 -> {
                topHeader.text = getString(R.string.L)
                kvContainer.setItemSpacing(DensityUtils.dpToPx(this, 5f))
                val timeList = mutableListOf<Array<String>>()
                if (data.sendTime.toLongOrNull() != null) {
                    timeList.add(
                        arrayOf(getString(R.string.J1) + ":", shortFormatter.format(data.sendTime.toLong()))
                    )
                }
                if (!TextUtils.isEmpty(data.operatorName)) {
                    timeList.add(
                        arrayOf(getString(R.string.G1) + ":", data.operatorName)
                    )
                } else {
                    timeList.add(
                        arrayOf(getString(R.string.G1) + ":", "-")
                    )
                }
                timeList.forEach { item ->
                    kvContainer.addItem(
                        createValueView().apply { text = item[0] },
                        createValueView().apply { text = item[1] }
                    )
                }
                // State 3 puts the feedback card first, followed by the device and info cards.
                addFeedbackCard(data)
                addSpacer()
                addDeviceCard(data)
                addSpacer()
                addInfoSection(data)
            }
        }
        // A spacer always follows the last card, even when no state branch matched.
        addSpacer()
        // The view at index 1, counting any children contentContainer already has from the layout,
        // gets a -20dp top margin so it overlaps the view above it by 20dp.
        if (contentContainer.childCount > 1) {
            val secondCard = contentContainer.getChildAt(1)
            // The type check guards the cast, since only LinearLayout.LayoutParams have the
            // topMargin that is changed here.
            if (secondCard.layoutParams is LinearLayout.LayoutParams) {
                val lp = secondCard.layoutParams as LinearLayout.LayoutParams
                lp.topMargin = DensityUtils.dpToPx(this, -20f)
            }
        }
    }

    private fun addDeviceCard(data: MaintenanceDetailBean) {
        if (data.deviceId == "other"){
            contentContainer.addView(
                OrderCardFactory.instance.createOrderCard(
                    this,
                    contentContainer,
                    getString(R.string.d0),
                    "res:///${R.drawable.vas_maintenance_other_device_has_bg}",
                    getString(R.string.n1),
                    data.remark ?: "",
                    data.workOrderImgList
                )
            )
        }else{
            // A null icon, name or remark is passed as an empty string.
            contentContainer.addView(
                OrderCardFactory.instance.createOrderCard(
                    this,
                    contentContainer,
                    getString(R.string.d0),
                    data.deviceIcon ?: "",
                    data.deviceName ?: "",
                    data.remark ?: "",
                    data.workOrderImgList
                )
            )
        }
    }

    /**
     * The size is converted from 14sp to pixels and set with COMPLEX_UNIT_PX, so the text is not
     * scaled a second time.
     */
    private fun createValueView() = TextView(this@MaintenanceOrderDetailActivity).apply {
        setTextColor(ContextCompat.getColor(context, R.color.e))
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DensityUtils.spToPx(context, 14f).toFloat()
        )
    }


    private fun addInfoSection(data: MaintenanceDetailBean) {
        val rows = mutableListOf<Array<String>>()
        // The position row is skipped when positionName is null or empty.
        data.positionName.runIfNotEmpty {
            rows.add(arrayOf(getString(R.string.o) + ":", data.positionName ?: ""))
        }
        // The region row appears when any of province, city or area is non-empty. Its value joins
        // the three with no separator.
        if (!TextUtils.isEmpty(data.province) || !TextUtils.isEmpty(data.city) || !TextUtils.isEmpty(data.area)) {
            rows.add(arrayOf(getString(R.string.v0) + ":", "${data.province}${data.city}${data.area}"))
        }
        data.detailAddress.runIfNotEmpty {
            rows.add(arrayOf(getString(R.string.w0) + ":", "${data.detailAddress}"))
        }
        "${data.contactName ?: ""}${data.contactMobile ?: ""}".runIfNotEmpty {
            // This row is added when either the contact name or the mobile number is non-empty.
            // For example, name "A", code "86" and mobile "123" give "A", a line break, then "+86
            // 123".
            rows.add(arrayOf(getString(R.string.O) + ":", "${data.contactName ?: ""}\n+${data.countryCode ?: ""} ${data.contactMobile ?: ""}"))
        }
        // The info card is added even when no rows were collected.
        contentContainer.addView(
            OrderCardFactory.instance.createKvCard(
                this, contentContainer,
                getString(R.string.h0),
                rows
            )
        )
    }

    /**
     * Only state 3 uses this card; it passes the feedback remark and images on unchanged.
     */
    private fun addFeedbackCard(data: MaintenanceDetailBean) {
        contentContainer.addView(
            OrderCardFactory.instance.createFeedbackCard(
                this, contentContainer,
                getString(R.string.F1),
                data.feedbackRemark,
                data.feedbackImgList
            )
        )
    }

    /**
     * The gap spans the full width and is 16dp high. The margin change in bindOrder relies on
     * these LinearLayout params.
     */
    private fun addSpacer() {
        contentContainer.addView(
            Space(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(context, 16f)
                )
            }
        )
    }

    /**
     * Only state 2 adds this card, which shows the reject remark under its own title.
     */
    private fun addRefuseCard(data: MaintenanceDetailBean){
        contentContainer.addView(
            OrderCardFactory.instance.createRemarkCard(
                this, contentContainer,
                getString(R.string.x1),
                data.rejectRemark
            )
        )
    }

    /**
     * TextUtils.isEmpty counts null as empty, so the block runs only for a non-null, non-empty
     * receiver.
     */
    private fun String?.runIfNotEmpty(block: () -> Unit) {
        if (TextUtils.isEmpty(this)) return
        block()
    }
}
