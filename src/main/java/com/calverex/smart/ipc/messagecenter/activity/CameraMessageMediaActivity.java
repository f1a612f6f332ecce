/*
 * Shows one camera message's media with its title, time and an optional cloud-storage banner.
 * onCreate inflates the binding and calls initView, which finds the header views, before initData,
 * which uses them to show the intent's title and time, split the media url into mediaId and
 * mediaDeviceId, wire the delete, preview and banner clicks, and create the per-device banner
 * preferences. showCloudBanner stores and shows the banner, onConfigurationChanged hides it
 * outside portrait, and shouldShowBanner keeps it hidden for 24 hours after the user closes it.
 * Subclasses implement onDeleteConfirmed and may override isPreviewBlocked.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ActivityNavigator;
import unnamed.AppContext;
import unnamed.CameraActionSender;
import unnamed.CameraDpAction;
import unnamed.CameraMediaActivityBinding;
import unnamed.CameraPrefs;
import unnamed.DialogManager;
import unnamed.CameraLogger;
import unnamed.MediaSaver;
import unnamed.Router;
import unnamed.TimeUtils;

public abstract class CameraMessageMediaActivity extends BaseCameraActivity {
    private ImageView previewView;
    protected MediaSaver cloudVideoAccessor;
    private TextView titleView;
    private TextView timeView;
    protected CameraMediaActivityBinding viewBinding;
    private ImageView deleteView;
    /**
     * Stays empty unless initData finds an '@' in the media url; then holds the text before the
     * last '@'.
     */
    protected String mediaId = "";
    /**
     * Text after the last '@' of the media url, or empty when the url has no '@'.
     */
    protected String mediaDeviceId = "";
    protected boolean isFromMessage;
    protected CloudStatusBean cloudStatus;
    /**
     * Null until showCloudBanner runs; while null, banner image taps and turning to portrait do
     * nothing to the banner.
     */
    private CameraCloudBannerBean cloudBanner;
    /**
     * Preferences scoped to the camera id from the intent, so each device keeps its own
     * "close_banner_time"; assigned in initData, so shouldShowBanner must not run before it.
     */
    private CameraPrefs bannerStorage;

    /**
     * Returns true when the banner was never closed (default -1), when the stored close time is
     * not before now, or when at least 86,400,000 ms have passed since it. Example: closed at T,
     * checked at T plus 1 hour gives false; at T plus 24 hours gives true.
     */
    private boolean shouldShowBanner() {
        long closeBannerTime = bannerStorage.getLong("close_banner_time", -1L);
        if (closeBannerTime == -1) {
            //未曾点过关闭按钮
            return true;
        }
        if (System.currentTimeMillis() <= closeBannerTime) {
            //关闭时间不早于当前时间，重新显示banner
            return true;
        }
        //关闭后时间已经过去24小时
        if (System.currentTimeMillis() - closeBannerTime >= 24 * 60 * 60 * 1000) {
            //重新显示banner
            return true;
        }
        return false;
    }

    @Override
    public void initSystemBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c));
    }

    /**
     * Subclass hook; when it returns true, taps on the preview are ignored instead of navigating
     * back.
     */
    protected boolean isPreviewBlocked() {
        return false;
    }

    /**
     * Only the confirm button reaches onDeleteConfirmed with the message id; any other click does
     * nothing.
     */
    private void showDeleteDialog(String msgId) {
        DialogManager.getInstance().getConfirmAndCancelDialog(CameraMessageMediaActivity.this,
                getString(R.string.J0),
                "",
                getString(R.string.wb),
                getString(R.string.rb),
                getResources().getColor(com.calverex.smart.base.R.color.e),
                getResources().getColor(com.calverex.smart.uispecs.R.color.z),
                true,
                false, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                        switch (click) {
                            case TYPE_CONFIRM:
                                onDeleteConfirmed(msgId);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).show();
    }

    private void initData() {
        // Falls back to the "devId" extra when "extra_camera_uuid" is missing or empty.
        String id = this.getIntent().getStringExtra("extra_camera_uuid");
        if (TextUtils.isEmpty(id)) {
            id = this.getIntent().getStringExtra("devId");
        }
        bannerStorage = new CameraPrefs(this, id);
        final String msgId = getIntent().getStringExtra("message_media_id");
        isFromMessage = getIntent().getBooleanExtra("message_obj", false);
        // Messages opened with "message_obj" true get no delete button, and its listener is
        // cleared as well.
        if (isFromMessage) {
            deleteView.setVisibility(View.GONE);
            deleteView.setOnClickListener(null);
        } else {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog(msgId);
                }
            });
        }
        // The date extra is in seconds; the default 0 leaves the time view unchanged.
        long date = getIntent().getLongExtra("message_media_date", 0L);
        String msgTitle = getIntent().getStringExtra("message_media_title");
        final String url = getIntent().getStringExtra("message_media_url");
        String hexUrl = getIntent().getStringExtra("hexUrl"); //hex表示的url
        // Prefers the plain url; only when it is empty is the hex extra decoded, and a null decode
        // result leaves result as the empty or null url.
        String result = url;
        if (TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(hexUrl)) {
                byte[] bytes = HexUtil.hexStringToBytes(hexUrl);
                if (bytes != null) {
                    result = new String(bytes);
                }
            }
        }
        if (!TextUtils.isEmpty(result) && result.contains("@")) {
            // Splits at the last '@', so "abc@x@dev1" gives mediaId "abc@x" and mediaDeviceId
            // "dev1".
            mediaId = result.substring(0, result.lastIndexOf('@'));
            mediaDeviceId = result.substring(result.lastIndexOf('@') + 1);
        }
        if (date > 0) {
            String timeFormat = "";
            // Picks the pattern from the 24-hour setting, so the same moment shows as "14:05:09"
            // or "02:05:09 PM".
            if (TimeUtils.is24HourFormat()) {
                timeFormat += "HH:mm:ss";
            } else {
                timeFormat += "hh:mm:ss a";
            }
            SimpleDateFormat format = new SimpleDateFormat(timeFormat, Locale.getDefault());
            // Formats in the camera's own time zone rather than the phone's.
            format.setTimeZone(TimeUtils.getDeviceTimeZone(mDevId));
            // Seconds are multiplied by 1000 as a long to get the milliseconds the formatter
            // expects.
            String timeStr = format.format(date * 1000);
            timeView.setText(timeStr);
        }
        titleView.setText(msgTitle);

        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPreviewBlocked()) {
                    return;
                }
                ActivityNavigator.navigateBack(CameraMessageMediaActivity.this);
            }
        });

        viewBinding.bannerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.bannerLayout.setVisibility(View.GONE);
                // Records the close moment so shouldShowBanner returns false for the next 24
                // hours.
                bannerStorage.putLong("close_banner_time", System.currentTimeMillis());
            }
        });

        viewBinding.bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cloudBanner != null) {
                    // Access type 0 opens cloud storage through MediaSaver, type 1 opens the
                    // banner's web url through Router, and any other value is ignored.
                    if (cloudBanner.getVideoAccessType() == 0) {
                        cloudVideoAccessor.openCloudStorage(CameraMessageMediaActivity.this, mDevId);
                    } else if (cloudBanner.getVideoAccessType() == 1) {
                        //H5页面
                        Bundle bundle = new Bundle();
                        bundle.putString("bizOwner", "ipc");
                        bundle.putString("Uri", cloudBanner.getVideoAccessUrl());
                        Router.open(Router.buildUrl(AppContext.getAppContext(), "thingweb", bundle));
                    }
                }
            }
        });
    }

    /**
     * Called only after the user confirms the delete dialog; subclasses decide how to remove the
     * message.
     */
    abstract void onDeleteConfirmed(String msgId);

    private void initView() {
        titleView = findViewById(R.id.s);
        timeView = findViewById(R.id.r);
        deleteView = findViewById(R.id.l);
        previewView = findViewById(R.id.k);
    }


    /**
     * Sends a DELETE_MESSAGE action for this camera with previewType "0" and the message id,
     * passing this activity's identity hash code as the last argument.
     */
    public void deleteMessage(final String msgId) {
        final HashMap<String, String> ipcData = new HashMap<String, String>();
        ipcData.put("previewType", "0");
        ipcData.put("msgId", msgId);
        CameraActionSender.send(mDevId, CameraDpAction.ActionType.DELETE_MESSAGE, CameraDpAction.SubAction.NONE, ipcData, System.identityHashCode(this));
    }

    protected boolean isNvrOrDvr(String devId) {
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // Unknown devices count as neither NVR nor DVR.
        if (deviceBean == null) {
            return false;
        }
        String category = deviceBean.getProductBean().getCategory();
        // Compares the product category exactly against "nvr" and "dvr".
        return category.equals("nvr") || category.equals("dvr");
    }


    protected void updateCloudStatus(TextView gotoCloudOrDeviceView, CloudStatusBean cloudStatus) {
        this.cloudStatus = cloudStatus;
        // Status 10010 selects string p2 for the button; every other status selects q2.
        if (cloudStatus.getStatus() == 10010) {
            gotoCloudOrDeviceView.setText(R.string.p2);
        } else {
            gotoCloudOrDeviceView.setText(R.string.q2);
        }
    }


    public void showCloudBanner(CameraCloudBannerBean cloudBanner) {
        this.cloudBanner = cloudBanner;
        // Only a banner flag of 1 can show the banner, and only if shouldShowBanner agrees; any
        // other flag hides it, while a flag of 1 inside the 24-hour window leaves visibility as it
        // was.
        if (1 == cloudBanner.getVideoCloudStorageBanner()) {
            if (shouldShowBanner()) {
                viewBinding.bannerLayout.setVisibility(View.VISIBLE);
                viewBinding.bannerTitle.setText(cloudBanner.getVideoBannerTitle());
                viewBinding.bannerDesc.setText(cloudBanner.getVideoBannerDesc());

                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                        .setOldController(viewBinding.bannerImage.getController());
                AbstractDraweeController controller = builder.setControllerListener(new
                        ControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(
                                    String id,
                                    @Nullable ImageInfo imageInfo,
                                    @Nullable Animatable anim) {
                                // Once the final image arrives, the banner layout is sized to the
                                // shorter screen side at the image's aspect ratio. Example: a
                                // 750x300 image on a 1080x2340 screen gives 1080 wide by
                                // 1080*300/750 = 432 high.
                                if (imageInfo == null) {
                                    return;
                                }
                                int width = imageInfo.getWidth();
                                int height = imageInfo.getHeight();
                                CameraLogger.e("BaseCameraMediaActivity2", "width=" + width + ",height=" + height);
                                WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                                DisplayMetrics outMetrics = new DisplayMetrics();
                                wm.getDefaultDisplay().getMetrics(outMetrics);
                                int w = outMetrics.widthPixels;
                                int h = outMetrics.heightPixels;
                                // Using the shorter side keeps the banner width the same whichever
                                // way the screen is held.
                                if (w > h) {
                                    w = h;
                                }
                                ViewGroup.LayoutParams layoutParams = viewBinding.bannerLayout.getLayoutParams();
                                layoutParams.width = w;
                                layoutParams.height = (int) ((float) w * height / width);
                                viewBinding.bannerLayout.setLayoutParams(layoutParams);
                                CameraLogger.e("BaseCameraMediaActivity2", "view width=" + layoutParams.width + ",height=" + layoutParams.height);
                                // A line height of 0 falls back to 20 px; a 100 px description
                                // then allows 100/20 = 5 lines.
                                int line = viewBinding.bannerDesc.getLineHeight();
                                if (line == 0) {
                                    line = 20;
                                }
                                int textViewHeight = viewBinding.bannerDesc.getHeight(); //获取其高度
                                // A height of 0 means the text view is not laid out yet, so max
                                // lines stay unchanged.
                                if (textViewHeight > 0) {
                                    viewBinding.bannerDesc.setMaxLines(textViewHeight / line);
                                }
                            }

                            // Intermediate images, failures, release and submit are ignored; the
                            // layout changes only on the final image.
                            @Override
                            public void onIntermediateImageSet(String id,
                                                               @Nullable ImageInfo imageInfo) {
                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                            }

                            @Override
                            public void onRelease(String id) {
                            }

                            @Override
                            public void onSubmit(String id, Object callerContext) {
                            }

                            @Override
                            public void onIntermediateImageFailed(String id, Throwable throwable) {
                            }

                        }).setUri(cloudBanner.getVideoBannerImgUrl()).build();
                viewBinding.bannerImage.setController(controller);
            }
        } else {
            viewBinding.bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishActivity() {
        // Returns the original message id under "id" with RESULT_CANCELED, whether or not anything
        // was deleted.
        String id = getIntent().getStringExtra("message_media_id");
        Intent intent = new Intent();
        intent.putExtra("id", id);
        setResult(RESULT_CANCELED, intent);
        super.finishActivity();
    }

    @Override
    protected String getPageName() {
        return "BaseCameraMediaActivity2";
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait re-shows the banner only under the same flag and 24-hour rules as
        // showCloudBanner, without reloading the image; any other orientation hides it.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (cloudBanner != null) {
                if (1 == cloudBanner.getVideoCloudStorageBanner()) {
                    if (shouldShowBanner()) {
                        viewBinding.bannerLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            viewBinding.bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initData, which read its views and set click
        // listeners on them.
        viewBinding = CameraMediaActivityBinding.inflate(getLayoutInflater());
        cloudVideoAccessor = new MediaSaver();
        setContentView(viewBinding.getRoot());
        initView();
        initData();
    }

    public void showMessageToast() {
        this.showToast(R.string.T);
    }
}
