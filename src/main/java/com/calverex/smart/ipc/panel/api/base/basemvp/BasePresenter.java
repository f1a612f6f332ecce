package com.calverex.smart.ipc.panel.api.base.basemvp;

import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.LiveDataObserver;

/**
 * A camera panel's presenter on its model (made by getModel when the page is given) and its page; the
 * model is attached to the page's lifecycle and ended with the presenter.
 */
public abstract class BasePresenter<M, V> implements IBasePresenter<M, V> {
    public M mIModel;
    public V mIView;

    public abstract M getModel();

    public abstract void onCreate();

    public abstract void onObserverChanged(String key, Object value, LiveDataObserver observer);

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(Object view) {
        mIView = (V) view;
        mIModel = getModel();
        if (mIModel instanceof BaseModel && view instanceof LifecycleOwner) {
            ((BaseModel) mIModel).attach((LifecycleOwner) view);
        }
        onCreate();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        if (mIModel instanceof BaseModel) {
            ((BaseModel) mIModel).onDestroy();
        }
    }
}
