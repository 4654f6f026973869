/*
 * Shows a web page from the intent's url extra, with an optional title; when the isFromMater extra
 * is true it also shows a file bar whose button hands the file to the system DownloadManager.
 */
package com.velmeren.weien.baselibrary.ui.activities;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velmeren.weien.baselibrary.R;
import com.velmeren.weien.baselibrary.entity.DownloadEntity;

public class BrowserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }
        WebView webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        if (getIntent().getBooleanExtra("isFromMater", false)) {
            // Whenever isFromMater is true, KEY_PARAM1 must hold a DownloadEntity; without it,
            // file is null and the lines below throw.
            DownloadEntity file = (DownloadEntity) getIntent().getSerializableExtra("KEY_PARAM1");
            findViewById(R.id.ll_file).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_file)).setText(file.getFilename() + "  " + file.getSize());
            // The download is saved into the public Downloads folder under the entity's file name,
            // and its title is set to the same name.
            findViewById(R.id.btn_download).setOnClickListener(v -> ((DownloadManager) getSystemService(DOWNLOAD_SERVICE))
                    .enqueue(new DownloadManager.Request(Uri.parse(file.getUrl())).setTitle(file.getFilename())
                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file.getFilename())));
        }
    }
}
