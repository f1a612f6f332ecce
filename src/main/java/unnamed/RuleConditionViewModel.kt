/*
 * Loads a device's rule templates through RuleRepository, flattens them into a display list of DP
 * entries each followed by its enabled conditions, and publishes that list with the reset flag. A
 * text summary of the loaded conditions is kept as a baseline, and updateDirty compares the
 * screen's current conditions against it. reloadRules resets the rules on the server and then
 * fetches again; saveRules sends every condition of the given DPs as a JSON array string. Each
 * network call runs in viewModelScope between showLoading and hideLoading, and any exception goes
 * to showError.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.calverex.security.armed.rule.bean.RuleUiBean
import com.calverex.security.armed.rule.bean.api.DeviceRuleListBean
import com.calverex.smart.android.network.Business
import kotlinx.coroutines.launch

class RuleConditionViewModel : LoadingToastViewModel() {
    private val ruleRepository = RuleRepository(Business())
    private val _conditions = ValueLiveData<List<RuleUiBean>>()
    val conditions: LiveData<List<RuleUiBean>>
        get() = _conditions

    private val _resetState = ValueLiveData<Boolean>()
    val resetState: LiveData<Boolean>
        get() = _resetState

    private val _saving = ValueLiveData<Boolean>()
    val saving: LiveData<Boolean>
        get() = _saving

    private val _dirty = ValueLiveData<Boolean>()
    val dirty: LiveData<Boolean>
        get() = _dirty

    // Summary of the loaded conditions, compared against the current ones to detect unsaved changes.
    private var baselineSummary: String? = null

    /**
     * Output order is each DP followed directly by its parsed conditions, e.g. [DP A, condA1,
     * condA2, DP B, condB1].
     */
    private fun buildDpList(dpTemplateVOList: List<DeviceRuleListBean.TemplateList>): MutableList<RuleUiBean> {
        val dps = mutableListOf<RuleUiBean>()

        for (item in dpTemplateVOList) {
            val temps = mutableListOf<RuleUiBean.Condition>()

            // The DP's display name is looked up by dpCode in the same language map, with an empty
            // name if absent.
            val dpName = item.multiLangMap[item.dpCode] ?: ""
            var isDpEditable = false

            for (condition in item.deviceTemplateItemList) {
                // Only conditions with enable == 1 become condition rows.
                if (condition.enable == 1) {
                    parseConditionInto(condition, item.multiLangMap, temps, dpName)
                } else {
                    if (!isDpEditable) {
                        isDpEditable = true
                    }
                }
            }

            // The DP keeps every template item whose currentVersionSupport is 1, enabled or not.
            val dp = RuleUiBean.DP(
                dpName,
                item.deviceTemplateItemList.filter { it.currentVersionSupport == 1 },
                item.multiLangMap
            )
            dps.add(dp)
            dps.addAll(temps)
        }

        return dps
    }

    private fun parseConditionInto(
        it: DeviceRuleListBean.DeviceRuleCondition,
        langMap: Map<String, String>,
        temp: MutableList<RuleUiBean.Condition>,
        dpName: String
    ) {
        // Types other than these four add nothing, and a "value" condition is also skipped when
        // NumberCondition.newInstance returns null.
        when (it.type) {
            "value" -> {
                val numberCondition = RuleUiBean.NumberCondition.newInstance(it, langMap, dpName)
                if (numberCondition != null) temp.add(numberCondition)
            }

            "enum" -> {
                temp.add(RuleUiBean.EnumCondition.newInstance(it, langMap, dpName))
            }

            "bool" -> {
                temp.add(
                    RuleUiBean.BoolCondition(
                        it.templateId,
                        it.currentVersionSupport,
                        it.value,
                        langMap[it.value] ?: "",
                        dpName
                    )
                )
            }

            "range" -> {
                temp.add(RuleUiBean.RangeCondition.newInstance(it, dpName))
            }
        }
    }

    fun loadRules(deviceId: String) {
        viewModelScope.launch {
            showLoading()
            try {
                val data = ruleRepository.fetchRules(
                    HomeIdHelper.getHomeId(this@RuleConditionViewModel),
                    deviceId
                )

                // reset == 1 is the only value that makes resetState true.
                _resetState.value = data.reset == 1
                val dpList = buildDpList(data.dpTemplateVOList)
                _conditions.value = dpList
                // The baseline is taken from the list just published, so a freshly loaded screen
                // starts clean; if the fetch fails it stays null.
                baselineSummary = buildConditionSummary(_conditions.value?.filterIsInstance<RuleUiBean.Condition>())
            } catch (e: Exception) {
                showError(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun updateDirty(current: List<RuleUiBean.Condition>) {
        val currentSummary = buildConditionSummary(current)
        // A null baseline differs from any non-null summary, so after a failed load every update
        // reports dirty.
        _dirty.value = baselineSummary != currentSummary
    }

    private fun buildConditionSummary(list: List<RuleUiBean.Condition>?): String? {
        // Sorting by id makes the summary independent of list order: ids "b" (value 2) and "a"
        // (value 1) give {"templateId":"a","value":"1"}, {"templateId":"b","value":"2"}, joined
        // with ", ".
        return list?.sortedBy { it.id }?.joinToString { "{\"templateId\":\"${it.id}\",\"value\":\"${it.value}\"}" }
    }

    fun reloadRules(deviceId: String) {
        viewModelScope.launch {
            showLoading()
            try {
                // The reset must finish before the fetch so the fetched data reflects the reset
                // state.
                ruleRepository.resetRules(
                    HomeIdHelper.getHomeId(this@RuleConditionViewModel),
                    deviceId
                )
                // Cleared right after a successful reset, then overwritten by the server's flag
                // from the fetch.
                _resetState.value = false

                // Loading is already shown here. The fetch runs in this coroutine, so this finally
                // block hides loading only after the reload ends.
                val data = ruleRepository.fetchRules(
                    HomeIdHelper.getHomeId(this@RuleConditionViewModel),
                    deviceId
                )
                _resetState.value = data.reset == 1
                _conditions.value = buildDpList(data.dpTemplateVOList)
                baselineSummary = buildConditionSummary(_conditions.value?.filterIsInstance<RuleUiBean.Condition>())
            } catch (e: Exception) {
                showError(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun saveRules(deviceId: String, dps: List<RuleUiBean.DP>) {
        val conditionData = mutableListOf<DeviceRuleListBean.DeviceRuleCondition>()
        // Every condition of every DP is sent, including disabled ones, in the order the DPs are
        // given.
        for (tdp in dps) {
            conditionData.addAll(tdp.conditions)
        }

        val dataList =
            "[${conditionData.joinToString() { "{\"enable\":${it.enable},\"templateId\":\"${it.templateId}\",\"value\":\"${it.value}\"}".trimIndent() }}]"

        viewModelScope.launch {
            showLoading()
            try {
                ruleRepository.saveRules(
                    HomeIdHelper.getHomeId(this@RuleConditionViewModel),
                    deviceId,
                    dataList
                )
                // Set only when the save call returns without throwing.
                _saving.value = true
            } catch (e: Exception) {
                showError(e)
            } finally {
                hideLoading()
            }
        }
    }
}
