/*
 * At pipeline start, reads the cached speech display type, logs it, and passes it back to
 * SpeechManager.checkSpeechDisplayType.
 */
package com.calverex.smart.speech;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import com.calverex.smart.speech.api.bean.SpeechDisplayType;

import unnamed.SpeechManager;

public class SpeechPipeLine extends AbstractPipeLineRunnable {
    @Override
    public void run() {
        L.i("speech_SpeechPipeLine", "SpeechPipeLine run");
        // The cached type is used as is, without a fresh query. getType() is called on it for
        // logging, so it must be non-null.
        SpeechDisplayType type = SpeechManager.getInstance().currentSpeechDisplayTypeFromCache();
        L.i("speech_SpeechPipeLine", "SpeechPipeLine run type:" + type.getType());
        SpeechManager.getInstance().checkSpeechDisplayType(type);
    }
}
