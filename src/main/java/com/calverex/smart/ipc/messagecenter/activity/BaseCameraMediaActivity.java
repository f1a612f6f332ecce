package com.calverex.smart.ipc.messagecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.example.smarthome.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.DialogManager;
import unnamed.FlipMode;
import unnamed.MessageMediaBinding;
import unnamed.MessagePresenter;
import unnamed.TimeUtils;

/**
 * The base of a camera message's media pages (its picture, video or audio clip): the intent that
 * opens a page for a message's media; the page's bar with the message's title and time (in the
 * camera's time zone) and, unless opened from a message, its delete, which asks first and then
 * has the page remove the message. A removed message ends the page, handing its id back.
 */
public abstract class BaseCameraMediaActivity extends BaseCameraActivity {
    protected MessageMediaBinding binding;
    /** The media's address and its key: the message's address "url@key" split at its last '@' (no '@': no key). */
    protected String playUrl = "";
    protected String encryptKey = "";
    /** The same split as the video page names it: the media's address and its key. */
    protected String mediaId = "";
    protected String mediaDeviceId = "";
    /** No flip mode came with the intent: the camera's own is used. */
    protected boolean useDeviceFlip;

    /**
     * The page of the media type (100 video, 101 audio, 102 picture; any other a video), with the
     * media's address, the message's title, time (seconds) and id, the camera and its flip mode.
     * fromMessage true hides the page's delete.
     */
    public static Intent createIntent(String url, int mediaType, String scheme, Context context, String devId,
                                      boolean fromMessage, String title, long time, String msgId, Bundle detailParam,
                                      FlipMode flipMode) {
        String page;
        switch (mediaType) {
            case 101:
                page = "CameraAudioActivity";
                break;
            case 102:
                page = "CameraPhotoActivity";
                break;
            default:
                page = "CameraVideoActivity";
                break;
        }
        Intent intent = new Intent().setClassName(context, BaseCameraMediaActivity.class.getPackage().getName() + "." + page);
        if (detailParam != null) intent.putExtras(detailParam);
        intent.putExtra("message_media_url", url)
                .putExtra("message_media_scheme", scheme)
                .putExtra("extra_camera_uuid", devId)
                .putExtra("message_obj", fromMessage)
                .putExtra("message_media_title", title)
                .putExtra("message_media_date", time)
                .putExtra("message_media_id", msgId);
        if (flipMode != null) intent.putExtra("ipc_player_flip", flipMode.getDpValue());
        return intent;
    }

    /**
     * Removes the message from the SDK message centre (MessagePresenter's removal); the page hears the
     * removal or the refusal. A page whose presenter removes it overrides this.
     */
    protected void removeMessage(String id) {
        MessagePresenter.delete(java.util.Collections.singletonList(id), () -> deleteMessage(id), this::showMessageToast);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MessageMediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backView.setOnClickListener(v -> onBackPressed());
        binding.titleView.setText(getIntent().getStringExtra("message_media_title"));
        String url = getIntent().getStringExtra("message_media_url");
        if (url != null) {
            int at = url.lastIndexOf('@');
            playUrl = at < 0 ? url : url.substring(0, at);
            encryptKey = at < 0 ? "" : url.substring(at + 1);
        }
        mediaId = playUrl;
        mediaDeviceId = encryptKey;
        useDeviceFlip = !getIntent().hasExtra("ipc_player_flip");
        long time = getIntent().getLongExtra("message_media_date", 0L);
        if (time > 0) {
            SimpleDateFormat format = new SimpleDateFormat(TimeUtils.is24HourFormat() ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd hh:mm:ss a",
                    Locale.getDefault());
            format.setTimeZone(TimeUtils.getDeviceTimeZone(mDevId));
            binding.timeView.setText(format.format(new Date(time * 1000)));
        }
        String msgId = getIntent().getStringExtra("message_media_id");
        if (getIntent().getBooleanExtra("message_obj", false) || TextUtils.isEmpty(msgId)) {
            binding.deleteView.setVisibility(View.GONE);
        } else {
            binding.deleteView.setOnClickListener(v -> DialogManager.getInstance().getConfirmAndCancelDialog(this,
                    getString(R.string.camera_media_delete_confirm), "", getString(R.string.camera_mc_delete),
                    getString(R.string.camera_mc_cancel), true, false, (dialog, click) -> {
                        if (click == DialogBuilder.CLICK.TYPE_CONFIRM) removeMessage(msgId);
                        return true;
                    }).show());
        }
    }

    /** The message is gone: the page ends, handing its id back. */
    public void deleteMessage(String msgId) {
        finishActivity();
    }

    /** A removal the cloud refused. */
    public void showMessageToast() {
        showToast(R.string.camera_media_delete_failed);
    }

    /** The camera's cloud storage state and banner: no page of this set shows them. */
    public void showCloudStatus(CloudStatusBean bean) {
    }

    public void showCloudBanner(CameraCloudBannerBean bean) {
    }

    /** Ends the page with RESULT_CANCELED and the message's id (the message centre takes it out of its list). */
    @Override
    public void finishActivity() {
        setResult(RESULT_CANCELED, new Intent().putExtra("id", getIntent().getStringExtra("message_media_id")));
        super.finishActivity();
    }
}
