/*
 * Builds the scene widget's RemoteViews and pushes them to the given widget ids: theme colors are
 * applied first, then the content depends on the login flag. When logged in, a collection view is
 * bound to SceneWidgetRemoteService with a broadcast template for item clicks; when logged out,
 * that view is hidden and a tap target sends a launch broadcast. Both broadcasts go to
 * SceneAppWidget, told apart by their action strings.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.widget.R
import com.calverex.smart.scene.widget.SceneAppWidget
import com.calverex.smart.scene.widget.SceneWidgetRemoteService
import com.calverex.smart.theme.ThingTheme

/**
 * A fresh RemoteViews is built on every update and replaces the previous one, so the colors must
 * be recorded again each time.
 */
private fun applyThemeColors(views: RemoteViews) {
    views.setInt(R.id.h, "setTextColor", ThingTheme.B2().n1)
    views.setInt(R.id.i, "setTextColor", ThingTheme.B2().n1)
    views.setInt(R.id.k, "setTextColor", ThingTheme.B2().n1)
    views.setInt(R.id.l, "setTextColor", ThingTheme.B1().n2)

    views.setInt(R.id.g, "setBackgroundColor", ThingTheme.B2().n7)
    views.setInt(R.id.e, "setBackgroundColor", ThingTheme.b2)
    views.setInt(R.id.d, "setBackgroundColor", ThingTheme.b1)
}

fun updateWidget(
    context: Context,
    appWidgetManager: AppWidgetManager?,
    appWidgetIds: IntArray?,
    isLogin: Boolean
) {
    val views = RemoteViews(context.packageName, R.layout.a)
    applyThemeColors(views)

    views.setTextViewText(
        R.id.l,
        if (isLogin) {
            context.getString(com.calverex.smart.scene.business.R.string.C4)
        } else {
            context.getString(com.calverex.smart.scene.business.R.string.D4)
        }
    )

    // 设置点击事件：启动App
    val intent = Intent(context, SceneAppWidget::class.java).apply {
        action = "scene_widget_action_launch_app"
    }

    // From API 31 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is added there;
    // older releases get only FLAG_UPDATE_CURRENT.
    val pending =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

    views.setOnClickPendingIntent(R.id.e, pending)

    if (isLogin) {
        // 登录：显示场景网格（执行一键任务）
        views.setViewVisibility(R.id.b, View.VISIBLE)

        // 数据源适配器，以及点击一个场景的模板
        val svcIntent = Intent(context, SceneWidgetRemoteService::class.java)
        views.setRemoteAdapter(R.id.b, svcIntent)
        views.setEmptyView(R.id.b, R.id.l)

        // Request code 0 is shared with the launch intent, but the differing action makes the two
        // PendingIntents distinct rather than one overwriting the other.
        val templateIntent = Intent(context, SceneAppWidget::class.java).apply {
            action = "scene_widget_action_execute_manual"
        }

        // Item clicks fill in this template with per-item extras, which requires the template to
        // be mutable on API 31 and above.
        val templatePendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    context,
                    0,
                    templateIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getBroadcast(
                    context,
                    0,
                    templateIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

        views.setPendingIntentTemplate(R.id.b, templatePendingIntent)
        views.setOnClickPendingIntent(R.id.l, pending)
    } else {
        // 未登录时，展示提示view，点击启动App
        views.setViewVisibility(R.id.b, View.GONE)
        views.setViewVisibility(R.id.l, View.VISIBLE)
        views.setOnClickPendingIntent(R.id.a, pending)
    }

    L.i("SceneAppWidget",
        "updateAppWidget, RelationUtil.isLogin(): " + RelationUtils.isLogin()
                + ". " + if (isLogin) "login: show scene grid view." else "logout: show need login tips."
    )
    // With a null manager nothing is pushed; the views are built and discarded.
    appWidgetManager?.updateAppWidget(appWidgetIds, views)
}
