/*
 * Plays back recorded doorbell clips: a presenter created from the device id loads the data and
 * drives this activity through the playback view callbacks, while the activity only moves views
 * around. A list of time pieces sits under a 16:9 video area, and the first piece is clicked for
 * the user once the list is filled. Orientation requests from the two screen buttons come back
 * through onConfigurationChanged to the presenter, which then calls fullScreen or portraitScreen.
 * Taps on the video, or on the loading view in full screen, go to presenter.videoViewClick, and
 * screenToolBarShow animates the overlay controls. The presenter must exist before initView and
 * initToolbar run, because both read from it.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.loading.CameraLoadingView;
import com.calverex.smart.camera.uiview.loading.LoadingImageViewButton;
import com.calverex.smart.camera.uiview.view.DrawableTextView;
import com.calverex.smart.camera.uiview.view.ToolBarTitleView;
import com.calverex.smart.ipc.camera.doorbellpanel.adapter.DoorBellCameraPlaybackTimeAdapter;
import com.calverex.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraPlaybackView;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import java.util.List;

import unnamed.DialogManager;
import unnamed.DialogUtils2;
import unnamed.DoorBellCameraPresenter;
import unnamed.CameraLogger;

@ThingPageRoute
public class DoorBellCameraPlayBackActivity extends BaseCameraActivity implements IDoorBellCameraPlaybackView, View.OnClickListener {
    /**
     * Created lazily by resizeVideoLayout, so it is non-null by the time initRecyclerView hands it
     * to the RecyclerView.
     */
    private DoorBellCameraPlaybackTimeAdapter timeAdapter;
    private ImageView fullScreenButton;
    private LoadingImageViewButton playButton;
    private DrawableTextView dayTextView;
    private DoorBellCameraPresenter presenter;
    private ToolBarTitleView titleView;
    private RelativeLayout videoContainer;
    private ThingCameraView cameraView;
    private CameraLoadingView loadingView;
    private RecyclerView timeRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private View screenOperatorView;
    private RelativeLayout bottomControlLayout;
    /**
     * Fitted to the loading view only while in full screen; returning true consumes every touch
     * event, so taps there never reach views underneath.
     */
    private View.OnTouchListener fullScreenTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            DoorBellCameraPlayBackActivity.this.presenter.videoViewClick();
            return true;
        }
    };
    /**
     * Shared by both animated views: it becomes true when an animation starts and false when it
     * ends, and while true playAni drops new requests rather than queueing them.
     */
    private boolean isAnimating = false;
    /**
     * When the SDK video view is created, it is handed to the presenter so a monitor can be bound
     * to it; onResume hands it over again.
     */
    private AbsVideoViewCallback videoViewCallback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object obj) {
            super.onCreated(obj);
            DoorBellCameraPlayBackActivity.this.presenter.generateMonitor(obj);
        }

        @Override
        public void videoViewClick() {
            DoorBellCameraPlayBackActivity.this.presenter.videoViewClick();
        }
    };

    private void initPresenter() {
        // The activity is passed twice, once as the context and once as the view that the
        // presenter updates.
        this.presenter = new DoorBellCameraPresenter(this, this.mDevId, this);
    }

    private void initView() {
        this.videoContainer = (RelativeLayout) findViewById(R.id.y6);
        findViewById(R.id.i4).setOnClickListener(this);
        ThingCameraView thingCameraView = (ThingCameraView) findViewById(R.id.E9);
        this.cameraView = thingCameraView;
        thingCameraView.setViewCallback(this.videoViewCallback);
        // The presenter must already exist here, which is why onCreate calls initPresenter before
        // initView.
        this.cameraView.createVideoView(this.presenter.getSdkProvider());
        this.loadingView = (CameraLoadingView) findViewById(R.id.w6);
        this.timeRecyclerView = (RecyclerView) findViewById(R.id.A8);
        this.screenOperatorView = findViewById(R.id.V7);
        this.bottomControlLayout = (RelativeLayout) findViewById(R.id.Y7);
        ImageView imageView = (ImageView) findViewById(R.id.R4);
        this.fullScreenButton = imageView;
        imageView.setOnClickListener(this);
        this.playButton = (LoadingImageViewButton) findViewById(R.id.o5);
        DrawableTextView drawableTextView = (DrawableTextView) findViewById(R.id.m3);
        this.dayTextView = drawableTextView;
        drawableTextView.setText(this.presenter.getCurrentDayText());
        this.dayTextView.setOnClickListener(this);
        // resizeVideoLayout also creates timeAdapter, so it must run before initRecyclerView, or a
        // null adapter would be set on the list.
        resizeVideoLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // 1 is LinearLayoutManager.VERTICAL, and the divider below also uses the vertical
        // orientation, so rows are separated by horizontal lines.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        this.layoutManager = linearLayoutManager;
        this.timeRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.camera_playback_divider_item_decoration));
        this.timeRecyclerView.addItemDecoration(dividerItemDecoration);
        this.timeRecyclerView.setAdapter(this.timeAdapter);
    }

    /**
     * endVisibility is the visibility the view takes when the animation ends: 0 (VISIBLE) after a
     * show animation, 8 (GONE) after a hide.
     */
    private void playAni(View view, int animId, final int endVisibility) {
        final Animation loadAnimation = AnimationUtils.loadAnimation(this, animId);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                CameraLogger.debug("cameraPanelActivity", "onAnimationEnd ++++++++");
                // The bottom control bar always stays visible in portrait
                if (view.getId() == R.id.Y7 && DoorBellCameraPlayBackActivity.this.presenter.isPortrait()) {
                    view.setVisibility(0);
                } else {
                    view.setVisibility(endVisibility);
                }
                DoorBellCameraPlayBackActivity.this.isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                DoorBellCameraPlayBackActivity.this.isAnimating = true;
            }
        });
        // The listener is attached before this guard, but a null view or an animation still
        // running means nothing is started and the visibility stays as it is.
        if (this.isAnimating || view == null) {
            return;
        }
        view.startAnimation(loadAnimation);
    }

    private void resizeVideoLayout() {
        // 16:9 video area spanning the screen width
        int h = DialogUtils2.getScreenWidth(this);
        // Integer maths rounds down: a width of 1080 gives 1080 * 9 / 16 = 607.5, stored as 607.
        int i = (h * 9) / 16;
        ViewGroup.LayoutParams layoutParams = this.videoContainer.getLayoutParams();
        layoutParams.width = h;
        layoutParams.height = i;
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
        ((RelativeLayout.LayoutParams) layoutParams).addRule(3, R.id.a);
        this.videoContainer.setLayoutParams(layoutParams);
        if (this.timeAdapter == null) {
            this.timeAdapter = new DoorBellCameraPlaybackTimeAdapter(this, new DoorBellCameraPlaybackTimeAdapter.OnItemOperateListener() {
                @Override
                public void onItemOperate(int position, Object obj) {
                    // Tapping a row passes its TimePieceBean to the presenter, which starts
                    // playback of that piece.
                    DoorBellCameraPlayBackActivity.this.presenter.playTimePiece((TimePieceBean) obj);
                }
            });
        }
        this.videoContainer.requestLayout();
    }

    @Override
    public void showPlaybackControls() {
        this.fullScreenButton.setVisibility(0);
        this.playButton.setVisibility(0);
    }

    @Override
    public void showQueryError(String str, boolean flag) {
        // A null or empty message falls back to the default error string.
        if (TextUtils.isEmpty(str)) {
            this.loadingView.setErrorMsg(getResources().getString(R.string.p5));
        } else {
            this.loadingView.setErrorMsg(str);
        }
        this.loadingView.setState(2);
        // Clearing the refresh listener means the error view offers no retry from here.
        this.loadingView.setRefrechListener(null);
        this.timeRecyclerView.setVisibility(8);
        // Shows the q3 view, which updateTimePieces hides again once pieces arrive.
        findViewById(R.id.q3).setVisibility(0);
        findViewById(R.id.Y7).setVisibility(8);
    }

    @Override
    public void showPlaybackUnavailable() {
        this.loadingView.setErrorMsg(getResources().getString(R.string.U9));
        this.loadingView.setState(2);
        this.fullScreenButton.setVisibility(8);
        this.loadingView.setErrorTextBtnVisibility(8);
        this.playButton.setVisibility(8);
    }

    @Override
    public void updateTimePieces(List<TimePieceBean> list) {
        findViewById(R.id.q3).setVisibility(8);
        // The adapter keeps the list as given, and notifyDataSetChanged redraws every row.
        this.timeAdapter.setItems(list);
        this.timeAdapter.notifyDataSetChanged();
        // Posting waits until the RecyclerView has laid out the new rows; before that it has no
        // child to click.
        this.timeRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Start playing the first piece in the list
                View childAt = DoorBellCameraPlayBackActivity.this.timeRecyclerView.getLayoutManager().getChildAt(0);
                // With an empty list there is no child and nothing starts playing; otherwise the
                // tap is simulated on the first row that is currently laid out, so the adapter's
                // click handling runs for it.
                if (childAt != null) {
                    childAt.performClick();
                }
            }
        });
    }

    @Override
    public void showLoadingState(int state, int msgResId) {
        this.loadingView.setLoadingMsg(getResources().getString(msgResId));
        this.loadingView.setState(state);
    }

    @Override
    public void screenToolBarShow(boolean z) {
        // Show and hide use different enter and exit animations; both views go through playAni, so
        // the isAnimating guard applies to the pair.
        if (z) {
            playAni(this.screenOperatorView, R.anim.g, 0);
            playAni(this.bottomControlLayout, R.anim.a, 0);
        } else {
            playAni(this.screenOperatorView, R.anim.k, 8);
            playAni(this.bottomControlLayout, R.anim.h, 8);
        }
    }

    @Override
    public boolean isScreenOperatorVisible() {
        return this.screenOperatorView.getVisibility() == 0;
    }

    @Override
    public void fullScreen() {
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(false);
        getWindow().addFlags(1024);
        findViewById(R.id.a).setVisibility(8);
        // Re-sizing after the view above is hidden recomputes the 16:9 box for the new screen
        // width.
        resizeVideoLayout();
        this.loadingView.setFlag(true);
        // In full screen, taps on the loading view are routed to the presenter as video taps
        // through fullScreenTouchListener.
        this.loadingView.setOnTouchListener(this.fullScreenTouchListener);
        this.dayTextView.setVisibility(8);
        this.timeRecyclerView.setVisibility(8);
        this.fullScreenButton.setVisibility(8);
        this.screenOperatorView.setVisibility(0);
    }

    @Override
    protected String getPageName() {
        return "DoorBellCameraPlayBackActivity";
    }

    @Override
    public void initSystemBarColor() {
        // Clearing FLAG_FULLSCREEN (1024) keeps the status bar visible when the base class sets
        // system bar colours.
        getWindow().clearFlags(1024);
    }

    @Override
    public void updatePlayState(int state) {
        // The selected image is shown only for state 2; any other value shows the unselected one.
        boolean selected = state == 2;
        this.playButton.setImageSelected(selected);
        this.playButton.showImageView();
        // The play button gets its click listener only here, so taps on it are ignored until the
        // presenter has reported a play state at least once.
        this.playButton.setOnClickListener(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        ToolBarTitleView toolBarTitleView = (ToolBarTitleView) findViewById(R.id.w9);
        this.titleView = toolBarTitleView;
        // Reads the device name from the presenter, so this must run after initPresenter.
        toolBarTitleView.setTitleView(this.presenter.getDeviceName());
        this.titleView.showTitleView();
        setDisplayHomeAsUpEnabled(com.calverex.smart.base.R.drawable.thingsmart_back_white, null);
    }

    @Override
    public void onClick(View view) {
        if (R.id.o5 == view.getId()) {
            this.presenter.onPlayButtonClick();
        } else if (R.id.m3 == view.getId()) {
            this.presenter.calendManagerShow();
        } else if (R.id.R4 == view.getId()) {
            // 0 requests landscape and 1 requests portrait; the layout change itself arrives
            // through onConfigurationChanged.
            setRequestedOrientation(0);
        } else if (R.id.i4 == view.getId()) {
            setRequestedOrientation(1);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.presenter.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The order matters: views need the presenter, the toolbar needs the presenter's device
        // name, and loadData runs last so its callbacks find every view in place.
        setContentView(R.layout.n);
        initPresenter();
        initView();
        initToolbar();
        this.presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 128 is FLAG_KEEP_SCREEN_ON: the screen may sleep while the page is in the background,
        // and onResume sets the flag again.
        getWindow().clearFlags(128);
        this.presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(128);
        // The video view is handed to the presenter again on every resume, and not only on its
        // first creation.
        this.presenter.generateMonitor(this.cameraView.createdView());
        this.presenter.onResume();
    }

    @Override
    public void portraitScreen() {
        // Undoes fullScreen step by step, and also restores the bottom bar and hides the overlay
        // operator view.
        getWindow().clearFlags(1024);
        findViewById(R.id.a).setVisibility(0);
        resizeVideoLayout();
        this.timeRecyclerView.setVisibility(0);
        this.dayTextView.setVisibility(0);
        // Removing the touch listener stops the loading view from consuming taps in portrait.
        this.loadingView.setFlag(false);
        this.loadingView.setOnTouchListener(null);
        findViewById(R.id.Y7).setVisibility(0);
        this.fullScreenButton.setVisibility(0);
        this.screenOperatorView.setVisibility(8);
    }

    @Override
    public void showTimeList() {
        this.timeRecyclerView.setVisibility(0);
        findViewById(R.id.Y7).setVisibility(0);
    }

    @Override
    public void showFormatSDCardDialog() {
        // The dialog has an empty title; clicking confirm starts the SD card format and shows
        // loading state 2 with the p6 message, and every click returns true.
        DialogManager.getInstance().getConfirmAndCancelDialog(this, "", getResources().getString(R.string.G6), getString(R.string.sb), getString(R.string.rb), true, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                switch (click) {
                    case TYPE_CONFIRM:
                        DoorBellCameraPlayBackActivity.this.presenter.formatSDcard();
                        DoorBellCameraPlayBackActivity.this.showLoadingState(2, R.string.p6);
                        return true;
                    default:
                        return true;
                }
            }
        }).show();
    }

    @Override
    public void updateDayText(String str) {
        this.dayTextView.setText(str);
    }
}
