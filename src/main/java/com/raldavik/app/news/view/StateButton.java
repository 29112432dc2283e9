/*
 * Builds a button's background and text colours from XML attributes instead of drawable resources.
 * Every constructor passes its attributes to init, which makes one GradientDrawable per state,
 * joins them in a StateListDrawable keyed on enabled and pressed, and sets a ColorStateList for
 * the text in the same state order. With roundd set, a layout listener keeps the three shapes'
 * corner radius at half the current height, so the ends stay semicircular as the button is
 * resized.
 */
package com.raldavik.app.news.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.raldavik.app.R;

/**
 * Button drawn from the StateButton attributes: a background, stroke and text colour for each of
 * the normal, pressed and disabled ("unable") states, a corner radius (or fully round ends with
 * roundd), an optional dashed stroke, and a fade between states of animationDuration ms.
 */
public class StateButton extends AppCompatButton {

    /**
     * With no attributes, init still runs and every value falls to its default: no fade, no
     * radius, and the inherited text colour in all states.
     */
    public StateButton(Context context) {
        super(context);
        init(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The TypedArray must be recycled after the last read, which is why the hasValue checks
        // below come before recycle().
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateButton);
        int duration = a.getInteger(R.styleable.StateButton_animationDuration, 0);
        float radius = a.getDimension(R.styleable.StateButton_radius, 0);
        boolean round = a.getBoolean(R.styleable.StateButton_roundd, false);
        float dashWidth = a.getDimension(R.styleable.StateButton_strokeDashWidth, 0);
        float dashGap = a.getDimension(R.styleable.StateButton_strokeDashGap, 0);

        // The text colour fallback is the colour the button already has. Pressed and unable then
        // fall back to the normal colour, so setting only normalTextColor gives one colour in
        // every state.
        ColorStateList current = getTextColors();
        int defaultText = current.getDefaultColor();
        int normalText = a.getColor(R.styleable.StateButton_normalTextColor, defaultText);
        int pressedText = a.getColor(R.styleable.StateButton_pressedTextColor, normalText);
        int unableText = a.getColor(R.styleable.StateButton_unableTextColor, normalText);

        // All three shapes share the radius and dash pattern. Colours default to 0, which is fully
        // transparent ARGB. Stroke width is read as a pixel size because setStroke takes an int in
        // px.
        GradientDrawable normal = shape(a.getColor(R.styleable.StateButton_normalBackgroundColor, 0),
                a.getDimensionPixelSize(R.styleable.StateButton_normalStrokeWidth, 0),
                a.getColor(R.styleable.StateButton_normalStrokeColor, 0), radius, dashWidth, dashGap);
        GradientDrawable pressed = shape(a.getColor(R.styleable.StateButton_pressedBackgroundColor, 0),
                a.getDimensionPixelSize(R.styleable.StateButton_pressedStrokeWidth, 0),
                a.getColor(R.styleable.StateButton_pressedStrokeColor, 0), radius, dashWidth, dashGap);
        GradientDrawable unable = shape(a.getColor(R.styleable.StateButton_unableBackgroundColor, 0),
                a.getDimensionPixelSize(R.styleable.StateButton_unableStrokeWidth, 0),
                a.getColor(R.styleable.StateButton_unableStrokeColor, 0), radius, dashWidth, dashGap);
        // Only the background colour attributes decide whether the background is replaced; stroke
        // attributes alone leave the inherited background in place.
        boolean hasBackground = a.hasValue(R.styleable.StateButton_normalBackgroundColor)
                || a.hasValue(R.styleable.StateButton_pressedBackgroundColor)
                || a.hasValue(R.styleable.StateButton_unableBackgroundColor);
        a.recycle();

        if (hasBackground) {
            StateListDrawable background = new StateListDrawable();
            // The first matching entry wins, so disabled is listed first and a disabled button
            // that is pressed still shows the unable shape. The empty state set matches every
            // state, so it must stay last.
            background.addState(new int[]{-android.R.attr.state_enabled}, unable);
            background.addState(new int[]{android.R.attr.state_pressed}, pressed);
            background.addState(new int[]{}, normal);
            // A duration of 0 switches between states with no fade.
            background.setEnterFadeDuration(duration);
            background.setExitFadeDuration(duration);
            setBackground(background);
        }
        // Same state order as the background, so the text and the shape always change together.
        setTextColor(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                new int[]{unableText, pressedText, normalText}));

        if (round) {
            final GradientDrawable[] shapes = {normal, pressed, unable};
            // Overrides the radius attribute after each layout. For example, a height of 96 px
            // gives a corner radius of 48 px on all three shapes.
            addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                for (GradientDrawable shape : shapes) {
                    shape.setCornerRadius((bottom - top) / 2f);
                }
            });
        }
    }

    /**
     * A dashWidth of 0 gives a solid stroke, and a strokeWidth of 0 draws none.
     */
    private static GradientDrawable shape(int color, int strokeWidth, int strokeColor, float radius, float dashWidth, float dashGap) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        return drawable;
    }
}
