/*
 * A standalone Activity holding a title bar and a WebView, filled once in onCreate from its
 * starting Intent.
 */
package com.jalveren.platform.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalveren.platform.R;

/**
 * Customer-service web page: shows the extras "title" and "url"; the back button closes it.
 */
public class FYH5QYActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide tv_title, view_web and btn_cancle, or the lookups below return
        // null.
        setContentView(R.layout.activity_fyqy);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.view_web)).loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set, so the starting activity gets nothing back.
                finish();
            }
        });
    }
}
