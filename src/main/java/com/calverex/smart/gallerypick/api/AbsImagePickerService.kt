package com.calverex.smart.gallerypick.api

import android.content.Context
import com.calverex.smart.gallerypick.callback.ImagePickerCallback
import unnamed.BaseService

/**
 * Picker service contract. Both open methods take a context, an options map and an
 * ImagePickerCallback.
 */
abstract class AbsImagePickerService : BaseService() {
    /**
     * 打开相册
     *
     * @param options 参数
     * @param imagePickerCallback 回调
     */
    abstract fun openPicker(
        context: Context,
        options: HashMap<String, Any>,
        imagePickerCallback: ImagePickerCallback
    )

    /**
     * 打开相册
     *
     * @param options 参数
     * @param imagePickerCallback 回调
     */
    abstract fun openPickerAsync(
        context: Context,
        options: HashMap<String, Any>,
        imagePickerCallback: ImagePickerCallback
    )

    /**
     * 清除缓存
     */
    abstract fun clearCache(context: Context)
}
