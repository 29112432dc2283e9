// Stand-in for SimpleRatingBar's com.willy.ratingbar.BaseRatingBar (williamyyu/SimpleRatingBar): a row of
// stars showing a rating, partly filled stars included, that the user can tap or drag to change unless
// it is an indicator. Layout attributes (srb_numStars, srb_rating, srb_stepSize, srb_starWidth,
// srb_starHeight, srb_starPadding, srb_isIndicator, srb_clickable, srb_scrollable, srb_minimumStars,
// srb_drawableEmpty, srb_drawableFilled) are read when the app declares them.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private int mNumStars = 5;
    private float mRating;
    private float mMinimumStars;
    private float mStepSize = 1f;
    private int mStarWidth;
    private int mStarHeight;
    private int mStarPadding;
    private boolean mIsIndicator;
    private boolean mIsClickable = true;
    private boolean mIsScrollable = true;
    private Drawable mEmptyDrawable;
    private Drawable mFilledDrawable;
    private float mStartX;
    private float mStartY;
    private OnRatingChangeListener mOnRatingChangeListener;
    protected final List<ImageView> mStarViews = new ArrayList<>();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        mStarWidth = mStarHeight = (int) (20 * density);
        if (attrs != null) {
            mNumStars = (int) readFloat(attrs, "srb_numStars", mNumStars);
            mStepSize = readFloat(attrs, "srb_stepSize", mStepSize);
            mMinimumStars = readFloat(attrs, "srb_minimumStars", mMinimumStars);
            mStarWidth = (int) readDimension(attrs, "srb_starWidth", mStarWidth);
            mStarHeight = (int) readDimension(attrs, "srb_starHeight", mStarHeight);
            mStarPadding = (int) readDimension(attrs, "srb_starPadding", mStarPadding);
            mIsIndicator = readFloat(attrs, "srb_isIndicator", 0) != 0;
            mIsClickable = readFloat(attrs, "srb_clickable", 1) != 0;
            mIsScrollable = readFloat(attrs, "srb_scrollable", 1) != 0;
            mEmptyDrawable = readDrawable(attrs, "srb_drawableEmpty");
            mFilledDrawable = readDrawable(attrs, "srb_drawableFilled");
            mRating = readFloat(attrs, "srb_rating", 0);
        }
        if (mNumStars <= 0) mNumStars = 5;
        if (mStepSize <= 0) mStepSize = 0.1f;
        if (mEmptyDrawable == null) mEmptyDrawable = starDrawable(Color.rgb(0xDD, 0xDD, 0xDD));
        if (mFilledDrawable == null) mFilledDrawable = starDrawable(Color.rgb(0xFF, 0xB4, 0x00));
        initStars();
        setRating(mRating, false);
    }

    public void setNumStars(int numStars) {
        if (numStars <= 0) return;
        mNumStars = numStars;
        initStars();
        setRating(mRating, false);
    }

    public int getNumStars() {
        return mNumStars;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    public float getRating() {
        return mRating;
    }

    public void setMinimumStars(float minimumStars) {
        mMinimumStars = Math.max(0, Math.min(minimumStars, mNumStars));
        if (mRating < mMinimumStars) setRating(mMinimumStars, false);
    }

    public void setStepSize(float stepSize) {
        mStepSize = stepSize <= 0 ? 0.1f : stepSize;
    }

    public float getStepSize() {
        return mStepSize;
    }

    public void setIsIndicator(boolean isIndicator) {
        mIsIndicator = isIndicator;
    }

    public boolean isIndicator() {
        return mIsIndicator;
    }

    @Override
    public void setClickable(boolean clickable) {
        mIsClickable = clickable;
        super.setClickable(clickable);
    }

    @Override
    public boolean isClickable() {
        return mIsClickable;
    }

    public void setScrollable(boolean scrollable) {
        mIsScrollable = scrollable;
    }

    public boolean isScrollable() {
        return mIsScrollable;
    }

    public void setStarPadding(int starPadding) {
        mStarPadding = Math.max(0, starPadding);
        initStars();
        setRating(mRating, false);
    }

    public void setEmptyDrawableRes(int res) {
        setEmptyDrawable(ContextCompat.getDrawable(getContext(), res));
    }

    public void setFilledDrawableRes(int res) {
        setFilledDrawable(ContextCompat.getDrawable(getContext(), res));
    }

    public void setEmptyDrawable(Drawable drawable) {
        if (drawable == null) return;
        mEmptyDrawable = drawable;
        initStars();
        setRating(mRating, false);
    }

    public void setFilledDrawable(Drawable drawable) {
        if (drawable == null) return;
        mFilledDrawable = drawable;
        initStars();
        setRating(mRating, false);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsIndicator) return false;
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsScrollable) return false;
                getParent().requestDisallowInterceptTouchEvent(true);
                setRating(ratingAt(x), true);
                return true;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                float slop = 5 * getResources().getDisplayMetrics().density;
                // A tap on the star that is already selected leaves the rating as it is here,
                // because setRating returns early for an unchanged user rating. SimpleRatingBar,
                // with clear-rating enabled (its default), resets the rating to the minimum
                // instead.
                if (mIsClickable && Math.abs(x - mStartX) < slop && Math.abs(event.getY() - mStartY) < slop) {
                    setRating(ratingAt(x), true);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Shows rating on the stars: full stars, one partly filled star, empty stars. */
    protected void fillRatingBar(float rating) {
        for (int i = 0; i < mStarViews.size(); i++) {
            float fill = Math.max(0, Math.min(1, rating - i));
            mStarViews.get(i).getDrawable().setLevel((int) (fill * 10000));
        }
    }

    private void setRating(float rating, boolean fromUser) {
        if (rating > mNumStars) rating = mNumStars;
        if (rating < mMinimumStars) rating = mMinimumStars;
        if (mStepSize > 0 && fromUser) {
            rating = (float) Math.ceil(rating / mStepSize - 0.0001f) * mStepSize;
            if (rating > mNumStars) rating = mNumStars;
        }
        if (mRating == rating && !mStarViews.isEmpty() && fromUser) return;
        mRating = rating;
        fillRatingBar(rating);
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    private float ratingAt(float x) {
        for (int i = 0; i < mStarViews.size(); i++) {
            ImageView star = mStarViews.get(i);
            if (x < star.getRight()) {
                float inStar = (x - star.getLeft()) / Math.max(1, star.getWidth());
                return i + Math.max(0, Math.min(1, inStar));
            }
        }
        return mNumStars;
    }

    private void initStars() {
        removeAllViews();
        mStarViews.clear();
        for (int i = 0; i < mNumStars; i++) {
            ImageView star = new ImageView(getContext());
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setPadding(mStarPadding, mStarPadding, mStarPadding, mStarPadding);
            Drawable empty = copy(mEmptyDrawable);
            Drawable filled = new ClipDrawable(copy(mFilledDrawable), Gravity.START, ClipDrawable.HORIZONTAL);
            star.setImageDrawable(new LayerDrawable(new Drawable[]{empty, filled}));
            LayoutParams lp = new LayoutParams(mStarWidth + 2 * mStarPadding, mStarHeight + 2 * mStarPadding);
            addView(star, lp);
            mStarViews.add(star);
        }
    }

    private static Drawable copy(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        return state == null ? drawable : state.newDrawable().mutate();
    }

    private static Drawable starDrawable(int color) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            double radius = i % 2 == 0 ? 50 : 20;
            float x = (float) (50 - radius * Math.cos(angle));
            float y = (float) (52 - radius * Math.sin(angle));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        ShapeDrawable shape = new ShapeDrawable(new PathShape(path, 100, 100));
        shape.getPaint().setColor(color);
        shape.setIntrinsicWidth(100);
        shape.setIntrinsicHeight(100);
        return shape;
    }

    private int attrId(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }

    private float readFloat(AttributeSet attrs, String name, float def) {
        int id = attrId(name);
        if (id == 0) return def;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            TypedValue value = a.peekValue(0);
            if (value == null) return def;
            if (value.type == TypedValue.TYPE_FLOAT) return value.getFloat();
            if (value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) return value.data;
            return def;
        } finally {
            a.recycle();
        }
    }

    private float readDimension(AttributeSet attrs, String name, float def) {
        int id = attrId(name);
        if (id == 0) return def;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getDimension(0, def);
        } finally {
            a.recycle();
        }
    }

    private Drawable readDrawable(AttributeSet attrs, String name) {
        int id = attrId(name);
        if (id == 0) return null;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }
}
