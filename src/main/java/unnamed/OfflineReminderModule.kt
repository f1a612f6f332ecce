/*
 * Hilt module that supplies IDevOfflineReminderUsecase as an OfflineReminderUsecaseImpl built on
 * the injected IOfflineReminderRepository; @Singleton keeps one instance per SingletonComponent.
 */
package unnamed

import com.calverex.smart.device.offlinereminder.usecase.api.repository.IOfflineReminderRepository
import com.calverex.smart.device.offlinereminder.usecase.api.usecase.IDevOfflineReminderUsecase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
class OfflineReminderModule {

    @Singleton
    @Provides
    fun provideOfflineReminderUsecase(repository: IOfflineReminderRepository): IDevOfflineReminderUsecase {
        return OfflineReminderUsecaseImpl(repository)
    }

}
