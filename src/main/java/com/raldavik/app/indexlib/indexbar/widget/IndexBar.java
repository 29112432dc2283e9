/*
 * A side bar of index letters. It measures and draws them in equal slots and maps a touch to a
 * letter. It shows that letter in an optional TextView and scrolls the LinearLayoutManager to the
 * first data item with that tag, offset by the header count. setSourceDatas sorts the caller's
 * list in place through DataHelper, which converts each name to pinyin and gives it a tag. The
 * same tags drive the scroll lookup and, in real-index mode, become the bar's letters.
 */
package com.raldavik.app.indexlib.indexbar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.raldavik.app.R;
import com.raldavik.app.indexlib.indexbar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 右侧的字母索引栏: draws the index letters top to bottom; touching a letter shows it in the pressed
 * TextView and scrolls the list to the first item of that letter. With setNeedRealIndex(true) the
 * letters are those of the data (headers first), otherwise A-Z and #.
 */
public class IndexBar extends View {

    public static final String INDEX_SIGN = "#";
    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", INDEX_SIGN};

    /**
     * Starts as A-Z and "#". It changes only when setSourceDatas runs with a real index.
     */
    private final List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private boolean isNeedRealIndex;
    private int mWidth;
    private int mHeight;
    /**
     * Height of one letter slot. For example, a 540 px bar with 10 px padding top and bottom and
     * 27 letters gives 520 / 27 = 19.
     */
    private int mGapHeight;
    private int mPressedBackground;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mPressedShowTextView;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private LinearLayoutManager mLayoutManager;
    private int mHeaderViewCount = 0;
    private final DataHelper mDataHelper = new DataHelper();

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mPressedBackground = Color.BLACK;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndexBar, defStyleAttr, 0);
        textSize = typedArray.getDimensionPixelSize(R.styleable.IndexBar_indexBarTextSize, textSize);
        mPressedBackground = typedArray.getColor(R.styleable.IndexBar_indexBarPressBackground, mPressedBackground);
        typedArray.recycle();
        mPaint.setTextSize(textSize);
        mPaint.setColor(0xff888888);
    }

    public DataHelper getDataHelper() {
        return mDataHelper;
    }

    public IndexBar setPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * 索引之前的 Header 数量: list positions are data positions plus this count.
     */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * Sorts the data (headers stay first) and, with a real index, takes the letters from it.
     */
    public IndexBar setSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (mSourceDatas == null || mSourceDatas.isEmpty()) {
            return this;
        }
        // The sort fills in the pinyin and tags that getPosByTag matches. Without a real index,
        // the letters stay A-Z and "#", and a letter with no data does not scroll.
        mDataHelper.sortSourceDatas(mSourceDatas);
        if (isNeedRealIndex) {
            mIndexDatas.clear();
            mDataHelper.getSortedIndexDatas(mSourceDatas, mIndexDatas);
            computeGapHeight();
            // The letter count sets the measured height, so a relayout is requested. onSizeChanged
            // then recomputes the slot height from the new size.
            requestLayout();
            invalidate();
        }
        return this;
    }

    private void computeGapHeight() {
        if (!mIndexDatas.isEmpty()) {
            mGapHeight = (mHeight - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int measureWidth = 0;
        int measureHeight = 0;
        Rect bounds = new Rect();
        for (String index : mIndexDatas) {
            mPaint.getTextBounds(index, 0, index.length(), bounds);
            measureWidth = Math.max(bounds.width(), measureWidth);
            measureHeight = Math.max(bounds.height(), measureHeight);
        }
        // The height is the tallest letter multiplied by the number of letters. For example, 12 px
        // and 27 letters give 324 px before padding.
        measureHeight *= mIndexDatas.size();
        measureWidth += getPaddingLeft() + getPaddingRight();
        measureHeight += getPaddingTop() + getPaddingBottom();
        int width = wMode == MeasureSpec.EXACTLY ? wSize
                : wMode == MeasureSpec.AT_MOST ? Math.min(measureWidth, wSize) : measureWidth;
        int height = hMode == MeasureSpec.EXACTLY ? hSize
                : hMode == MeasureSpec.AT_MOST ? Math.min(measureHeight, hSize) : measureHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        computeGapHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String index = mIndexDatas.get(i);
            // This offset centres the text vertically in its slot, using the font's negative top.
            // For example, a slot of 19 with top -15 and bottom 4 gives (19 - 4 + 15) / 2 = 15.
            int baseline = (int) ((mGapHeight - fontMetrics.bottom - fontMetrics.top) / 2);
            canvas.drawText(index, mWidth / 2f - mPaint.measureText(index) / 2, top + mGapHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down case falls through, so the first touch already selects a letter.
                setBackgroundColor(mPressedBackground);
                //fall through
            case MotionEvent.ACTION_MOVE:
                if (mGapHeight > 0 && !mIndexDatas.isEmpty()) {
                    // Touch y is turned into a slot index. For example, y 100 with top padding 10
                    // and slot 19 gives 90 / 19 = 4, which is "E" in the default letters. The
                    // clamp maps touches above or below the bar to the first or last letter.
                    int pressI = (int) ((event.getY() - getPaddingTop()) / mGapHeight);
                    pressI = Math.max(0, Math.min(pressI, mIndexDatas.size() - 1));
                    onIndexPressed(mIndexDatas.get(pressI));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                // Up, cancel and any other action clear the pressed background and hide the letter
                // view.
                setBackgroundResource(android.R.color.transparent);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                break;
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }

    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager != null) {
            int position = getPosByTag(text);
            if (position != -1) {
                // Offset 0 puts the group's first item at the top of the list.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    private int getPosByTag(String tag) {
        if (mSourceDatas == null || tag == null) {
            return -1;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                // The first match is used, which is the group start once the list is sorted.
                // Headers come before the data, so their count is added.
                return i + mHeaderViewCount;
            }
        }
        return -1;
    }

    /**
     * 汉字转拼音, 排序, 取索引: the pinyin comes from pinyin4j (with its word list, so 重庆 reads
     * CHONGQING); the tag is the pinyin's first letter, or "#" when that is not A-Z.
     */
    public static class DataHelper {

        private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

        public DataHelper() {
            mFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        }

        /**
         * 字符串转拼音, e.g. 北京 -> BEIJING; a city name starting with 长 reads CHANG (长沙, 长春).
         */
        public String toPinyin(String target) {
            if (target == null) {
                return "";
            }
            String pinyin;
            try {
                // The empty separator joins the syllables into a single string. If the format is
                // rejected, the raw text is used and then upper-cased.
                pinyin = PinyinHelper.toHanYuPinyinString(target, mFormat, "", true);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                pinyin = target;
            }
            if (target.startsWith("长") && pinyin.startsWith("ZHANG")) {
                // substring(5) drops "ZHANG". For example, ZHANGSHA becomes CHANGSHA.
                pinyin = "CHANG" + pinyin.substring(5);
            }
            return pinyin.toUpperCase();
        }

        public DataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
            if (datas == null) {
                return this;
            }
            for (BaseIndexPinyinBean bean : datas) {
                if (bean.isNeedToPinyin()) {
                    bean.setBaseIndexPinyin(toPinyin(bean.getTarget()));
                }
            }
            return this;
        }

        public DataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas) {
            if (datas == null) {
                return this;
            }
            for (BaseIndexPinyinBean bean : datas) {
                if (bean.isNeedToPinyin()) {
                    String pinyin = bean.getBaseIndexPinyin();
                    // The tag is the first letter of the pinyin. A null or empty pinyin, or a
                    // first character outside A-Z such as a digit, gives "#".
                    String tag = pinyin == null || pinyin.isEmpty() ? INDEX_SIGN : pinyin.substring(0, 1);
                    bean.setBaseIndexTag(tag.matches("[A-Z]") ? tag : INDEX_SIGN);
                }
            }
            return this;
        }

        /**
         * Converts and sorts the data: headers (no pinyin) first in their order, then A-Z by pinyin,
         * then "#".
         */
        public DataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
            if (datas == null || datas.isEmpty()) {
                return this;
            }
            // The conversion and tagging must come first, because the comparator reads the pinyin
            // and tags they set.
            convert(datas);
            fillInexTag(datas);
            Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
                @Override
                public int compare(BaseIndexPinyinBean lhs, BaseIndexPinyinBean rhs) {
                    if (!lhs.isNeedToPinyin() || !rhs.isNeedToPinyin()) {
                        // Boolean.compare(false, true) is -1, so entries that need no pinyin come
                        // first. Two such entries compare as 0, and the stable sort keeps their
                        // order.
                        return Boolean.compare(lhs.isNeedToPinyin(), rhs.isNeedToPinyin());
                    }
                    boolean lSign = INDEX_SIGN.equals(lhs.getBaseIndexTag());
                    boolean rSign = INDEX_SIGN.equals(rhs.getBaseIndexTag());
                    if (lSign != rSign) {
                        // "#" entries go after all lettered ones. Otherwise the pinyin strings are
                        // compared, so BEIJING comes before CHANGSHA.
                        return lSign ? 1 : -1;
                    }
                    return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
                }
            });
            return this;
        }

        /**
         * Adds the tags of the (sorted) data to indexDatas, each once, in order.
         */
        public DataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas) {
            if (sourceDatas == null || indexDatas == null) {
                return this;
            }
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String tag = bean.getBaseIndexTag();
                // Header tags are included too, because their tags were set by their constructors.
                // Null tags are skipped.
                if (tag != null && !indexDatas.contains(tag)) {
                    indexDatas.add(tag);
                }
            }
            return this;
        }
    }
}
