package com.calverex.smart.uispec.list.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.operate.IOperator;

/**
 * Shows one kind of row in a delegate list: it tells which beans it supports, inflates its layout,
 * makes the view holder (running its operator on it once) and binds a bean to it.
 */
public abstract class BaseUIDelegate<T extends IUIItemBean, VH extends RecyclerView.ViewHolder> {

    protected final Context context;

    private HolderViewListener<VH, T> holderViewListener;

    public BaseUIDelegate(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Run on every new view holder; null when there is nothing to do. */
    public abstract IOperator<?> createOperator();

    public abstract int getLayoutId();

    public abstract boolean isSupported(IUIItemBean bean);

    public abstract VH createViewHolder(View view);

    public abstract void bindData(VH holder, T bean);

    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        VH holder = createViewHolder(view);
        IOperator<VH> operator = (IOperator<VH>) createOperator();
        if (operator != null) {
            operator.operate(holder);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, IUIItemBean bean) {
        bindData(holder, (T) bean);
        if (holderViewListener != null) {
            holderViewListener.onBindView(holder, (T) bean);
        }
    }

    /** Lets the page adjust a row's views after the delegate has bound them. */
    public void setHolderViewListener(HolderViewListener<VH, T> listener) {
        this.holderViewListener = listener;
    }

    public interface HolderViewListener<VH, T> {
        void onBindView(VH holder, T item);
    }
}
