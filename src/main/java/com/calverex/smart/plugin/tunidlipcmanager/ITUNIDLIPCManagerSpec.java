/*
 * Four callbacks, one for each camera message view event, each taking its matching model. The
 * models have no fields, so each call reports only that its event happened.
 */
package com.calverex.smart.plugin.tunidlipcmanager;

import com.calverex.smart.plugin.tunidlipcmanager.bean.MessageAudioInfoModel;
import com.calverex.smart.plugin.tunidlipcmanager.bean.MessageCreateViewModel;
import com.calverex.smart.plugin.tunidlipcmanager.bean.MessageVideoFinishModel;
import com.calverex.smart.plugin.tunidlipcmanager.bean.MessageVideoInfoModel;

/** The mini app's camera message plugin as the mini app calls it. */
public interface ITUNIDLIPCManagerSpec {
    void onCreateViewSuccess(MessageCreateViewModel model);

    void onPlayMessageAudioInfo(MessageAudioInfoModel model);

    void onPlayMessageVideoFinish(MessageVideoFinishModel model);

    void onPlayMessageVideoInfo(MessageVideoInfoModel model);
}
