/*
 * Shows a list of MultiCameraBean cameras in a grid through RoomCameraGridAdapter, using one
 * column when the channel is 1 and two columns otherwise. The constructor creates the adapter
 * before any list exists, so setCameraList must be called to supply data. setCameraList sets the
 * column count, caps the recycled view pool, may trim the list, and then notifies the adapter.
 * setChannel creates the GridLayoutManager on its first call and afterwards only changes the span
 * count.
 */
package com.calverex.smart.homearmed.camera.spacesmart.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.homearmed.camera.spacesmart.bean.MultiCameraBean;
import com.calverex.smart.homearmed.camera.spacesmart.listener.OnCameraItemListener;

import java.util.List;

import unnamed.CameraLogger;
import unnamed.RoomCameraGridAdapter;

public class GridRecyclerView extends RecyclerView {

  private List<MultiCameraBean> multiCameraList;
  private RoomCameraGridAdapter adapter;
  private GridLayoutManager layoutManager;

  public GridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    // multiCameraList is still null here, so the adapter starts with no data.
    adapter = new RoomCameraGridAdapter(multiCameraList, context);
    setAdapter(adapter);
  }

  /**
   * Set to display the camera list
   */
  public void setCameraList(
      List<MultiCameraBean> multiCameraList,
      int channel,
      int playPosition,
      OnCameraItemListener cameraItemListener) {
    // A null or empty list is logged and ignored, so the adapter keeps whatever it showed before.
    if (null == multiCameraList || multiCameraList.size() == 0) {
      CameraLogger.e("GridRecyclerView", "setCameraVideoViewList multiCameraList is null");
      return;
    } else if (multiCameraList.size() == 1) {
      // With a single camera, one column is forced whatever channel was requested.
      channel = 1;
    }
    setChannel(channel);
    // Caps pooled views of view types 0 and 1 at the channel count; for example, channel 4 keeps
    // up to 4 of each type for reuse.
    getRecycledViewPool().setMaxRecycledViews(0, channel);
    getRecycledViewPool().setMaxRecycledViews(1, channel);
    if (channel == 1 && multiCameraList.size() > 1) {
      // In single-column mode with several cameras, the list starts at playPosition; for example,
      // 5 cameras and playPosition 2 keep items 2 to 4. subList is a view backed by the caller's
      // list, and a playPosition outside 0..size throws IndexOutOfBoundsException.
      this.multiCameraList = multiCameraList.subList(playPosition, multiCameraList.size());
    } else {
      this.multiCameraList = multiCameraList;
    }
    adapter.setCameraList(this.multiCameraList);
    adapter.setItemListener(cameraItemListener);
    adapter.notifyDataSetChanged();
  }

  public void refreshItems(int playPosition, int selectCamera) {
    if (adapter != null) {
      adapter.updateWidgetSize(playPosition, selectCamera);
    }
  }

  public List<MultiCameraBean> getMultiCameraList() {
    return multiCameraList;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
  }

  public void setChannel(int channel) {
    // Any channel except 1, including 0 or 9, gives two columns.
    int mColumn = channel != 1 ? 2 : 1;
    if (layoutManager == null) {
      layoutManager = new GridLayoutManager(getContext(), mColumn);
      setLayoutManager(layoutManager);
    } else {
      layoutManager.setSpanCount(mColumn);
    }

    if (adapter != null) {
      adapter.setGridLayout(channel, mColumn, mColumn);
    }
  }
}
