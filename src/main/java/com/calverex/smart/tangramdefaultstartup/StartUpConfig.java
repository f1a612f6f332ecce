/*
 * A startup pipeline step that registers a TangramConfigScheduler for the application's activity
 * lifecycle callbacks when the config enables Tangram.
 */
package com.calverex.smart.tangramdefaultstartup;

import androidx.annotation.Keep;

import com.calverex.smart.android.tangram.scheduler.TangramConfigScheduler;

import unnamed.ServiceLocator;
import com.calverex.smart.api.start.AbstractPipeLineRunnable;

@Keep
public class StartUpConfig extends AbstractPipeLineRunnable {
    @Override
    public void run() {
        // When Tangram is disabled, nothing is registered, so the scheduler receives no lifecycle
        // events.
        if (ServiceLocator.getConfig().isTangramEnabled()) {
            ServiceLocator.getApplication().registerActivityLifecycleCallbacks(new TangramConfigScheduler());
        }
    }
}
