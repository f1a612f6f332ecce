package com.calverex.smart.device.offlinereminder.usecase.api.usecase

/** The offline reminder use case that OfflineReminderModule provides. */
interface IDevOfflineReminderUsecase
