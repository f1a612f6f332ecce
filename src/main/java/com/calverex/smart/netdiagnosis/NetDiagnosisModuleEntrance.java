/*
 * Activity that shows an entry screen with a titled toolbar and one clickable entry; the click
 * opens NetDiagnosisActivity. Its context is wrapped by DynamicResource before attaching, and
 * resource lookups are sent to that wrapped base context.
 */
package com.calverex.smart.netdiagnosis;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calverex.netdiagnosis.ui.NetDiagnosisActivity;
import com.calverex.smart.dynamic.resource.DynamicResource;

import unnamed.ModuleHelper;

/**
 * The entrance of Net Diagnosis
 */
public class NetDiagnosisModuleEntrance extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context base) {
        // The wrap must happen before super so the activity's base context is the wrapped one.
        super.attachBaseContext(DynamicResource.wrapContext(base));
    }
    @Override
    public Resources getResources() {
        // Returns the base context's resources so lookups go through the DynamicResource wrapper
        // rather than the activity's own resources.
        return getBaseContext().getResources();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_diagnosis_entrance);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.net_diagnosis_title);

        setSupportActionBar(toolbar);
        // ModuleHelper.init runs before the click listener is set, so it has run before any launch
        // from this screen.
        ModuleHelper.init();
        findViewById(R.id.net_diagnosis_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetDiagnosisActivity.start(NetDiagnosisModuleEntrance.this);
            }
        });
    }
}
