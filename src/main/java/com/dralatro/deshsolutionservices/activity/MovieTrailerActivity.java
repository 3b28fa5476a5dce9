/*
 * Plays a trailer by loading the Url_Trailer extra into a WebView with JavaScript on and media
 * allowed to start without a tap; an empty URL leaves the view blank.
 */
package com.dralatro.deshsolutionservices.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dralatro.deshsolutionservices.R;

public class MovieTrailerActivity extends AppCompatActivity {

    public WebView trailerView;
    public String trailerUrl="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_trailer);
        trailerView = (WebView)findViewById(R.id.trailer_webview);
        Intent intent = getIntent();
        if(intent != null) {
            trailerUrl = intent.getStringExtra("Url_Trailer");
        }
        if(!trailerUrl.equalsIgnoreCase("")) {
            // A plain WebViewClient keeps links loading inside this view rather than handing them
            // to another app.
            trailerView.setWebViewClient(new WebViewClient());
            WebSettings webSettings = trailerView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            // Lets the embedded player start playback without waiting for a user gesture.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            // The chrome client handles page events such as dialogs and fullscreen requests.
            trailerView.setWebChromeClient(new WebChromeClient());
            trailerView.loadUrl(trailerUrl);
        }
    }
}
