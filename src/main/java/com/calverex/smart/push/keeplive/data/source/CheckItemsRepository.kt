/*
 * Answers keep-alive check-item queries by wrapping two data sources: the local source handles
 * support checks and the item list, and the guide source supplies guide URLs. Every outcome is
 * returned as Result.Success or Result.Error, so a missing source or a null answer becomes a typed
 * error value instead of an exception. Impl has a private constructor and is shared through its
 * SingletonHolder companion, keyed by a Context.
 */
package com.calverex.smart.push.keeplive.data.source

import android.content.Context
import com.calverex.smart.push.keep_alive.R
import com.calverex.smart.push.keeplive.data.CheckItem
import com.calverex.smart.push.keeplive.data.source.local.LocalDataSource
import javax.inject.Inject
import unnamed.AppError
import unnamed.BatteryOptimizeError
import unnamed.GuideCheckItemsDataSource
import unnamed.NotImplementedYetError
import unnamed.ErrorOrValue as Result
import unnamed.SelfStartError
import unnamed.SingletonHolder

/**
 * Repository responsible for fetching and validating keep-alive "check items".
 *
 * Maps raw data source outcomes into typed [Result] values.
 */
interface CheckItemsRepository {
    suspend fun isItemSupported(itemId: String, type: Int): Result<AppError, Boolean>

    suspend fun getCheckItems(): Result<AppError, List<CheckItem>>

    suspend fun getGuideUrl(platform: String): Result<AppError, String>

    class Impl @Inject private constructor(private val context: Context): CheckItemsRepository {
        companion object: SingletonHolder<Impl, Context>(::Impl)

        // Declared nullable so each method opens with an elvis that returns an error when its
        // source is absent.
        private val localDataSource: CheckItemsDataSource? = LocalDataSource(context)
        private val fallbackDataSource: CheckItemsDataSource? = GuideCheckItemsDataSource(context)

        // A true answer is Success(true) for any type, while a false one maps by type. For
        // example, false with type 1 gives BatteryOptimizeError with string h, and an unknown type
        // gives NotImplementedYetError.
        override suspend fun isItemSupported(
            itemId: String,
            type: Int
        ): Result<AppError, Boolean> {
            (localDataSource ?: return Result.Error(NotImplementedYetError("Not implement yet."))).let { ds ->
                ds.checkItem(itemId, type).let { result ->
                    // 0: self starting, 1: battery optimization
                    return if (result) Result.Success(result) else when(type) {
                        0 -> Result.Error(SelfStartError(context.getString(R.string.i)))
                        1 -> Result.Error(BatteryOptimizeError(context.getString(R.string.h)))
                        else -> Result.Error(NotImplementedYetError("Not implement yet."))
                    }
                }
            }
        }

        // Only a null list is an error; an empty list still comes back as Success.
        override suspend fun getCheckItems(): Result<AppError, List<CheckItem>> { return (localDataSource ?: return Result.Error(NotImplementedYetError("Not implement yet."))).let { ds ->
            ds.getCheckItems()?.let { items ->
                return Result.Success(items)
            }?: Result.Error(NotImplementedYetError("Not implement yet."))
        } }

        // A missing source and a null URL both yield AppError.Unknown with the same message.
        override suspend fun getGuideUrl(platform: String): Result<AppError, String> { return (fallbackDataSource ?: return Result.Error(AppError.Unknown(Exception("Get guide url failed.")))).let { ds ->
            ds.getGuideUrl(platform)?.let { uri ->
                return Result.Success(uri)
            }?: Result.Error(AppError.Unknown(Exception("Get guide url failed.")))
        } }
    }
}
