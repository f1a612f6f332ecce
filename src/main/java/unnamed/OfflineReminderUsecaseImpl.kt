package unnamed

import com.calverex.smart.device.offlinereminder.usecase.api.repository.IOfflineReminderRepository
import com.calverex.smart.device.offlinereminder.usecase.api.usecase.IDevOfflineReminderUsecase

/** The offline reminder use case on its repository (built once by OfflineReminderModule). */
class OfflineReminderUsecaseImpl(val repository: IOfflineReminderRepository) : IDevOfflineReminderUsecase
