/*
 * Builds one string of all tags followed by the content. Each tag's characters are then covered by
 * an ImageSpan drawn from an inflated tag layout, so tags show as images and only the content
 * shows as text. The spans depend on the tags sitting at the start of the string in list order.
 */
package com.raldavik.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.raldavik.app.R;

import java.util.List;

/**
 * 标题前带标签的 TextView: 每个标签用 R.layout.tag 的 R.id.tv_tag 画成图片, 放在标题文字前面。
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示 content, 前面依次是 tags 中的标签; tags 为空时只显示 content
     */
    public void setContentAndTag(String content, List<String> tags) {
        // Null tags append nothing, and null content becomes empty.
        StringBuilder contentBuilder = new StringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                if (tag != null) {
                    contentBuilder.append(tag);
                }
            }
        }
        contentBuilder.append(content == null ? "" : content);
        SpannableString spannableString = new SpannableString(contentBuilder);
        int start = 0;
        // start must advance in step with the append loop. Example: tags "New" and "Hot" then
        // "Title" give spans 0-3 and 3-6, and the text starts at 6.
        if (tags != null) {
            for (String tag : tags) {
                // Null and empty tags appended nothing, so skipping them keeps start aligned.
                if (tag == null || tag.isEmpty()) {
                    continue;
                }
                // Inflated with no parent, so the root's XML layout params are not applied.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.tag, null);
                TextView tvTag = view.findViewById(R.id.tv_tag);
                tvTag.setText(tag);
                Bitmap bitmap = convertViewToBitmap(view);
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // ALIGN_BASELINE rests the image on the text baseline; EXCLUSIVE_EXCLUSIVE keeps
                // the span from growing over text inserted at its edges.
                spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, start + tag.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start += tag.length();
            }
        }
        setText(spannableString);
    }

    /**
     * 按内容大小测量、布局标签 View, 再画到 Bitmap 上
     */
    private static Bitmap convertViewToBitmap(View view) {
        // Measuring with UNSPECIFIED lets the tag take its natural size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max(1, …) keeps a zero-sized view from reaching createBitmap, which rejects zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
