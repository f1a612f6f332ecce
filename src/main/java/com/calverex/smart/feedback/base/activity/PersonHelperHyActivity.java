/*
 * Activity with no behaviour beyond BaseActivity except reporting its page name.
 */
package com.calverex.smart.feedback.base.activity;

import unnamed.BaseActivity;

public class PersonHelperHyActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return "PersonHelperHyActivity";
    }
}
