package com.calverex.smart.ipc.panel.api.base.basemvp;

/** A camera panel's presenter: given its page, then told of the page's resume, pause and end. */
public interface IBasePresenter {
    void attachView(Object view);

    void onResume();

    void onPause();

    void onDestroy();
}
