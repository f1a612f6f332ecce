/*
 * View contract for a speech assistant screen. Callers switch it between listening, thinking, idle
 * and error states, and push text, images, suggestions, semantics results or messages. They can
 * also dismiss it or ask whether it is visible.
 */
package com.calverex.smart.speech.view;

import com.calverex.smart.speech.api.bean.MessageBean;
import com.calverex.smart.speech.bean.SemanticsResultBean;
import com.calverex.smart.speech.bean.SpeechAssistantImageBean;

import java.util.ArrayList;
import java.util.List;

public interface ISpeechAssisantView {
    void showListening();

    void showThinking();

    void showIdle();

    void showText(String text);

    void showImages(ArrayList<SpeechAssistantImageBean> images);

    void showSuggestions(List<String> suggestions);

    void showSemanticsResult(SemanticsResultBean semanticsResultBean);

    void showError();

    void dismiss();

    void showMessage(MessageBean messageBean);

    boolean isViewVisible();
}
