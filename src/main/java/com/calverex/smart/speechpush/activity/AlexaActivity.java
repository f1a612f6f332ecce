/*
 * Activity whose resources come from a context wrapped by DynamicResource, so resource lookups go
 * through that wrapper.
 */
package com.calverex.smart.speechpush.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.dynamic.resource.DynamicResource;

public class AlexaActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // Passing the wrapped context to super makes it the base context that later getBaseContext
        // calls return.
        super.attachBaseContext(DynamicResource.wrap(newBase));
    }

    @Override
    public Resources getResources() {
        // Delegates to the wrapped base context so resource lookups use the wrapper's resources.
        return getBaseContext().getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
