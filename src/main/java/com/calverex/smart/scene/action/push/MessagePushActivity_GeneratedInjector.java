package com.calverex.smart.scene.action.push;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the activity component; Hilt_MessagePushActivity.inject() casts to it. */
@OriginatingElement(topLevelClass = MessagePushActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface MessagePushActivity_GeneratedInjector {
    void injectMessagePushActivity(MessagePushActivity messagePushActivity);
}
