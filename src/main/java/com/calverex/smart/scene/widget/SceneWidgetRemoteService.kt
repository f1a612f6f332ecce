/*
 * Provides the widget's collection views: each onGetViewFactory call builds a new
 * SceneWidgetRemoteViewsFactory from the application context and the binding intent.
 */
package com.calverex.smart.scene.widget

import android.content.Intent
import android.widget.RemoteViewsService
import unnamed.SceneWidgetRemoteViewsFactory

internal class SceneWidgetRemoteService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        StringBuilder().append("onGetViewFactory, intent: ").append(intent)
        return SceneWidgetRemoteViewsFactory(applicationContext, intent)
    }

    companion object
}
