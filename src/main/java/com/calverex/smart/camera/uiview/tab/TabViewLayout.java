/*
 * Hosts a control bar: it inflates one button layout into itself and keeps the mute, snapshot,
 * speak, record, full-screen and setting buttons plus a progress bar for the mute slot. Callers
 * route taps through addItemOnclickListener or setOnclickListener, handle press-and-hold on the
 * speak button with setLongClickLisener, and reach buttons by view id through getChildView.
 * Enabling, visibility, icons and content descriptions are all chosen by those ids, and
 * showMuteLoading and setImage together swap the mute button for the spinner and back.
 */
package com.calverex.smart.camera.uiview.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;

public class TabViewLayout extends LinearLayout {

    private LayoutInflater mInflater;

    private View mView;
    private ImageView mSnapshotView;
    private ImageView mSpeakView;
    private ImageView mIvSetting;
    private ImageView mRecordView;
    private ImageView mFullScreenView;
    private ImageView mMuteView;
    private ProgressBar progressBar;


    public TabViewLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TabViewLayout(@NonNull Context context,
                         @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabViewLayout(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mInflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout to this view and returns this, so
        // mView is the bar itself and every lookup below searches all the buttons.
        mView = mInflater.inflate(R.layout.camera_tab_view_layout, this);
        mMuteView = mView.findViewById(R.id.iv_mute);
        progressBar = mView.findViewById(R.id.pb_mute_loading);
        mSnapshotView = mView.findViewById(R.id.iv_snapshot);
        mSpeakView = mView.findViewById(R.id.iv_speak);
        mRecordView = mView.findViewById(R.id.iv_record);
        mFullScreenView = mView.findViewById(R.id.iv_full_screen);
        mIvSetting = mView.findViewById(R.id.iv_setting);
    }

    public void addItemOnclickListener(final OnItemButtonClickListener onItemButtonClickListener) {

        // One callback serves every bound button and passes on the tapped view's id, so the
        // listener tells buttons apart by comparing against R.id values; a null listener makes
        // taps do nothing.
        RXClickUtils.IRxCallback rxCallback = new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                if (onItemButtonClickListener != null) {
                    onItemButtonClickListener.onItemButtonClick(v.getId());
                }

            }
        };

        // The speak button is not bound here; it gets its handlers from setLongClickLisener or
        // setOnclickListener.
        RXClickUtils.bindClick(mMuteView, rxCallback);
        RXClickUtils.bindClick(mSnapshotView, rxCallback);
        RXClickUtils.bindClick(mRecordView, rxCallback);
        RXClickUtils.bindClick(mFullScreenView, rxCallback);
        RXClickUtils.bindClick(mIvSetting, rxCallback);
    }

    public interface OnItemButtonClickListener {
        /**
         * @param buttonId
         * {@link R.id#iv_full_screen}
         * {@link R.id#iv_mute}
         * {@link R.id#iv_snapshot}
         * {@link R.id#iv_speak}
         * {@link R.id#iv_record}
         */
        void onItemButtonClick(@IdRes int buttonId);
    }

    /**
     * Returns null for an id that no view in the inflated layout carries, which setEnabledButton
     * and setVisible both skip over.
     */
    public View getChildView(@IdRes int buttonId){
        if (mView != null){
            return mView.findViewById(buttonId);
        }
        return null;
    }

    public void isEnabledButton(boolean enabled){
        // The setting button is not in this list, so it keeps its enabled state and full alpha
        // while the other buttons are disabled.
        setEnabled(enabled);
        setEnabledButton(enabled,R.id.iv_mute, R.id.iv_snapshot, R.id.iv_speak, R.id.iv_full_screen, R.id.iv_record);
    }


    /**
     * @param buttonId
     * {@link R.id#iv_full_screen}
     * {@link R.id#iv_mute}
     * {@link R.id#iv_snapshot}
     * {@link R.id#iv_speak}
     * {@link R.id#iv_record}
     */
    public void setEnabledButton(boolean isEnabled,@IdRes int... buttonId){
         // A call with no ids passes an empty array, not null, so the loop simply runs zero times;
         // this check only covers an explicit null array.
         if (buttonId == null){
             return;
         }

        for(@IdRes int id:buttonId){
            View view = getChildView(id);
            if (view != null){
                view.setEnabled(isEnabled);
                // Disabled buttons are drawn at half opacity: setEnabledButton(false,
                // R.id.iv_record) leaves the record button at alpha 0.5 until it is enabled again.
                view.setAlpha(isEnabled ? 1.0f: 0.5f);
            }
        }

    }

    /**
     * @param buttonId
     * {@link R.id#iv_full_screen}
     * {@link R.id#iv_mute}
     * {@link R.id#iv_snapshot}
     * {@link R.id#iv_speak}
     * {@link R.id#iv_record}
     */
    public void setImage(@IdRes int buttonId,int src,String description) {
        // An id matching none of the six buttons falls through every branch and changes nothing;
        // description is applied only for the mute and record buttons.
        if (R.id.iv_mute == buttonId) {
            mMuteView.setImageResource(src);
            mMuteView.setContentDescription(description);
            // A new mute icon hides the spinner that showMuteLoading(true) showed and brings the
            // button back in its place.
            progressBar.setVisibility(GONE);
            if (mMuteView.getVisibility() == INVISIBLE) {
                mMuteView.setVisibility(VISIBLE);
            }
        } else if (R.id.iv_snapshot == buttonId) {
            mSnapshotView.setImageResource(src);
        } else if (R.id.iv_speak == buttonId) {
            mSpeakView.setImageResource(src);
        }else if (R.id.iv_record == buttonId) {
            mRecordView.setImageResource(src);
            mRecordView.setContentDescription(description);
        }else if (R.id.iv_full_screen == buttonId) {
            mFullScreenView.setImageResource(src);
        }else if (R.id.iv_setting == buttonId) {
            mIvSetting.setImageResource(src);
        }
    }

    /**
     * Sets the content description of the button with the given id
     * @param buttonId
     * {@link R.id#iv_full_screen}
     * {@link R.id#iv_mute}
     * {@link R.id#iv_snapshot}
     * {@link R.id#iv_speak}
     * {@link R.id#iv_record}
     */
    public void setViewDescription(@IdRes int buttonId,String description) {
        // As in setImage, an id matching no button is ignored.
        if (R.id.iv_mute == buttonId) {
            mMuteView.setContentDescription(description);
        } else if (R.id.iv_snapshot == buttonId) {
            mSnapshotView.setContentDescription(description);
        } else if (R.id.iv_speak == buttonId) {
            mSpeakView.setContentDescription(description);
        }else if (R.id.iv_record == buttonId) {
            mRecordView.setContentDescription(description);
        }else if (R.id.iv_full_screen == buttonId) {
            mFullScreenView.setContentDescription(description);
        }else if (R.id.iv_setting == buttonId) {
            mIvSetting.setContentDescription(description);
        }

    }

    /**
     * @param viewId
     * {@link R.id#iv_full_screen}
     * {@link R.id#iv_mute}
     * {@link R.id#iv_snapshot}
     * {@link R.id#iv_speak}
     * {@link R.id#iv_record}
     */
    public void setVisible(int viewId,boolean isVisible){
        View view = getChildView(viewId);
        if (view != null) {
            // GONE rather than INVISIBLE, so a hidden button gives up its space to its neighbours
            // in the bar.
            view.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setLongClickLisener(OnLongClickListener onLongClickListener, OnTouchListener onTouchListener) {
        // The touch listener sees every touch on the speak button, including the release after a
        // long press, so the caller can act on that release.
        mSpeakView.setOnLongClickListener(onLongClickListener);
        mSpeakView.setOnTouchListener(onTouchListener);
    }

    /**
     * Unlike addItemOnclickListener, this hands the same plain listener to all six buttons, the
     * speak button included.
     */
    public void setOnclickListener(OnClickListener onClickListener){
        if(mMuteView != null) {
            mMuteView.setOnClickListener(onClickListener);
        }
        if(mSnapshotView != null) {
            mSnapshotView.setOnClickListener(onClickListener);
        }
        if(mSpeakView != null) {
            mSpeakView.setOnClickListener(onClickListener);
        }
        if(mRecordView != null) {
            mRecordView.setOnClickListener(onClickListener);
        }
        if(mFullScreenView != null) {
            mFullScreenView.setOnClickListener(onClickListener);
        }
        if(mIvSetting != null) {
            mIvSetting.setOnClickListener(onClickListener);
        }
    }

    public void showMuteLoading(boolean show){
        // INVISIBLE keeps the mute button's space while the spinner shows, so the bar does not
        // shift; showMuteLoading(false) or setImage with the mute id puts the button back.
        mMuteView.setVisibility(show ? INVISIBLE : VISIBLE);
        progressBar.setVisibility(show ? VISIBLE : GONE);
    }

}
