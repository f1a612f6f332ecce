package com.calverex.smart.group.mvp.contract.present;

/**
 * A group presenter that holds a group model until its page ends.
 */
public interface IGroupManagerPresenter {

    void onDestroy();
}
