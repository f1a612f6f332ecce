/*
 * Hilt module that adds the RecommendListViewModel class name to the set of view-model keys in the
 * activity-retained component, so Hilt can provide that view model.
 */
package unnamed;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class RecommendListViewModelModule {
	@Provides
	@IntoSet
	@HiltViewModelMap.KeySet
	public static String provideViewModelKey() {
		return "com.calverex.smart.scene.recommend.list.RecommendListViewModel";
	}
}
