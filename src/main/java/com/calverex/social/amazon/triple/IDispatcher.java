package com.calverex.social.amazon.triple;

import android.content.Intent;

/** Hands an Alexa page's intent to the flow that handles it. */
public interface IDispatcher {
    void dispatch(Intent intent);
}
