/*
 * Lays out a camera's quick operations in one horizontal row, backed by an adapter it owns. The
 * card's holder hands it the device id, the camera bean and the camera manager, then the items.
 * setCameraOperaData reads cameraBean at the moment it is called, so setCameraBean has to come
 * first. Later, refreshTalkState and onDpUpdate redraw every cell.
 */
package com.calverex.smart.homearmed.camera.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.homearmed.camera.adapter.HomeCameraItemQuickOperaAdapter;
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem;
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean;
import com.calverex.smart.homearmed.camera.proxy.bean.HomeCameraManager;

import java.util.List;

/** The row of a camera's quick operations under its picture on a home camera card. */
public class SecurityCameraOperaLayout extends RecyclerView {
    private final HomeCameraItemQuickOperaAdapter adapter = new HomeCameraItemQuickOperaAdapter();
    private String devId;
    private HomeCameraBean cameraBean;
    private HomeCameraManager cameraManager;
    /**
     * Kept so refreshTalkState can update each item's talking flag before redrawing.
     */
    private List<CameraQuickOperaItem> items;

    public SecurityCameraOperaLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setCameraBean(HomeCameraBean cameraBean) {
        this.cameraBean = cameraBean;
    }

    public HomeCameraManager getCameraManager() {
        return cameraManager;
    }

    public void setCameraManager(HomeCameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * Passes the current cameraBean to the adapter, so a bean set after this call does not reach
     * the adapter until the data is set again.
     */
    public void setCameraOperaData(List<CameraQuickOperaItem> items) {
        this.items = items;
        adapter.setData(cameraBean, items);
    }

    public void setOnItemLongClick(HomeCameraItemQuickOperaAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setOnItemTouchListener(HomeCameraItemQuickOperaAdapter.OnItemTouchListener listener) {
        adapter.setOnItemTouchListener(listener);
    }

    /** A width of 0 or less fills the card's width. */
    public void setOperaLayoutWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has layout params, for example before it is added to a parent, the width
        // is silently ignored.
        if (params == null) return;
        // A width of 320 stays 320 px, while 0 or -5 become MATCH_PARENT.
        params.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
    }

    /** The talk items show whether the camera's session is talking. */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshTalkState() {
        if (items == null) return;
        // With no camera manager, every talk item shows not talking.
        boolean talking = cameraManager != null && cameraManager.isTalking();
        for (CameraQuickOperaItem item : items) {
            // Only items whose talk mode value is 0 or more are updated. An item with -1 keeps its
            // current flag.
            if (item.getTalkModeValue() >= 0) item.setTalking(talking);
        }
        adapter.notifyDataSetChanged();
    }

    /** A data point of this camera changed: the cells are drawn again. */
    @SuppressLint("NotifyDataSetChanged")
    public void onDpUpdate(String devId, String dpCode) {
        // TextUtils.equals treats two nulls as equal, so a null id redraws a row whose devId was
        // never set. Any data point of this device redraws all cells, whatever dpCode is.
        if (TextUtils.equals(devId, this.devId)) adapter.notifyDataSetChanged();
    }
}
