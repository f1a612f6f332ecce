/*
 * Shows a list of found devices as a RecyclerView, with two kinds of title rows and device rows
 * kept together in one mutable list, where each bean's deviceItemType picks its row layout. Public
 * methods such as addDevice, onDeviceSuccess, addSuccessDevices, updateDeviceState,
 * changeItemsToState and startProcessing change the list or a bean's deviceState, then fire the
 * matching RecyclerView notifications. onBindViewHolder then sends each row to one of three bind
 * methods. Device rows pass state rendering to ThingDeviceStateView and forward its clicks to
 * OnDeviceItemListener. While a row is in the processing state, a per-uniqueId java.util.Timer
 * advances the bean's progress, and all such timers are cancelled when the fragment is destroyed.
 */
package com.calverex.smart.activator.search.result.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean.DeviceItemType
import com.calverex.smart.activator.search.result.ui.view.ThingDeviceStateView
import com.calverex.smart.theme.R.color
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import unnamed.ActivatorType
import unnamed.CategoryConfigCache
import unnamed.DeviceStateType
import unnamed.FeatureSwitch
import unnamed.ItemDeviceBinding
import unnamed.ItemNormalTitleBinding
import unnamed.ItemSuccessTitleBinding
import unnamed.SearchResultUtils
import unnamed.ActivatorLogger
import unnamed.PairEditConfig
import unnamed.StringResolver

/**
 * The fragment supplies the context, the lifecycle used to stop the timers, and the
 * viewLifecycleOwner given to each state view. requireContext throws IllegalStateException if the
 * fragment is not attached when the adapter is built.
 */
class SearchDeviceListAdapter(private val fragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once at construction and used for Glide, colors and resource lookups on every bind.
     */
    private var context: Context = fragment.requireContext()

    /**
     * Adapter positions are indexes into this list, title rows included. setDeviceList swaps the
     * reference, so callers holding the same list see every insert and remove made here.
     */
    private var deviceList: MutableList<ThingDisplayActiveBean> = ArrayList()
    /**
     * Set only in addDevice and never reset, even by setDeviceList, so addDevice appends at most
     * one normal title row.
     */
    private var normalTitleAdded = false
    /**
     * Read only by bindNormalTitle, so a change shows when the normal title row is next bound.
     */
    private var showTitleAction = false
    /**
     * Controls the loading animation and whether the normal title row stays visible.
     */
    private var isScanning = false

    /**
     * Null until setListener is called. Every callback uses ?. so clicks that happen before then
     * are dropped.
     */
    private var listener: OnDeviceItemListener? = null

    /**
     * Evaluated on the first bind of a device row and then cached for the adapter's life, so later
     * changes to the feature switch are not seen.
     */
    private val successEditEnabled = lazy { isPairDeviceEditEnable() }

    // Progress timers of devices in the processing state, keyed by unique id
    private val processingTimers = mutableMapOf<String, Timer>()

    /**
     * The observer is attached to the fragment's own lifecycle, not its view lifecycle, so the
     * timers keep running when the view is recreated and stop only at ON_DESTROY.
     */
    init {
        // Progress timers end with the fragment
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Cancelling stops any future ticks, and clearing empties the map, so it holds no
                // cancelled timers.
                processingTimers.values.forEach { it.cancel() }
                processingTimers.clear()
            }
        })
    }

    /**
     * Each callback receives the bean of the row that raised it. The mapping from state-view
     * events to these methods is set in bindNormalItem.
     */
    interface OnDeviceItemListener {
        fun onDeviceRetryClick(itemBean: ThingDisplayActiveBean)

        fun onDeviceConfirm(itemBean: ThingDisplayActiveBean)

        fun onDeviceWifiSetup(itemBean: ThingDisplayActiveBean)

        fun onDeviceEditClick(itemBean: ThingDisplayActiveBean)

        fun onDeviceRemoveClick(itemBean: ThingDisplayActiveBean)

        fun onGuideEntranceClick(successMoreInfoBean: SuccessDeviceMoreInfoBean)

        fun onAddAllClick()

        fun onDeviceTimeout(itemBean: ThingDisplayActiveBean)

        fun onDeviceCancel(itemBean: ThingDisplayActiveBean)
    }

    // Advances the bean's progress once per second by 1000 / timeOut
    private class ProcessTimerTask(
        private val bean: ThingDisplayActiveBean,
        private val timer: Timer,
    ) : TimerTask() {
        /**
         * Runs on the Timer's background thread, first at once and then every 1000 ms. With a
         * timeOut of 60, each tick adds about 16.67, so progress reaches 1000 after about 60
         * ticks. The start value is whatever process the bean already holds.
         */
        override fun run() {
            val step = 1000f / bean.timeOut
            bean.process = bean.process + step
            // The task cancels itself once progress reaches 1000. With a timeOut of 1, or 0, where
            // the float division yields Infinity, that happens on the first tick.
            if (bean.process >= 1000f) {
                // timer.cancel ends the whole Timer, which runs only this task. The entry stays in
                // processingTimers, so a later bind in the processing state for the same uniqueId
                // starts no new timer.
                ActivatorLogger.info("cancel self : ${bean.deviceName} : ${bean.uniqueId}")
                timer.cancel()
            }
        }
    }

    /**
     * True only when the feature switch is on (its default comes from a boolean resource) and
     * PairEditConfig reports editing as either enabled or supported.
     */
    private fun isPairDeviceEditEnable(): Boolean {
        val globalSwitchOn = FeatureSwitch.getBoolean(
            "is_pair_device_edit_enable",
            context.resources.getBoolean(R.bool.d)
        )
        return globalSwitchOn && (PairEditConfig.run { isEditEnabled() || isEditSupported() })
    }

    private fun isSuccessEditEnabled(): Boolean {
        return successEditEnabled.value
    }

    class NormalTitleViewHolder(binding: ItemNormalTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvTitle: TextView = binding.tvContent
        val loadingView: LottieAnimationView = binding.loadingView
        val addAllView: TextView = binding.tvAddAll
        val rootView: RelativeLayout = binding.mRootView
    }

    class SuccessTitleViewHolder(binding: ItemSuccessTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvTitle: TextView = binding.tvContent
    }

    class DeviceViewHolder(binding: ItemDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val deviceStateView: ThingDeviceStateView = binding.deviceStateView
        val iconView: ImageView = binding.ivIcon
        val successView: FrameLayout = binding.successView
        val nameView: TextView = binding.tvName
        val messageView: TextView = binding.tvMessage
        val productUseView: TextView = binding.tvProductUse
        val roomNameView: TextView = binding.tvRoomName
        private val rootView: LinearLayout = binding.root
        /**
         * Records which device the state view last rendered. It is null for a new holder, so the
         * first bind of a device with a non-null uniqueId always goes through bindDisplayBean.
         */
        var boundUniqueId: String? = null
    }

    /**
     * Fills the icon, name, room, state view, success badge, guide link, message line and click
     * listeners of one device row. The listeners are rebuilt on every bind and capture itemData,
     * so each callback reports the bean currently at this position.
     */
    private fun bindNormalItem(itemHolder: DeviceViewHolder, itemData: ThingDisplayActiveBean) {
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the bundled
        // drawable.
        if (TextUtils.isEmpty(itemData.deviceIcon)) {
            itemHolder.iconView.setImageResource(R.drawable.activator_bluetooth_device_icon)
        } else {
            Glide.with(context).load(itemData.deviceIcon).into(itemHolder.iconView)
        }
        if (TextUtils.isEmpty(itemData.deviceName)) {
            // A missing name falls back to a resource string instead of showing an empty line.
            itemHolder.nameView.text = StringResolver.resolve(R.string.E)
        } else {
            itemHolder.nameView.text = itemData.deviceName
        }
        if (!TextUtils.isEmpty(itemData.deviceRoomName)) {
            itemHolder.roomNameView.text = itemData.deviceRoomName
            itemHolder.roomNameView.visibility = View.VISIBLE
        } else {
            itemHolder.roomNameView.visibility = View.GONE
        }

        // getViewLifecycleOwner throws if the fragment has no view, so rows must be bound only
        // while the fragment's view exists.
        itemHolder.deviceStateView.setLifecycleOwner(fragment.viewLifecycleOwner)
        itemHolder.deviceStateView.setIsShowSuccessEditBtn(isSuccessEditEnabled())
        // The state view is rebound only when its state differs from the bean's or it shows another
        // device. Other bean fields changing under the same state do not reach bindDisplayBean.
        if (itemHolder.deviceStateView.getDeviceState() != itemData.deviceState ||
            itemHolder.boundUniqueId != itemData.uniqueId
        ) {
            itemHolder.boundUniqueId = itemData.uniqueId
            ActivatorLogger.info("currentState = ${itemHolder.deviceStateView.getDeviceState()} , newState = ${itemData.deviceState}\uff0cuniqueId = ${itemData.uniqueId}")
            itemHolder.deviceStateView.bindDisplayBean(itemData)
            // The state is read back from the view after bindDisplayBean, so the timer decision
            // follows what the view now shows. If it is processing and no timer exists, a timer is
            // started. If it is any other state, the timer is cancelled and removed. If it is
            // processing and a timer is already present, nothing changes.
            itemHolder.deviceStateView.getDeviceState().let { currentState ->
                if (currentState == DeviceStateType.DEVICE_PROCESSING_STATE &&
                    !processingTimers.containsKey(itemData.uniqueId)
                ) {
                    val timer = Timer()
                    // A delay of 0 adds the first step immediately, then one step per second.
                    timer.scheduleAtFixedRate(ProcessTimerTask(itemData, timer), 0, 1000)
                    processingTimers[itemData.uniqueId] = timer
                } else if (itemHolder.deviceStateView.getDeviceState() != DeviceStateType.DEVICE_PROCESSING_STATE) {
                    processingTimers[itemData.uniqueId]?.cancel()
                    processingTimers.remove(itemData.uniqueId)
                }
            }
        }

        // This check, unlike the state view rebinding above, runs on every bind, so the badge
        // always follows the bean's current state.
        if (itemData.deviceState == DeviceStateType.DEVICE_COMPLETE_STATE) {
            itemHolder.successView.visibility = View.VISIBLE
        } else {
            itemHolder.successView.visibility = View.GONE
        }

        val guideEntranceText =
            itemData.successDeviceMoreInfoBean?.assistGuide?.guideEntranceText
        // The guide link appears only when the bean has a more-info bean whose guide entrance text
        // is not empty.
        if (null == itemData.successDeviceMoreInfoBean
            || TextUtils.isEmpty(guideEntranceText)
        ) {
            itemHolder.productUseView.visibility = View.GONE
        } else {
            itemHolder.productUseView.visibility = View.VISIBLE
            itemHolder.productUseView.setOnClickListener {
                listener?.let {
                    val successDeviceMoreInfoBean = itemData.successDeviceMoreInfoBean
                    // The !! relies on the check made at bind time. The field is read again when
                    // the click happens.
                    it.onGuideEntranceClick(successDeviceMoreInfoBean!!)
                }
            }
            itemHolder.productUseView.text =
                itemData.successDeviceMoreInfoBean?.assistGuide?.guideEntranceText
        }

        // Sets the message text and color from the bean's state. RETRY shows errorMsg as it is,
        // while FAIL falls back to a resource string when errorMsg is empty. PROCESS and
        // PROCESSING are separate states with separate texts. Any unlisted state gets the same
        // text and color as ADD.
        when (itemData.deviceState) {

            DeviceStateType.DEVICE_ADD_STATE -> {
                itemHolder.messageView.text = StringResolver.resolve(R.string.U1)
                itemHolder.messageView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color.x
                    )
                )
            }
            DeviceStateType.DEVICE_PROCESS_STATE -> {
                itemHolder.messageView.text = StringResolver.resolve(R.string.S1)
                itemHolder.messageView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color.x
                    )
                )
            }
            DeviceStateType.DEVICE_PROCESSING_STATE -> {
                // A device that lists BLE_WIRED among its supported activator types and is not
                // flagged to use BLE Wi-Fi gets its own text. All others share the text also used
                // by LOADING.
                if (itemData.scanDeviceBean.supprotActivatorTypeList.contains(
                        ActivatorType.BLE_WIRED
                    ) && !itemData.isBleWiredDeviceUseBleWifi
                ) {
                    itemHolder.messageView.text = StringResolver.resolve(R.string.r)
                } else {
                    itemHolder.messageView.text = StringResolver.resolve(R.string.R1)
                }

                itemHolder.messageView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color.x
                    )
                )
            }
            DeviceStateType.DEVICE_COMPLETE_STATE -> {
                itemHolder.messageView.text = StringResolver.resolve(R.string.Q1)
                itemHolder.messageView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color.x
                    )
                )
            }
            DeviceStateType.DEVICE_RETRY_STATE -> {
                itemHolder.messageView.text = itemData.errorMsg
                itemHolder.messageView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color.b0
                    )
                )
            }
            DeviceStateType.DEVICE_FAIL_STATE -> {
                itemHolder.messageView.text = if (TextUtils.isEmpty(itemData.errorMsg)) {
                    StringResolver.resolve(R.string.B0)
                } else {
                    itemData.errorMsg
                }
                itemHolder.messageView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color.b0
                    )
                )
            }
            DeviceStateType.WARNING_STATE -> {
                itemHolder.messageView.text = StringResolver.resolve(R.string.e0)
                itemHolder.messageView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color.x
                    )
                )
            }
            DeviceStateType.DEVICE_LOADING_STATE -> {
                // Devices that need Wi-Fi get a separate text while loading.
                itemHolder.messageView.text = if (itemData.isNeedWifiDevice) {
                    StringResolver.resolve(R.string.u)
                } else {
                    StringResolver.resolve(R.string.R1)
                }
                itemHolder.messageView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color.x
                    )
                )
            }
            DeviceStateType.DEVICE_WIFI_RETRY_STATE -> {
                itemHolder.messageView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color.x
                    )
                )
                itemHolder.messageView.text = StringResolver.resolve(R.string.d0)
            }
            else -> {
                itemHolder.messageView.text = StringResolver.resolve(R.string.U1)
                itemHolder.messageView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color.x
                    )
                )
            }
        }

        // Maps state-view events to listener callbacks: fail to retry, retry to Wi-Fi setup,
        // secondary to remove, complete to confirm, cancel to cancel, and add to edit.
        itemHolder.deviceStateView.setOnDeviceStateClickListener(
            object : ThingDeviceStateView.DeviceStateClickListener {
                override fun onFailClick() {
                    listener?.onDeviceRetryClick(itemData)
                }

                override fun onRetryClick() {
                    listener?.onDeviceWifiSetup(itemData)
                }

                override fun onSecondaryClick() {
                    listener?.onDeviceRemoveClick(itemData)
                }

                override fun onCompleteClick() {
                    listener?.onDeviceConfirm(itemData)
                }

                override fun onCancelClick() {
                    listener?.onDeviceCancel(itemData)
                }

                override fun onAddClick() {
                    listener?.onDeviceEditClick(itemData)
                }
            })
        itemHolder.deviceStateView.setOnDeviceTimeOutListener(
            object : ThingDeviceStateView.DeviceTimeOutListener {
                override fun onTimeout() {
                    listener?.onDeviceTimeout(itemData)
                }
            })
    }

    /**
     * Formats the count of beans marked isActiveSuccess into a resource string. For example, three
     * successful beans pass 3 as the format argument.
     */
    private fun bindSuccessTitle(itemHolder: SuccessTitleViewHolder) {
        itemHolder.tvTitle.text =
            String.format(StringResolver.resolve(R.string.T1), countActiveSuccess())
    }

    /**
     * Counts beans that are neither successful nor failed. The filter looks only at
     * isActiveSuccess and deviceState, not at deviceItemType, so title beans count unless their
     * own fields exclude them.
     */
    private fun bindNormalTitle(itemHolder: NormalTitleViewHolder) {
        val normalItems =
            deviceList.filterNot { it.isActiveSuccess || it.deviceState == DeviceStateType.DEVICE_FAIL_STATE }
        itemHolder.tvTitle.text =
            String.format(StringResolver.resolve(R.string.Y1), normalItems.size)
        if (showTitleAction) {
            itemHolder.addAllView.visibility = View.VISIBLE
        } else {
            itemHolder.addAllView.visibility = View.GONE
        }
        itemHolder.loadingView.visibility = if (isScanning) {
            // playAnimation is called on every bind while scanning is on.
            itemHolder.loadingView.playAnimation()
            View.VISIBLE
        } else {
            View.GONE
        }
        // Hidden once every device item has been activated and scanning is over
        itemHolder.rootView.visibility = if (isScanning) {
            View.VISIBLE
        } else {
            // Compares the number of successful beans with the number of non-title rows. With
            // three device rows that are all successful, and no title bean marked successful, 3 ==
            // 3 hides the row. If only two are successful, it stays visible.
            if (deviceList.filter { it.isActiveSuccess }.size == countDeviceItems()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        itemHolder.addAllView.setOnClickListener {
            listener?.onAddAllClick()
        }
    }

    /**
     * Fires no notification, so the Add All button changes only when the normal title row is next
     * bound.
     */
    fun setShowTitleAction(isShown: Boolean) {
        showTitleAction = isShown
    }

    /**
     * Notifies only the first row of the given type. The return inside forEachIndexed exits this
     * method, and nothing happens if no such row exists.
     */
    private fun refreshTitleItem(itemType: DeviceItemType) {
        deviceList.forEachIndexed { index, item ->
            if (item.deviceItemType == itemType) {
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * indexOf matches with equals, unlike indexOfDevice, which matches by uniqueId.
     */
    fun refreshItem(bean: ThingDisplayActiveBean) {
        notifyItemChanged(deviceList.indexOf(bean))
    }

    private fun countActiveSuccess(): Int {
        return deviceList.filter { it.isActiveSuccess }.size
    }

    /**
     * Only the normal title row is rebound, since it is the only row that reads isScanning.
     */
    fun setScanning(isScaning: Boolean) {
        isScanning = isScaning
        refreshTitleItem(DeviceItemType.NORMAL_TITLE_ITEM_TYPE)
    }

    /**
     * Fires no notification, and later mutations here act directly on the passed list.
     */
    fun setDeviceList(list: MutableList<ThingDisplayActiveBean>) {
        deviceList = list
    }

    fun setListener(listener: OnDeviceItemListener) {
        this.listener = listener
    }

    /**
     * intersect keeps the beans of deviceList that are equal to one in list, in deviceList order.
     * Each one is set to processing with the given timeOut, counted in seconds by
     * ProcessTimerTask. The timer itself starts when bindNormalItem rebinds the row.
     */
    fun startProcessing(list: List<ThingDisplayActiveBean>, timeOut: Int) {
        deviceList.intersect(list).forEach { bindBean ->
            bindBean.deviceState = DeviceStateType.DEVICE_PROCESSING_STATE
            bindBean.timeOut = timeOut
            notifyItemChanged(deviceList.indexOf(bindBean))
        }
    }

    /**
     * Returns the first index whose uniqueId matches through TextUtils.equals, which handles nulls
     * (two nulls count as equal), or -1 if none matches.
     */
    private fun indexOfDevice(bean: ThingDisplayActiveBean): Int {
        deviceList.forEachIndexed { i, item ->
            if (TextUtils.equals(bean.uniqueId, item.uniqueId)) {
                return i
            }
        }
        return -1
    }

    /**
     * Fills in a room name only when the cached room id is positive and the bean has no name yet.
     * If no room with that id is found, the bean is left unchanged. Every other case ends at the
     * second log line.
     */
    private fun fillRoomName(itemBean: ThingDisplayActiveBean) {
        val roomId = CategoryConfigCache.getRoomId()
        if (roomId > 0 && itemBean.deviceRoomName.isNullOrEmpty()) {
            ActivatorLogger.debug("setDeviceRoomName: roomId:$roomId")
            val roomBean = SearchResultUtils.getRoomList().find { it.room.id == roomId }
            if (roomBean != null) {
                itemBean.deviceRoomName = roomBean.room.name
            }
            return
        }
        ActivatorLogger.debug("setDeviceRoomName: roomId:0")
    }

    /**
     * Moves a device under the success title, newest first. Example: with [NT, A, B], A succeeding
     * gives index 1, A is removed to leave [NT, B], a success title is inserted to give [ST, NT,
     * B], and A goes in at 1 to give [ST, A, NT, B]. If B then succeeds, it is found at 3,
     * removed, and inserted at 1 to give [ST, B, A, NT].
     */
    fun onDeviceSuccess(bean: ThingDisplayActiveBean) {
        val i = indexOfDevice(bean)
        // Returns early only for a bean already marked successful and found past index 0. A bean
        // that is absent or at index 0 goes through the full move.
        if (i > 0 && bean.isActiveSuccess) {
            SearchResultUtils.info(bean.deviceName + " is successed!")
            return
        }
        bean.deviceState = DeviceStateType.DEVICE_COMPLETE_STATE
        ActivatorLogger.info("successItem ---- ,$i")
        fillRoomName(bean)
        if (i >= 0) {
            deviceList.removeAt(i)
            notifyItemRemoved(i)
        }
        if (i >= 0 || deviceList.isNotEmpty()) {
            val deviceItemType = deviceList.getOrNull(0)?.deviceItemType
            if (deviceItemType != DeviceItemType.SUCCESS_TITLE_ITEM_TYPE) {
                // The title is added only when index 0 is not already a success title, so repeated
                // successes share one title.
                deviceList.add(0, ThingDisplayActiveBean(DeviceItemType.SUCCESS_TITLE_ITEM_TYPE))
                notifyDataSetChanged()
            }
        }
        // If the bean was not in the list and the list is empty, it is not added and no title is created.
        if (deviceList.isNotEmpty()) {
            deviceList.add(1, bean)
            notifyItemInserted(1)
        }
        refreshTitleItem(DeviceItemType.NORMAL_TITLE_ITEM_TYPE)
        refreshTitleItem(DeviceItemType.SUCCESS_TITLE_ITEM_TYPE)
    }

    /**
     * Puts a success title at index 0 without checking for an existing one, then appends the beans
     * after every existing row. For example, [NT, X] with [A, B] becomes [ST, NT, X, A, B]. Room
     * names are filled in before the beans are added.
     */
    fun addSuccessDevices(list: List<ThingDisplayActiveBean>) {
        deviceList.add(0, ThingDisplayActiveBean(DeviceItemType.SUCCESS_TITLE_ITEM_TYPE))
        notifyItemInserted(0)
        list.forEach(::fillRoomName)
        deviceList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Replaces the entry with the same uniqueId in place and fires no notification. A bean with an
     * unknown uniqueId is ignored.
     */
    fun updateDeviceInfo(bean: ThingDisplayActiveBean) {
        SearchResultUtils.debug("updateDeviceInfo ----- , $bean")
        val index = indexOfDevice(bean)
        if (index == -1) return
        deviceList[index] = bean
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }

    /**
     * The view type comes from the bean's deviceItemType, and onCreateViewHolder maps it back to a
     * holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return deviceList[position].deviceItemType.itemType
    }

    /**
     * Only the three known types are bound. A row of any other type is created as a device holder
     * but left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = deviceList[position]
        val itemType = getItemViewType(position)
        if (itemType == DeviceItemType.NORMAL_ITEM_TYPE.itemType) {
            bindNormalItem(holder as DeviceViewHolder, itemData)
        } else if (itemType == DeviceItemType.SUCCESS_TITLE_ITEM_TYPE.itemType) {
            bindSuccessTitle(holder as SuccessTitleViewHolder)
        } else if (itemType == DeviceItemType.NORMAL_TITLE_ITEM_TYPE.itemType) {
            bindNormalTitle(holder as NormalTitleViewHolder)
        }
    }

    /**
     * Any view type other than the two title types gets a device row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DeviceItemType.NORMAL_TITLE_ITEM_TYPE.itemType) {
            val binding = ItemNormalTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NormalTitleViewHolder(binding)
        } else if (viewType == DeviceItemType.SUCCESS_TITLE_ITEM_TYPE.itemType) {
            val binding = ItemSuccessTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SuccessTitleViewHolder(binding)
        } else {
            val binding = ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DeviceViewHolder(binding)
        }
    }


    /**
     * A bean whose uniqueId is already present is ignored. The normal title is appended once, just
     * before the first device that has not failed. For example, adding a failed F and then a
     * device D gives [F, NT, D]. New beans always go at the end.
     */
    fun addDevice(data: ThingDisplayActiveBean) {
        deviceList.forEach {
            if (TextUtils.equals(it.uniqueId, data.uniqueId)) {
                SearchResultUtils.debug("same device add in list , ${data.deviceName}")
                return
            }
        }
        if (!normalTitleAdded && data.deviceState != DeviceStateType.DEVICE_FAIL_STATE) {
            normalTitleAdded = true
            deviceList.add(ThingDisplayActiveBean(DeviceItemType.NORMAL_TITLE_ITEM_TYPE))
            notifyItemInserted(deviceList.size - 1)
        }
        deviceList.add(data)
        notifyItemInserted(deviceList.size - 1)
        refreshTitleItem(DeviceItemType.NORMAL_TITLE_ITEM_TYPE)
    }

    /**
     * The row is notified only when the state actually changes. FAIL always refreshes the normal
     * title and rebinds everything, even if the bean had already failed.
     */
    fun updateDeviceState(bean: ThingDisplayActiveBean, state: DeviceStateType) {
        SearchResultUtils.info("adapter ----- ${bean.deviceName},${bean.uniqueId},$state,${bean.deviceState}")

        if (bean.deviceState != state) {
            bean.deviceState = state
            notifyItemChanged(deviceList.indexOf(bean))
        }

        if (state == DeviceStateType.DEVICE_FAIL_STATE) {
            refreshTitleItem(DeviceItemType.NORMAL_TITLE_ITEM_TYPE)
            notifyDataSetChanged()
        }
    }

    /**
     * An empty list returns early, so even FAIL then triggers no refresh. Otherwise beans are
     * matched by equals as in startProcessing, and only those whose state changes are notified.
     */
    fun changeItemsToState(list: List<ThingDisplayActiveBean>, state: DeviceStateType) {
        if (list.isEmpty()) return
        deviceList.intersect(list).forEach { bean ->
            if (bean.deviceState != state) {
                ActivatorLogger.info("changeItemToState ----- update")
                bean.deviceState = state
                notifyItemChanged(deviceList.indexOf(bean))
            }
        }
        if (state == DeviceStateType.DEVICE_FAIL_STATE) {
            refreshTitleItem(DeviceItemType.NORMAL_TITLE_ITEM_TYPE)
            notifyDataSetChanged()
        }
    }

    /**
     * Counts every row whose type is neither title type. bindNormalTitle compares the success
     * count against this number.
     */
    fun countDeviceItems(): Int {
        return deviceList.filter {
            it.deviceItemType != DeviceItemType.NORMAL_TITLE_ITEM_TYPE
                    && it.deviceItemType != DeviceItemType.SUCCESS_TITLE_ITEM_TYPE
        }.size
    }

    /**
     * Returns the live list, so changing it from outside fires no notification.
     */
    fun getDeviceList(): MutableList<ThingDisplayActiveBean> {
        return deviceList
    }

}
