// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (XPopup is not served). A popup is a
// full-screen layer added over the activity's content (the decor view's android.R.id.content
// FrameLayout): a dim background (PopupInfo.hasShadowBg) and a content box that holds the view
// inflated from getImplLayoutId(). Each popup kind (CenterPopupView, BottomPopupView, ...) places the
// box. show() builds the content once and calls onCreate(), then adds the layer; dismiss() removes it.
// A tap outside the box and the activity's back press dismiss it as PopupInfo allows. No animations.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {

    /** XPopup's default dim colour. */
    private static final int SHADOW_BG_COLOR = 0x7F000000;

    public PopupInfo popupInfo;

    /** The box that holds the impl view; each popup kind places it in placeContent. */
    protected final ContentContainer popupContentContainer;

    private View implView;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backPressedCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupContentContainer = new ContentContainer(context);
        // Touches on the content are the content's: they never count as a tap outside.
        popupContentContainer.setClickable(true);
    }

    /** The layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the content view; by default inflates getImplLayoutId() into the content box. */
    protected View createImplView(ViewGroup container) {
        int layoutId = getImplLayoutId();
        return layoutId == 0 ? null : LayoutInflater.from(getContext()).inflate(layoutId, container, false);
    }

    /** Puts the content box into this layer (once). */
    protected void addContentContainer() {
        addView(popupContentContainer);
    }

    /** Sets the content box's layout params for this kind of popup (on every show). */
    protected void placeContent(ViewGroup decorContent) {
        popupContentContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Moves the content box after layout (attach and position popups). */
    protected void positionContent() {
    }

    /** Colours the background behind the content. */
    protected void applyShadow() {
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? SHADOW_BG_COLOR : Color.TRANSPARENT);
    }

    /** Called once, after the content is built, before the first show. */
    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupContentContainer.getMeasuredWidth();
    }

    protected int getPopupHeight() {
        return popupContentContainer.getMeasuredHeight();
    }

    /** The content box. */
    public View getPopupContentView() {
        return popupContentContainer;
    }

    /** The view built from getImplLayoutId(). */
    public View getPopupImplView() {
        return implView;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null || activity.isFinishing()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        ViewGroup decorContent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (!created) {
            implView = createImplView(popupContentContainer);
            if (implView != null && implView.getParent() == null) {
                popupContentContainer.addView(implView);
            }
            if (popupContentContainer.getParent() == null) {
                addContentContainer();
            }
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        beforeShow();
        popupContentContainer.maxWidth = getMaxWidth();
        popupContentContainer.maxHeight = getMaxHeight();
        placeContent(decorContent);
        applyShadow();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        decorContent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            ComponentActivity componentActivity = (ComponentActivity) activity;
            backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackPressedWhileShowing();
                }
            };
            componentActivity.getOnBackPressedDispatcher().addCallback(componentActivity, backPressedCallback);
        }
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
            EditText editText = popupInfo.autoFocusEditText ? findEditText(implView) : null;
            if (editText != null) {
                editText.requestFocus();
            }
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        dismissWith(null);
    }

    /** Dismisses, then runs the runnable. */
    public void dismissWith(Runnable runnable) {
        if (!showing) {
            return;
        }
        showing = false;
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        beforeDismiss();
        if (backPressedCallback != null) {
            backPressedCallback.remove();
            backPressedCallback = null;
        }
        View focused = findFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
            focused.clearFocus();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (callback != null) {
            callback.onDismiss(this);
        }
        if (runnable != null) {
            runnable.run();
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    /** Hides the soft keyboard when it is up, else dismisses. */
    public void dismissOrHideSoftInput() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this);
        if (insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        } else {
            dismiss();
        }
    }

    public void delayDismiss(long delay) {
        delayDismissWith(delay, null);
    }

    public void delayDismissWith(long delay, final Runnable runnable) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissWith(runnable);
            }
        }, delay);
    }

    /** Shows the popup when hidden, dismisses it when showing. */
    public void toggle() {
        if (showing) {
            dismiss();
        } else {
            show();
        }
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    /** Drops the built content; a later show builds it again. */
    public void destroy() {
        if (showing) {
            dismiss();
        }
        popupContentContainer.removeAllViews();
        implView = null;
        created = false;
    }

    private void onBackPressedWhileShowing() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
            return;
        }
        // A popup that back may not dismiss still swallows the press while it shows.
        if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
            dismiss();
        }
    }

    private void onTouchOutside() {
        if (!showing) {
            return;
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onClickOutside(this);
        }
        if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            dismiss();
        }
    }

    /** Only touches outside the content box arrive here; the box consumes its own. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (popupInfo != null && popupInfo.isTouchThrough) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                onTouchOutside();
            }
            // Not consumed, so the views below the popup get the touch too.
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    /** A click on the layer itself is a tap on the dim background. */
    @Override
    public boolean performClick() {
        super.performClick();
        onTouchOutside();
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (showing) {
            positionContent();
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText editText = findEditText(group.getChildAt(i));
                if (editText != null) {
                    return editText;
                }
            }
        }
        return null;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Location of view in this popup's parent (the activity's content), from window coordinates. */
    static int[] locationIn(View view, View base) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        base.getLocationInWindow(origin);
        return new int[]{at[0] - origin[0], at[1] - origin[1]};
    }

    /**
     * The content box: a FrameLayout whose size stays within maxWidth/maxHeight (0: no limit). A
     * content view that asks for match_parent fills the box up to those limits.
     */
    protected static class ContentContainer extends FrameLayout {
        int maxWidth;
        int maxHeight;

        ContentContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View child = getChildCount() == 1 ? getChildAt(0) : null;
            boolean fillWidth = child != null && child.getLayoutParams().width == LayoutParams.MATCH_PARENT;
            boolean fillHeight = child != null && child.getLayoutParams().height == LayoutParams.MATCH_PARENT;
            super.onMeasure(limit(widthMeasureSpec, maxWidth, fillWidth), limit(heightMeasureSpec, maxHeight, fillHeight));
        }

        private static int limit(int spec, int max, boolean fill) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || size > max)) {
                size = max;
                if (mode == MeasureSpec.UNSPECIFIED) {
                    mode = MeasureSpec.AT_MOST;
                }
            }
            if (fill && mode == MeasureSpec.AT_MOST) {
                mode = MeasureSpec.EXACTLY;
            }
            return MeasureSpec.makeMeasureSpec(size, mode);
        }
    }
}
