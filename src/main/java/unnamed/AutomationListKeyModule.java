/*
 * Hilt module for the activity-retained component that adds one fully qualified view model class
 * name to the HiltViewModelMap key set, which Hilt reads to know that this view model is
 * injectable.
 */
package unnamed;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class AutomationListKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideAutomationListKey() {
        return "com.calverex.smart.scene.home.automation.AutomationListViewModel";
    }
}
