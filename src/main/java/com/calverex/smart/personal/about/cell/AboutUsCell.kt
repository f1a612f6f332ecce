/*
 * Builds the "About us" cell, which appears only when the about feature is enabled and a non-empty
 * target URL is returned. show() fills the url and title fields, and onBindViewHolder reads them,
 * so show must run before binding. On click, http and https links go to an external viewer, and
 * any other URL is routed inside the app with the title in a bundle.
 */
package com.calverex.smart.personal.about.cell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.android.common.utils.ThingUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.personal.about.cell.base.ClickableTextCell
import unnamed.BusinessRequests
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.Router
import unnamed.ServiceLocator

@ArcherCell
class AboutUsCell : ClickableTextCell() {

    private var url: String? = null
    private var title: String? = null

    override suspend fun show(): Boolean {
        // A disabled feature hides the cell before any URL is fetched, so url and title stay null.
        if (!BusinessRequests.isAboutEnabled()) {
            return false
        }
        url = BusinessRequests.getAboutUrl()
        val context = ServiceLocator.getApplication()
        // Chinese joins the two strings directly; other languages put a space between them, giving
        // for example the about text, a space, then the suffix.
        title = if (ThingUtil.isZh(context)) {
            context.getString(R.string.about) + context.getString(R.string.about_us_suffix)
        } else {
            context.getString(R.string.about) + " " + context.getString(R.string.about_us_suffix)
        }
        return !TextUtils.isEmpty(url)
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context: Context = viewHolder.itemView.context
        val cellModel = CellModel()
        cellModel.setTitle(title)
        viewHolder.bind(cellModel)

        // A null url makes the click a no-op.
        viewHolder.itemView.setOnClickListener {
            val targetUrl = url ?: return@setOnClickListener

            if (targetUrl.startsWith("http://") || targetUrl.startsWith("https://")) {
                try {
                    openExternalUrl(context, targetUrl)
                } catch (e: Exception) {
                    // Only a thrown exception falls back to the in-app route. A non-Activity
                    // context, or no resolving app, returns quietly without taking this path.
                    openPage(context, title, targetUrl)
                }
            } else {
                openPage(context, title, targetUrl)
            }
        }
    }

    private fun openPage(context: Context, title: String?, targetUrl: String?) {
        val bundle = Bundle().apply {
            // The title travels under the "Title" key for the routed page.
            putString("Title", title)
        }
        Router.openWithBundle(context, targetUrl, bundle)
    }

    private fun openExternalUrl(context: Context, url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (context is Activity && intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

}
