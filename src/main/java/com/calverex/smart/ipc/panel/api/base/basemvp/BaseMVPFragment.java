package com.calverex.smart.ipc.panel.api.base.basemvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A camera panel fragment on its presenter (unnamed.BasePanelActivity's twin): the presenter is made
 * by initPresenter when the fragment is created and given the fragment; the fragment's resume, pause
 * and end are passed to it.
 */
public abstract class BaseMVPFragment<P extends IBasePresenter> extends Fragment {
    protected P mPresenter;

    @NonNull
    public abstract IBasePresenter initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = (P) initPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) mPresenter.onResume();
    }

    @Override
    public void onPause() {
        if (mPresenter != null) mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) mPresenter.onDestroy();
        super.onDestroy();
    }
}
