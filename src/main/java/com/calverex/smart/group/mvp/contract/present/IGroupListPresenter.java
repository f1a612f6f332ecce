package com.calverex.smart.group.mvp.contract.present;

/**
 * Presenter of the group device page: creates the group, or saves its changed devices.
 */
public interface IGroupListPresenter {

    void submit();
}
