/*
 * Runs drag-and-drop reordering from a RecyclerView into the RecyclerView found inside the outer
 * item under the finger, with an overlay following the finger. startDrag begins a drag from a view
 * holder; onTouchEvent must then receive each touch event to move the overlay, reorder through
 * handleMove, auto-scroll, and end the drag on up, cancel or outside. A DragCallback decides
 * permissions, target positions, scale and scroll amounts. The helper keeps fromPosition,
 * currentPosition and targetList in step with each move.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;

public class RecyclerDragHelper {

    /**
     * 拖拽的RecyclerView
     */
    private RecyclerView recyclerView;
    /**
     * 目标拖拽的RecyclerView
     */
    private RecyclerView targetList;

    /**
     * Item操作回调
     */
    private DragCallback callback;

    /**
     * 拖拽覆盖视图
     */
    private DragOverlay dragOverlay;

    /**
     * Item Size
     */
    private int itemSpan;

    /**
     * 手指的原始X坐标值
     */
    private float rawX;

    /**
     * 手指的原始Y坐标值
     */
    private float rawY;

    /**
     * 正在拖拽中
     */
    private boolean dragging;

    /**
     * 初始选中Item位置
     */
    private int fromPosition = -1;

    /**
     * 当前Item位置
     */
    private int currentPosition = -1;

    public RecyclerDragHelper(@NonNull Activity activity, @NonNull RecyclerView recyclerView) {
        callback = new DefaultDragCallback();
        this.recyclerView = recyclerView;
        // init overlay
        dragOverlay = new DragOverlay(activity);
    }

    /**
     * Depth-first search that returns target itself if it is a RecyclerView, otherwise the first
     * RecyclerView among its descendants in child order, or null.
     */
    protected RecyclerView findRecyclerView(View target) {
        if (target == null) return null;
        if (target instanceof RecyclerView) return (RecyclerView) target;
        if (target instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) target;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                RecyclerView r = findRecyclerView(child);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * 处理事件流
     *
     * @param event event
     * @return 是否处理事件
     */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // 手指交互坐标
        rawX = event.getRawX();
        // Steps run in order: overlay, reorder, auto-scroll, end. While a drag is active every
        // event is consumed by returning true.
        rawY = event.getRawY();

        // 如果未拖拽
        if (!dragging) return false;

        // 移动覆盖视图
        dragOverlay.move((int) rawX, (int) rawY);
        // 处理位置切换
        handleMove(rawX, rawY);

        // 处理自动滚动
        runAutoScroll();

        // 结束拖拽事件
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL
                || event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
            endDrag();
        }

        return true;
    }

    /**
     * 设置回调
     *
     * @param callback callback
     */
    public void setCallback(@NonNull DragCallback callback) {
        this.callback = callback;
    }

    /**
     * 开始拖拽
     *
     * @param holder holder
     */
    public void startDrag(@NonNull BaseDragViewHolder holder) {
        View dragView = holder.itemView;
        int position = holder.getAdapterPosition();
        // 拖拽开始回调
        callback.onDragStart(holder);

        // onDragStart has already fired even when canDrag refuses, and in that case dragging stays
        // false.
        if (!callback.canDrag(dragView, position)) return;

        dragging = true;

        // 重置状态
        resetState();
        // resetState clears fromPosition and targetList, so the next handleMove takes the
        // isFirstSelection branch.
        currentPosition = position;
        // 拖拽开始接口
        callback.onDragBegin();

        // 显示覆盖视图
        dragOverlay.show(dragView, rawX, rawY, callback.getScale());
        // 回调偏移距离
        callback.onDragOffset(dragOverlay.getOffset());

        // 计算高度
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) dragView.getLayoutParams();
        // Item height plus vertical margins; scrollToTarget uses it as the offset when moving
        // down. The cast requires the view to belong to a RecyclerView.
        itemSpan = dragView.getHeight() + lp.topMargin + lp.bottomMargin;
    }

    /**
     * 处理移动事件
     *
     * @param rawX x
     * @param rawY y
     * @return 是否找到目标列表
     */
    private boolean handleMove(float rawX, float rawY) {
        // 转换手指为当前列表坐标
        float[] point = toRecyclerCoords(recyclerView, rawX, rawY);
        // 当前拖拽位置的ItemView
        View dragChild = recyclerView.findChildViewUnder(point[0], point[1]);
        // Returns false when the finger is over no outer item, or over one that contains no
        // RecyclerView.
        int targetPosition = getViewPosition(dragChild);
        // 获取目标列表
        RecyclerView targetRV = findRecyclerView(dragChild);
        if (targetPosition != -1 && targetRV != null) {
            // 转换手指为目标列表坐标
            point = toRecyclerCoords(targetRV, rawX, rawY);
            float targetX = point[0];
            float targetY = point[1];
            // 获取当前手指坐标ItemView
            View targetItemView = targetRV.findChildViewUnder(targetX, targetY);
            // 检查拖拽位置合法性
            int hoverPosition = checkTargetPosition(targetItemView, targetY, fromPosition, targetPosition);
            // 未初始选中并且开始选中, 可以添加
            if (isFirstSelection(fromPosition, targetPosition)) {
                // 通知初始选中
                callback.onDragEnter(targetRV, targetPosition);
                // From here on, fromPosition names the outer item whose inner list is targetList.
                fromPosition = targetPosition;

                // 更新目标列表
                this.targetList = targetRV;
            } else if (isPositionChanged(fromPosition, targetPosition)) {
                // 如果在空布局内, 调整至正确位置
                hoverPosition = adjustPosition(targetRV, targetItemView, hoverPosition, targetX, targetY);
                if (hoverPosition != -1) {
                    // 1.跨列表视图时获取有效目标位置
                    int currentTarget = callback.resolveTargetPosition(targetList, targetRV, currentPosition, hoverPosition, fromPosition, targetPosition);
                    // 2.获取调整之后的位置
                    hoverPosition = callback.adjustTargetPosition(targetList, targetRV, currentPosition, hoverPosition, fromPosition, currentTarget);
                    // 3.判断是否可以交换
                    if (callback.canMoveToTarget(targetList, targetRV, currentPosition, hoverPosition, fromPosition, currentTarget)) {
                        fromPosition = currentTarget;
                        // 4.更新目标列表
                        targetList = targetRV;
                        // 5.更新当前拖拽位置
                        currentPosition = hoverPosition;
                    } else {
                        // The callback refused the cross-list move, so no swap is tried for this
                        // event.
                        return true;
                    }
                }
            }

            // 无法执行交换
            if (hoverPosition == -1) return true;

            // 执行Item交换
            if (shouldMoveDown(targetItemView, currentPosition, hoverPosition, targetY)) {
                // 将要交换的位置
                int toPosition = callback.computeNextPosition(targetRV, currentPosition, hoverPosition, fromPosition);
                // Example: currentPosition 2 and hoverPosition 4 in a list. Once shouldMoveDown
                // passes, the callback computes toPosition and, if canSwap agrees, the list
                // scrolls and currentPosition becomes toPosition.
                if (callback.canSwap(targetRV, currentPosition, toPosition, fromPosition)) {
                    // 适应调出屏幕的ItemView
                    scrollToTarget(targetRV, targetItemView, toPosition);
                    // 记录新的拖拽位置
                    currentPosition = toPosition;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 转换手指坐标点为当前RecyclerView坐标.
     *
     * @param target  列表
     * @param targetX 手指屏幕横坐标
     * @param targetY 手指屏幕纵坐标
     * @return 列表内坐标
     */
    private float[] toRecyclerCoords(RecyclerView target, float targetX, float targetY) {
        // Example: the list sits at screen y 200, rawY is 500 and the scale is 0.5, giving
        // (500-200)/0.5 = 600. With height 500 and paddingBottom 20, y is clamped to 480. Only y
        // is clamped, so findChildViewUnder can still hit an edge item when the finger leaves the
        // list vertically.
        float[] points = new float[2];
        int[] location = new int[2];
        target.getLocationOnScreen(location);  // 列表在屏幕上的坐标
        points[0] = targetX - location[0];  // X轴相对于列表起点坐标
        points[1] = targetY - location[1];
        // 根据缩放调整手指移动距离
        points[0] = points[0] / callback.getScale();
        points[1] = points[1] / callback.getScale();
        int paddingTop = target.getPaddingTop();
        int paddingBottom = target.getHeight() - target.getPaddingBottom();
        // 限制项目与容器上下内边距正确移动范围.
        // 列表容器中手指移动Y点坐标区间[padding-top, height-padding-bottom]
        points[1] = Math.min(Math.max(points[1], paddingTop), paddingBottom);
        return points;
    }

    /**
     * 是否需要执行Item交换
     *
     * @param targetItemView 手指下的ItemView
     * @param from           index
     * @param to             index
     * @param targetY        手指坐标
     * @return true 需要交换
     */
    private boolean shouldMoveDown(View targetItemView, int from, int to, float targetY) {
        // Covers both directions. Moving up (from > to) needs the finger above the ratio line;
        // moving down needs it below. Example: top 400, height 100 and ratio 0.5 give a line at
        // 450.
        if (targetItemView != null && from != -1 && to != -1 && from != to) {
            int heightOfTarget = (int) (targetItemView.getTop() + targetItemView.getHeight() * callback.getHeightRatio());
            if (from > to) {
                return targetY < heightOfTarget;
            }
            return targetY > heightOfTarget;
        }
        return false;
    }

    /**
     * 是否第一次选中项目
     *
     * @param from index
     * @param to   index
     * @return t 第一次选中
     */
    private boolean isFirstSelection(int from, int to) {
        return from == -1 && to != -1;
    }

    /**
     * Item位置是否改变
     *
     * @param from index
     * @param to   index
     * @return t 位置改变
     */
    private boolean isPositionChanged(int from, int to) {
        return from != to && from != -1 && to != -1;
    }

    /**
     * 调整手指拖拽至Item空布局调整位置.
     *
     * @param targetList 目标列表
     * @param child      实际碰撞的ItemView
     * @param pos        实际碰撞的ItemView的位置
     * @param targetX    手指横坐标
     * @param targetY    手指纵坐标
     * @return 调整后的位置
     */
    private int adjustPosition(RecyclerView targetList, View child, int pos, float targetX, float targetY) {
        // Returns 0 when the list has no adapter. When pos is -1 over a non-empty list with no
        // child, -1 is returned unchanged.
        if (targetList.getAdapter() == null) return 0;
        int targetPosition = pos;
        if (targetPosition == -1 && targetList.getAdapter().getItemCount() == 0) {  // 列表为空直接滑入第一的位置
            targetPosition = 0;
        } else if (child != null) {  // 根据手指纵坐标调整碰撞的ItemView的位置
            float halfHeight = child.getTop() + child.getHeight() * callback.getHeightRatio();
            // Past the ratio line of the hit item means inserting after it, hence the next slot.
            if (halfHeight < targetY) {
                targetPosition++;
            }
        }
        return targetPosition;
    }

    /**
     * 检查拖拽位置的合法性.
     *
     * @param view       手指下的ItemView
     * @param targetY    手指纵坐标
     * @param from       index
     * @param targetPosition index
     * @return ItemView位置, 无效时为 -1
     */
    private int checkTargetPosition(View view, float targetY, int from, int targetPosition) {
        int to = getViewPosition(view);
        if (to == -1) {
            return to;
        }
        // Returns -1 only when the finger is over the dragged item's own slot in the same outer
        // item, meaning there is nothing to do.
        if (to != currentPosition || from != targetPosition) {
            return to;
        }
        return -1;
    }

    /**
     * 适应调出屏幕的ItemView
     *
     * @param targetRV 目标列表
     * @param view     item
     * @param toPos    将要的位置
     */
    private void scrollToTarget(RecyclerView targetRV, View view, int toPos) {
        RecyclerView.LayoutManager layoutManager = targetRV.getLayoutManager();
        // LinearLayoutManager implements ViewDropHandler, which makes the cast below hold for that
        // family. Moving down keeps the item's end minus itemSpan in view; moving up keeps its
        // start. currentPosition is still the old position here.
        if (layoutManager instanceof ItemTouchHelper.ViewDropHandler) {
            final OrientationHelper helper = OrientationHelper.createVerticalHelper(layoutManager);
            // item起始位置
            final int start = helper.getDecoratedStart(view);
            // item结束位置
            final int end = helper.getDecoratedEnd(view);

            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(toPos,
                    currentPosition <= toPos ? end - this.itemSpan : start);
        }

        // 涉及首位时滚动到顶部
        if (currentPosition == 0 || toPos == 0) {
            targetRV.scrollToPosition(0);
        }
    }

    /**
     * 获取View所在的Item位置
     *
     * @param view ItemView
     * @return index
     */
    private int getViewPosition(View view) {
        // Null views, views whose layout params are not RecyclerView.LayoutParams, and items
        // without an adapter position all give -1.
        if (view == null) return -1;
        try {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            return params.getViewAdapterPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 处理自动滚动
     */
    private void runAutoScroll() {
        if (targetList == null) return;

        // 移除其他的滚动任务
        targetList.removeCallbacks(autoScrollTask);
        // 执行手动触发滚动
        autoScrollTask.run();

        targetList.invalidate();
    }

    /**
     * 自动滚动任务
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // 当前列表坐标
            float[] fromPoint = toRecyclerCoords(recyclerView, rawX, rawY);
            // 目标列表坐标
            float[] targetPoint = toRecyclerCoords(targetList, rawX, rawY);
            // 处理自动滚动
            boolean scrolling = autoScroll(recyclerView, (int) fromPoint[0], (int) fromPoint[1]);
            // Both the source list and the target list may scroll. Either one scrolling keeps the
            // task alive.
            scrolling |= autoScroll(targetList, (int) targetPoint[0], (int) targetPoint[1]);

            // List在滚动，则继续执行相对操作以实现连续滚动
            if (dragging && scrolling) {
                // Content moved under a still finger, so positions are re-evaluated. The task is
                // then reposted for the next animation frame, giving continuous scrolling until
                // the callback returns zero or the drag ends.
                handleMove(rawX, rawY);

                targetList.removeCallbacks(this);
                ViewCompat.postOnAnimation(targetList, this);
            }
        }
    };

    /**
     * 拖拽时按回调返回的距离滚动列表.
     */
    private boolean autoScroll(RecyclerView list, int x, int y) {
        // After endDrag clears dragging, an already posted task runs once more, gets false here,
        // and stops reposting.
        if (!dragging) {
            return false;
        }
        int dx = 0;
        int dy = 0;
        RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
        if (layoutManager.canScrollHorizontally()) {
            dx = callback.scrollHorizontally(list, x, y);
        }
        if (layoutManager.canScrollVertically()) {
            dy = callback.scrollVertically(list, x, y);
        }
        if (dx != 0 || dy != 0) {
            list.scrollBy(dx, dy);
        }
        // 列表是否发生滚动
        return dx != 0 || dy != 0;
    }

    /**
     * 结束拖拽事件
     */
    private void endDrag() {
        // onDragEnd receives the final outer and inner positions. dragging is cleared either way,
        // so later events fall through in onTouchEvent.
        if (dragging) {
            // 拖拽结束
            callback.onDragEnd(targetList, fromPosition, currentPosition);
            // 隐藏覆盖视图
            dragOverlay.hide();
        }
        dragging = false;
    }

    /**
     * 重置状态
     */
    private void resetState() {
        fromPosition = -1;
        targetList = null;
    }

    /**
     * 默认操作回调
     */
    static class DefaultDragCallback extends DragCallback {
    }

}
