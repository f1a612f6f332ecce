/*
 * Links the channel-count selector to the split-screen tab layout: the tab layout and a text view
 * are looked up from the activity, the tab layout is filled with the given channel list, and a
 * click on the text opens a popup list of the same channels. A pick in either place is forwarded
 * to the OnSelectChannelListener, and the tab listener also stores it in selectedIndex and
 * rewrites the text. The activity must already contain both views when the constructor runs.
 */
package com.calverex.smart.ipc.camera.multi.activity.assist;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.camera.uiview.view.MultiTabSelectLayout;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;
import com.calverex.smart.ipc.camera.multi.utils.CameraMultiChannelUtil;

import java.util.List;

/**
 * 多路与多窗口联动
 *
 */
public class MultiRoutesAssist {
    private final IMultiPresenter presenter;
    private final CameraMultiActivity activity;
    private final OnSelectChannelListener selectListener;

    //通道选择文本
    private TextView channelText;
    //分屏选择
    private MultiTabSelectLayout tabSelectLayout;
    //通道选择器
    private CameraMultiChannelUtil channelUtil;
    //可选通道
    private final List<String> channels;

    /**
     * Starts at 4 and changes only in the tab layout's listener; the popup is handed this value as
     * its current selection.
     */
    private int selectedIndex = 4;

    public MultiRoutesAssist(CameraMultiActivity activity, IMultiPresenter presenter, List<String> channels, OnSelectChannelListener selectListener) {
        this.presenter = presenter;
        this.activity = activity;
        this.selectListener = selectListener;
        this.channels = channels;

        // findViews must run first because setupViews dereferences both view fields.
        findViews();
        setupViews();
    }

    private void findViews() {
        tabSelectLayout = (MultiTabSelectLayout) activity.findViewById(com.calverex.smart.ipc.camera.ui.R.id.P0);
        channelText = (TextView) activity.findViewById(com.calverex.smart.ipc.camera.ui.R.id.k0);
    }

    /**
     * Any popup still open is dismissed first so at most one is shown; a new helper is created on
     * every call.
     */
    private void showChannelSelector(Activity ctx) {
        if (channelUtil != null) {
            channelUtil.dismissPopup();
        }
        channelUtil = new CameraMultiChannelUtil();
        channelUtil.showChannelPopup(ctx, channelText, selectedIndex, channels, new CameraMultiChannelUtil.ChannelItemCallback() {
            @Override
            public void onChannelSelected(int index) {
                // A popup pick is mirrored into the tab layout with the same false flag used in
                // setupViews, then passed to the listener directly.
                tabSelectLayout.setSelectMode(index, false);
                if (selectListener != null) {
                    selectListener.onSelected(index);
                }
            }
        });
    }

    public void release() {
        MultiCameraBean.autoSetNoReleaseIndex();
        if (channelUtil != null) {
            channelUtil.dismissPopup();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public MultiTabSelectLayout getSelectLayout() {
        return this.tabSelectLayout;
    }

    public void setupViews() {
        tabSelectLayout.showChannelList(this.channels, activity);
        tabSelectLayout.setOnSelectedListener(new MultiTabSelectLayout.OnSelectedListener() {
            @Override
            public void onSelected(int playMode) {
                // Storing the mode lets a later popup open on it; the text becomes the number
                // followed by the string resource, e.g. mode 9 shows "9" plus that string.
                selectedIndex = playMode;
                if (selectListener != null) {
                    selectListener.onSelected(playMode);
                }
                channelText.setText(playMode + activity.getString(com.calverex.smart.ipc.camera.ui.R.string.V4));
            }
        });

        int enableIndex;
        // Channel entries are numeric strings: with ["9", "16"] enableIndex is 9. A null or empty
        // list falls back to 4, and a non-numeric first entry makes parseInt throw
        // NumberFormatException.
        if (channels != null && channels.size() > 0) {
            enableIndex = Integer.parseInt(channels.get(0));
        } else {
            enableIndex = 4;
        }
        tabSelectLayout.setSelectMode(enableIndex, false);

        int channelNumber = channels == null ? 0 : channels.size();
        // With zero or one channel there is nothing to choose, so the text is hidden.
        channelText.setVisibility(channelNumber <= 1 ? View.GONE : View.VISIBLE);
        RXClickUtils.bindClick(channelText, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                showChannelSelector(activity);
            }
        });
        channelText.setText(enableIndex + activity.getString(com.calverex.smart.ipc.camera.ui.R.string.V4));
    }

    public void setEnabled(boolean enabled) {
        channelText.setEnabled(enabled);
        tabSelectLayout.setEnable(enabled);
    }

    public void refreshChannels() {
        L.i("MultiRoutesAssist", "updateConfiguration");
        // Re-renders from the same list object given to the constructor, so changes the caller
        // made to that list appear; an open popup is then closed.
        tabSelectLayout.showChannelList(this.channels, activity);
        if (channelUtil != null) {
            channelUtil.dismissPopup();
        }
    }

    public interface OnSelectChannelListener {
        void onSelected(int channel);
    }
}
