package com.calverex.social.amazon.view;

/** A fragment of an Alexa page told of its page's navigation (e.g. BACK with the request code). */
public interface IFragmentTransactionBridge {
    enum Action {
        BACK
    }

    void navigate(Action action, int requestCode);
}
