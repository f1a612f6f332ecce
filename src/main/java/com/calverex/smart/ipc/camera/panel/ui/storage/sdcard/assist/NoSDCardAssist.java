/*
 * Switches a playback screen between two overlays when no SD card is reported: a plain insert-card
 * prompt, or a cloud-storage buy banner when the cloud SDK says the device supports cloud storage.
 * setNoSdCardState does most of the work. It stores the flag, tells the SdCardStatusListener
 * whether a card is present, then shows one layout and fills it. setCloudPurchased reruns it with
 * the stored flag so the buy controls follow the purchase state. showCloudBanner fills the banner
 * text and image separately, and the banner's buy controls lead to jumpToCloudStorage, which
 * requests a cloud-store page config and opens it.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.assist;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCloud;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraBizService;
import com.calverex.smart.ipc.panel.api.cloud.CameraCloudPanelManager;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.modular.annotation.ThingRequireApi;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;

import unnamed.AppContext;
import unnamed.AppLogger;
import unnamed.RecommendIdGenerator;
import unnamed.ServiceLocator;
import unnamed.IconToastUtils;

@ThingRequireApi
public class NoSDCardAssist {
    public RelativeLayout cloudBuyLayout;
    public LinearLayout noSdCardLayout;
    /**
     * False means a card is present; setNoSdCardState writes it and every redraw reads it.
     */
    private boolean noSdCard = false;
    /**
     * Read only while filling the cloud buy layout; changing it through setCloudPurchased forces a
     * redraw.
     */
    private boolean cloudPurchased = false;
    private final Activity activity;
    private final String deviceId;

    private StatService statService;

    private NoSDCardAssist.SdCardStatusListener statusListener;

    public NoSDCardAssist(Activity activity, View rootView, String deviceId,
                          SdCardStatusListener listener) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.statusListener = listener;

        // Looked up once and may be null, so each tracking call below checks it first.
        statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());

        // Both overlays must exist in rootView, since they are dereferenced right away and on
        // every state change.
        noSdCardLayout = rootView.findViewById(R.id.D1);
        cloudBuyLayout = rootView.findViewById(R.id.E1);
        // Both listeners return true, consuming touches that reach the overlay itself so nothing
        // behind it handles them; child views such as the buy button still get their touches
        // first.
        noSdCardLayout.setOnTouchListener(NoSDCardAssist::onNoSdCardTouch);
        cloudBuyLayout.setOnTouchListener(NoSDCardAssist::onCloudBannerTouch);

    }

    /**
     * A new recommend id is made for each jump and sent both in the tracking map and in the
     * page-config request. Without the biz service only the tracking happens.
     */
    private void jumpToCloudStorage() {
        String recommendId = RecommendIdGenerator.generateId();
        HashMap<String, String> utmMap = new HashMap<>();
        utmMap.put("utm_rtid", recommendId);
        if (statService != null) {
            statService.N1("thing_BfPAyYgHRNW1ubSFgZr3hzpcbUEXI8jU", utmMap);
        }
        AbsCameraBizService service = (AbsCameraBizService) ServiceLocator.getService(AbsCameraBizService.class.getName());
        if (service != null){
            // The home id becomes a string by concatenation with an empty string, and the app
            // language is passed along with the device and recommend ids.
            service.createCloudCameraInside(deviceId).getCloudStorageUrlConfig(true, "" + FamilyManagerUtils.getCurrentHomeId(), deviceId, recommendId, ThingUtil.getLang(AppContext.getContext()), new Business.ResultListener<JSONObject>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, JSONObject bizObject, String errorCode) {
                    // Shows the failure text followed by the server error code in brackets, so
                    // code 500 ends the toast with (500).
                    IconToastUtils.showToast(AppContext.getContext(), AppContext.getContext().getString(com.calverex.smart.camera.panelimpl.R.string.f) + "(" + bizResponse.getErrorCode() + ")");
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, JSONObject bizObject, String errorCode) {
                    // The returned JSON goes unchanged to the cloud web container, opened over the
                    // activity given to the constructor.
                    CameraCloudPanelManager.getInstance().jumpToCloudWebContainer(activity, bizObject, null);

                }
            });
        }
    }

    /**
     * Consumes the touch so it stops at the no-card overlay.
     */
    private static boolean onNoSdCardTouch(View v, MotionEvent event) {
        return true;
    }

    private static boolean onCloudBannerTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Acts only while the stored flag is already false: both overlays are hidden again and the
     * listener hears hasSdCard true once more. While a no-card state is stored it does nothing.
     */
    public void clearNoSdCard() {
        if (!this.noSdCard) {
            setNoSdCardState(false);
        }
    }

    /**
     * Redraws only on a real change and reuses the stored flag, so the buy controls follow the new
     * purchase state. With a card present the redraw just keeps both overlays hidden.
     */
    public void setCloudPurchased(boolean purchased) {
        if (this.cloudPurchased != purchased) {
            this.cloudPurchased = purchased;
            // 直接刷新界面
            setNoSdCardState(this.noSdCard);
        }
    }

    public boolean isNoSdCard() {
        return this.noSdCard;
    }

    /**
     * The listener is called on every call, even with an unchanged value, and with the inverted
     * meaning (true means a card is present). Then exactly one overlay is shown and filled: NVR
     * sub-devices get the NVR prompt, devices without cloud support get the insert-card prompt,
     * and the rest get the cloud buy prompt.
     */
    public void setNoSdCardState(boolean isNoSdCard) {
        this.noSdCard = isNoSdCard;
        AppLogger.e("[PLAYBACK]NoSDCardAssist", "setPlaybackNoSdcardVisibility has sdcard=" + !this.noSdCard);
        if (statusListener != null) {
            statusListener.onSdCardStateChanged(!this.noSdCard);
        }
        if (isNoSdCard) {
            IThingIPCCloud IThingIPCCloud = ThingIPCSdk.getCloud();
            // A missing cloud SDK counts as no cloud support, so the plain prompt is shown.
            boolean hasCloudService = IThingIPCCloud != null && IThingIPCCloud.isSupportCloudStorage(deviceId);

            if (!hasCloudService) {
                this.noSdCardLayout.setVisibility(View.VISIBLE);
                this.cloudBuyLayout.setVisibility(View.GONE);
            } else {
                this.noSdCardLayout.setVisibility(View.GONE);
                this.cloudBuyLayout.setVisibility(View.VISIBLE);
                if (statService != null) {
                    // Tracked only when the buy banner is the overlay shown.
                    statService.M1("thing_zMGBw4HUFg0CqsIbi8O3wbQTk3PIkIrs");
                }
            }

            // NVR sub-devices fill the plain prompt with NVR icon and text and return before the
            // buy layout is filled, whichever overlay was made visible above.
            if (DeviceInfoUtils.isNvrSubDevice(deviceId)) {
                ImageView noSdCardIcon = this.noSdCardLayout.findViewById(R.id.I0);
                TextView noSdCardText = this.noSdCardLayout.findViewById(R.id.m3);
                TextView noSdCardTipsText = this.noSdCardLayout.findViewById(R.id.H2);
                // The icon comes from a theme attribute so it matches the activity's current
                // theme.
                TypedValue nvrTypedValue = ThemeUtils.getTypedValueByAttribute(activity, com.calverex.smart.ipc.camera.ui.R.attr.F);
                noSdCardIcon.setImageResource(nvrTypedValue.resourceId);
                noSdCardText.setText(activity.getString(com.calverex.smart.ipc.camera.panel.ui.R.string.E1));
                noSdCardTipsText.setText(activity.getString(com.calverex.smart.ipc.camera.panel.ui.R.string.F1));
                return;
            }
            //如果没有云服务提示插SD卡
            if (!hasCloudService) {
                ImageView noSdCardIcon = this.noSdCardLayout.findViewById(R.id.I0);
                TextView noSdCardText = this.noSdCardLayout.findViewById(R.id.m3);
                TextView noSdCardTipsText = this.noSdCardLayout.findViewById(R.id.H2);
                TypedValue sdCardTypedValue = ThemeUtils.getTypedValueByAttribute(activity, com.calverex.smart.ipc.camera.ui.R.attr.E);
                noSdCardIcon.setImageResource(sdCardTypedValue.resourceId);
                noSdCardText.setText(activity.getString(com.calverex.smart.ipc.camera.panel.ui.R.string.V0));
                noSdCardTipsText.setText(activity.getString(com.calverex.smart.ipc.camera.panel.ui.R.string.W0));
                return;
            }
            // The buy layout has its own views with the same ids as the plain prompt, so these
            // lookups must go through cloudBuyLayout.
            ImageView noCloudIcon = this.cloudBuyLayout.findViewById(R.id.I0);
            TextView noCloudText = this.cloudBuyLayout.findViewById(R.id.m3);
            TextView noCloudTipsText = this.cloudBuyLayout.findViewById(R.id.H2);
            TypedValue cloudBuyTypedValue = ThemeUtils.getTypedValueByAttribute(activity, com.calverex.smart.ipc.camera.ui.R.attr.E);
            noCloudIcon.setImageResource(cloudBuyTypedValue.resourceId);
            noCloudText.setText(activity.getString(com.calverex.smart.ipc.camera.panel.ui.R.string.T0));
            noCloudTipsText.setText(activity.getString(com.calverex.smart.ipc.camera.panel.ui.R.string.U0));
            Button goCloudBuyButton = this.cloudBuyLayout.findViewById(R.id.j);
            if (cloudPurchased) {
                goCloudBuyButton.setText(activity.getString(com.calverex.smart.ipc.camera.panel.ui.R.string.X0));
            } else {
                goCloudBuyButton.setText(activity.getString(com.calverex.smart.ipc.camera.panel.ui.R.string.S0));
            }

            View cloudLayout = this.cloudBuyLayout.findViewById(R.id.L);
            // Once purchased, both the banner area and the button are hidden, so the button text
            // set above shows only while not purchased.
            cloudLayout.setVisibility(cloudPurchased ? View.GONE : View.VISIBLE);
            View buyButton = this.cloudBuyLayout.findViewById(R.id.j);
            buyButton.setVisibility(cloudPurchased ? View.GONE : View.VISIBLE);

            // Listeners are set again on every redraw; each replaces the one before, so one click
            // starts one jump.
            cloudLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoSDCardAssist.this.jumpToCloudStorage();
                }
            });

            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoSDCardAssist.this.jumpToCloudStorage();
                }
            });
        } else {
            // With a card present neither overlay is shown.
            this.noSdCardLayout.setVisibility(View.GONE);
            this.cloudBuyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null bean shows the local default drawable and leaves title and description as they were.
     * Otherwise the text is set and the image is loaded from the bean's URL with Fresco, falling
     * back to the same drawable on failure.
     */
    public void showCloudBanner(CameraCloudBannerBean bannerBean) {
        SimpleDraweeView draweeView = this.cloudBuyLayout.findViewById(R.id.L0);

        if (bannerBean == null) {
            draweeView.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_buy_cloud_bg);
        } else {
            TextView textView = this.cloudBuyLayout.findViewById(R.id.O2);
            TextView descTextView = this.cloudBuyLayout.findViewById(R.id.N2);
            textView.setText(bannerBean.getTitle());
            descTextView.setText(bannerBean.getDesc());

            GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
            hierarchy.setFailureImage(com.calverex.smart.ipc.camera.ui.R.drawable.camera_buy_cloud_bg, ScalingUtils.ScaleType.FIT_XY);

            // Passing the old controller lets Fresco reuse it for the new request.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.getController())
                    .setControllerListener(new ControllerListener<ImageInfo>() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {
                        }

                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            // line height
                            int lineHeight = descTextView.getLineHeight();
                            // Falls back to 20 px when no line height is reported, which avoids
                            // dividing by zero below.
                            if (lineHeight == 0) {
                                lineHeight = 20;
                            }
                            // Caps the description to the lines that fit its laid-out height: a
                            // height of 65 with line height 20 gives 3 lines. A height of 0,
                            // before layout, leaves the limit unchanged.
                            int height = descTextView.getHeight();
                            if (height > 0) {
                                int lines = height / lineHeight;
                                descTextView.setMaxLines(lines);
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                        }

                        @Override
                        public void onRelease(String id) {
                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {
                        }
                    })
                    .setUri(bannerBean.getImageUrl()).build();
            draweeView.setHierarchy(hierarchy);
            draweeView.setController(controller);
        }
    }

    /**
     * Receives true when a card is present and false otherwise, on each setNoSdCardState call.
     */
    public interface SdCardStatusListener {
        void onSdCardStateChanged(boolean hasSdCard);
    }
}
