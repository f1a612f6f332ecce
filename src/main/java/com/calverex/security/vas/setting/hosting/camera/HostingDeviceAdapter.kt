/*
 * Binds a list of hosting devices of several row types: types 1 and 3 are camera and sensor
 * headers showing used/total counts, and types 2 and 4 are device rows with icon, name, a
 * room-and-offline subtitle and, in edit mode, a checkbox. A checkbox the user toggles first asks
 * the listener's canChangeCheck. If refused, it shows a toast and unchecks. Otherwise it writes
 * state 1 or 0 into the bean and posts onItemChecked. Listener calls are null-safe, so nothing is
 * forwarded until setCheckedChangeListener is called.
 */
package com.calverex.security.vas.setting.hosting.camera

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.base.adapter.BaseMultiItemQuickAdapter
import com.calverex.security.base.adapter.BaseViewHolder
import com.calverex.security.vas.R
import com.calverex.security.vas.setting.hosting.camera.bean.HostingMutableDeviceBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import unnamed.SpannedTextFactory
import unnamed.ToastPosition
import unnamed.ToastUtils

class HostingDeviceAdapter(
    private val editMode: Boolean, data: ArrayList<HostingMutableDeviceBean>
) : BaseMultiItemQuickAdapter<HostingMutableDeviceBean, BaseViewHolder>(data) {
    private val separator = "  |  "

    /**
     * Built on first use and then reused for every offline subtitle, so the colored span is
     * created once per adapter.
     */
    private val offlineText: CharSequence by lazy {
        val offlineString = mContext.getString(R.string.R)
        SpannedTextFactory.createColoredText(offlineString, Color.parseColor("#FFA000"))
    }

    interface CheckedChangeListener {
        fun onItemChecked(itemType: Int, isChecked: Boolean, positon: Int)

        /**
         * 判断是否能改变CheckBox状态
         */
        fun canChangeCheck(itemType: Int): Boolean

        /**
         * item点击事件
         */
        fun onActionClick(itemType: Int)
    }

    private var listener: CheckedChangeListener? = null

    /**
     * Overwritten each time the type 1 header is bound; holds the count from the last bound
     * header.
     */
    private var cameraCount: Int = 0
    private var sensorCount: Int = 0

    init {
        // 1、3：标题；2、4：设备条目
        addItemType(1, if (editMode) R.layout.R else R.layout.P)
        addItemType(2, R.layout.u)
        addItemType(3, if (editMode) R.layout.R else R.layout.P)
        addItemType(4, R.layout.u)
        // Types 10 and 11 get layouts here but have no branch in convert, so such rows show their
        // layout unbound.
        addItemType(10, R.layout.Q)
        addItemType(11, R.layout.O)
    }

    /**
     * 添加设备所在房间名和离线提示
     */
    private fun buildSubtitle(item: HostingMutableDeviceBean?): CharSequence? {
        // The room lookup is keyed by deviceId. A null item or bean passes a null id, and a
        // missing room gives null.
        val roomName = ThingHomeSdk.getDataInstance().getDeviceRoomBean(item?.deviceBean?.deviceId)
            ?.name
        // Offline means isOnline is exactly false; a null bean counts as online. With no room and
        // offline, only the colored offline text is shown.
        if (roomName.isNullOrEmpty() && item?.deviceBean?.isOnline == false) {
            return offlineText
        }
        // For example, room "Hall" offline gives "Hall  |  " plus the offline text, while an
        // online device shows just the room name, which may be null.
        return (if (item?.deviceBean?.isOnline == false) {
            TextUtils.concat(roomName, separator, offlineText)
        } else {
            roomName
        })
    }

    fun setCheckedChangeListener(mListener: CheckedChangeListener) {
        this.listener = mListener
    }

    /**
     * Only device rows register a click on R.id.m through the base adapter; headers attach their
     * own listener in convert.
     */
    override fun bindViewClickListener(baseViewHolder: BaseViewHolder?) {
        super.bindViewClickListener(baseViewHolder)
        when (baseViewHolder?.itemViewType) {
            2 -> {
                baseViewHolder.addOnClickListener(R.id.m)
            }

            4 -> {
                baseViewHolder.addOnClickListener(R.id.m)
            }

            else -> {}
        }
    }

    override fun convert(helper: BaseViewHolder?, item: HostingMutableDeviceBean?) {
        if (helper == null) return
        when (helper.itemViewType) {
            1 -> {
                // If the header item or its count is null, the count is 0.
                cameraCount = item?.cameraCount ?: 0
                // A count of 0 or any count of 999 and above uses the fixed string. For example,
                // used 2 of 5 formats the template with (2, 5).
                val cameraTitle = if (cameraCount < 999 && cameraCount != 0) {
                    String.format(
                        mContext.getString(R.string.n0), item?.cameraUsed, cameraCount
                    )
                } else mContext.getString(R.string.C)
                helper.setText(R.id.c3, cameraTitle)
                // Only the non-edit header gets the action click, reported with its item type.
                if (!editMode) {
                    helper.getView<ImageView>(R.id.Z).setOnClickListener {
                        listener?.onActionClick(1)
                    }
                }
            }

            2 -> {
                val item1 = item
                val icon = helper.getView<SimpleDraweeView>(R.id.i1)
                icon.setImageURI(item1?.deviceBean?.icon)
                helper.setText(R.id.a2, item1?.deviceBean?.name)
                // 设备所在房间名|离线
                helper.setText(R.id.q2, buildSubtitle(item1))
                // 显示多选框
                val checkBox = helper.getView<CheckBox>(R.id.h)
                // The checkbox always exists in the row but is shown only in edit mode.
                helper.setVisible(R.id.h, editMode)
                // 设置多选框状态
                helper.setChecked(R.id.h, item?.deviceBean?.state == 1)
                // Rebinding replaces the previous listener, so a recycled view never reports for
                // an old item.
                checkBox.setOnCheckedChangeListener { radioButton, isChecked ->
                    if (radioButton.isPressed) {
                        // Refusal applies only when checking; unchecking is always allowed. With
                        // no listener, the else branch runs and only the bean state changes.
                        if ((listener != null) && !listener!!.canChangeCheck(2)
                            && isChecked
                        ) {
                            ToastUtils.show(mContext,
                                mContext.getString(R.string.l0),
                                ToastPosition.ATTENTION)
                            helper.setChecked(R.id.h, false)
                        } else {
                            // Recording the state in the bean lets the checkbox come back
                            // correctly when the row is bound again.
                            item?.deviceBean?.state = if (isChecked) 1 else 0
                            Looper.myLooper()?.let {
                                // Posting delays the callback until after this change event
                                // finishes, and adapterPosition is read when the callback runs. If
                                // the thread has no looper, the callback is skipped.
                                Handler(it).post {
                                    listener?.onItemChecked(helper.itemViewType,
                                        isChecked,
                                        helper.adapterPosition)
                                }
                            }
                        }
                    }
                }
            }

            3 -> {
                // Same rules as the camera header, using the sensor fields.
                sensorCount = item?.sensorCount ?: 0
                val sensorTitle = if ((sensorCount < 999 && sensorCount != 0)) {
                    String.format(
                        mContext.getString(R.string.p0), item?.sensorUsed, sensorCount
                    )
                } else mContext.getString(R.string.t0)
                helper.setText(R.id.c3, sensorTitle)
                if (!editMode) {
                    helper.getView<ImageView>(R.id.Z).setOnClickListener {
                        listener?.onActionClick(3)
                    }
                }
            }

            4 -> {
                val item1 = item
                val icon = helper.getView<SimpleDraweeView>(R.id.i1)
                icon.setImageURI(item1?.deviceBean?.icon)
                helper.setText(R.id.a2, item1?.deviceBean?.name)
                // 设备所在房间名|离线
                helper.setText(R.id.q2, buildSubtitle(item1))
                // 显示多选框
                val checkBox = helper.getView<CheckBox>(R.id.h)
                helper.setVisible(R.id.h, editMode)
                // 设置多选框状态
                helper.setChecked(R.id.h, item?.deviceBean?.state == 1)
                // Same flow as type 2, except that the listener is asked canChangeCheck(4).
                checkBox.setOnCheckedChangeListener { radioButton, isChecked ->
                    if (radioButton.isPressed) {
                        if ((listener != null) && !listener!!.canChangeCheck(4)
                            && isChecked
                        ) {
                            ToastUtils.show(mContext,
                                mContext.getString(R.string.l0),
                                ToastPosition.ATTENTION)
                            helper.setChecked(R.id.h, false)
                        } else {
                            item?.deviceBean?.state = if (isChecked) 1 else 0
                            Looper.myLooper()?.let {
                                Handler(it).post {
                                    listener?.onItemChecked(helper.itemViewType,
                                        isChecked,
                                        helper.adapterPosition)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
