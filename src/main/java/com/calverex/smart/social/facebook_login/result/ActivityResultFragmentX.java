/*
 * Fragment whose only added work is to pass activity results on to the Facebook CallbackManager
 * given at construction.
 */
package com.calverex.smart.social.facebook_login.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;

public class ActivityResultFragmentX extends Fragment {
    private final String tag = "ActivityResultFragment";
    private CallbackManager callbackManager;


    public ActivityResultFragmentX() {
    }

    /**
     * The manager lives only in this field, not in the arguments Bundle, so a fragment the system
     * rebuilds through the no-arg constructor has none.
     */
    public ActivityResultFragmentX(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Guards that no-arg case: the base handling still runs and the result is not forwarded.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


}
