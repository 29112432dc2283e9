// Stand-in for Transferee's com.hitomi.tilibrary.style.progress.ProgressPieIndicator (Hitomis/transferee,
// JitPack only): a round progress view in the middle of each page while its image loads.
package com.hitomi.tilibrary.style.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.hitomi.tilibrary.style.IProgressIndicator;

public class ProgressPieIndicator implements IProgressIndicator {
    private final SparseArray<PieView> mPieViews = new SparseArray<>();

    @Override
    public void attach(int position, FrameLayout parent) {
        Context context = parent.getContext();
        int size = (int) (50 * context.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        PieView pieView = new PieView(context);
        pieView.setVisibility(View.GONE);
        PieView old = mPieViews.get(position);
        if (old != null && old.getParent() != null) {
            ((FrameLayout) old.getParent()).removeView(old);
        }
        parent.addView(pieView, lp);
        mPieViews.put(position, pieView);
    }

    @Override
    public void hideView(int position) {
        PieView pieView = mPieViews.get(position);
        if (pieView != null) pieView.setVisibility(View.GONE);
    }

    @Override
    public void onStart(int position) {
        PieView pieView = mPieViews.get(position);
        if (pieView != null) {
            pieView.setProgress(-1);
            pieView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(int position, int progress) {
        PieView pieView = mPieViews.get(position);
        if (pieView != null) pieView.setProgress(progress);
    }

    @Override
    public void onFinish(int position) {
        PieView pieView = mPieViews.get(position);
        if (pieView != null) {
            pieView.setVisibility(View.GONE);
            if (pieView.getParent() != null) ((FrameLayout) pieView.getParent()).removeView(pieView);
            mPieViews.remove(position);
        }
    }

    /** A white ring with a filled sector for the progress; a turning quarter sector while the progress is unknown. */
    private static final class PieView extends View {
        private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mPiePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();
        private int mProgress = -1;
        private float mStartAngle = -90;

        PieView(Context context) {
            super(context);
            mRingPaint.setStyle(Paint.Style.STROKE);
            mRingPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            mRingPaint.setColor(Color.WHITE);
            mPiePaint.setStyle(Paint.Style.FILL);
            mPiePaint.setColor(Color.argb(200, 255, 255, 255));
        }

        void setProgress(int progress) {
            mProgress = progress;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float stroke = mRingPaint.getStrokeWidth();
            mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
            canvas.drawOval(mRect, mRingPaint);
            mRect.inset(stroke * 2, stroke * 2);
            if (mProgress < 0) {
                canvas.drawArc(mRect, mStartAngle, 90, true, mPiePaint);
                mStartAngle = (mStartAngle + 8) % 360;
                postInvalidateOnAnimation();
            } else {
                canvas.drawArc(mRect, -90, 360f * Math.min(mProgress, 100) / 100f, true, mPiePaint);
            }
        }
    }
}
