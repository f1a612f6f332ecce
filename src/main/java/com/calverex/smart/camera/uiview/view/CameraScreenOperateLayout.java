/*
 * Arranges the mute, talk-back, play, quality and time-ruler controls of layout I0 for live and
 * playback modes and for full and windowed screen. Several setters only cache values:
 * setHardwarCapability, updateRulerView, updateCurrentRulerViewScale and setmOnClickListener.
 * updateView, rulerSet or setButtonClickState then apply them, so the setters must run first. The
 * mute and play buttons' original layout parameters are captured at inflation. showDirect,
 * showScreenOrigin and setScreenFull put them back after showPlayBack or setScreenFull replace
 * them. Most remaining methods forward one visibility, selection or loading change to a single
 * child.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.loading.LoadingImageViewButton;
import com.calverex.smart.camera.uiview.loading.LoadingTextView;
import com.calverex.smart.camera.uiview.timerrulerview.OldTimebarView;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

/**
 * @Description: 处理播放界面全屏时，按钮的显示隐藏以及位置的调整
 */
public class CameraScreenOperateLayout extends RelativeLayout {
    private static final String TAG = "ScreenOperateLayout";
    /**
     * 全屏状态下，控制操作区显隐的layout
     */
    private RelativeLayout mLlcameraFullOperator;
    /**
     * 静音button
     */
    private LoadingImageViewButton mIvCameraMuteScreen;
    /**
     * speak button
     */
    private ImageView mIvCameraTalkBackScreen;
    /**
     * play button ,playback only
     */
    private ImageView mIvCameraPlayScreen;
    /**
     * quality，清晰度
     */
    private LoadingTextView mTvQuality;
    /**
     * ruler
     */
    private OldTimebarView mTRVScreen;
    /**
     * 回放状态下，控制按钮区域显隐
     */
    private RelativeLayout mPlaybackOperateLayout;
    /**
     * Captured once in initWidget before any resize; showDirect and showScreenOrigin reapply this
     * same object.
     */
    private ViewGroup.LayoutParams originPreviewMuteLayoutParams;
    /**
     * setScreenFull(true) reapplies this after showPlayBack has replaced the play button's
     * parameters.
     */
    private RelativeLayout.LayoutParams originPlayLayoutParams;

    /**
     * 录像数据时间片段list
     */
    private List<TimePieceBean> mTimePieceBeanList;
    /**
     * 当前时间片的开始时间（如下午2:11.12）的毫秒数
     */
    private long currentDateStartTimeMillis;

    /**
     * Kept so updateView and setButtonClickState can reattach the same listener after detaching
     * it; null until setmOnClickListener runs.
     */
    private View.OnClickListener mOnClickListener;
    /**
     * 硬件交互能力：为1显示静音按钮，为2显示对讲按钮
     */
    private int hardwarCapability;
    /**
     * 支持的交互能力个数，-1为不支持
     */
    private int hardCount;

    public CameraScreenOperateLayout(Context context) {
        this(context, null);
    }


    public CameraScreenOperateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraScreenOperateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }


    /**
     * 初始化，相应控件
     *
     * @param context context
     */
    private void initWidget(Context context) {
        // Inflated with attachToRoot true, so rootView is this layout and the lookups search all
        // its children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.I0, this, true);
        mLlcameraFullOperator = rootView.findViewById(R.id.U7);
        mIvCameraMuteScreen = rootView.findViewById(R.id.p4);
        mIvCameraMuteScreen.setImageRescource(R.drawable.camera_mute_selector_btn);
        mTvQuality = rootView.findViewById(R.id.Na);
        // Read right after inflation, so it holds the layout-file parameters from before
        // setScreenFull or showPlayBack change them.
        originPreviewMuteLayoutParams = mIvCameraMuteScreen.getLayoutParams();
        mIvCameraTalkBackScreen = rootView.findViewById(R.id.s4);
        mPlaybackOperateLayout = rootView.findViewById(R.id.e6);
        mIvCameraPlayScreen = rootView.findViewById(R.id.q4);
        originPlayLayoutParams = (RelativeLayout.LayoutParams) mIvCameraPlayScreen.getLayoutParams();
        mTRVScreen = rootView.findViewById(R.id.B8);
    }

    /**
     * 切换到直播在静音按钮显示图片
     */
    public void mutePreviewShowImageView() {
        mIvCameraMuteScreen.showImageView();
    }

    /**
     * 切换到直播在静音按钮显示Loading
     */
    public void mutePreviewShowLoading() {
        mIvCameraMuteScreen.showLoading();
    }

    /**
     * quality 设置选择清晰度弹框时的背景资源
     *
     * @param res resource
     */
    public void qualitySetBackgroundRes(int res) {
        mTvQuality.setBackgroundResource(res);
    }

    /**
     * quality显示Loading
     */
    public void qualityShowLoading() {
        mTvQuality.showLoading();
    }

    /***
     * 隐藏静音按钮
     */
    public void removeMutePreview() {
        mIvCameraMuteScreen.setVisibility(View.GONE);
    }

    /**
     * 隐藏选择清晰度功能
     */
    public void removeQuality() {
        mTvQuality.setVisibility(View.GONE);
    }

    /**
     * 隐藏ruler
     */
    public void removeRuler() {
        mPlaybackOperateLayout.setVisibility(View.GONE);
    }

    /**
     * 设置ruler 时间片段以及当前时间 进行UI更新
     */
    public void rulerSet() {
        // Pushes the values cached by updateRulerView and updateCurrentRulerViewScale; those two
        // methods on their own do not update the ruler.
        mTRVScreen.setRecordDataExistTimeClipsList(mTimePieceBeanList);
        mTRVScreen.setCurrentTimeInMillisecond(currentDateStartTimeMillis);
    }

    /**
     * 设置对讲、静音按钮点击事件
     */
    public void setButtonClickState(boolean isPreview) {

        // Only talk-back and mute are toggled; the play and quality listeners from
        // setmOnClickListener stay attached. If setmOnClickListener has not run yet, passing true
        // attaches null.
        if (isPreview) {
            mIvCameraTalkBackScreen.setOnClickListener(mOnClickListener);
            mIvCameraMuteScreen.setOnClickListener(mOnClickListener);
        } else {
            mIvCameraTalkBackScreen.setOnClickListener(null);
            mIvCameraMuteScreen.setOnClickListener(null);
        }
    }

    /**
     * @param hardCount       支持的交互能力个数
     * @param hardwarCapabaly 硬件交互能力
     */
    public void setHardwarCapability(int hardCount, int hardwarCapabaly) {

        // Only cached; the buttons change on the next updateView call.
        this.hardCount = hardCount;
        this.hardwarCapability = hardwarCapabaly;
    }

    /**
     * 设置静音按钮选中
     *
     * @param selected 是否选中
     */
    public void setMutePreviewImageSelected(boolean selected) {
        mIvCameraMuteScreen.setImageSelected(selected);
    }

    /**
     * 全屏页面静音按钮是否选中
     *
     * @param isMute 是否选中
     */
    public void setMuteStatusFullScreen(boolean isMute) {
        mIvCameraMuteScreen.setSelected(isMute);
    }

    /**
     * @param onBarMoveListener onBarMoveListener
     */
    public void setOnRuleMoveListener(OldTimebarView.OnBarMoveListener onBarMoveListener) {
        mTRVScreen.setOnBarMoveListener(onBarMoveListener);
    }

    /**
     * 设置quality文本，显示为普清高清之类的
     *
     * @param viewText text
     */
    public void setQualityText(String viewText) {
        mTvQuality.setViewText(viewText);
    }

    /**
     * 横，竖屏切换
     *
     * @param isScreenFull boolean
     */
    public void setScreenFull(boolean isScreenFull) {

        // Windowed: the mute button becomes 40dp square, 12dp from the left and 10dp above the
        // bottom, aligned to the parent's bottom.
        if (!isScreenFull) {

            int lp_width = DensityUtil.dip2px(40);
            int lp_height = DensityUtil.dip2px(40);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(lp_width, lp_height);
            layoutParams.leftMargin = DensityUtil.dip2px(12);
            layoutParams.bottomMargin = DensityUtil.dip2px(10);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mIvCameraMuteScreen.setLayoutParams(layoutParams);
            mIvCameraMuteScreen.showBigIcon(isScreenFull);

        } else {
            // Full screen: the mute button becomes 55dp square with no margins, the play button
            // gets its original parameters back, and the ruler is reset through initData.
            int lp_width = DensityUtil.dip2px(55);
            int lp_height = DensityUtil.dip2px(55);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(lp_width, lp_height);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mIvCameraMuteScreen.setLayoutParams(layoutParams);
            mIvCameraMuteScreen.showBigIcon(isScreenFull);

            mIvCameraPlayScreen.setLayoutParams(originPlayLayoutParams);
            mTRVScreen.initData();
        }

        // Runs in both branches, so every orientation switch hides the quality selector until
        // showQuality is called.
        removeQuality();
    }

    /**
     * 全屏页面对话按钮是否处于选中
     *
     * @param isSpeak 是否处于说话状态
     */
    public void setTalkBackStatusFullScreen(boolean isSpeak) {
        mIvCameraTalkBackScreen.setSelected(isSpeak);
    }

    /**
     * 设置底部按钮点击事件
     *
     * @param onClickListener onClickListener
     */
    public void setmOnClickListener(View.OnClickListener onClickListener) {
        // The talk-back button is not wired here; it gets the stored listener only from
        // setButtonClickState(true) or updateView(true).
        mOnClickListener = onClickListener;
        mIvCameraMuteScreen.setOnClickListener(onClickListener);
        mTvQuality.setOnClickListener(onClickListener);
        mIvCameraPlayScreen.setOnClickListener(onClickListener);
    }

    /**
     * 设置底部静音按钮还原宽高
     */
    public void showDirect() {
        // Restores the parameters captured in initWidget, undoing any resize made by setScreenFull
        // or showPlayBack.
        mIvCameraMuteScreen.setLayoutParams(originPreviewMuteLayoutParams);
    }

    public void showMutePreview() {
        mIvCameraMuteScreen.setVisibility(View.VISIBLE);
    }

    /**
     * 设置回放模式界面
     */
    public void showPlayBack() {
        //静音按钮样式
        int w = DensityUtil.dip2px(30);
        // Margins are set on a MarginLayoutParams and then copied into
        // RelativeLayout.LayoutParams. The result is a 30dp mute button 8dp from the left and 65dp
        // above the bottom, pinned to the bottom left.
        int h = DensityUtil.dip2px(30);
        ViewGroup.MarginLayoutParams swMarginLayoutParams = new ViewGroup.MarginLayoutParams(w, h);
        swMarginLayoutParams.setMargins(DensityUtil.dip2px(8), 0, 0, DensityUtil.dip2px(65));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(swMarginLayoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mIvCameraMuteScreen.setLayoutParams(layoutParams);
        mIvCameraMuteScreen.showOriginIcon();
        mIvCameraMuteScreen.setVisibility(View.VISIBLE);

        //播放暂停样式
        w = DensityUtil.dip2px(55);
        // The play button becomes 55dp square with zero margins at the bottom left, and stays so
        // until setScreenFull(true) restores its original parameters.
        h = DensityUtil.dip2px(55);
        ViewGroup.MarginLayoutParams cursor = new ViewGroup.MarginLayoutParams(w, h);
        cursor.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams playlp = new RelativeLayout.LayoutParams(cursor);
        playlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        playlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        mIvCameraPlayScreen.setLayoutParams(playlp);
        mPlaybackOperateLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示选择清晰度按钮
     */
    public void showQuality() {
        mTvQuality.setVisibility(View.VISIBLE);
    }

    /**
     * 显示quality的文本
     */
    public void showQualityText() {
        mTvQuality.showTextView();
    }

    /**
     * 展示ruler
     */
    public void showRuler() {
        mPlaybackOperateLayout.setVisibility(View.VISIBLE);
        // invalidate redraws with whatever data the ruler already holds; it does not push the
        // cached list or time, which rulerSet does.
        mTRVScreen.invalidate();
    }

    /**
     * 直播模式
     * 由全屏-->初始窗口时，还原部分初始窗口按钮位置等
     */
    public void showScreenOrigin() {
        // Besides restoring the original mute size, this always hides talk-back, whatever
        // updateView decided from the hardware capability.
        mIvCameraMuteScreen.showOriginIcon();
        mIvCameraMuteScreen.setLayoutParams(originPreviewMuteLayoutParams);
        mIvCameraTalkBackScreen.setVisibility(View.GONE);
        mTRVScreen.initData();
    }

    /**
     * 根据是否横竖屏，调节操作区显隐
     *
     * @param isFullScreen boolean
     */
    public void toggleFullOperator(boolean isFullScreen) {
        if (isFullScreen) {
            mLlcameraFullOperator.setVisibility(View.VISIBLE);
        } else {
            mLlcameraFullOperator.setVisibility(View.GONE);
        }
    }

    /**
     * 更新当前ruler的时间
     *
     * @param currentDateStartTimeMillis long
     */
    public void updateCurrentRulerViewScale(long currentDateStartTimeMillis) {
        // Only cached; rulerSet or updateView pushes it to the ruler.
        this.currentDateStartTimeMillis = currentDateStartTimeMillis;
    }

    /**
     * mute status
     *
     * @param isSelected    boolean
     * @param isFullScreen3 boolean
     */
    public void updateMuteStatus(boolean isSelected, boolean isFullScreen3) {
        mIvCameraMuteScreen.setSelected(isSelected);
    }

    /**
     * update play pause
     *
     * @param state boolean
     */
    public void updatePlayStatus(boolean state) {
        mIvCameraPlayScreen.setSelected(state);
    }

    /**
     * update ruler data
     *
     * @param pieceList List
     */
    public void updateRulerView(List<TimePieceBean> pieceList) {
        // Stores the given list reference and does not redraw; rulerSet or updateView(false)
        // passes it to the ruler.
        mTimePieceBeanList = pieceList;
    }

    /**
     * Speak
     *
     * @param isSelected boolean
     */
    public void updateSpeakStatus(boolean isSelected) {
        mIvCameraTalkBackScreen.setSelected(isSelected);
    }

    /**
     * 更新录像回放日期
     *
     * @param mPlayTime String
     */
    public void updateTimebarDay(String mPlayTime) {
        mTRVScreen.setCurrentDay(mPlayTime);
    }

    /**
     * 根据live和hardCount，hardwarCapability重新调整布局元素。
     *
     * @param isLive 是否处于直播
     */
    public void updateView(boolean isLive) {
        // Live mode. With hardCount 1, capability 1 shows only mute and capability 2 shows only
        // talk-back, while any other capability leaves both as they were. hardCount -1 hides both,
        // and any other count, including the default 0, shows both.
        if (isLive) {

            if (hardCount == 1) {//支持交互
                if (hardwarCapability == 1) {
                    mIvCameraMuteScreen.setVisibility(VISIBLE);
                    mIvCameraTalkBackScreen.setVisibility(GONE);
                } else if (hardwarCapability == 2) {
                    mIvCameraMuteScreen.setVisibility(GONE);
                    mIvCameraTalkBackScreen.setVisibility(VISIBLE);
                }
            } else if (hardCount == -1) {
                mIvCameraMuteScreen.setVisibility(GONE);
                mIvCameraTalkBackScreen.setVisibility(GONE);
            } else {
                mIvCameraMuteScreen.setVisibility(VISIBLE);
                mIvCameraTalkBackScreen.setVisibility(VISIBLE);
            }
            //为直播
            mPlaybackOperateLayout.setVisibility(GONE);
            //设置尺子当前时间
            mTRVScreen.setCurrentTimeInMillisecond(currentDateStartTimeMillis);
            //显示静音图标
            mIvCameraMuteScreen.showImageView();
            // Both listeners are reattached here, so entering live mode undoes
            // setButtonClickState(false).
            mIvCameraMuteScreen.setOnClickListener(mOnClickListener);
            mIvCameraTalkBackScreen.setOnClickListener(mOnClickListener);
        } else {
            //为回放取消交互按钮
            mIvCameraTalkBackScreen.setVisibility(GONE);
            //显示ruler
            mPlaybackOperateLayout.setVisibility(View.VISIBLE);
            //设置ruler的片段，以及当前时间点
            mTRVScreen.setRecordDataExistTimeClipsList(mTimePieceBeanList);
            // The ruler gets the cached clip list and time only here and in rulerSet.
            // updateRulerView and updateCurrentRulerViewScale must therefore run before
            // updateView(false) for it to show current data.
            mTRVScreen.setCurrentTimeInMillisecond(currentDateStartTimeMillis);

            // Playback mode. The mute button shows its image and gets the listener with hardCount
            // 1 and capability 1, or with any count other than 1 and -1. Capability 2 or hardCount
            // -1 hides it, and hardCount 1 with another capability changes nothing. This branch
            // makes no setVisibility(VISIBLE) call for the mute button.
            if (hardCount == 1) {//支持交互
                if (hardwarCapability == 1) {
                    mIvCameraMuteScreen.showImageView();
                    mIvCameraMuteScreen.setOnClickListener(mOnClickListener);
                } else if (hardwarCapability == 2) {

                    mIvCameraMuteScreen.setVisibility(GONE);
                }
            } else if (hardCount == -1) {
                mIvCameraMuteScreen.setVisibility(GONE);
            } else {
                mIvCameraMuteScreen.showImageView();
                mIvCameraMuteScreen.setOnClickListener(mOnClickListener);
            }
            //回放模式设置为null
            mIvCameraTalkBackScreen.setOnClickListener(null);
        }
    }
}
