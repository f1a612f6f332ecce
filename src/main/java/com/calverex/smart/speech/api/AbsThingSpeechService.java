/*
 * Abstract service with one factory method that builds an IChatModel from a Context, SafeHandler
 * and LoaderManager.
 */
package com.calverex.smart.speech.api;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.speech.api.model.IChatModel;

import unnamed.BaseService;

public abstract class AbsThingSpeechService extends BaseService {
    /**
     * Marked nullable, so callers must handle a null result when no chat model is produced.
     */
    @Nullable
    public abstract IChatModel createChatModel(
            Context context, SafeHandler handler, LoaderManager loaderManager);
}
