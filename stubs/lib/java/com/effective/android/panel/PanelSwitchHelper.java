// Stand-in for PanelSwitchHelper's com.effective.android.panel.PanelSwitchHelper (DSAppTeam/PanelSwitchHelper,
// not served): switches the area under the input bar between the soft keyboard, one panel (a
// PanelView opened by its trigger view) and nothing. The window resizes for the keyboard, and the
// PanelContainer takes the open panel's height below the content, so the content shrinks to make
// room rather than being scrolled.
package com.effective.android.panel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.PanelHeightMeasurer;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks one state: none, keyboard, or the trigger id of the open panel. The state changes on
 * trigger clicks, on touches in the first EditText outside the panels, on back presses, and
 * through a global layout listener that infers the keyboard from the visible window frame; every
 * change goes to the panel change listeners. Panels are bound to trigger ids when the helper is
 * built, and those without a trigger take the unclaimed height-measurer triggers in order. Unlike
 * the library, which moves the content aside, this stub sets SOFT_INPUT_ADJUST_RESIZE and gives
 * the PanelContainer the panel's height, so the content shrinks instead.
 */
public class PanelSwitchHelper {

    private static final String TAG = "PanelSwitchHelper";
    /** Neither keyboard nor panel; any other state but the keyboard's is the open panel's trigger id. */
    private static final int STATE_NONE = -1;
    private static final int STATE_KEYBOARD = -2;

    private final Window mWindow;
    private final View mRoot;
    private final PanelContainer mPanelContainer;
    private final EditText mEditText;
    private final List<OnViewClickListener> mViewClickListeners;
    private final List<OnPanelChangeListener> mPanelChangeListeners;
    private final List<OnEditFocusChangeListener> mEditFocusChangeListeners;
    private final Map<Integer, PanelHeightMeasurer> mHeightMeasurers = new LinkedHashMap<>();
    private final Map<Integer, PanelView> mPanels = new LinkedHashMap<>();
    private final boolean mLogTrack;

    private int mState = STATE_NONE;
    private boolean mKeyboardVisible;
    private int mKeyboardHeight;

    private PanelSwitchHelper(Builder builder, PanelSwitchLayout layout, boolean showKeyboard) {
        mWindow = builder.window;
        mRoot = builder.root;
        mViewClickListeners = builder.viewClickListeners;
        mPanelChangeListeners = builder.panelChangeListeners;
        mEditFocusChangeListeners = builder.editFocusChangeListeners;
        mLogTrack = builder.logTrack;
        for (PanelHeightMeasurer measurer : builder.panelHeightMeasurers) {
            mHeightMeasurers.put(measurer.getPanelTriggerId(), measurer);
        }
        mPanelContainer = find(layout, PanelContainer.class);
        mEditText = findEditText(layout);

        // Panels without a trigger of their own take the measurers' triggers in order.
        List<PanelView> panels = new ArrayList<>();
        if (mPanelContainer != null) collect(mPanelContainer, panels);
        List<Integer> freeTriggers = new ArrayList<>(mHeightMeasurers.keySet());
        for (PanelView panel : panels) {
            freeTriggers.remove(Integer.valueOf(panel.getBindingTriggerViewId()));
        }
        for (PanelView panel : panels) {
            if (panel.getBindingTriggerViewId() == -1 && !freeTriggers.isEmpty()) {
                panel.setTriggerViewId(freeTriggers.remove(0));
            }
            if (panel.getBindingTriggerViewId() != -1) {
                mPanels.put(panel.getBindingTriggerViewId(), panel);
            }
        }

        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (mPanelContainer != null) mPanelContainer.setVisibility(View.GONE);
        for (final PanelView panel : mPanels.values()) {
            panel.setVisibility(View.GONE);
            View trigger = mRoot.findViewById(panel.getBindingTriggerViewId());
            if (trigger != null) {
                trigger.setOnClickListener(v -> {
                    notifyClickBefore(v);
                    if (mState == panel.getBindingTriggerViewId()) {
                        if (panel.isTriggerViewCanToggle()) toKeyboardState();
                    } else {
                        toPanelState(panel);
                    }
                });
            }
        }
        if (mEditText != null) {
            mEditText.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    notifyClickBefore(v);
                    if (mState != STATE_KEYBOARD) toKeyboardState();
                }
                return false;
            });
            mEditText.setOnFocusChangeListener((v, hasFocus) -> {
                for (OnEditFocusChangeListener listener : mEditFocusChangeListeners) {
                    listener.onFocusChange(v, hasFocus);
                }
            });
        }
        final View decor = mWindow.getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> onLayout(decor));
        if (showKeyboard) {
            decor.post(this::toKeyboardState);
        }
    }

    /** Hides the keyboard and any panel. */
    public void resetState() {
        hideSoftInput();
        hidePanels();
        setState(STATE_NONE);
    }

    /**
     * For onBackPressed: closes the keyboard or panel and returns true when one was shown, so the
     * back press goes no further; returns false otherwise.
     */
    public boolean hookSystemBackByPanelSwitcher() {
        if (mState == STATE_NONE) {
            return false;
        }
        resetState();
        return true;
    }

    private void toKeyboardState() {
        hidePanels();
        setState(STATE_KEYBOARD);
        if (mEditText != null) {
            mEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(mEditText, 0);
        }
    }

    private void toPanelState(PanelView panel) {
        hideSoftInput();
        int triggerId = panel.getBindingTriggerViewId();
        PanelHeightMeasurer measurer = mHeightMeasurers.get(triggerId);
        int height;
        if (measurer != null && !(measurer.synchronizeKeyboardHeight() && mKeyboardHeight > 0)) {
            height = measurer.getTargetPanelDefaultHeight();
        } else {
            height = mKeyboardHeight > 0 ? mKeyboardHeight
                    : (int) (250 * panel.getResources().getDisplayMetrics().density);
        }
        for (PanelView other : mPanels.values()) {
            other.setVisibility(other == panel ? View.VISIBLE : View.GONE);
        }
        ViewGroup.LayoutParams params = mPanelContainer.getLayoutParams();
        int oldWidth = mPanelContainer.getWidth();
        int oldHeight = mPanelContainer.getVisibility() == View.VISIBLE ? params.height : 0;
        params.height = height;
        mPanelContainer.setLayoutParams(params);
        mPanelContainer.setVisibility(View.VISIBLE);
        setState(triggerId);
        if (oldHeight != height) {
            boolean portrait = panel.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
            int width = oldWidth > 0 ? oldWidth : mRoot.getWidth();
            for (OnPanelChangeListener listener : mPanelChangeListeners) {
                listener.onPanelSizeChange(panel, portrait, oldWidth, oldHeight, width, height);
            }
        }
    }

    private void hidePanels() {
        if (mPanelContainer != null) mPanelContainer.setVisibility(View.GONE);
        for (PanelView panel : mPanels.values()) {
            panel.setVisibility(View.GONE);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mRoot.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(mRoot.getWindowToken(), 0);
    }

    /** Follows the keyboard: it showing is the keyboard state, it going away (in that state) none. */
    private void onLayout(View decor) {
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int covered = decor.getRootView().getHeight() - visible.bottom;
        boolean keyboardVisible = covered > decor.getRootView().getHeight() / 5;
        if (keyboardVisible) mKeyboardHeight = covered;
        if (keyboardVisible == mKeyboardVisible) return;
        mKeyboardVisible = keyboardVisible;
        if (keyboardVisible) {
            hidePanels();
            setState(STATE_KEYBOARD);
        } else if (mState == STATE_KEYBOARD) {
            setState(STATE_NONE);
        }
    }

    private void setState(int state) {
        if (mState == state) return;
        mState = state;
        if (mLogTrack) Log.d(TAG, "state " + state);
        for (OnPanelChangeListener listener : mPanelChangeListeners) {
            if (state == STATE_NONE) {
                listener.onNone();
            } else if (state == STATE_KEYBOARD) {
                listener.onKeyboard();
            } else {
                listener.onPanel(mPanels.get(state));
            }
        }
    }

    private void notifyClickBefore(View view) {
        for (OnViewClickListener listener : mViewClickListeners) {
            listener.onClickBefore(view);
        }
    }

    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(ViewGroup group, List<PanelView> panels) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof PanelView) {
                panels.add((PanelView) child);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child, panels);
            }
        }
    }

    /** The first EditText of the content, outside the panels. */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup && !(view instanceof PanelContainer)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static class Builder {
        private final Window window;
        private final View root;
        private final List<OnViewClickListener> viewClickListeners = new ArrayList<>();
        private final List<OnPanelChangeListener> panelChangeListeners = new ArrayList<>();
        private final List<OnEditFocusChangeListener> editFocusChangeListeners = new ArrayList<>();
        private final List<ContentScrollMeasurer> contentScrollMeasurers = new ArrayList<>();
        private final List<PanelHeightMeasurer> panelHeightMeasurers = new ArrayList<>();
        private boolean logTrack;

        public Builder(Activity activity) {
            this(activity.getWindow(), activity.getWindow().getDecorView().findViewById(android.R.id.content));
        }

        public Builder(Window window, View root) {
            this.window = window;
            this.root = root;
        }

        public Builder addViewClickListener(OnViewClickListener listener) {
            if (!viewClickListeners.contains(listener)) viewClickListeners.add(listener);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            if (!panelChangeListeners.contains(listener)) panelChangeListeners.add(listener);
            return this;
        }

        public Builder addEditTextFocusChangeListener(OnEditFocusChangeListener listener) {
            if (!editFocusChangeListeners.contains(listener)) editFocusChangeListeners.add(listener);
            return this;
        }

        /** Kept for the API: the content is resized for a panel, not scrolled, so none is needed. */
        public Builder addContentScrollMeasurer(ContentScrollMeasurer measurer) {
            if (!contentScrollMeasurers.contains(measurer)) contentScrollMeasurers.add(measurer);
            return this;
        }

        public Builder addPanelHeightMeasurer(PanelHeightMeasurer measurer) {
            if (!panelHeightMeasurers.contains(measurer)) panelHeightMeasurers.add(measurer);
            return this;
        }

        /** Logs the state changes when true. */
        public Builder logTrack(boolean logTrack) {
            this.logTrack = logTrack;
            return this;
        }

        public PanelSwitchHelper build() {
            return build(false);
        }

        /**
         * Binds the PanelSwitchLayout under the root; showKeyboard opens the keyboard at once.
         */
        public PanelSwitchHelper build(boolean showKeyboard) {
            PanelSwitchLayout layout = root == null ? null : find(root, PanelSwitchLayout.class);
            if (layout == null) {
                throw new IllegalArgumentException("PanelSwitchHelper$Builder#build : not found PanelSwitchLayout!");
            }
            return new PanelSwitchHelper(this, layout, showKeyboard);
        }
    }
}
