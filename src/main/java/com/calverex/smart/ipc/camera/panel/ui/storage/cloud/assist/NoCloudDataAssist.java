/*
 * Manages the empty-state area of the cloud screen inside a root view supplied by the caller. It
 * finds the tip text, no-data layout, title, action button and buy views, shows the variant
 * matching a numeric service status, and loads an optional banner with Fresco. Clicks on the buy
 * card, buy button, action button and tip text all arrive through RXClickUtils at rxOnClick and go
 * to one OnChildClickListener, which the owner tells apart by view id. The noCloudData flag
 * records which status branch ran last.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;

import unnamed.CameraLogger;

public class NoCloudDataAssist implements com.calverex.smart.camera.utils.RXClickUtils.IRxCallback {

    private final View rootView;
    private Activity activity;
    private TextView tipText;

    private CardView buyCard;
    private Button buyButton;
    private Button actionButton;

    private TextView titleText;
    private LinearLayout contentLayout;
    private LinearLayout actionContainer;
    private OnChildClickListener childClickListener;

    /**
     * Posted on tipText itself, so removeCallbacks on the same view can cancel it before it hides
     * the tip.
     */
    private final Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            tipText.setVisibility(View.GONE);
        }
    };

    /**
     * Starts true. It is false exactly in the status branches that make noDataLayout visible and
     * true in those that hide it.
     */
    private boolean noCloudData = true;
    private RelativeLayout noDataLayout;

    public NoCloudDataAssist(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        initViews();
    }

    private void initViews() {
        tipText = findView(R.id.p);
        contentLayout = findView(R.id.T);

        titleText = findView(R.id.S);
        actionButton = findView(R.id.l2);
        actionContainer = findView(R.id.f1);
        noDataLayout = findView(R.id.M1);

        buyCard = findView(R.id.L);
        buyButton = findView(R.id.j);
        com.calverex.smart.camera.utils.RXClickUtils.bindClick(buyCard, this);
        com.calverex.smart.camera.utils.RXClickUtils.bindClick(buyButton, this);
        com.calverex.smart.camera.utils.RXClickUtils.bindClick(actionButton, this);
        com.calverex.smart.camera.utils.RXClickUtils.bindClick(tipText, this);
    }

    @SuppressWarnings("unchecked")
    private <T> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    /**
     * With no banner, the default drawable is shown and the title and description keep their
     * previous text. Otherwise the failure image is set, so a failed load falls back to the same
     * drawable, and the view's current controller is handed to the builder as the old controller.
     */
    public void updateBanner(CameraCloudBannerBean bannerBean) {
        SimpleDraweeView cloudBanner = findView(R.id.L0);
        if (bannerBean == null) {
            cloudBanner.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_buy_cloud_bg);
            return;
        }
        TextView titleTv = findView(R.id.O2);
        TextView descTv = findView(R.id.N2);

        titleTv.setText(bannerBean.getTitle());
        descTv.setText(bannerBean.getDesc());

        GenericDraweeHierarchy gdHierarchy = cloudBanner.getHierarchy();
        gdHierarchy.setFailureImage(com.calverex.smart.ipc.camera.ui.R.drawable.camera_buy_cloud_bg,
                ScalingUtils.ScaleType.FIT_XY);
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setOldController(cloudBanner.getController())
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }

                    @Override
                    public void onFinalImageSet(
                            String id,
                            @Nullable ImageInfo imageInfo,
                            Animatable animatable) {
                        // Fits the description to its laid-out height. With a height of 130 px and
                        // a line height of 40 px, integer division gives maxLines 3. A zero line
                        // height falls back to 20 to avoid division by zero, and a view not yet
                        // measured (height 0) keeps its line limit.
                        int lineHeight = descTv.getLineHeight();
                        if (lineHeight == 0) {
                            lineHeight = 20;
                        }
                        int measuredHeight = descTv.getHeight();
                        if (measuredHeight > 0) {
                            int maxLines = (measuredHeight / lineHeight);
                            descTv.setMaxLines(maxLines);
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                    }

                    @Override
                    public void onRelease(String id) {
                    }
                })
                .setUri(bannerBean.getImageUrl())
                .build();

        cloudBanner.setHierarchy(gdHierarchy);
        //设置Controller
        cloudBanner.setController(draweeController);
    }

    public Button getActionButton() {
        return actionButton;
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.childClickListener = onChildClickListener;
    }

    public boolean isNoCloudData() {
        return noCloudData;
    }

    /**
     * A true argument gives a top margin of 0, and false gives 44 dp converted to pixels. The cast
     * requires the tip's layout params to be RelativeLayout.LayoutParams.
     */
    public void setTipMarginTop(boolean isFullScreen) {
        RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) tipText.getLayoutParams();
        int topMargin = isFullScreen ? 0 : DensityUtil.dip2px(44f);
        tipParams.setMargins(0, topMargin, 0, 0);
        tipText.setLayoutParams(tipParams);
    }

    /**
     * Statuses 10001 and 10005 show the panel with their titles, the action button hidden and the
     * action container shown. Statuses 3 and 10006 show it with the button visible and labelled N1
     * and the container hidden. Status 10004 hides the panel and shows the auto-hiding tip.
     * Statuses 10002, 0 and any other value only hide the panel.
     */
    public void showCloudServiceStatus(int status) {
        CameraLogger.e("[CLOUD]" + "NoCloudDataAssist", "showCloudServiceDataEmpty,status=" + status);
        switch (status) {
            case 10001:
                noDataLayout.setVisibility(View.VISIBLE);
                titleText.setText(R.string.f0);
                actionButton.setText(R.string.b0);
                actionButton.setVisibility(View.GONE);
                actionContainer.setVisibility(View.VISIBLE);
                noCloudData = false;
                break;
            case 10002:
                noDataLayout.setVisibility(View.GONE);
                noCloudData = true;
                break;
            case 3:
            case 10006:
                noDataLayout.setVisibility(View.VISIBLE);
                titleText.setText(R.string.y0);
                actionButton.setText(R.string.N1);
                actionButton.setVisibility(View.VISIBLE);
                actionContainer.setVisibility(View.GONE);
                noCloudData = false;
                break;
            case 10004:
                noDataLayout.setVisibility(View.GONE);

                tipText.setVisibility(View.VISIBLE);
                // The tip hides itself after 60 s (60000 ms). Each call replaces any pending hide
                // runnable.
                tipText.removeCallbacks(hideTipRunnable);
                tipText.postDelayed(hideTipRunnable, 60000L);
                noCloudData = true;
                break;
            case 10005:
                noDataLayout.setVisibility(View.VISIBLE);
                titleText.setText(R.string.A0);
                actionButton.setText(R.string.i0);
                actionButton.setVisibility(View.GONE);
                actionContainer.setVisibility(View.VISIBLE);
                noCloudData = false;
                break;
            case 0:
            default:
                noDataLayout.setVisibility(View.GONE);
                noCloudData = true;
                break;
        }
    }


    @Override
    public void rxOnClick(View view) {
        // If no listener has been set, clicks are dropped.
        if (childClickListener != null) {
            childClickListener.onChildClick(view);
        }
    }

    /**
     * Receives the clicked view itself, so one listener serves every bound child.
     */
    public interface OnChildClickListener {
        void onChildClick(View view);
    }
}
