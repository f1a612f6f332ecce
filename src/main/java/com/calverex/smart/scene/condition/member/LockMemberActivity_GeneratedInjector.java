package com.calverex.smart.scene.condition.member;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the Activity component; LockMemberBaseActivity.injectActivity() casts to it. */
@OriginatingElement(topLevelClass = LockMemberActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface LockMemberActivity_GeneratedInjector {
    void injectLockMemberActivity(LockMemberActivity lockMemberActivity);
}
