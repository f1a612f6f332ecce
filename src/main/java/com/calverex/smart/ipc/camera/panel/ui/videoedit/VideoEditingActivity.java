/*
 * Runs a video-editing screen. It reads a stock id and video URL from the launching intent, hands
 * them to the presenter, and plays the video in a PlayVideoView whose progress drives a
 * PlayVideoController seek bar, while seek gestures on the bar are routed back to the view. The
 * presenter answers through the onView… callbacks, which swap the playing file when effects
 * change, start or stop an overlay audio track with its scrolling name panel, and show or hide the
 * convert and download progress dialogs. Playback state is saved in two flags in onPause and
 * restored in onResume, and a visible download is cancelled on pause. The start and end of editing
 * are reported as events, with the elapsed time measured from startTime.
 */
package com.calverex.smart.ipc.camera.panel.ui.videoedit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.videoedit.view.MarqueeText;
import com.calverex.smart.ipc.camera.panel.ui.videoedit.view.OverlayAudioListAssist;
import com.calverex.smart.ipc.camera.panel.ui.videoedit.view.PlayVideoController;
import com.calverex.smart.ipc.camera.panel.ui.videoedit.view.PlayVideoView;
import com.calverex.smart.ipc.camera.panel.ui.videoedit.view.VideoEditAssist;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog;
import com.calverex.smart.ipc.panel.api.videoedit.IVideoEditPresenter;
import com.calverex.smart.ipc.panel.api.videoedit.IVideoEditView;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditBean;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEffectType;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ConvertDialog;
import unnamed.DialogManager;
import unnamed.ServiceManager;
import unnamed.CameraLogger;
import unnamed.IconToastUtils;
import unnamed.BasePanelActivity;
import unnamed.CapacityFormatter;
import unnamed.VideoEditPresenter;

/**
 * Implements IVideoEditView so the presenter created in initPresenter can call back into the
 * onView… methods. Those callbacks touch videoView, overlayAudioPanel and the assists, so they
 * rely on initView having already set these fields.
 */
@ThingPageRoute
public class VideoEditingActivity extends BasePanelActivity<IVideoEditPresenter> implements IVideoEditView {
    public TextView titleText;
    private View toolsPanel;
    private PlayVideoController videoController;
    private ImageView playPauseButton;
    private PlayVideoView videoView;
    private View overlayAudioPanel;
    private MarqueeText audioNameText;

    private OverlayAudioListAssist overlayAudioListAssist;
    private VideoEditAssist videoEditAssist;

    /**
     * Null whenever no download dialog is held. showDownloadDialog sets it, dismissDownloadDialog
     * clears it, and onPause uses it to decide whether a download is running.
     */
    private IProgressDialog downloadDialog;
    private ConvertDialog convertDialog;

    /**
     * Bound to the main looper, so delayed UI work such as hiding the success toast runs on the UI
     * thread. onDestroy clears every pending message.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Wall-clock time in milliseconds at which initData ran, and 0 before that. onDestroy
     * subtracts it from the current time to get the editing duration.
     */
    private long startTime = 0;

    /**
     * Set only in onPause when the video was playing, and consumed and reset in onResume, so
     * playback resumes only after a pause that actually stopped it.
     */
    private boolean wasVideoPlaying = false;
    private boolean wasOverlayAudioPlaying = false;

    /**
     * Overridden with an empty body, so nothing is checked here.
     */
    @Override
    protected void checkDevId() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.d;
    }

    @Override
    protected String getPageName() {
        return "VideoEditingActivity";
    }

    @Override
    protected void initData() {
        CameraLogger.log("[VideoEdit]VideoEditingActivity", "initData" + getIntent().getExtras());
        // Concatenating with an empty string turns the numeric home id into the String form the
        // presenter expects.
        String homeId = "" + FamilyManagerUtils.getCurrentHomeId();
        String stockIdStr = getIntent().getStringExtra("stockId");
        long stockId = 0;
        // A missing, empty or non-numeric extra leaves stockId at 0. For example, "42" gives 42,
        // while "abc" throws NumberFormatException and falls back to 0.
        try {
            if (stockIdStr != null && !TextUtils.isEmpty(stockIdStr)) {
                stockId = Long.parseLong(stockIdStr);
            }
        } catch (NumberFormatException e) {
            stockId = 0;
        }
        String videoUrl = getIntent().getStringExtra("videoUrl");
        CameraLogger.log("[VideoEdit]VideoEditingActivity", "initData, homeId=" + homeId + ",stockId=" + stockId +
                ",videoUrl=" + videoUrl);
        // The presenter is given home, stock and source video before the overlay audio list is
        // refreshed and playback starts, since both go through the presenter or the video it now
        // holds.
        mPresenter.setHomeId(homeId);
        mPresenter.setStockId(stockId);
        mPresenter.setOriginVideoData(videoUrl);
        overlayAudioListAssist.refresh();
        videoView.setVideoData(videoUrl);

        // Saved here so onDestroy can report how long the user spent editing.
        startTime = System.currentTimeMillis();
        // The event is sent only when an event-report service is registered. Otherwise reporting
        // is skipped silently.
        AbsCameraEventReportService service = (AbsCameraEventReportService) ServiceManager.getInstance().findServiceByName(AbsCameraEventReportService.class.getName());
        if (service != null) {
            Map<String, String> params = new HashMap<>();
            params.put("operation", "start_video_edit");
            String start = startTime + "";
            params.put("start_timeStamp", start);
            // Reads the duration in milliseconds from the media metadata. It is 0 if the URL can't
            // be read.
            long videoDuration = getVideoDuration(VideoEditingActivity.this, videoUrl);
            params.put("video_duration", videoDuration + "");

            service.sendWonderfulTimeEvent(params);
        }
    }

    @NonNull
    @Override
    public IBasePresenter initPresenter() {
        return new VideoEditPresenter();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        titleText = findViewById(R.id.r2);
        titleText.setText(R.string.x1);
        setDisplayHomeAsUpEnabled(R.drawable.video_edit_back, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initVideoView();
        initVideoController();
        toolsPanel = findViewById(R.id.Q);
        playPauseButton = findViewById(R.id.J0);
        playPauseButton.setOnClickListener(v -> onPlayPauseClick(v));
        View downloadBtn = findViewById(R.id.n3);
        downloadBtn.setOnClickListener(v -> onDownloadClick(v));
        View audioMenu = findViewById(R.id.k);
        audioMenu.setOnClickListener(v -> onAudioMenuClick(v));
        overlayAudioPanel = findViewById(R.id.p1);
        overlayAudioPanel.setOnClickListener(v -> onAudioPanelClick(v));
        audioNameText = findViewById(R.id.X2);
        View overlayAudioCloseBtn = findViewById(R.id.V0);
        overlayAudioCloseBtn.setOnClickListener(v -> onOverlayAudioCloseClick(v));
        View toolsCloseBtn = findViewById(R.id.b1);
        toolsCloseBtn.setOnClickListener(v -> onToolsCloseClick(v));

        // The cache directory is created before the assists are built, since both receive the
        // presenter.
        mPresenter.createCacheDir(this);

        // The listener only forwards hasOriginAudio to the presenter, so the audio list can tell
        // whether the source video has its own sound track.
        overlayAudioListAssist = new OverlayAudioListAssist(this, mPresenter, new OverlayAudioListAssist.OnAudioSetListener() {
            @Override
            public boolean hasOriginAudio() {
                return mPresenter.hasOriginAudio();
            }
        });
        videoEditAssist = new VideoEditAssist(this, (RecyclerView) findViewById(R.id.t3), mPresenter);
    }

    private void initVideoView() {
        videoView = findViewById(R.id.w3);
        // Playback starts as soon as the view is prepared. Finishing resets the controller, and
        // each progress tick updates the controller's maximum, position and time labels.
        videoView.setOnAlbumVideoViewListener(new PlayVideoView.OnAlbumVideoViewListener() {
            @Override
            public void onPrepare() {
                videoView.startVideo();
            }

            @Override
            public void onVideoStop() {

            }

            @Override
            public void onPlayFinish() {
                videoController.reset();
            }

            @Override
            public void onPlayStateChanged(boolean isPlaying) {
                if (isPlaying) {
                    playPauseButton.setImageDrawable(ContextCompat.getDrawable(
                            VideoEditingActivity.this,R.drawable.video_edit_controller_pause));
                } else {
                    playPauseButton.setImageDrawable(ContextCompat.getDrawable(
                            VideoEditingActivity.this,R.drawable.video_edit_controller_play));
                }
            }

            @Override
            public void onProgressUpdate(int currentPosition, int bufferPosition) {
                // bufferPosition is passed as the bar's maximum, and currentPosition as its
                // position. A secondary progress of 0 is always given.
                videoController.setProgressMax(bufferPosition);
                videoController.updateProgress(currentPosition, 0);
                videoController.updateTimes(currentPosition, bufferPosition);
            }
        });
    }

    private void initVideoController() {
        videoController = findViewById(R.id.v3);
        // Maps seek-bar gestures onto the video view. START begins tracking, each SLIDING value
        // becomes a progress change, and END commits the seek.
        videoController.setMediaControl(new PlayVideoController.MediaPlayerControlImpl() {
            @Override
            public void seek(PlayVideoController.TrackingState opType, int value) {
                if (opType == PlayVideoController.TrackingState.START) {
                    videoView.onStartTrackingTouch();
                } else if (opType == PlayVideoController.TrackingState.SLIDING) {
                    videoView.onProgressChanged(value);
                } else if (opType == PlayVideoController.TrackingState.END) {
                    videoView.onStopTrackingTouch();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraLogger.log("[VideoEdit]VideoEditingActivity", "onCreate");
        // Calls initToolbar explicitly after the base onCreate, which sets the black status bar,
        // the title and the back icon.
        initToolbar();
    }

    @Override
    protected void onDestroy() {
        // The end event is reported before super.onDestroy. Its duration is now minus startTime:
        // with startTime at 1,000 and now at 61,000, the value sent is 60000. The current time is
        // read twice, so end_timeStamp can be a few milliseconds later than startTime plus that
        // duration.
        AbsCameraEventReportService service = (AbsCameraEventReportService)
                ServiceManager.getInstance().findServiceByName(AbsCameraEventReportService.class.getName());
        if (service != null) {
            Map<String, String> params = new HashMap<>();
            params.put("operation", "end_video_edit");

            long operationDurtion = System.currentTimeMillis() - startTime;
            String end = System.currentTimeMillis() + "";
            params.put("end_timeStamp", end);
            params.put("video_operation_duration", operationDurtion + "");
            service.sendWonderfulTimeEvent(params);
        }
        super.onDestroy();
        CameraLogger.log("[VideoEdit]VideoEditingActivity", "onDestroy");
        // Removing pending callbacks stops a queued toast hide from running after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        if (videoEditAssist != null) {
            videoEditAssist.hide();
        }
        // A running marquee is stopped so its scrolling does not continue past destruction.
        if (!audioNameText.isIdle()) {
            audioNameText.stopScroll();
        }
        videoView.releaseOverlayAudioPlayer();
        dismissConvertDialog();
        dismissDownloadDialog();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only if onPause paused it and it is not already playing again. Both
        // flags are then cleared so a later resume without a pause starts nothing.
        if (wasVideoPlaying && !videoView.isVideoPlaying()) {
            videoView.resumeVideo();
        }
        if (wasOverlayAudioPlaying && !videoView.isOverlayAudioPlaying()) {
            videoView.resumeOverlayAudio();
        }
        wasVideoPlaying = false;
        wasOverlayAudioPlaying = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Video and overlay audio are paused independently, and each flag records whether that
        // stream was playing.
        if (videoView.isVideoPlaying()) {
            wasVideoPlaying = true;
            videoView.pauseVideo();
        }

        if (videoView.isOverlayAudioPlaying()) {
            wasOverlayAudioPlaying = true;
            videoView.pauseOverlayAudio();
        }

        // A download dialog that is still showing means a download is running. It is cancelled
        // through the presenter and the dialog closed, so leaving the screen abandons the
        // download.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            CameraLogger.log("[VideoEdit]VideoEditingActivity", "onPause, cancel download");
            mPresenter.cancelEditVideo();
            dismissDownloadDialog();
        }
    }

    /**
     * Touches that no child view consumes reach this method. Such a touch closes the edit-tools
     * list and brings back the tools panel, the reverse of onToolsCloseClick.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (videoEditAssist != null) {
            videoEditAssist.hide();
            toolsPanel.setVisibility(View.VISIBLE);
        }

        return super.onTouchEvent(event);
    }

    private void onAudioMenuClick(View view) {
        showOverlayAudioMenu();
    }

    private void onAudioPanelClick(View view) {
        showOverlayAudioMenu();
    }

    /**
     * Hides the panel, tells the list assist the overlay is off, and then stops its playback.
     */
    private void onOverlayAudioCloseClick(View view) {
        overlayAudioPanel.setVisibility(View.GONE);
        overlayAudioListAssist.disableOverlayAudio();

        videoView.stopOverlayAudio();
    }

    /**
     * Hides the tools panel and toggles the edit assist in its place.
     */
    private void onToolsCloseClick(View view) {
        toolsPanel.setVisibility(View.GONE);
        videoEditAssist.toggle();
    }

    private void onDownloadClick(View view) {
        // The name uses the current milliseconds, for example "transform-123456.mp4", so each
        // download gets a distinct file.
        String fileName = "transform-" + System.currentTimeMillis() + ".mp4";
        mPresenter.downloadVideo(this, CapacityFormatter.DOWNLOAD_DIR, fileName);
    }

    /**
     * Each stream is toggled by its own state, so the video and the overlay audio each flip
     * between playing and paused on their own.
     */
    private void onPlayPauseClick(View view) {
        if (videoView.isVideoPlaying()) {
            videoView.pauseVideo();
        } else {
            videoView.resumeVideo();
        }

        if (videoView.isOverlayAudioPlaying()) {
            videoView.pauseOverlayAudio();
        } else {
            videoView.resumeOverlayAudio();
        }
    }


    /**
     * Starts scrolling only when the text is wider than the space left for it. That space is the
     * view width minus left and right padding, the left drawable's intrinsic width and the
     * drawable padding. For example, with width 300, padding 10 and 10, a drawable of 24 and
     * drawable padding of 6, 250 remains, so text 240 wide stays still and text 260 wide scrolls.
     * The drawable padding is subtracted even when there is no left drawable.
     */
    private void startMarqueeTextWhenOverflow(MarqueeText marqueeText) {
        float textWidth = marqueeText.getTextWidth();
        int viewWidth = marqueeText.getWidth();

        viewWidth -= marqueeText.getPaddingLeft();
        viewWidth -= marqueeText.getPaddingRight();

        int drawableWidth = 0;
        Drawable[] drawables = marqueeText.getCompoundDrawables();
        Drawable leftDrawable = drawables[0];
        if (leftDrawable != null) {
            drawableWidth = leftDrawable.getIntrinsicWidth();
        }
        viewWidth -= drawableWidth;
        int drawablePadding = marqueeText.getCompoundDrawablePadding();
        viewWidth -= drawablePadding;
        if (textWidth <= viewWidth) {
            return;
        }
        marqueeText.startScroll();
    }

    private void postMarqueeCheck(MarqueeText marqueeText) {
        // Posted to the view's queue so the width and text width are measured after the layout
        // pass that follows setText.
        marqueeText.post(() -> startMarqueeTextWhenOverflow(marqueeText));
    }

    private void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    private void showDownloadProgress(int progress) {
        // Forwards the percentage with an empty message.
        downloadDialog.setProgress(progress, "");
    }

    /**
     * Dismisses and forgets the dialog, so the next showDownloadDialog builds a fresh one.
     */
    private void dismissDownloadDialog() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
    }

    private void updateConvertProgress(int progress) {
        if (convertDialog != null) {
            convertDialog.setConvertProgress(progress);
        }
    }

    /**
     * Returns early while a dialog is showing, so repeated requests do not stack dialogs. Pressing
     * cancel aborts the edit through the presenter, and the listener always returns true.
     */
    private void showDownloadDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            return;
        }
        downloadDialog = DialogManager.getInstance().getProgressDialog(this,
                getString(R.string.b),
                false, false, true, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder sender, DialogBuilder.CLICK clickType) {
                        if (clickType == DialogBuilder.CLICK.TYPE_CANCEL) {
                            mPresenter.cancelEditVideo();
                        }
                        return true;
                    }
                });
        downloadDialog.show();
    }

    /**
     * Dismisses and clears the field only while the dialog is showing. A dialog that is no longer
     * showing stays referenced until showConvertDialog replaces it.
     */
    private void dismissConvertDialog() {
        if (convertDialog != null && convertDialog.isShowing()) {
            convertDialog.dismiss();
            convertDialog = null;
        }
    }

    /**
     * The dialog can't be dismissed by back or by an outside touch. Its only way out is the
     * button, which cancels the edit through the presenter and closes the dialog.
     */
    private void showConvertDialog() {
        if (convertDialog != null && convertDialog.isShowing()) {
            return;
        }
        convertDialog = new ConvertDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.cancelEditVideo();
                convertDialog.dismiss();
            }
        });
        convertDialog.setCancelable(false);
        convertDialog.setCanceledOnTouchOutside(false);
        convertDialog.show();
    }

    /**
     * The popup is anchored to the window's content root, so it is placed relative to the whole
     * screen content.
     */
    private void showOverlayAudioMenu() {
        Window window = this.getWindow();
        View content = window.getDecorView().findViewById(android.R.id.content);
        overlayAudioListAssist.showAudioPopup(this, content);
    }

    @Override
    public void onViewDownloadSuccess() {
        // Shows the success view, then hides it again after 1000 ms through the main-thread
        // handler.
        View toast = findViewById(R.id.o1);
        toast.setVisibility(View.VISIBLE);
        handler.postDelayed(() -> hideView(toast), 1000);
    }

    @Override
    public void onViewEnableOverlayAudio(boolean enable) {
        // Only disabling is handled here. Enabling happens when onViewSetOverlayAudioPath starts a
        // track and shows the panel.
        if (!enable) {
            videoView.stopOverlayAudio();
            overlayAudioPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewFetchOverlayAudioList(ArrayList<VideoEditBean> audioList) {
        overlayAudioListAssist.setData(audioList);
    }

    @Override
    public void onViewFetchOverlayAudioListFail() {
        overlayAudioListAssist.clearData();
    }

    @Override
    public void onViewSetOriginAudioVolume(float volume) {
        // The same volume is used for the left and right channels.
        videoView.setVideoVolume(volume, volume);
    }

    @Override
    public void onViewSetOverlayAudioVolume(float volume) {
        videoView.setOverlayAudioVolume(volume, volume);
    }

    @Override
    public void onViewStartPlayEffectVideo(String videoPath) {
        videoView.startVideoWithUrl(videoPath);
    }

    /**
     * Plays the video without the effect, then closes the edit list and restores the tools panel.
     */
    @Override
    public void onViewRemoveVideoEffect(String videoPath) {
        videoView.startVideoWithUrl(videoPath);

        videoEditAssist.hide();
        toolsPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCancelVideoEffect(String videoPath, VideoEffectType effectType) {
        // Returns to the given video and moves the edit assist's selection to the given effect
        // type.
        videoView.startVideoWithUrl(videoPath);
        videoEditAssist.setVideoEffect(effectType);
    }

    @Override
    public void onViewConvertFail() {
        IconToastUtils.showToast(this, R.string.v);
    }

    @Override
    public void onViewSetOverlayAudioPath(String filePath, String audioName) {
        // A new track replaces the overlay and shows the panel. Any running marquee is stopped
        // before the name changes, and the overflow check is posted so the new name scrolls only
        // if it doesn't fit.
        videoView.startOverlayAudioWithUrl(filePath);

        overlayAudioPanel.setVisibility(View.VISIBLE);

        if (!audioNameText.isIdle()) {
            audioNameText.stopScroll();
        }

        audioNameText.setText(audioName);
        postMarqueeCheck(audioNameText);
    }

    @Override
    public void onViewConvertProgress(float progress) {
        // Converts a fraction from 0 to 1 into a whole percent by truncation, so 0.375 becomes 37.
        updateConvertProgress((int) (progress * 100));
    }

    @Override
    public void onViewDownloadProgress(float progress) {
        showDownloadProgress((int) (progress * 100));
    }

    @Override
    public void onViewDownloadFail() {
        IconToastUtils.showToast(this, R.string.v);
    }

    @Override
    public void onViewShowConvertDialog() {
        showConvertDialog();
    }

    @Override
    public void onViewHideConvertDialog() {
        dismissConvertDialog();
    }

    @Override
    public void onViewShowDownloadDialog() {
        showDownloadDialog();
    }

    @Override
    public void onViewHideDownloadDialog() {
        dismissDownloadDialog();
    }

    @Override
    public int getThemeResId() {
        return CameraUIThemeUtils.getCurrentThemeResId();
    }

    /**
     * Returns the duration in milliseconds as read from the duration metadata key. A bad URL,
     * missing metadata or a parse error leaves it at 0. The retriever is released in finally on
     * every path, and any error from release is only printed.
     */
    private long getVideoDuration(Context context, String videoUrl) {
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.parse(videoUrl));
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (time != null) {
                duration = Long.parseLong(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

}
