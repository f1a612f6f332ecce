/*
 * Declares the entry point, installed in the activity component, through which
 * LinkageTypeListActivity receives its injected fields in a single call.
 */
package com.calverex.smart.scene.action.linkage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LinkageTypeListActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface LinkageTypeListActivity_GeneratedInjector {
    void injectLinkageTypeListActivity(LinkageTypeListActivity linkageTypeListActivity);
}
