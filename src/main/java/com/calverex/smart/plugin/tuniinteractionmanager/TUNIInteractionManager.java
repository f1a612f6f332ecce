/*
 * Implements the interaction plugin's modal, action sheet, toast and loading calls by turning each
 * request bean into a dialog or toast and answering through the channel callbacks. Calls that need
 * an activity report ACTIVITY_IS_INVALID through errorCallback when none is available, and the
 * dialog, sheet and toast work is posted to the activity's UI thread. Loading is the shared state:
 * showLoading and hideLoading both run on the ThreadPools executor and share the
 * loadingToastController field, creating it on first show and clearing it on hide. Modal building
 * is handed to ShowModalTask, whose listeners report the user's choice.
 */
package com.calverex.smart.plugin.tuniinteractionmanager;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenlanex.smart.gzlminiapp.core.api.utils.AbsMiniAppUtilService;
import com.calverex.android.universal.base.ChannelCallbackHelper;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ActionSheet;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ActionSheetCallback;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.LoadingBean;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ModalBean;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ModalCallback;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ToastBean;
import com.calverex.smart.plugin.tuniinteractionmanager.widget.ThingActionSheet;
import com.calverex.smart.widget.loading.api.IThingLoadingToastController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.BaseUniPlugin;
import unnamed.CommonToast;
import unnamed.LoadingToastFactory;
import unnamed.PluginClient;
import unnamed.ServiceLocator;
import unnamed.ThreadPools;
import unnamed.TipToast;
import unnamed.ToastType;

public class TUNIInteractionManager extends BaseUniPlugin implements ITUNIInteractionManagerSpec {
  /**
   * Set lazily by showLoading and cleared by hideLoading; while it is non-null, later showLoading
   * calls reuse it, so their title and mask are not applied.
   */
  IThingLoadingToastController loadingToastController;

  public TUNIInteractionManager(PluginClient pluginClient) {
    super(pluginClient);
  }

  /**
   * Colors the whole text, from index 0 to its length; an unparsable color string is logged and
   * leaves the text without a color span.
   */
  final void setModalButtonColor(SpannableString content, String color) {
    try {
      content.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, content.length(), 33);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void hideLoading(
      ITUNIChannelCallback<ThingPluginResult> successCallback,
      ITUNIChannelCallback<ThingPluginResult> errorCallback) {
    // Runs on the ThreadPools executor rather than the UI thread, like showLoading, which touches
    // the same controller field.
    ThreadPools.getExecutor()
        .execute(
            new Runnable() {
              @Override // java.lang.Runnable
              public void run() {
                // Dismissing and nulling lets the next showLoading build a fresh controller with
                // its own title; with no loading shown this just reports success.
                if (loadingToastController != null) {
                  loadingToastController.dismiss();
                  loadingToastController = null;
                }
                ChannelCallbackHelper.success(successCallback);
              }
            });
  }

  public void hideToast(
      ITUNIChannelCallback<ThingPluginResult> successCallback,
      ITUNIChannelCallback<ThingPluginResult> errorCallback) {}

  @Override // com.calverex.smart.plugin.tuniinteractionmanager.ITUNIInteractionManagerSpec
  public void showActionSheet(
      ActionSheet actionSheet,
      ITUNIChannelCallback<ThingPluginResult<ActionSheetCallback>> tapCallback,
      ITUNIChannelCallback<ThingPluginResult> errorCallback) {
    if (getActivity() == null) {
      ChannelCallbackHelper.fail(errorCallback, TUNIPluginError.ACTIVITY_IS_INVALID);
    } else {
      getActivity()
          .runOnUiThread(
              new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                  int defaultItemColor;
                  int defaultHighlightColor;
                  // An itemColor that Color.parseColor rejects falls back to the theme's
                  // colorResLowerD resource.
                  try {
                    defaultItemColor = Color.parseColor(actionSheet.itemColor);
                  } catch (Exception e) {
                    defaultItemColor =
                        ContextCompat.getColor(getActivity(), com.calverex.smart.theme.R.color.colorResLowerD);
                  }
                  AbsMiniAppUtilService miniAppUtilService =
                      (AbsMiniAppUtilService)
                          ServiceLocator.getService(AbsMiniAppUtilService.class.getName());
                  // Each itemColors entry is first passed through the mini-app util service's
                  // resolveColor when that service is registered, then parsed with the same
                  // fallback on failure, so index i of colorList matches element i of itemColors;
                  // with no itemColors the list is empty.
                  List<Integer> colorList = new ArrayList<>();
                  if (actionSheet.itemColors != null) {
                    for (String itemColor : actionSheet.itemColors) {
                      if (miniAppUtilService != null) {
                        itemColor = miniAppUtilService.resolveColor(itemColor);
                      }
                      try {
                        colorList.add(Integer.valueOf(Color.parseColor(itemColor)));
                      } catch (Exception e2) {
                        colorList.add(
                            Integer.valueOf(
                                ContextCompat.getColor(getActivity(), com.calverex.smart.theme.R.color.colorResLowerD)));
                      }
                    }
                  }
                  // A missing theme config or a theme color of 0 gives -1 as the highlight color;
                  // otherwise the theme color is used.
                  if (getUniContext().getThemeConfig() == null
                      || getUniContext().getThemeConfig().getThemeColor() == 0) {
                    defaultHighlightColor = -1;
                  } else {
                    defaultHighlightColor = getUniContext().getThemeConfig().getThemeColor();
                  }
                  ThingActionSheet thingActionSheet =
                      new ThingActionSheet(getActivity())
                          .setAlertText(actionSheet.alertText)
                          .setItemList(actionSheet.itemList)
                          .setItemColor(defaultItemColor)
                          .setItemColors(colorList)
                          .setThemeColor(defaultHighlightColor);
                  thingActionSheet
                      .setOnTapListener(
                          new ThingActionSheet.OnTapListener() {
                                @Override // com.calverex.smart.plugin.tuniinteractionmanager.widget.ThingActionSheet.OnTapListener
                                public void onTap(int index) {
                                  // The sheet's tapped position is passed through unchanged as
                                  // tapIndex.
                                  ActionSheetCallback callback = new ActionSheetCallback();
                                  callback.tapIndex = index;
                                  ChannelCallbackHelper.successWithData(tapCallback, callback);
                                }
                              })
                      .show();
                }
              });
    }
  }

  @Override // com.calverex.smart.plugin.tuniinteractionmanager.ITUNIInteractionManagerSpec
  public void showLoading(
      @NonNull LoadingBean loadingBean,
      ITUNIChannelCallback<ThingPluginResult> successCallback,
      ITUNIChannelCallback<ThingPluginResult> errorCallback) {
    ThreadPools.getExecutor()
        .execute(
            new Runnable() {
              @Override // java.lang.Runnable
              public void run() {
                // Built with duration 0 and not cancelable; the title and mask come from the
                // request that creates it.
                if (loadingToastController == null) {
                  loadingToastController =
                      LoadingToastFactory.newBuilder().setTitle(loadingBean.title).setDuration(0)
                          .setMask(loadingBean.mask).setCancelable(false);
                }
                // Without an activity nothing is shown, yet success is still reported.
                if (getActivity() != null) {
                  loadingToastController.show(getActivity());
                }
                ChannelCallbackHelper.success(successCallback);
              }
            });
  }

  @Override // com.calverex.smart.plugin.tuniinteractionmanager.ITUNIInteractionManagerSpec
  public void showModal(
      ModalBean bean,
      ITUNIChannelCallback<ThingPluginResult<ModalCallback>> callback,
      ITUNIChannelCallback<ThingPluginResult> errorCallback) {
    Activity activity;
    // isShowGlobal shows the modal over the top activity of ActivityStack instead of the plugin's
    // own activity.
    if (bean.isShowGlobal) {
      activity = ActivityStack.getTopActivity();
    } else {
      activity = getActivity();
    }
    if (activity == null) {
      ChannelCallbackHelper.fail(errorCallback, TUNIPluginError.ACTIVITY_IS_INVALID);
      return;
    }
    // The input layout is inflated on the calling thread for every modal, from the plugin context
    // with no parent, and handed to ShowModalTask; only the input style places it in the dialog.
    LinearLayout layout =
        (LinearLayout)
            LayoutInflater.from(getContext()).inflate(R.layout.modalInputLayout, null);
    EditText inputText = (EditText) layout.findViewById(R.id.inputTextId);
    activity.runOnUiThread(
        new ShowModalTask(this, bean, activity, inputText, callback, layout));
  }

  @Override // com.calverex.smart.plugin.tuniinteractionmanager.ITUNIInteractionManagerSpec
  public void showToast(
      ToastBean toast,
      ITUNIChannelCallback<ThingPluginResult> successCallback,
      ITUNIChannelCallback<ThingPluginResult> errorCallback) {
    if (getActivity() == null) {
      ChannelCallbackHelper.fail(errorCallback, TUNIPluginError.ACTIVITY_IS_INVALID);
    } else {
      getActivity()
          .runOnUiThread(
              new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                  // The activity is checked again when the runnable runs, since the check above
                  // was made before posting.
                  Activity activity = getActivity();
                  if (activity == null) {
                    ChannelCallbackHelper.fail(errorCallback, TUNIPluginError.ACTIVITY_IS_INVALID);
                    return;
                  }
                  String content = toast.title;
                  int duration = toast.duration;
                  // An image takes precedence over icon: the path is the file config's root path
                  // followed by the image value with no separator added, shown as a file Uri in a
                  // CommonToast.
                  if (toast.image != null) {
                    StringBuilder srcPathBuilder = new StringBuilder();
                    if (getUniContext().getFileConfig() != null) {
                      srcPathBuilder.append(getUniContext().getFileConfig().getRootPath());
                      srcPathBuilder.append(toast.image);
                    }
                    CommonToast.with(activity)
                        .setImage(Uri.fromFile(new File(srcPathBuilder.toString())))
                        .setDuration(duration)
                        .setText(content)
                        .show();
                    ChannelCallbackHelper.success(successCallback);
                    return;
                  }
                  String icon = toast.icon;
                  // Icons map to toast kinds: success to a SUCCESS tip, fail and error both to an
                  // ERROR tip, loading to a new loading toast, and anything else to a text-only
                  // CommonToast.
                  switch (icon) {
                    case "success":
                      TipToast.with(activity)
                          .setType(ToastType.SUCCESS)
                          .setText(content)
                          .setDuration(duration)
                          .show();
                      break;
                    case "fail":
                    case "error":
                      TipToast.with(activity)
                          .setType(ToastType.ERROR)
                          .setText(content)
                          .setDuration(duration)
                          .show();
                      break;
                    // This loading toast is built separately from loadingToastController, so
                    // hideLoading does not dismiss it.
                    case "loading":
                      LoadingToastFactory.newBuilder().setTitle(content).setDuration(duration)
                          .show(activity);
                      break;
                    default:
                      CommonToast.with(activity).setText(content).setDuration(duration).show();
                      break;
                  }
                  ChannelCallbackHelper.success(successCallback);
                }
              });
    }
  }
}
