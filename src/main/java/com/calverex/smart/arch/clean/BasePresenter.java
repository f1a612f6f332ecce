package com.calverex.smart.arch.clean;

/** The presenter side of a view/presenter contract. */
public interface BasePresenter {
}
