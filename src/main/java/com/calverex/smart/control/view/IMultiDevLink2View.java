/*
 * View contract for a paged screen that reports its current position and refreshes its data.
 */
package com.calverex.smart.control.view;

import com.calverex.smart.android.mvp.view.IView;

public interface IMultiDevLink2View extends IView {
    void notifyDataChanged();

    void setCurrentPosition(int pos);

    int getCurrentPosition();
}
