/*
 * Lets the user choose which devices, scenes or automations a role may use, then hands the role's
 * new resource list back to the caller. onCreate reads the home, the page type, the add mode and
 * the optional role from the intent, then loads candidates: devices come from the home detail, and
 * scenes and automations come from the linkage rule list. show() ticks the candidates that the
 * role already holds of this type and fills the shared options list that the adapter draws. save()
 * merges the ticked options with the role's resources of other types. It returns the result at
 * once in add mode, or only after the cloud update succeeds.
 */
package com.calverex.smart.family.main.view.activity.pms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.CustomRoleBean
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.example.smarthome.R
import unnamed.ActivityFamilyPmsSetBinding
import unnamed.BaseActivity
import unnamed.DiffItem
import unnamed.SelectItemViewHolder

/**
 * Chooses the resources of one kind (keyResourceType: 0 devices, 1 scenes, 2 automations) that a
 * role may use. Adding a role (keyIsAddRoleMode) hands the role's whole resource list back
 * (keySelectResourceListJson); for an existing role the choice is saved to the cloud first.
 */
class FamilyPmsSetDevOrSceneActivity : BaseActivity() {
    private lateinit var binding: ActivityFamilyPmsSetBinding
    private val options = ArrayList<DiffItem>()
    private var homeId = 0L
    private var resourceType = 0
    private var addMode = false
    /**
     * Stays an empty role when no keyRoleInfo extra is given, so the resourceList reads below rely
     * on orEmpty() for a missing list.
     */
    private var role: CustomRoleBean = CustomRoleBean()
    private val business = Business()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFamilyPmsSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        homeId = intent.getLongExtra("keyHomeId", 0L)
        resourceType = intent.getIntExtra("keyResourceType", 0)
        addMode = intent.getBooleanExtra("keyIsAddRoleMode", false)
        // The role is replaced only when the extra is present.
        intent.getStringExtra("keyRoleInfo")?.let { role = JSON.parseObject(it, CustomRoleBean::class.java) }
        initToolbar()
        // coerceIn keeps the index inside the three titles, so for example a type of 5 shows the
        // automations title.
        setTitle(getString(arrayOf(R.string.family_role_res_devices, R.string.family_role_res_scenes,
            R.string.family_role_res_automations)[resourceType.coerceIn(0, 2)]))
        setDisplayHomeAsUpEnabled()
        setDisplayRightRedSave { save() }
        binding.list.layoutManager = LinearLayoutManager(this)
        // The adapter property is set when the activity is constructed, before onCreate runs, so
        // it is ready here even though it is declared below.
        binding.list.adapter = adapter
        // Type 0 loads devices and type 2 loads automations; type 1, or any other value, loads
        // scenes.
        if (resourceType == 0) loadDevices() else loadRules(resourceType == 2)
    }

    /**
     * Reads the options list directly, so show() must call notifyDataSetChanged after it changes
     * that list.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            SelectItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.family_pms_select_item, parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as SelectItemViewHolder).bindData(options[position])
        }

        override fun getItemCount(): Int = options.size
    }

    private fun show(items: List<DiffItem>) {
        // Only resources of this page's type count. If the role holds device A (type 0) and scene
        // S (type 1), the devices page ticks only A.
        val chosen = role.resourceList.orEmpty().filter { it.resType == resourceType }.map { it.resourceId }.toSet()
        options.clear()
        // Ticks are taken from the role each time, so a reload drops any ticks the user made that
        // were not saved.
        items.forEach { it.isSelected = it.itemId() in chosen }
        options.addAll(items)
        adapter.notifyDataSetChanged()
    }

    private fun loadDevices() {
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(object : IThingHomeResultCallback {
            override fun onSuccess(bean: HomeBean?) {
                // A null home gives an empty list. On error the toast shows and the list stays as
                // it was.
                show(bean?.deviceList.orEmpty().map { device ->
                    DiffItem(device.devId).apply {
                        title = device.name
                        iconUrl = device.iconUrl
                    }
                })
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    /** Scenes are the rules without conditions, automations the rules with them. */
    private fun loadRules(automations: Boolean) {
        val params = ApiParams("thing.m.linkage.rule.list", "1.0")
        params.putPostData("homeId", homeId)
        business.asyncArrayList(params, JSONObject::class.java, object : Business.ResultListener<ArrayList<JSONObject>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<JSONObject>?, apiName: String?) {
                showToast(bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<JSONObject>?, apiName: String?) {
                // A rule with a missing or empty conditions array counts as a scene. For scenes
                // (automations false), true != false keeps the rule; for automations, only rules
                // that have conditions pass.
                show(bizResult.orEmpty()
                    .filter { it.getJSONArray("conditions").isNullOrEmpty() != automations }
                    .map { rule ->
                        DiffItem(rule.getString("id")).apply {
                            title = rule.getString("name")
                            iconUrl = rule.getString("coverIcon")
                            // Rules with no displayColor fall back to this fixed colour.
                            backgroundColor = rule.getString("displayColor") ?: "FF8C40"
                        }
                    })
            }
        })
    }

    private fun save() {
        // Resources of other types are carried over unchanged. With A (type 0) and S (type 1) held
        // and B ticked on the devices page, the result is [S, B].
        val kept = role.resourceList.orEmpty().filter { it.resType != resourceType }
        val selected = options.filter { it.isSelected }.map {
            CustomRoleBean.RoleResourceBean().apply {
                resourceId = it.itemId()
                // The qualified reference takes the activity's page type, not a member of the bean
                // under construction.
                resType = this@FamilyPmsSetDevOrSceneActivity.resourceType
            }
        }
        val json = JSON.toJSONString(kept + selected)
        if (addMode) {
            // In add mode the role is not saved here; the caller gets the list and saves it.
            finishWith(json)
            return
        }
        val params = ApiParams("thing.m.location.role.resource.update", "1.0")
        params.putPostData("homeId", homeId)
        params.putPostData("roleId", role.roleId)
        params.putPostData("resourceList", json)
        business.asyncRequestBoolean(params, object : Business.ResultListener<Boolean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                // On failure the page stays open with the user's ticks, so they can save again.
                showToast(bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                // The list is returned only after the cloud accepts it, and it is the same JSON
                // that was sent.
                finishWith(json)
            }
        })
    }

    private fun finishWith(resourceListJson: String) {
        // The type goes back with the list so the caller knows which part of the role changed.
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("keyResourceType", resourceType)
            .putExtra("keySelectResourceListJson", resourceListJson))
        finish()
    }

    override fun onDestroy() {
        // Ends the Business helper before the activity itself is torn down.
        business.onDestroy()
        super.onDestroy()
    }
}
