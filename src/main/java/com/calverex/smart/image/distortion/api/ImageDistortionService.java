/*
 * Declares an abstract image distortion service: implementations are configured through init,
 * process the image at a source path into an optional destination path while reporting through a
 * callback, and release their resources in destroy.
 */
package com.calverex.smart.image.distortion.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.image.distortion.api.bean.ImageDistortionInitBean;

import unnamed.BaseService;

public abstract class ImageDistortionService extends BaseService {
    public abstract void init(@NonNull ImageDistortionInitBean imageDistortionInitBean);

    public abstract void startDistortion(@NonNull Context context, @NonNull String srcPath,
                                         @Nullable String dstPath,
                                         ImageDistortionCallback callback);

    public abstract void destroy();
}
