/*
 * Shows the emergency contact list and returns the contact the user taps to the caller as an
 * activity result. start launches it for a result. onCreate wires the toolbar, list, empty view
 * and tap handler, then loadContacts fills the contacts list from the network and refreshes the
 * adapter. The result intent carries name, phone and areaCode extras.
 */
package com.calverex.security.vas.maintenance.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.setting.emergency.business.bean.EmergencyContactBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import unnamed.AppEnv
import unnamed.BaseActivity
import unnamed.ContactAdapter
import unnamed.ContactBusiness

class ContactActivity : BaseActivity() {
    /**
     * Remembers findViewById results by id, so repeated lookups in onCreate search the layout only
     * once per id.
     */
    val viewCache = mutableMapOf<Int, View>()
    override fun getPageName(): String {
        return ContactActivity::class.java.name
    }

    private val contacts = arrayListOf<EmergencyContactBean>()

    /**
     * Lazy, so the adapter is built on first use in onCreate; it is given contacts, the list that
     * loadContacts later clears, refills and notifies about.
     */
    private val adapter by lazy {
        ContactAdapter(contacts)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)

        // 设置工具栏
        (findViewCached(R.id.toolbar) as ActivityToolBar).setCenterTitle(getString(R.string.contact_title))
        (findViewCached(R.id.toolbar) as ActivityToolBar).setLeftImageOnClickListener {
            onBackPressed()
        }

        // 设置RecyclerView
        (findViewCached(R.id.rv_contact) as RecyclerView).layoutManager = LinearLayoutManager(this)
        (findViewCached(R.id.rv_contact) as RecyclerView).adapter = adapter

        // 设置空视图
        val emptyView = LayoutInflater.from(this).inflate(
            R.layout.layout_empty,
            findViewCached(R.id.rv_contact) as RecyclerView, false
        )
        adapter.setEmptyView(emptyView)

        // 获取联系人数据
        loadContacts()

        // 设置联系人点击选择接口
        adapter.setOnItemClickListener { _, _, position ->
            // 处理联系人选择结果并返回
            val intent = Intent()
            // position indexes contacts directly, so it relies on the adapter rows matching
            // contacts one to one.
            intent.putExtra("name",contacts[position].getName())
            intent.putExtra("phone",contacts[position].getPhone())
            intent.putExtra("areaCode",contacts[position].getAreaCode())
            // RESULT_OK with the three extras goes back to the activity that called start with its
            // request code.
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun loadContacts() {
        //拉取紧急联系人列表
        ContactBusiness().fetchContacts(AppEnv.get() ,object : Business.ResultListener<ArrayList<EmergencyContactBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, result: ArrayList<EmergencyContactBean>?, apiName: String?) {
                // On failure the list is emptied, so no earlier contacts remain shown.
                contacts.clear()
                adapter.notifyDataSetChanged()
            }

            override fun onSuccess(bizResponse: BusinessResponse?, result: ArrayList<EmergencyContactBean>?, apiName: String?) {
                // A null result on success leaves the current list untouched.
                result?.let {
                    contacts.clear()
                    contacts.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * When the id is not in the layout, this returns null and caches nothing, so a later call
     * searches again.
     */
    fun findViewCached(i: Int): View? {
        var view = viewCache[i]
        if (view == null) {
            view = findViewById(i)
            if (view != null) {
                viewCache[i] = view
            }
        }
        return view
    }

    companion object {
        @JvmStatic
        fun start(context: Activity,requestCode: Int) {
            context.startActivityForResult(Intent(context, ContactActivity::class.java),requestCode)
        }
    }
}
