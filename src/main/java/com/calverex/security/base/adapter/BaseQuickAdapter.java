package com.calverex.security.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.security.base.adapter.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one data list: each row is inflated from a layout and bound by convert; rows
 * that hold sub-rows (IExpandable) show them once expanded; when the last row is bound, the
 * load-more listener asks for the next page until loadMoreEnd. Header views come before the rows and
 * footer views after them; while there are no rows, the empty view (if one is set) stands in their place; positions reported to the click listeners are the rows' own (headers not
 * counted).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener requestLoadMoreListener;
    private RecyclerView recyclerView;
    private boolean loading;
    private boolean loadMoreEnd;
    private static final int HEADER_VIEW = -1000;
    private static final int FOOTER_VIEW = -2000;
    private static final int EMPTY_VIEW = -3000;
    private View emptyView;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        if (layoutResId != 0) this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Shows this list (the adapter keeps the list itself, not a copy) and opens paging again. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        loading = false;
        loadMoreEnd = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + mData.size() + emptyCount() + footerViews.size();
    }

    /** The view shown in the rows' place while there are none. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    private int emptyCount() {
        return emptyView != null && mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) return HEADER_VIEW - position;
        int row = position - headerViews.size();
        if (row < emptyCount()) return EMPTY_VIEW;
        if (row >= mData.size()) return FOOTER_VIEW - (row - mData.size() - emptyCount());
        return getDefItemViewType(row);
    }

    /** Puts the row at index (a data index, headers not counted) in place and redraws it. */
    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + headerViews.size());
    }

    /** The view of the given id in the row shown at an adapter position (headers counted), null when that row is not laid out. */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) return null;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headerViews.size();
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == EMPTY_VIEW) return wrap(emptyView);
        if (viewType <= HEADER_VIEW && viewType > FOOTER_VIEW) return wrap(headerViews.get(HEADER_VIEW - viewType));
        if (viewType <= FOOTER_VIEW && viewType > FOOTER_VIEW - 1000) return wrap(footerViews.get(FOOTER_VIEW - viewType));
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    @SuppressWarnings("unchecked")
    private K wrap(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        View view = getItemView(layoutResId, parent);
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (onItemClickListener != null) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(this, v, position - headerViews.size());
            });
        }
        bindViewClickListener(holder);
        return holder;
    }

    /** Called once for each new row holder: where an adapter registers its rows' child clicks. */
    protected void bindViewClickListener(K holder) {
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        holder.adapter = this;
        int row = position - headerViews.size();
        if (row < 0 || row >= mData.size()) return;
        convert(holder, mData.get(row));
        if (row == mData.size() - 1) autoLoadMore();
    }

    private void autoLoadMore() {
        if (requestLoadMoreListener == null || loading || loadMoreEnd) return;
        loading = true;
        if (recyclerView != null) {
            recyclerView.post(() -> requestLoadMoreListener.onLoadMoreRequested());
        } else {
            requestLoadMoreListener.onLoadMoreRequested();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /** Keeps the list this adapter shows in, and becomes its adapter when it has none (a list may wrap it in its own). */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getAdapter() == null) recyclerView.setAdapter(this);
    }

    /** The list this adapter is attached to (or was given for paging). */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.requestLoadMoreListener = listener;
        this.recyclerView = recyclerView;
    }

    /** The page asked for has come in: the next bind of the last row may ask for another. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** No more pages. */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        loadMoreEnd = true;
    }

    /** The page asked for failed: the next bind of the last row asks again. */
    public void loadMoreFail() {
        loading = false;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Puts each collapsed expandable row's sub-rows right after it in the data list (the list given
     * to setNewData), from the last row up, without a notification of its own.
     */
    @SuppressWarnings("unchecked")
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            T item = mData.get(i);
            if (item instanceof IExpandable) {
                IExpandable<T> expandable = (IExpandable<T>) item;
                if (!expandable.isExpanded()) {
                    expandable.setExpanded(true);
                    List<T> subs = expandable.getSubItems();
                    if (subs != null && !subs.isEmpty()) mData.addAll(i + 1, subs);
                }
            }
        }
    }
}
