/*
 * Keeps a per-tab list of add entries in step with the filter conditions and the user's selection.
 * Changing tab or finishing the filter dialog stores the tab's condition in the repository and
 * calls applyCondition. That asks the controller to load cards, and the answer comes back through
 * filterResult or errResult, which write that tab's list into the repository and push counts to
 * the LiveData fields. selectedEntries begins as the selected items of defaultSelection, is
 * updated through the controller on each toggle, and is handed to arrangeSelection when the user
 * confirms. currentTab is shared by all of this, and callbacks check it so that late results for
 * another tab are dropped.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSON
import com.calverex.smart.add.AddEntryActivity
import com.calverex.smart.ai.assistant.api.AIAssistantEnableService
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.SimpleCallbackImpl
import com.calverex.smart.home.adv.api.bean.BaseUIBean
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.home.adv.api.bean.add.AddEntryBean
import com.calverex.smart.home.adv.api.bean.add.EmptyAddEntryBean
import com.calverex.smart.home.adv.api.bean.add.ErrorAddEntryBean
import com.calverex.smart.home.adv.api.interf.SearchConditionWithDismissCallback
import com.calverex.smart.home.adv.condition.DeviceFilterFragment
import com.calverex.smart.home.adv.logHome
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.theme.ThingTheme
import java.util.LinkedList

class AddEntryViewModel(
    private val activity: AddEntryActivity,
    private val defaultSelection: List<AddEntryBean>
) {

    /**
     * Built on first use, so no controller exists until a load, filter, toggle or confirm needs
     * one.
     */
    private val filterPresenter by lazy {
        AddCardEntryController(activity)
    }

    /**
     * Size of the last successful load for the current tab; set to 0 on tab refresh, empty result
     * or error.
     */
    val resultCountLiveData = StateLiveData<Int>(0)

    /**
     * conditionCount of the current tab's stored condition, or 0 when that tab has none.
     */
    val conditionCountLiveData = StateLiveData<Int>(0)

    /**
     * Gets the current tab index after each empty or non-empty load; it is set with postValue
     * while the other fields are set directly.
     */
    val uploadCountLiveData = StateLiveData<Int>(0)

    /**
     * Starts as GONE; refreshTabState makes it GONE on tab 1 and VISIBLE on any other tab.
     */
    val visibilityLiveData = StateLiveData<Int>(View.GONE)

    private val repository by lazy {
        AddEntryRepository()
    }

    /**
     * A new list, apart from defaultSelection, holding only its entries whose isSelected is true;
     * filterResult reads its keys and the controller gets it on toggle and confirm.
     */
    private val selectedEntries by lazy {
        val list = defaultSelection.filter { it.isSelected }
        LinkedList(list)
    }

    private val emptyHintText by lazy {
        getAppString(R.string.home_adv_card_filter_empty)
    }
    private val resultEmptyHintText by lazy {
        getAppString(R.string.home_adv_card_filter_result_empty)
    }

    val selectedPairLiveData = StateLiveData<Pair<Int, Boolean>>(Pair(2, false))

    /**
     * Starts at 0 and changes only in changeTab.
     */
    private var currentTab = 0

    /**
     * Given to the filter dialog; on completion the condition is saved for the current tab and the
     * tab reloads.
     */
    private val conditionDismissCallback = object : SearchConditionWithDismissCallback {
        override fun onCompleteSelected(data: DeviceSearchConditionsBean?) {
            conditionCountLiveData.value = data?.conditionCount ?: 0
            repository.setCondition(currentTab, data)
            applyCondition(repository.getCondition(currentTab))
        }

        // Sets the status bar back to the theme's b2 color, with the last flag from
        // isLightColor(b2).
        override fun onDismiss() {
            with(ThingTheme) {
                StatusBarUtils.setStatusBarColor(activity, b2, true, isLightColor(b2))
            }
        }
    }

    /**
     * Same tab returns false and reloads nothing, e.g. changeTab(0) right after creation;
     * otherwise the tab switches and refreshTabState reloads it.
     */
    fun changeTab(newTab: Int): Boolean {
        logHome("tab changed: old => $currentTab, new tab => $newTab")
        if (currentTab == newTab) return false
        currentTab = newTab
        refreshTabState()
        return true
    }

    fun applyCondition(condition: DeviceSearchConditionsBean?) {
        // Captured at call time so a failure is shown only if the user is still on the tab that
        // was loaded.
        val tab = currentTab
        filterPresenter.loadCards(tab, condition, ::filterResult) { code, errMsg ->
            if (tab == currentTab) errResult(code, errMsg)
        }
    }

    /**
     * Hands back the repository's data source for the given type unchanged.
     */
    fun loadUiData(type: Int) = repository.getDataSource(type)

    /**
     * The controller gets the clicked entry, the shared selection list and the current tab's list;
     * on success the returned beans replace that tab's list.
     */
    fun onEntryClicked(data: AddEntryBean) {
        val callback = object : SimpleCallbackImpl<List<BaseUIBean<Any>>>() {
            override fun onSuccess(result: List<BaseUIBean<Any>>) {
                // Uses currentTab as it is when the callback runs, not when the click happened.
                repository.applyEntries(currentTab, result)
            }
        }
        filterPresenter.toggleSelection(
            data, selectedEntries, repository.getDataSource(currentTab).getList(), callback
        )
    }

    fun refreshTabState() {
        // Tab 1 hides the view, every other tab shows it
        visibilityLiveData.value = if (currentTab == 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Cleared before the load so the old tab's count does not stay on screen.
        resultCountLiveData.value = 0
        val bean = repository.getCondition(currentTab)
        conditionCountLiveData.value = bean?.conditionCount ?: 0
        applyCondition(bean)
    }

    fun openFilter() {
        showFilterDialog()
    }

    fun showFilterDialog() {
        // The filter sheet opens with the controller's relation id and the current tab's saved
        // condition; the two flags are true then false on tab 3 and the reverse elsewhere.
        val filterSeed = filterPresenter.currentRelationId()
        val bean = repository.getCondition(currentTab)

        DeviceFilterFragment.show(
            activity, activity.supportFragmentManager, filterSeed, bean,
            currentTab == 3,
            currentTab != 3,
            conditionDismissCallback
        )
    }

    fun confirmSelection() {
        // Dismissed in both onFailure and onSuccess.
        GlobalLoadingDialog.show(activity)
        val callback = object : SimpleCallbackImpl<ArrayList<AddEntryBean>>() {

            override fun onFailure(ecode: String?, emsg: String?) {
                super.onFailure(ecode, emsg)
                GlobalLoadingDialog.dismiss()
            }

            override fun onSuccess(response: ArrayList<AddEntryBean>) {
                // Notifies the assistant service when one is registered, then returns the arranged
                // list under the "data" extra with RESULT_OK.
                val enableService = serviceOf(AIAssistantEnableService::class)
                enableService?.notifyRefreshAction("HOME_DIY_CONFIG")
                val intent = Intent()
                intent.putExtra("data", response)
                activity.setResult(Activity.RESULT_OK, intent)
                GlobalLoadingDialog.dismiss()
                activity.closeWithResult()
            }

        }
        filterPresenter
            .arrangeSelection(defaultSelection, selectedEntries, callback)
    }

    /**
     * Replaces the current tab's list with a single error bean carrying the code and message.
     */
    private fun errResult(code: String?, errMsg: String?) {
        repository.applyEntries(
            currentTab, arrayListOf(ErrorAddEntryBean(code, errMsg))
        )
        resultCountLiveData.value = 0
    }

    private fun filterResult(tab: Int, data: ArrayList<AddEntryBean>) {
        // Ignore results that arrive for a tab that is no longer current
        if (tab != currentTab)  return
        logHome(JSON.toJSONString(data))
        // A non-empty condition gives a filtered-empty bean with the result hint; no condition, or
        // an empty one, gives the plain empty hint.
        if (data.isEmpty()) {
            logHome("AddEntryViewModel: empty data")
            val bean = repository.getCondition(currentTab)
            if (bean != null && bean.isNotEmpty()) {
                val applyData = EmptyAddEntryBean().apply {
                    isFilter = true
                    hint = resultEmptyHintText
                }
                repository.applyEntries(currentTab, arrayListOf(applyData))
            } else {
                val applyData = EmptyAddEntryBean().apply {
                    hint = emptyHintText
                }
                repository.applyEntries(currentTab, arrayListOf(applyData))
            }
            resultCountLiveData.value = 0
            uploadCountLiveData.postValue(currentTab)
            return
        }
        logHome("AddEntryViewModel: data size => ${data.size}")
        // Keys are taken once; with selected keys a and c and loaded keys a, b, c, only a and c
        // end up selected.
        val keys = ArrayList(selectedEntries.map { it.key })
        data.forEach {
            it.isSelected = it.key in keys
            // Type 2 entries are enabled here whatever value they arrived with.
            if (it.type == 2) {
                it.isEnable = true
                logHome("AddEntryViewModel dataEntry : ${it.isEnable}")
            }
        }
        resultCountLiveData.value = data.size
        uploadCountLiveData.postValue(currentTab)
        repository.applyEntries(currentTab, data)
    }

}
