/*
 * Segmented quick-play bar with previous, play/pause and next buttons whose clicks, bound through
 * RXClickUtils, are mapped by view id to the three ClickListener callbacks. A private enabled flag
 * set by setQuickPlayEnabled gates those callbacks, and setSupportQuick can reduce the bar to the
 * play/pause button alone.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;

/**
 * 相机回看分段快播视图
 */

public class QuickPlayView2 extends LinearLayout implements RXClickUtils.IRxCallback {

    View contentView;
    private ImageView previousIcon;
    private ImageView playPauseIcon;
    private ImageView nextIcon;
    /**
     * Checked in rxOnClick because setEnabled on this LinearLayout does not disable the child
     * buttons, which stay clickable on their own.
     */
    private boolean enabled = true;

    private ClickListener listener;

    public QuickPlayView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.y, null);
        previousIcon = contentView.findViewById(R.id.d1);
        playPauseIcon = contentView.findViewById(R.id.M);
        nextIcon = contentView.findViewById(R.id.I1);

        RXClickUtils.bindClick(previousIcon, this);
        RXClickUtils.bindClick(playPauseIcon, this);
        RXClickUtils.bindClick(nextIcon, this);

        addView(contentView);
    }

    public void setQuickPlayEnabled(boolean enable) {
        this.enabled = enable;
        setEnabled(enable);
        // Dims the whole bar to half opacity when disabled, as the only visual sign of that state.
        setAlpha(enable ? 1 : 0.5f);
    }

    public void setPlaying(boolean isPlay) {
        // The icon shows the action the button will take next: while playing it shows pause,
        // otherwise play.
        if (isPlay) {
            playPauseIcon.setImageResource(R.drawable.camera_storage_quick_play_pause);
        } else {
            playPauseIcon.setImageResource(R.drawable.camera_storage_quick_play_play);
        }
    }

    @Override
    public void rxOnClick(View view) {
        // Clicks from any other view id, or with no listener set, do nothing.
        if (!enabled) {
            return;
        }
        if (listener != null) {
            if (view.getId() == R.id.d1) {
                listener.onPreviousClick();
            } else if (view.getId() == R.id.M) {
                listener.onPlayPauseClick();
            } else if (view.getId() == R.id.I1) {
                listener.onNextClick();
            }
        }
    }


    public interface ClickListener {
        void onPreviousClick();

        void onPlayPauseClick();

        void onNextClick();
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void setSupportQuick(boolean isSupport) {
        // Only the side buttons are hidden; play/pause stays visible either way.
        previousIcon.setVisibility(isSupport ? VISIBLE : GONE);
        nextIcon.setVisibility(isSupport ? VISIBLE : GONE);
    }
}
