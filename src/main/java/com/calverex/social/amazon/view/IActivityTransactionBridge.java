package com.calverex.social.amazon.view;

/** An Alexa page that hands its navigation on to the fragment it shows. */
public interface IActivityTransactionBridge {
    void setFragmentBridge(IFragmentTransactionBridge bridge);
}
