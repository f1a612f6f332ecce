package com.calverex.smart.ipc.panel.api.base.basemvp;

/**
 * A camera panel's presenter: given its page, then told of the page's resume, pause and end. The
 * type arguments name the presenter's model and view, as the doorbell call screens declare them.
 */
public interface IBasePresenter<M, V> {
    void attachView(Object view);

    void onResume();

    void onPause();

    void onDestroy();
}
