/*
 * Hilt module that adds one fully qualified view-model class name to the string set marked
 * HiltViewModelMap.KeySet; the literal must match that class's name after any rename.
 */
package unnamed;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@InstallIn({})
@dagger.Module
public final class ViewModelKeysModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideLinkageViewModelKey() {
        return "com.calverex.smart.scene.action.linkage.LinkageTypeViewModel";
    }
}
