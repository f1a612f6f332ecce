/*
 * Shows a Home Assistant section in the account security list only when the account has
 * authorization details. onCreate builds the presenter, and each onResume asks it to load. Its
 * callback hands the result to updateBean, which stores the result and refreshes the cell, so
 * show() is judged against the new bean. The inner list is fixed at a title and one entry row, and
 * a click on the entry picks the authorization screen by how many details the bean holds.
 */
package com.calverex.smart.personal.account.security.plug.cell.ha

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.account.security.plug.activity.HomeAssistantAuthorActivity
import com.calverex.smart.personal.account.security.plug.cell.base.DefaultArcherCell
import com.calverex.smart.personal.core.bean.HomeAssistantBean
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import unnamed.BaseInfoItem
import unnamed.CloudProjectItemBean
import unnamed.CloudProjectItemDelegate
import unnamed.ColoredTextItem
import unnamed.DelegateAdapter
import unnamed.ServiceLocator
import unnamed.TextDelegate

@ArcherCell
class HomeAssistantCell : DefaultArcherCell(), HomeAssistantContract.IView {
    /**
     * Last result from the presenter. It is null before the first load ends or after a failed
     * load, and either case hides the cell.
     */
    private var bean: HomeAssistantBean? = null

    private var presenter: HomeAssistantPresenter? = null

    override fun updateBean(homeAssistantBean: HomeAssistantBean?) {
        this.bean = homeAssistantBean
        containerControl.refresh(this@HomeAssistantCell)
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        presenter = HomeAssistantPresenter(this)
    }

    override fun onCreateView(parent: ViewGroup): View {
        RecyclerView(parent.context).also {
            it.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // With nested scrolling off, this wrap-content list does not scroll by itself inside
            // the outer page.
            it.isNestedScrollingEnabled = false
            // setFocusable(int) exists only from API 26, hence the version check. Older devices
            // keep the default focus behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.setFocusable(View.NOT_FOCUSABLE)
            }
            DelegateAdapter().also { adapter ->
                adapter.bind(it, createDelegates(it.context), LinearLayoutManager(it.context))
                adapter.setItems(createItems())
            }

            // A non-local return out of the inline also block, so onCreateView returns the
            // RecyclerView itself.
            return it
        }
    }

    override suspend fun show(): Boolean {
        // Shows only for a non-empty list. A null bean, null details or an empty list all give
        // false.
        return bean?.authorizationDetails?.isNotEmpty() ?: false
    }

    override fun onResume() {
        super.onResume()
        presenter?.load()
    }

    /**
     * Two rows: a section title 16 dp high in the section colour, then the entry row, which
     * CloudProjectItemDelegate binds.
     */
    private fun createItems(): MutableList<IUIItemBean> {
        mutableListOf<IUIItemBean>().also {
            val textBean = ColoredTextItem().also { item ->
                item.heightDp = 16
                item.text = ServiceLocator.getAppContext().getString(R.string.home_assistant_section_title)
                item.color = com.calverex.smart.base.R.color.section_color
            }
            it.add(textBean)

            val cloudProjectItemBean = CloudProjectItemBean().also { item ->
                item.setText(ServiceLocator.getAppContext().getString(R.string.home_assistant_entry))
            }
            it.add(cloudProjectItemBean)
            return it
        }

    }

    private fun createDelegates(context: Context): List<BaseUIDelegate<*, *>> {
        return listOf(
            TextDelegate(context),
            CloudProjectItemDelegate(context).also {
                it.setOnItemClickListener { ied ->
                    openAuthorDetail(this, context, ied)
                }
            }
        )
    }

    private fun openAuthorDetail(
        cell: HomeAssistantCell,
        context: Context,
        ied: BaseInfoItem
    ) {
        // The target depends on the detail count. Exactly one opens the screen with that detail's
        // authTime, more than one opens it without a time, and an empty list only logs the bean. A
        // null bean or null details does nothing.
        cell.bean?.authorizationDetails?.let { details ->
            if (details.size == 1) {
                HomeAssistantAuthorActivity.start(context as Activity, details[0].authTime)
            }else if(details.size > 1){
                //多条授权
                HomeAssistantAuthorActivity.start(context as Activity)
            }else {
                L.e("HomeAssistantCell", "-------->${cell.bean}")
            }
        }
    }
}
