/*
 * Startup pipeline step that initializes the speech-push manager with the application context, but
 * only once the launcher agent reports ready.
 */
package com.calverex.smart.speechpush;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import com.calverex.smart.api.start.LauncherApplicationAgent;

import unnamed.ServiceLocator;
import unnamed.LazySpeechPushManager;

/**
 * 配置 speech-push 推送 pipeline Services
 */
public class SpeechPushPipeLine extends AbstractPipeLineRunnable {

    @Override
    public void run() {
        // If the agent is not ready, run does nothing and initialization is skipped for this call.
        if (LauncherApplicationAgent.getInstance().isReady()) {
            L.i("speech-push", "SpeechPushPipeLine");

            LazySpeechPushManager.INSTANCE.initialize(ServiceLocator.getContext());
        }
    }
}
