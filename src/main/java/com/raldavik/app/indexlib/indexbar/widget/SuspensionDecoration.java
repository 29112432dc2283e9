/*
 * Draws group titles for a list of BaseIndexPinyinBean. getItemOffsets reserves mTitleHeight above
 * each item that starts a group, and onDraw paints that item's title into the space. onDrawOver
 * pins the title of the first visible item at the top. Adapter positions become data positions by
 * subtracting mHeaderViewCount, so that count must match the adapter, and mDatas must be in the
 * same order as the rows, for example after IndexBar's sort.
 */
package com.raldavik.app.indexlib.indexbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavik.app.indexlib.indexbar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * RecyclerView 分组悬停标题: draws a title bar (the item's suspension tag) above the first item of
 * each group, and keeps the current group's title at the top of the list, pushed up by the next one.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private static final int COLOR_TITLE_BG = Color.parseColor("#FFDFDFDF");
    private static final int COLOR_TITLE_FONT = Color.parseColor("#FF999999");

    private List<? extends BaseIndexPinyinBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    /**
     * The 30 dp height serves as the reserved gap, the drawn band and the push-up threshold.
     */
    private final int mTitleHeight;
    private int mHeaderViewCount = 0;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    // Whether the item at data position pos starts a group (and so gets a title).
    private boolean isGroupStart(int pos) {
        // Header rows map to negative positions and so never start a group.
        if (mDatas == null || pos < 0 || pos >= mDatas.size()) {
            return false;
        }
        BaseIndexPinyinBean bean = mDatas.get(pos);
        if (!bean.isShowSuspension() || bean.getSuspensionTag() == null) {
            return false;
        }
        // For example, tags A, A, B make positions 0 and 2 group starts.
        return pos == 0 || !bean.getSuspensionTag().equals(mDatas.get(pos - 1).getSuspensionTag());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - mHeaderViewCount;
            if (isGroupStart(position)) {
                // The title fills the gap left by getItemOffsets, ending at the child's top edge
                // minus its top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitleArea(c, left, right, bottom - mTitleHeight, bottom, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    private void drawTitleArea(Canvas c, int left, int right, int top, int bottom, String tag) {
        mPaint.setColor(COLOR_TITLE_BG);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The text is indented by a third of the title height, and the baseline centres the text
        // bounds vertically. For example, a 90 px band and 30 px text put the baseline 30 px above
        // the bottom.
        c.drawText(tag, left + mTitleHeight / 3f, bottom - (mTitleHeight / 2f - mBounds.height() / 2f), mPaint);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || mDatas == null) {
            return;
        }
        // When the first visible row is a header, pos is negative and nothing is pinned.
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition() - mHeaderViewCount;
        if (pos < 0 || pos >= mDatas.size()) {
            return;
        }
        String tag = mDatas.get(pos).getSuspensionTag();
        if (tag == null || !mDatas.get(pos).isShowSuspension()) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos + mHeaderViewCount);
        if (holder == null) {
            // There is no holder for that position while layout is in progress, so nothing is
            // drawn.
            return;
        }
        View child = holder.itemView;
        boolean flag = false;
        // The title is pushed up only when the next row starts another group and the current row's
        // bottom is above the title height. For example, a 90 px title and a row bottom at 60
        // shift the pinned title up by 30.
        if (pos + 1 < mDatas.size() && !tag.equals(mDatas.get(pos + 1).getSuspensionTag())
                && child.getHeight() + child.getTop() < mTitleHeight) {
            // 下一组的标题把当前标题往上推
            c.save();
            flag = true;
            c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
        }
        // Drawn after the children, so the pinned band covers the rows beneath it.
        drawTitleArea(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                parent.getPaddingTop(), parent.getPaddingTop() + mTitleHeight, tag);
        if (flag) {
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        if (isGroupStart(position)) {
            // Only group starts get top space; every other item's offsets are reset to zero.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
