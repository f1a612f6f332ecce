/*
 * Each call takes the page's request bean and two channel callbacks, one for the result and one
 * for errors, so every answer arrives through a callback rather than as a return value. Only the
 * action sheet and the modal send typed data back.
 */
package com.calverex.smart.plugin.tuniinteractionmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ActionSheet;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ActionSheetCallback;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.LoadingBean;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ModalBean;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ModalCallback;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ToastBean;

/** The interaction calls a mini app page makes: toasts, loading, action sheets, modals (TUNIInteractionManager answers). */
public interface ITUNIInteractionManagerSpec {
    /**
     * The tap result carries an ActionSheetCallback holding the tapped item's index.
     */
    void showActionSheet(ActionSheet actionSheet, ITUNIChannelCallback<ThingPluginResult<ActionSheetCallback>> tapCallback,
                         ITUNIChannelCallback<ThingPluginResult> errorCallback);

    /**
     * The success result carries no typed data; it only tells the page the loading indicator was
     * handled.
     */
    void showLoading(LoadingBean loadingBean, ITUNIChannelCallback<ThingPluginResult> successCallback,
                     ITUNIChannelCallback<ThingPluginResult> errorCallback);

    /**
     * The result's ModalCallback says whether confirm or cancel was tapped and, for an input modal
     * (modalStyle 1), holds the typed text.
     */
    void showModal(ModalBean bean, ITUNIChannelCallback<ThingPluginResult<ModalCallback>> callback,
                   ITUNIChannelCallback<ThingPluginResult> errorCallback);

    /**
     * As with loading, success carries no typed data.
     */
    void showToast(ToastBean toast, ITUNIChannelCallback<ThingPluginResult> successCallback,
                   ITUNIChannelCallback<ThingPluginResult> errorCallback);
}
