/*
 * Controls two full-screen bottom popups for a video editor: one listing overlay audio tracks with
 * overlay and origin audio toggles, and one with volume sliders. The audio popup and its views are
 * created on first show; list data from setData is stored and pushed into the adapter once those
 * views exist. Selections and toggle changes are forwarded to the IVideoEditPresenter, which
 * enables, downloads and applies tracks and holds the volumes. firstShow is true from popup
 * creation until the audio popup is dismissed, and while true the first track is auto-selected
 * when data arrives or the popup shows. Opening the volume popup closes the audio popup, and
 * dismissing the volume popup reopens it at the stored anchor.
 */
package com.calverex.smart.ipc.camera.panel.ui.videoedit.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.videoedit.IVideoEditPresenter;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditBean;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditOperationCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.GridSpacingDecoration;
import unnamed.IconToastUtils;
import unnamed.CameraLogger;

public class OverlayAudioListAssist {
    /**
     * One list entry: index is the 1-based number shown in the row, path is the local file the
     * track is applied from, and url is where it is downloaded from.
     */
    public static class OverlayAudioItem {
        public int index;
        public String name;
        public String path;
        public String url;

        public OverlayAudioItem(int index, String name, String url, String path) {
            this.index = index;
            this.name = name;
            this.path = path;
            this.url = url;
        }

        @NonNull
        @Override
        public String toString() {
            return "OverlayAudioItem{" +
                    "index=" + index +
                    ", name='" + name + '\'' +
                    ", path='" + path + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
    private Context context;
    private PopupWindow audioPopup;
    private PopupWindow volumePopup;
    private TextView overlayToggle;
    private TextView originToggle;
    private RecyclerView recyclerView;
    private TextView emptyView;

    private OverlayAudioListAdapter adapter;

    private List<OverlayAudioItem> items = new ArrayList<>();
    /**
     * Anchor from the last showAudioPopup, reused to show the volume popup and to reopen the audio
     * popup.
     */
    private View anchorView;
    private IVideoEditPresenter presenter;
    private TextView overlayVolumeText;
    private TextView originVolumeText;
    /**
     * Set when the audio popup is built and cleared when it is dismissed; while set, the first
     * track is selected automatically.
     */
    private boolean firstShow = false;

    public interface OnAudioSetListener {
        boolean hasOriginAudio();
    }

    private final OnAudioSetListener audioSetListener;

    public OverlayAudioListAssist(Context context, IVideoEditPresenter presenter, OnAudioSetListener audioSetListener) {
        this.presenter = presenter;
        this.audioSetListener = audioSetListener;
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Does nothing before the audio popup views exist; the stored items are applied when the popup
     * is later shown. An empty list shows the empty view and disables the overlay toggle.
     */
    private void refreshList() {
        if (emptyView == null || recyclerView == null) {
            return;
        }

        adapter.setItems(items);
        if (items == null || items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            overlayToggle.setEnabled(false);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            overlayToggle.setEnabled(true);
        }
        adapter.notifyDataSetChanged();
    }

    private void initVolumePopup(Context context) {
        View volumeView = LayoutInflater.from(context).inflate(R.layout.popup_audio_volume, null);
        volumePopup = new PopupWindow(volumeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        volumePopup.setClippingEnabled(false);
        volumePopup.setOutsideTouchable(true);
        volumePopup.setFocusable(true);
        volumePopup.setAnimationStyle(R.style.PopupBottomAnimation);
        // Closing the volume popup in any way reopens the audio popup.
        volumePopup.setOnDismissListener(() -> onVolumePopupDismiss());

        final SeekBar originVolumeBar = volumeView.findViewById(R.id.sb_origin_volume);
        final SeekBar overlayVolumeBar = volumeView.findViewById(R.id.sb_overlay_volume);
        originVolumeText = volumeView.findViewById(R.id.tv_origin_volume);
        overlayVolumeText = volumeView.findViewById(R.id.tv_overlay_volume);
        View volumeConfirm = volumeView.findViewById(R.id.btn_volume_confirm);

        volumeConfirm.setOnClickListener(view -> onVolumeConfirm(view));

        originVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Labels follow only user drags; the values shown on open are set in
                // showVolumePopup.
                if (fromUser) {
                    originVolumeText.setText(progress + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The volume is sent only when the drag ends, as a 0-1 fraction; e.g. progress 75
                // becomes 0.75.
                presenter.setOriginAudioVolume(seekBar.getProgress() / 100.f);
            }
        });

        overlayVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    overlayVolumeText.setText(progress + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.setOverlayAudioVolume(seekBar.getProgress() / 100.f);
            }
        });
    }

    /**
     * Builds the audio popup once, links the adapter to the presenter and sets the initial toggle
     * states, also enabling overlay audio and enabling or disabling origin audio in the presenter.
     */
    private void initAudioPopup(Context context) {
        firstShow = true;
        View audioView = LayoutInflater.from(context).inflate(R.layout.popup_overlay_audio, null);
        audioPopup = new PopupWindow(audioView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        audioPopup.setClippingEnabled(false);
        // audioPopup can be dismissed via outside touch
        audioPopup.setOutsideTouchable(true);
        audioPopup.setFocusable(true);
        audioPopup.setAnimationStyle(R.style.PopupBottomAnimation);
        // Clearing firstShow on dismiss stops later openings from reselecting the first track.
        audioPopup.setOnDismissListener(() -> firstShow = false);

        emptyView = audioView.findViewById(R.id.tv_overlay_audio_empty);
        recyclerView = audioView.findViewById(R.id.rv_overlay_audio);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        // divide 2 column
        recyclerView.addItemDecoration(new GridSpacingDecoration((int) context.getResources().getDimension(R.dimen.overlay_audio_item_spacing), 2));
        adapter = new OverlayAudioListAdapter(new OverlayAudioListAdapter.OnOverlayAudioItemListener() {
            @Override
            public void onSelected(OverlayAudioItem item) {
                overlayToggle.setSelected(true);
                overlayToggle.setText(R.string.overlay_audio_on);
                presenter.enableOverlayAudio(true);
            }

            @Override
            public void onApply(OverlayAudioItem item) {
                presenter.setOverlayAudioFilePath(item.path, item.name);
            }

            @Override
            public void onDownload(OverlayAudioItem item, VideoEditOperationCallback callback) {
                presenter.downloadOverlayAudio(OverlayAudioListAssist.this.context, item.url, item.path, callback);
            }
        });
        recyclerView.setAdapter(adapter);

        overlayToggle = audioView.findViewById(R.id.tv_overlay_audio_toggle);
        // Overlay audio starts enabled in both the toggle and the presenter.
        overlayToggle.setSelected(true);
        presenter.enableOverlayAudio(true);
        overlayToggle.setText(R.string.overlay_audio_on);
        overlayToggle.setOnClickListener(view -> onOverlayToggle(view));

        originToggle = audioView.findViewById(R.id.tv_origin_audio_toggle);
        originToggle.setSelected(true);
        // Without origin audio the toggle shows a none state and the presenter disables origin
        // audio.
        if (audioSetListener.hasOriginAudio()) {
            originToggle.setText(R.string.origin_audio_on);
            presenter.enableOriginAudio(true);
            originToggle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.video_edit_item_origin_audio_selector, 0, 0);
        } else {
            originToggle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.video_edit_origin_audio_none, 0, 0);
            originToggle.setText(R.string.origin_audio_none);
            presenter.enableOriginAudio(false);
        }
        originToggle.setOnClickListener(view -> onOriginToggle(view));

        View volumeView = audioView.findViewById(R.id.btn_audio_volume);
        volumeView.setOnClickListener(view -> onVolumeClick(view));

        View audioDismiss = audioView.findViewById(R.id.btn_audio_dismiss);
        audioDismiss.setOnClickListener(view -> onAudioDismiss(view));

        emptyView.setOnClickListener(view -> onRefresh(view));
    }

    /**
     * Looks up the system navigation bar height by resource name, returning 0 when the resource is
     * not found; it is used as the y offset so popups sit above the bar.
     */
    private static int getNavigationBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height","dimen","android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    private void onVolumePopupDismiss() {
        showAudioPopup(this.context, this.anchorView);
    }

    private void onVolumeConfirm(View view) {
        dismissVolumePopup();
    }

    private void onOverlayToggle(View view) {
        overlayToggle.setSelected(!overlayToggle.isSelected());
        presenter.enableOverlayAudio(overlayToggle.isSelected());
        if (overlayToggle.isSelected()) {
            overlayToggle.setText(R.string.overlay_audio_on);
            // Turning overlay on selects the first track, which applies or downloads it; turning
            // it off clears the selection without listener calls.
            adapter.selectAt(0);
        } else {
            overlayToggle.setText(R.string.overlay_audio_off);
            adapter.selectAt(RecyclerView.NO_POSITION);
        }
    }

    private void onOriginToggle(View view) {
        // Without origin audio the toggle state is left unchanged and only a toast is shown.
        if (audioSetListener.hasOriginAudio()) {
            originToggle.setSelected(!originToggle.isSelected());
            presenter.enableOriginAudio(originToggle.isSelected());
            if (originToggle.isSelected()) {
                originToggle.setText(R.string.origin_audio_on);
            } else {
                originToggle.setText(R.string.origin_audio_off);
            }
        } else {
            IconToastUtils.showToast(context, R.string.origin_audio_unavailable);
        }
    }

    private void onVolumeClick(View view) {
        showVolumePopup(context, anchorView);
    }

    private void onAudioDismiss(View view) {
        dismissAudioPopup();
    }

    private void onRefresh(View view) {
        presenter.fetchOverlayAudioList();
    }

    public void selectAudio(int position) {
        adapter.selectAt(position);
    }

    /**
     * Builds items numbered from 1 with a local path of cache dir, slash, file name and ".mp3";
     * e.g. cache "/c" and name "rain" give "/c/rain.mp3".
     */
    public void setData(ArrayList<VideoEditBean> overlayAudioBean) {
        String overlayAudioCache = presenter.getOverlayAudioCache();
        List<OverlayAudioItem> list = new ArrayList<>();
        for (int i = 0; i < overlayAudioBean.size(); i++) {
            VideoEditBean bean = overlayAudioBean.get(i);
            list.add(new OverlayAudioItem(i + 1, bean.getFileName(), bean.getFileUrl(),
                    overlayAudioCache + "/" + bean.getFileName() + ".mp3"));
        }
        this.items = list;
        refreshList();
        if (firstShow) {
            CameraLogger.info("OverlayAudioListAssist", "setData, first show, select first item");
            selectAudio(0);
        }
    }

    public void clearData() {
        this.items = new ArrayList<>();
        refreshList();
    }

    /**
     * Hides the audio popup before showing the volume popup; dismissAudioPopup also clears
     * firstShow, so reopening the audio popup afterwards does not reselect.
     */
    public void showVolumePopup(Context context, View anchorView) {
        if (volumePopup == null) {
            initVolumePopup(context);
        }
        if (volumePopup.isShowing()) {
            return;
        }
        if (audioPopup.isShowing()) {
            dismissAudioPopup();
        }
        SeekBar originVolumeBar = volumePopup.getContentView().findViewById(R.id.sb_origin_volume);
        SeekBar overlayVolumeBar = volumePopup.getContentView().findViewById(R.id.sb_overlay_volume);
        // Presenter volumes are 0-1 fractions shown as whole percentages; e.g. 0.5 becomes 50.
        originVolumeBar.setProgress((int) (presenter.getOriginAudioVolume() * 100));
        overlayVolumeBar.setProgress((int) (presenter.getOverlayAudioVolume() * 100));
        originVolumeText.setText((int) (presenter.getOriginAudioVolume() * 100) + "%");
        overlayVolumeText.setText((int) (presenter.getOverlayAudioVolume() * 100) + "%");
        int navigationBarHeight = getNavigationBarHeight(OverlayAudioListAssist.this.context);
        volumePopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, navigationBarHeight);
        // Each slider is enabled only while its audio is enabled, and the origin slider also needs
        // origin audio to exist.
        originVolumeBar.setEnabled(audioSetListener.hasOriginAudio() && presenter.isEnableOriginAudio());
        overlayVolumeBar.setEnabled(presenter.isEnableOverlayAudio());
    }

    public void showAudioPopup(Context context, View anchorView) {
        if (audioPopup == null) {
            initAudioPopup(context);
        }
        if (audioPopup.isShowing()) {
            return;
        }
        // The anchor is stored for the volume popup and for reopening this popup after the volume
        // popup closes.
        this.anchorView = anchorView;
        // update origin audio state
        if (audioSetListener.hasOriginAudio()) {
            originToggle.setText(R.string.origin_audio_on);
            originToggle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.video_edit_item_origin_audio_selector, 0, 0);
        } else {
            originToggle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.video_edit_origin_audio_none, 0, 0);
            originToggle.setText(R.string.origin_audio_none);
        }
        refreshList();
        // select first item when first show
        if (firstShow) {
            CameraLogger.info("OverlayAudioListAssist", "showOverlayAudioPopup, first show, select first item");
            adapter.selectAt(0);
        }

        int navigationBarHeight = getNavigationBarHeight(OverlayAudioListAssist.this.context);
        audioPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, navigationBarHeight);
    }

    /**
     * Uses the toggle and adapter created by initAudioPopup, so it relies on the audio popup
     * having been shown once.
     */
    public void disableOverlayAudio() {
        overlayToggle.setSelected(false);
        presenter.enableOverlayAudio(overlayToggle.isSelected());
        presenter.closeOverlayAudio();
        overlayToggle.setText(R.string.overlay_audio_off);
        adapter.selectAt(RecyclerView.NO_POSITION);
    }

    public void dismissVolumePopup() {
        if (volumePopup == null) {
            return;
        }
        if (volumePopup.isShowing()) {
            volumePopup.dismiss();
        }
    }

    public void dismissAudioPopup() {
        if (firstShow) {
            firstShow = false;
        }

        if (audioPopup != null && audioPopup.isShowing()) {
            audioPopup.dismiss();
        }
    }

    /**
     * Asks the presenter to fetch the list again, as tapping the empty view does.
     */
    public void refresh() {
        presenter.fetchOverlayAudioList();
    }
}
