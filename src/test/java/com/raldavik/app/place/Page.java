package com.raldavik.app.place;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.raldavik.app.R;

import java.lang.reflect.Method;

import host.Host;

/**
 * The H5 page in the web view of the current screen: there is no browser engine here, so its script's calls
 * to the app come in as the DSBridge script makes them, through window._dsbridge.call(method, {"data": arg}).
 */
final class Page {

    private Page() {
    }

    static WebView view() {
        return Host.current().findViewById(R.id.webView);
    }

    /** dsBridge.call(method, arg) of the page; arg is a JSON text (or null), as the page passes it. */
    static String call(String method, String arg) throws Exception {
        Object bridge = shadowOf(view()).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        org.json.JSONObject args = new org.json.JSONObject();
        args.put("data", arg == null ? org.json.JSONObject.NULL : arg);
        return (String) call.invoke(bridge, method, args.toString());
    }
}
