/*
 * Declares a service callback that runs when the back control is clicked.
 */
package com.calverex.smart.migration.api.custom;

import unnamed.BaseService;

public abstract class AbsCustomClickBackService extends BaseService {

    public abstract void onBackClicked();
}
