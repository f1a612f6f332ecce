package com.calverex.smart.arch.clean;

/** The view side of a view/presenter contract: it is handed its presenter. */
public interface BaseView<P> {
    void setPresenter(P presenter);
}
