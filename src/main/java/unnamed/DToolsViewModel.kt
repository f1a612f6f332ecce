package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.core.api.ide.DToolsData
import com.zenlanex.smart.gzlminiapp.core.api.ide.DToolsPreChangeData

/**
 * The mini app developer tools' settings, kept in MiniAppDebugHelper's stored DToolsData: the mini
 * apps that open their pre-release, the memory cache switch (on, off or unset), the JavaScript
 * engine and the container version a restart runs with.
 */
class DToolsViewModel(application: Application) : AndroidViewModel(application) {

    private val data: DToolsData = MiniAppDebugHelper.loadDToolsData() ?: DToolsData()

    private val preChangeList = MutableLiveData<ArrayList<DToolsPreChangeData>>(data.preChangeListData)
    private val boolOption = MutableLiveData<Boolean?>(data.memCache)
    private val jsEngineType = MutableLiveData<JavaScriptEngineType?>(data.jsEngineType)
    private val restartInput = MutableLiveData<String?>(data.containerVersion)
    private val jssdkVersion = MutableLiveData<String?>(data.jssdkVersion)
    private val jssdkUrl = MutableLiveData<String?>(data.jssdkUrl)
    private val settingsSet = MutableLiveData(isSettingSet())

    /** A setting of the settings page is on: the memory cache switch or an engine chosen. */
    private fun isSettingSet(): Boolean =
        data.memCache != null || (data.jsEngineType != null && data.jsEngineType != JavaScriptEngineType.NONE)

    private fun save() {
        MiniAppDebugHelper.saveDToolsData(JSON.toJSONString(data))
    }

    fun getPreChangeList(): LiveData<ArrayList<DToolsPreChangeData>> = preChangeList

    /** Stores the entry's pre-release choice in place of the stored entry with its key. */
    fun updatePreChangeData(changed: DToolsPreChangeData) {
        val list = data.preChangeListData ?: ArrayList()
        val index = list.indexOfFirst { it.key == changed.key }
        if (index >= 0) list[index] = changed else list.add(changed)
        data.preChangeListData = list
        save()
        preChangeList.value = list
    }

    fun getBoolOption(): LiveData<Boolean?> = boolOption

    fun setBoolOption(value: Boolean?) {
        if (data.memCache == value) return
        data.memCache = value
        save()
        boolOption.value = value
        settingsSet.value = isSettingSet()
    }

    fun getJsEngineType(): LiveData<JavaScriptEngineType?> = jsEngineType

    fun setJsEngineType(type: JavaScriptEngineType) {
        if (data.jsEngineType == type) return
        data.jsEngineType = type
        save()
        jsEngineType.value = type
        settingsSet.value = isSettingSet()
    }

    fun getRestartInput(): LiveData<String?> = restartInput

    /** The container version the app runs with after its restart. */
    fun saveRestartInput(input: String) {
        data.containerVersion = input
        save()
        restartInput.value = input
    }

    /** The JS SDK version the mini apps load (the list's JS SDK row marks it). */
    fun titleData(): LiveData<String?> = jssdkVersion

    /** The JS SDK url the mini apps load. */
    fun secondaryTitleData(): LiveData<String?> = jssdkUrl

    /** Whether a setting of the settings page is on. */
    fun imageVisibleData(): LiveData<Boolean> = settingsSet

    /** Stores the settings as they stand, for the app's next start. */
    fun prepareRestart() {
        save()
    }
}
