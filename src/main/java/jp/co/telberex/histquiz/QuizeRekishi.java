/*
 * Runs a Cordova activity that loads the launch URL, posts "pause" and "resume" messages around
 * the base lifecycle calls, and installs a WebView client that sends every navigation out of the
 * app. The client class is chosen by API level, and both variants delegate to showBrowser.
 */
package jp.co.telberex.histquiz;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;
import org.apache.cordova.IceCreamCordovaWebViewClient;

public class QuizeRekishi extends CordovaActivity 
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }
    
    
    @Override
    public void onPause () {
        // The "pause" message goes out before the base pause handling runs, while the "resume"
        // message is sent only after the base resume has finished.
        super.postMessage("pause", null);
        super.onPause();
        Log.d("CordovaQuizeRekishi", "onPause" );
    }

    
    @Override
    public void onResume () {
        super.onResume();
        Log.d("CordovaQuizeRekishi", "onResume" );
        super.postMessage("resume", null);
    }
    
    
    @Override
    protected CordovaWebViewClient makeWebViewClient(CordovaWebView webView) {
        // Below Honeycomb (API 11) the plain client is used; from Honeycomb up it is the IceCream
        // variant.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) ? new MyCordovaWebViewClient(this, webView) : new MyIceCreamCordovaWebViewClient(this, webView);
    }
    
    
    class MyCordovaWebViewClient extends CordovaWebViewClient 
    {
        public MyCordovaWebViewClient(CordovaInterface cordova, CordovaWebView view) {
            super(cordova, view);
        }
        
        /**
         * showBrowser always returns true, so the WebView never loads any URL routed through here
         * itself.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return showBrowser(view, url);
        }
    }
    
    class MyIceCreamCordovaWebViewClient extends IceCreamCordovaWebViewClient {
        public MyIceCreamCordovaWebViewClient(CordovaInterface cordova, CordovaWebView view) {
            super(cordova, view);
        }
        
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return showBrowser(view, url);
        }

    }
    
    // Stops the WebView and hands the URL to an external viewer.
    public boolean showBrowser(WebView view, String url) {
        Log.d("S.O.U.L", "LOAD URL:" + url);
        view.stopLoading();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Log.d("S.O.U.L", "NO VIEWER:" + url);
        }
        
        return true;
    }
    
}
