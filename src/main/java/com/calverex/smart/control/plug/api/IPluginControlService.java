/*
 * Abstract service contract for controlling plugins by id: start, stop and open take a Context as
 * well, while the installed, enabled and running checks query by id alone. Every parameter is
 * marked non-null.
 */
package com.calverex.smart.control.plug.api;

import android.content.Context;

import androidx.annotation.NonNull;

import unnamed.BaseService;

public abstract class IPluginControlService extends BaseService {

    public abstract void startPlugin(@NonNull Context context, @NonNull String pluginId);

    public abstract void stopPlugin(@NonNull Context context, @NonNull String pluginId);

    public abstract void openPlugin(@NonNull Context context, @NonNull String pluginId);

    public abstract boolean isPluginInstalled(@NonNull String pluginId);

    public abstract boolean isPluginEnabled(@NonNull String pluginId);

    public abstract boolean isPluginRunning(@NonNull String pluginId);
}
