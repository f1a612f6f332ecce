/*
 * Abstract contract for face landmark detection: callers initialize with a context and config,
 * call detectImage for each bitmap to get a Result, and call release when finished.
 */
package com.calverex.smart.facelandmarker.api;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.calverex.smart.facelandmarker.api.bean.Config;
import com.calverex.smart.facelandmarker.api.bean.Result;

import unnamed.BaseService;

public abstract class FaceLandmarkerService extends BaseService {

    public abstract void initialize(Context context, @NonNull Config config);

    public abstract Result detectImage(@NonNull Bitmap image);

    public abstract void release();

}
