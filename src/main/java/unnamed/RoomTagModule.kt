/*
 * Hilt module for the ViewModel component that builds the room tag delegate from the two room tag
 * use cases and the application coroutine scope. The provider has no scope annotation, so each
 * injection gets a new delegate.
 */
package unnamed

import com.calverex.smart.scene.business.interfaces.IRoomTagViewModelDelegate
import com.calverex.smart.scene.core.di.ApplicationScope
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(ViewModelComponent::class)
class RoomTagModule {

    @Provides
    fun provideRoomTagViewModelDelegate(
        loadFamilyAllRoomTags: LoadFamilyAllRoomTagsUseCase,
        refreshAllRoomsTags: RefreshAllRoomTagsUseCase,
        @ApplicationScope applicationScope: CoroutineScope
    ): IRoomTagViewModelDelegate {
        return RoomTagViewModelDelegateImpl(
            loadFamilyAllRoomTags,
            refreshAllRoomsTags,
            applicationScope
        )
    }
}
