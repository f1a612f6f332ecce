/*
 * Touches pass first through onInterceptTouchEvent, which takes over a mostly horizontal move on a
 * row. onTouchEvent then slides that row's translationX within its menus' widths and snaps it open
 * or shut on release. The menu is never a view: an item decoration paints the buttons into the
 * strip the slid row uncovers, and handleTap hit-tests the same layout. Taps reach handleTap
 * through a GestureDetector, while an ItemTouchHelper runs drag reordering and swipe dismiss and
 * reports them to the move listener. Header views are added by wrapping the adapter in
 * HeaderAdapter, and the header count is taken off every position given to listeners.
 */
package com.calverex.smart.uispecs.component.recyclerView.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;

import java.util.List;

import unnamed.SwipeMenuItemBuilder;

/**
 * A list whose rows slide sideways to show menu buttons (from a {@link SwipeMenuCreator}), can be
 * dragged to a new place after a long press, and report taps on rows and on menu buttons.
 * One row is open at a time; a tap anywhere else closes it.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    /** The row whose menu is open, with the menus built for it. */
    final class SwipeRow {
        final View view;
        final SwipeMenu leftMenu;
        final SwipeMenu rightMenu;

        SwipeRow(View view, SwipeMenu leftMenu, SwipeMenu rightMenu) {
            this.view = view;
            this.leftMenu = leftMenu;
            this.rightMenu = rightMenu;
        }

        /**
         * Resetting the translation hides the menu. openRow is cleared only when this row is the
         * open one, so closing any other row leaves openRow as it is.
         */
        void close() {
            view.setTranslationX(0);
            if (openRow == this) {
                openRow = null;
            }
            // Redraws so the decoration stops painting the menu.
            invalidate();
        }
    }

    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    private SwipeItemClickListener itemClickListener;
    private OnItemMoveListener itemMoveListener;
    private OnItemStateChangedListener itemStateChangedListener;
    private boolean longPressDragEnabled;
    private boolean itemViewSwipeEnabled;
    private final ItemTouchHelper touchHelper;
    private final GestureDetector tapDetector;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The smallest move in pixels that counts as a swipe rather than a tap.
     */
    private final int touchSlop;

    /**
     * openRow is the row left open after a release; swipingRow is the row under a drag in progress
     * and is drawn in preference to openRow.
     */
    private SwipeRow openRow;
    private SwipeRow swipingRow;
    /**
     * Set on every ACTION_DOWN in onInterceptTouchEvent and used both for the swipe test and as
     * the origin of the drag.
     */
    private float downX;
    private float downY;
    /**
     * The row's translation when the drag began, so dragging an open row continues from its open
     * offset instead of jumping to 0.
     */
    private float startTranslation;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                // A holder with NO_POSITION skips the header test and is treated as a normal row.
                int position = viewHolder.getAdapterPosition();
                // Header rows can be neither dragged nor swiped.
                if (position != RecyclerView.NO_POSITION && position < headerViews.size()) {
                    return 0;
                }
                // Dragging up or down is offered only once a move listener is set; without one,
                // onMove would refuse every move anyway.
                int drag = itemMoveListener != null ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
                // This is ItemTouchHelper's dismiss swipe, separate from the menu swipe handled in
                // the touch methods.
                int swipe = itemViewSwipeEnabled ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
                return makeMovementFlags(drag, swipe);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder source, @NonNull ViewHolder target) {
                // Returning the listener's answer tells ItemTouchHelper whether the rows really
                // changed place.
                return itemMoveListener != null && itemMoveListener.onItemMove(source, target);
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
                if (itemMoveListener != null) {
                    itemMoveListener.onItemDismiss(viewHolder);
                }
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Only long-press drags depend on this flag; startDrag starts a drag whatever its
                // value.
                return longPressDragEnabled;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return itemViewSwipeEnabled;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                // super resets the row view's drag state before the listener hears that the drag
                // or swipe ended.
                super.clearView(recyclerView, viewHolder);
                if (itemMoveListener != null) {
                    itemMoveListener.onDragFinished(viewHolder);
                }
            }

            @Override
            public void onSelectedChanged(@Nullable ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (itemStateChangedListener != null) {
                    itemStateChangedListener.onSelectedChanged(viewHolder, actionState);
                }
            }
        });
        touchHelper.attachToRecyclerView(this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap is consumed only when handleTap acted on it.
                return handleTap(e.getX(), e.getY());
            }
        });
        // Item decoration onDraw runs before the children are drawn, so the buttons sit beneath
        // the slid row and show only in the strip it uncovers.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
                SwipeRow row = swipingRow != null ? swipingRow : openRow;
                // A row view that was detached or moved to another parent is skipped rather than
                // painted at stale bounds.
                if (row != null && row.view.getParent() == SwipeMenuRecyclerView.this) {
                    drawMenu(c, row);
                }
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setSwipeItemClickListener(SwipeItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        itemMoveListener = listener;
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        itemStateChangedListener = listener;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    public void setItemViewSwipeEnabled(boolean enabled) {
        itemViewSwipeEnabled = enabled;
    }

    public boolean isItemViewSwipeEnabled() {
        return itemViewSwipeEnabled;
    }

    /** Header rows above the adapter's rows: no menus, no row taps; positions reported exclude them. */
    private final List<View> headerViews = new java.util.ArrayList<>();

    public void addHeaderView(View view) {
        headerViews.add(view);
        Adapter<?> adapter = getAdapter();
        // If the adapter is already wrapped, only the new header's position is announced. A plain
        // adapter is wrapped now; with no adapter, wrapping waits for setAdapter.
        if (adapter instanceof HeaderAdapter) {
            adapter.notifyItemInserted(headerViews.size() - 1);
        } else if (adapter != null) {
            super.setAdapter(new HeaderAdapter(adapter));
        }
    }

    public int getHeaderItemCount() {
        return headerViews.size();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Wrapping happens only when headers exist, so without them getAdapter returns the
        // caller's adapter itself.
        super.setAdapter(adapter == null || headerViews.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    /** Shows the header views first, then the rows of the wrapped adapter. */
    private final class HeaderAdapter extends Adapter<ViewHolder> {
        /**
         * Header i gets view type MIN_VALUE + i; e.g. 2 headers take MIN_VALUE and MIN_VALUE + 1,
         * so the wrapped adapter must not use those types.
         */
        private static final int HEADER_TYPE = Integer.MIN_VALUE;
        @SuppressWarnings("rawtypes")
        private final Adapter inner;
        private final AdapterDataObserver observer;

        HeaderAdapter(Adapter<?> inner) {
            this.inner = inner;
            observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    // Inner positions are shifted past the headers; e.g. with 2 headers, an insert
                    // at inner position 0 is announced at 2.
                    notifyItemRangeChanged(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    // A move is passed on as a full refresh rather than shifted.
                    notifyDataSetChanged();
                }
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // The observer is registered only while attached and removed on detach, so a wrapper
            // dropped from the list stops following the inner adapter.
            inner.registerAdapterDataObserver(observer);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemViewType(int position) {
            return position < headerViews.size() ? HEADER_TYPE + position : inner.getItemViewType(position - headerViews.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headerViews.size()) {
                // ViewHolder is abstract, hence the empty subclass around the stored header view.
                return new ViewHolder(headerViews.get(viewType - HEADER_TYPE)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header views are fixed, so only inner rows are bound, at their inner position.
            if (position >= headerViews.size()) {
                inner.onBindViewHolder(holder, position - headerViews.size());
            }
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount();
        }
    }

    /** Starts dragging the row at once, as a long press would. */
    public void startDrag(ViewHolder holder) {
        touchHelper.startDrag(holder);
    }

    /** Opens the right menu of the row at the adapter position (headers excluded, as reported), if it is shown and has one. */
    public void smoothOpenRightMenu(int position) {
        // Only a row currently laid out has a holder; for any other row this returns without
        // effect.
        ViewHolder holder = findViewHolderForAdapterPosition(position + headerViews.size());
        if (holder == null) {
            return;
        }
        SwipeRow row = buildRow(holder.itemView);
        if (row != null && row.rightMenu.hasMenuItems()) {
            closeOpenRow();
            openRow = row;
            // Each animation frame invalidates the list so the decoration repaints the menu as the
            // row slides.
            row.view.animate().translationX(-menuWidth(row.rightMenu)).setUpdateListener(a -> invalidate()).start();
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        // A recycled view must not keep its offset or stay the open row, or its menu would show on
        // whatever row reuses it.
        if (openRow != null && openRow.view == child) {
            openRow.close();
        }
    }

    private void closeOpenRow() {
        if (openRow != null) {
            openRow.close();
        }
    }

    @Nullable
    private SwipeRow buildRow(View child) {
        if (menuCreator == null) {
            return null;
        }
        ViewHolder holder = getChildViewHolder(child);
        // NO_POSITION is -1 and so also fails this test, giving no menu.
        if (holder.getAdapterPosition() < headerViews.size()) {
            return null;
        }
        SwipeMenu left = new SwipeMenu(SwipeMenu.LEFT_DIRECTION);
        SwipeMenu right = new SwipeMenu(SwipeMenu.RIGHT_DIRECTION);
        // Menus are built afresh from the creator for each swipe, by view type, so they can differ
        // between kinds of row.
        menuCreator.onCreateMenu(left, right, holder.getItemViewType());
        if (!left.hasMenuItems() && !right.hasMenuItems()) {
            return null;
        }
        return new SwipeRow(child, left, right);
    }

    private int itemWidth(SwipeMenuItemBuilder item) {
        if (item.getWidth() > 0) {
            return item.getWidth();
        }
        // A button with no width of its own is 72 dp; e.g. at density 2.0 that is 144 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
    }

    private int menuWidth(SwipeMenu menu) {
        int width = 0;
        for (SwipeMenuItemBuilder item : menu.getMenuItems()) {
            width += itemWidth(item);
        }
        return width;
    }

    private void drawMenu(Canvas c, SwipeRow row) {
        float tx = row.view.getTranslationX();
        // The side shown follows the sign of the translation: negative shows the right menu,
        // anything else the left one.
        SwipeMenu menu = tx < 0 ? row.rightMenu : row.leftMenu;
        List<SwipeMenuItemBuilder> items = menu.getMenuItems();
        // The right menu is laid out ending at the row's right edge and the left menu starting at
        // its left edge, with buttons left to right in list order.
        int left = tx < 0 ? row.view.getRight() - menuWidth(menu) : row.view.getLeft();
        for (SwipeMenuItemBuilder item : items) {
            Rect bounds = new Rect(left, row.view.getTop(), left + itemWidth(item), row.view.getBottom());
            Drawable background = item.getBackground();
            if (background != null) {
                background.setBounds(bounds);
                background.draw(c);
            }
            Drawable icon = item.getIcon();
            // Icons are drawn centred at their intrinsic size; one without an intrinsic width is
            // skipped.
            if (icon != null && icon.getIntrinsicWidth() > 0) {
                int w = icon.getIntrinsicWidth();
                int h = icon.getIntrinsicHeight();
                icon.setBounds(bounds.centerX() - w / 2, bounds.centerY() - h / 2, bounds.centerX() + w / 2, bounds.centerY() + h / 2);
                icon.draw(c);
            }
            if (item.getText() != null) {
                // A text colour of 0 means white, so fully transparent text cannot be chosen.
                textPaint.setColor(item.getTextColor() != 0 ? item.getTextColor() : Color.WHITE);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Shifting by half of ascent plus descent puts the text's vertical middle on the
                // button's centre line.
                c.drawText(item.getText(), bounds.centerX(), bounds.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
            left = bounds.right;
        }
    }

    /** A tap on an open row's menu reports the button; any tap closes an open row; else the row (a button of its own takes its tap). */
    private boolean handleTap(float x, float y) {
        if (openRow != null) {
            SwipeRow row = openRow;
            float tx = row.view.getTranslationX();
            SwipeMenu menu = tx < 0 ? row.rightMenu : row.leftMenu;
            // Uses the same layout as drawMenu, so the hit areas match the drawn buttons.
            int left = tx < 0 ? row.view.getRight() - menuWidth(menu) : row.view.getLeft();
            if (y >= row.view.getTop() && y < row.view.getBottom()) {
                List<SwipeMenuItemBuilder> items = menu.getMenuItems();
                for (int i = 0; i < items.size(); i++) {
                    int right = left + itemWidth(items.get(i));
                    if (x >= left && x < right) {
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onItemClick(new SwipeMenuBridge(row, menu.getDirection(), i,
                                getChildAdapterPosition(row.view) - headerViews.size()));
                        }
                        // The tap is consumed but the row stays open; the listener closes it
                        // through the bridge if it wants.
                        return true;
                    }
                    left = right;
                }
            }
            // Any other tap, including one on the row itself, only closes the open row and is not
            // passed on as a row tap.
            row.close();
            return true;
        }
        View child = findChildViewUnder(x, y);
        // Coordinates are made relative to the row for hasClickableUnder; a clickable child under
        // the finger keeps the tap for itself.
        if (child != null && itemClickListener != null && !hasClickableUnder(child, x - child.getLeft(), y - child.getTop())) {
            int position = getChildAdapterPosition(child);
            if (position != NO_POSITION && position >= headerViews.size()) {
                position -= headerViews.size();
                itemClickListener.onItemClick(child, position);
                return true;
            }
        }
        return false;
    }

    /**
     * Descends through nested groups using layout bounds, ignoring translation and scroll; views
     * that are not VISIBLE are passed over.
     */
    private static boolean hasClickableUnder(View row, float x, float y) {
        if (!(row instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v.getVisibility() == VISIBLE && x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()
                    && (v.isClickable() || hasClickableUnder(v, x - v.getLeft(), y - v.getTop()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            // A new gesture forgets any earlier swipe.
            swipingRow = null;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && swipingRow == null && menuCreator != null) {
            float dx = e.getX() - downX;
            // The move must pass the slop and be more sideways than vertical. E.g. with slop 16,
            // dx 20 and dy 5 is a swipe, while dx 20 and dy 30 is left to scrolling.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                View child = findChildViewUnder(downX, downY);
                if (child != null) {
                    // Starting to swipe another row first closes the open one.
                    if (openRow != null && openRow.view != child) {
                        closeOpenRow();
                    }
                    swipingRow = openRow != null ? openRow : buildRow(child);
                    if (swipingRow != null) {
                        startTranslation = child.getTranslationX();
                        // Intercepting sends the rest of the gesture to onTouchEvent and cancels
                        // it for the row's views.
                        return true;
                    }
                }
            }
        }
        // The tap detector is fed only when a tap can have an effect.
        if (openRow != null || itemClickListener != null) {
            // Intercepting on a handled ACTION_UP cancels the touch for the child, so its own
            // click does not also fire.
            if (tapDetector.onTouchEvent(e) && e.getActionMasked() == MotionEvent.ACTION_UP) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (swipingRow == null) {
            // A touch no row's view took comes here after its down, so the tap detector sees the rest here.
            if ((openRow != null || itemClickListener != null) && e.getActionMasked() != MotionEvent.ACTION_DOWN) {
                tapDetector.onTouchEvent(e);
            }
            return super.onTouchEvent(e);
        }
        int right = menuWidth(swipingRow.rightMenu);
        int left = menuWidth(swipingRow.leftMenu);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped between the two menus. E.g. with a right menu 288 px wide and no left
                // menu, a drag of -400 stops at -288 and one of +50 stays at 0.
                float tx = Math.max(-right, Math.min(left, startTranslation + e.getX() - downX));
                swipingRow.view.setTranslationX(tx);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float now = swipingRow.view.getTranslationX();
                // Past half the menu's width the row snaps fully open, otherwise shut; e.g. with
                // width 288, -150 opens at -288 and -100 closes. The snap is immediate, not
                // animated, and CANCEL is treated like UP.
                if (now < 0 && -now > right / 2f) {
                    swipingRow.view.setTranslationX(-right);
                    openRow = swipingRow;
                } else if (now > 0 && now > left / 2f) {
                    swipingRow.view.setTranslationX(left);
                    openRow = swipingRow;
                } else {
                    swipingRow.close();
                }
                swipingRow = null;
                invalidate();
                return true;
            default:
                // Other actions, such as a second pointer, are consumed while a row is being
                // swiped.
                return true;
        }
    }
}
