package com.calverex.smart.device.offlinereminder.usecase.api.repository

/** The offline reminder's data source, handed to the reminder use case (OfflineReminderModule). */
interface IOfflineReminderRepository
