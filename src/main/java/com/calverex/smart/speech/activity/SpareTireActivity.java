package com.calverex.smart.speech.activity;

/**
 * The AI speech assistant's page, opened when the cloud enables the AI assistant: the same chat as
 * the speech assistant's page.
 */
public class SpareTireActivity extends AssisantMainActivity {

    @Override
    protected String getPageName() {
        return "SpareTireActivity";
    }
}
