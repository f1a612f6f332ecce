/*
 * RecyclerView adapter that lays out one page of camera tiles in a grid, each tile taking
 * widgetWidth / columnCount by widgetHeight / rowCount pixels. Tile views come from
 * CameraCacheManager, and the adapter uses that manager's active-view map to start or pause
 * previews for the current page's cameras. setGridSize must be called before any bind, because a
 * zero column or row count makes the size division throw. updateWidgetSize supplies the pixel size
 * and rebinds every item. After fetchData, each later bind also starts its tile's preview, until
 * pauseData turns that off again.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.dimencompat.R;
import com.calverex.smart.ipc.camera.multi.camera.CameraCacheManager;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.MultiCameraView;
import com.calverex.smart.ipc.camera.multi.listener.OnCameraItemListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MultiCameraAdapter extends RecyclerView.Adapter<MultiCameraAdapter.MultiCameraViewHolder> {

    private static final String TAG = "l91";

    private final List<MultiCameraBean> mData = new ArrayList<>();

    private final Context mContext;
    /**
     * Obtained once from CameraCacheManager; fetchData and pauseData look up each bean's view in
     * it.
     */
    private Map<MultiCameraBean, MultiCameraView> cameraViewMap;
    private OnCameraItemListener itemListener;

    /**
     * Page shown by this adapter. It is stamped into each bean on bind and used to compute the
     * absolute index passed to onCameraMoved.
     */
    private int pageIndex;

    private int widgetHeight;
    private int widgetWidth;

    private int pageSize;
    private int columnCount;
    private int rowCount;

    private int margin;

    /**
     * Set by fetchData and cleared by pauseData; while it is true, onBindViewHolder starts the
     * bound tile's preview.
     */
    private boolean isFetchData;

    public MultiCameraAdapter(List<MultiCameraBean> mData, Context mContext) {
        // Null or empty input leaves the list empty instead of failing.
        if (mData != null && mData.size() > 0) {
            this.mData.addAll(mData);
        }
        cameraViewMap = CameraCacheManager.getInstance().getActiveViews();
        this.mContext = mContext;

        margin = (int) mContext.getResources().getDimension(R.dimen.b);
        // Half the dimension, with a floor of 1 pixel: a 10px dimension gives 5, while 1px gives 0
        // and is raised to 1.
        margin = Math.max(1, margin / 2);
    }


    public void setGridSize(int pageSize, int columnCount, int rowCount) {
        this.pageSize = pageSize;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
    }

    public void setItemListener(OnCameraItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Replaces the list and the page without sending any change notification.
     */
    public void setCameraData(List<MultiCameraBean> mData, int pageIndex) {
        this.mData.clear();
        this.mData.addAll(mData);
        this.pageIndex = pageIndex;
    }

    public void updateWidgetSize(int widgetWidth, int widgetHeight) {
        CameraLogger.debug(TAG, "updateWidgetSize: widgetWidth: " + widgetWidth + " widgetHeight: " + widgetHeight);
        this.widgetWidth = widgetWidth;
        this.widgetHeight = widgetHeight;
        // Rebinds every item so each tile is resized to the new dimensions.
        notifyDataSetChanged();
    }


    private void resizeItemView(MultiCameraViewHolder viewHolder) {
        ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
        // Integer division: a 1080px width over 2 columns gives 540px per tile, and any remainder
        // is dropped.
        lp.width = widgetWidth / columnCount;
        lp.height = widgetHeight / rowCount;
        viewHolder.itemView.setLayoutParams(lp);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    @NotNull
    @Override
    public MultiCameraViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Empty container that bind fills through CameraCacheManager.getView. Child clipping is
        // off, so content can draw outside the tile bounds.
        RelativeLayout view = new RelativeLayout(mContext);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        view.setClipChildren(false);
        view.setClipToPadding(false);
        return new MultiCameraViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiCameraViewHolder holder, int position) {
        MultiCameraBean multiCameraBean = mData.get(position);
        multiCameraBean.setPageIndex(pageIndex);
        // bind must run first because it sets cameraView, which updateViewSize and startView then
        // use.
        holder.bind(multiCameraBean, position);
        // 更新view的大小
        holder.updateViewSize(pageSize);
        // 重设大小
        resizeItemView(holder);
        // The tag records the adapter position of the bound item.
        holder.itemView.setTag(position);
        CameraLogger.e(TAG, "onBindViewHolder: position: " + position
                + " name: " + multiCameraBean.getDeviceBean().getName()
        );
        if (isFetchData) {
            // 仅当数据切换至该页才拉取数据
            holder.startView();
        }
    }


    public void fetchData() {
        CameraLogger.debug(TAG, "fetchData: pageIndex: " + pageIndex + " mData.size: " + mData.size() + " cameraViewMap.size: " + cameraViewMap.size());
        isFetchData = true;
        for (MultiCameraBean bean : mData) {
            // Beans with no view in the map are skipped.
            MultiCameraView multiCameraView = cameraViewMap.get(bean);
            CameraLogger.debug(TAG, "fetchData: multiCameraView: " + multiCameraView + " name: " + bean.getDeviceBean().getName());
            if (multiCameraView != null) {
                multiCameraView.startPreview();
            }

        }
    }

    public void pauseData() {
        isFetchData = false;
        for (MultiCameraBean bean : mData) {
            MultiCameraView multiCameraView = cameraViewMap.get(bean);
            if (multiCameraView != null) {
                multiCameraView.pausePreview();
            }

        }
    }

    public class MultiCameraViewHolder extends RecyclerView.ViewHolder {

        private MultiCameraView cameraView;
        private MultiCameraBean bean;
        private int position;

        public MultiCameraViewHolder(View itemView) {
            super(itemView);
            // 绑定事件
            bindListeners(itemView);
        }

        private void bindListeners(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {

                // Time of the previous counted tap. It is reset to 0 after a double tap so that
                // the next tap starts fresh.
                private long lastTap;

                @Override
                public void onClick(View view) {
                    // Taps act only when a listener exists, the listener allows dragging and the
                    // tile has a camera view.
                    if (null != itemListener && itemListener.canDrag()) {
                        if (null != cameraView) {
                            long now = SystemClock.elapsedRealtime();
                            // A first tap calls onCameraRemoved at once. A second tap within 500
                            // ms then also calls onCameraMoved with the absolute index; for
                            // example page 2, page size 4 and position 1 give 9.
                            if (now - lastTap <= 500) {
                                // 双击
                                lastTap = 0;
                                CameraLogger.debug(TAG, " onDoubleTap -------------------");
                                itemListener.onCameraMoved(cameraView, pageIndex * pageSize + position);
                            } else {
                                // 单击
                                CameraLogger.debug(TAG, " onSingleTapConfirmed ---------------");
                                lastTap = now;
                                itemListener.onCameraRemoved(cameraView);
                            }
                        }
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != itemListener && itemListener.canDrag() && bean != null) {
                        CameraLogger.debug(TAG, " onLongPress ---------------");
                        itemListener.onCameraClick(bean);
                    }
                    // Returning true consumes the long press, so no click follows it, even when no
                    // listener acted.
                    return true;
                }
            });

        }

        public void startView() {
            if (cameraView != null) {
                cameraView.startPreview();
            }
        }

        public void bind(MultiCameraBean multiCameraBean, int position) {
            this.bean = multiCameraBean;
            // The flag is cleared on every bind, before the view is fetched.
            multiCameraBean.setExitKeepConnect(false);
            this.position = position;
            cameraView = CameraCacheManager.getInstance().getView(multiCameraBean, ((ViewGroup) itemView), mContext, margin, pageSize);
        }

        public void updateViewSize(int gridSize) {
            if (cameraView != null) {
                cameraView.setViewSize(gridSize);
            }
        }
    }
}
