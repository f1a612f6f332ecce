/*
 * Shows a stop page for an outgoing link passed in the "interceptUrl" extra. The page has a back
 * button, a title, a tip naming the app, a shortened copy of the link, and an open button. The
 * open button hands the full link to the system as an ACTION_VIEW intent.
 */
package com.calverex.smart.jsbridge.base.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.jsbridge.R;

import unnamed.BaseActivity;

/**
 * native intercept activity
 */
public class WebInterceptActivity extends BaseActivity {
    @Override
    protected String getPageName() {
        return "WebInterceptActivity";
    }

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);

        setContentView(R.layout.activity_web_intercept);
        // Read once and captured by the open button below. The label shows at most the first 30
        // characters plus "...". So a 45-character link appears as 33 characters, while the button
        // still opens all 45.
        final String s = getIntent().getStringExtra("interceptUrl");

        findViewById(R.id.intercept_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Takes the same path as the system back key.
                        onBackPressed();
                    }
                }
        );

        ((TextView) findViewById(R.id.intercept_title)).setText(getString(R.string.web_intercept_title));

        ((TextView) findViewById(R.id.intercept_tip))
                .setText(getString(R.string.web_intercept_tip, getString(R.string.app_name)));

        //truncate long out-jump links
        String s1 = s.length() > 30 ? s.substring(0,30) + "..." : s;
        ((TextView) findViewById(R.id.intercept_url)).setText(
                getString(R.string.web_intercept_url, s1)
        );

        TextView textView = (TextView) findViewById(R.id.intercept_open);
        textView.setText(getString(R.string.web_intercept_open));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses the full, untruncated extra, not the shortened label text.
                Uri uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                WebInterceptActivity.this.startActivity(intent);
            }
        });
    }

}
