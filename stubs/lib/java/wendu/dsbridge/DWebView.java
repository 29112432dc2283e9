// Stand-in for DSBridge's wendu.dsbridge.DWebView (DSBridge-Android 3.x is not served by any registry): a WebView
// speaking the dsbridge.js protocol. The page calls native methods through window._dsbridge.call(name, argJson);
// the name "ns.method" picks the object added with addJavascriptObject(object, "ns") (no dot: namespace ""), and
// its public @JavascriptInterface method taking one Object, which gets the call's "data"; the answer is
// {"code":0,"data":returnValue}. callHandler(name, args, handler) calls a handler that the page registered
// (window._handleMessageFromNative); calls made before the page reports ready (_dsb.dsinit) wait in a queue. The
// page's answer comes back through _dsb.returnValue to the handler, on the main thread.
package wendu.dsbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String LOG_TAG = "dsBridge";
    private static boolean isDebug = false;

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<CallInfo> callInfoList;
    private int callID = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
        isDebug = enabled;
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setUserAgentString(getSettings().getUserAgentString() + " _dsbridge");
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return callNative(methodName, argStr);
            }
        }, BRIDGE_NAME);
        addJavascriptObject(new InternalApi(), "_dsb");
    }

    /** Adds an object whose @JavascriptInterface methods the page may call as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    public synchronized <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        CallInfo callInfo = new CallInfo(method, ++callID, args);
        if (handler != null) {
            handlerMap.put(callInfo.callbackId, handler);
        }
        if (callInfoList != null) {
            callInfoList.add(callInfo);
        } else {
            dispatchJavascriptCall(callInfo);
        }
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    @Override
    public void loadUrl(final String url) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (url == null || !url.startsWith("javascript:")) {
                    synchronized (DWebView.this) {
                        callInfoList = new ArrayList<>();
                    }
                }
                DWebView.super.loadUrl(url);
            }
        });
    }

    @Override
    public void reload() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                synchronized (DWebView.this) {
                    callInfoList = new ArrayList<>();
                }
                DWebView.super.reload();
            }
        });
    }

    private void dispatchJavascriptCall(CallInfo info) {
        final String script = String.format("window._handleMessageFromNative(%s)", info.toString());
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DWebView.super.evaluateJavascript(script, null);
            }
        });
    }

    private synchronized void dispatchStartupQueue() {
        if (callInfoList != null) {
            for (CallInfo info : callInfoList) {
                dispatchJavascriptCall(info);
            }
            callInfoList = null;
        }
    }

    private void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private void printDebugInfo(String error) {
        Log.d(LOG_TAG, error);
        if (isDebug) {
            evaluateJavascript(String.format("alert('%s')", "DEBUG ERR MSG:\\n" + error.replaceAll("'", "\\\\'")), null);
        }
    }

    // window._dsbridge.call(name, argStr): argStr is {"data": argument}.
    private String callNative(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            String name = methodName.trim();
            int dot = name.lastIndexOf('.');
            String namespace = dot < 0 ? "" : name.substring(0, dot);
            String method = dot < 0 ? name : name.substring(dot + 1);
            Object jsb = javaScriptNamespaceInterfaces.get(namespace);
            if (jsb == null) {
                printDebugInfo("Js bridge called, but can't find a corresponded JavascriptInterface object, namespace: " + namespace);
                return ret.toString();
            }
            Object arg = null;
            if (argStr != null && !argStr.isEmpty()) {
                JSONObject args = new JSONObject(argStr);
                if (args.has("data")) {
                    arg = args.get("data");
                }
            }
            Method target;
            try {
                // Only a method taking a single Object is looked up here, so each call is answered
                // synchronously. DSBridge itself also looks for an asynchronous method taking
                // (Object, CompletionHandler) and returns that method's answer through the page's
                // callback, which this stub never does.
                target = jsb.getClass().getMethod(method, Object.class);
            } catch (NoSuchMethodException e) {
                printDebugInfo("Not find method \"" + method + "\" implementation! please check if the signature or namespace of the method is right");
                return ret.toString();
            }
            if (target.getAnnotation(JavascriptInterface.class) == null) {
                printDebugInfo("Method " + method + " is not invoked, since it is not declared with JavascriptInterface annotation!");
                return ret.toString();
            }
            target.setAccessible(true);
            Object retData = target.invoke(jsb, arg == JSONObject.NULL ? null : arg);
            ret.put("code", 0);
            ret.put("data", retData);
        } catch (Exception e) {
            printDebugInfo("Call failed: " + methodName + ": " + e);
        }
        return ret.toString();
    }

    // The bridge's own methods, under namespace "_dsb".
    private class InternalApi {
        @JavascriptInterface
        public boolean hasNativeMethod(Object args) throws JSONException {
            JSONObject jsonObject = (JSONObject) args;
            String name = jsonObject.getString("name").trim();
            int dot = name.lastIndexOf('.');
            Object jsb = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : name.substring(0, dot));
            if (jsb == null) {
                return false;
            }
            try {
                Method method = jsb.getClass().getMethod(dot < 0 ? name : name.substring(dot + 1), Object.class);
                return method.getAnnotation(JavascriptInterface.class) != null;
            } catch (NoSuchMethodException e) {
                return false;
            }
        }

        @JavascriptInterface
        public void closePage(Object object) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).onBackPressed();
                    }
                }
            });
        }

        /**
         * The empty body leaves JavaScript dialogs as they are. DSBridge uses this call to switch
         * off its blocking of alert, confirm and prompt dialogs.
         */
        @JavascriptInterface
        public void disableJavascriptDialogBlock(Object object) {
        }

        @JavascriptInterface
        public void dsinit(Object jsonObject) {
            dispatchStartupQueue();
        }

        @JavascriptInterface
        @SuppressWarnings("unchecked")
        public void returnValue(final Object obj) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = (JSONObject) obj;
                    try {
                        int id = jsonObject.getInt("id");
                        boolean isCompleted = jsonObject.getBoolean("complete");
                        OnReturnValue handler;
                        synchronized (DWebView.this) {
                            handler = handlerMap.get(id);
                        }
                        Object data = jsonObject.has("data") ? jsonObject.get("data") : null;
                        if (handler != null) {
                            handler.onValue(data == JSONObject.NULL ? null : data);
                            if (isCompleted) {
                                synchronized (DWebView.this) {
                                    handlerMap.remove(id);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        printDebugInfo("returnValue: " + e);
                    }
                }
            });
        }
    }

    private static class CallInfo {
        private final String data;
        private final int callbackId;
        private final String method;

        CallInfo(String handlerName, int id, Object[] args) {
            if (args == null) {
                args = new Object[0];
            }
            data = new JSONArray(Arrays.asList(args)).toString();
            callbackId = id;
            method = handlerName;
        }

        @Override
        public String toString() {
            JSONObject jo = new JSONObject();
            try {
                jo.put("method", method);
                jo.put("callbackId", callbackId);
                jo.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jo.toString();
        }
    }
}
