// Stand-in for DSBridge's wendu.dsbridge.OnReturnValue (DSBridge-Android is not served by any registry): receives
// what a JavaScript handler called by DWebView.callHandler returns.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
