package com.raldavik.app.news.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in chat text. Each line of the "emoji" asset pairs a drawable with its text, for example
 * "da_xiao.png,[大笑]"; the text is what messages carry, and it is drawn as the drawable.
 */
public class FaceConversionUtil {

    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static FaceConversionUtil sInstance;

    /** Emoji text to drawable id, in the asset's order; filled on first use. */
    private Map<String, Integer> mEmojiMap;

    public static synchronized FaceConversionUtil getInstace() {
        if (sInstance == null) {
            sInstance = new FaceConversionUtil();
        }
        return sInstance;
    }

    /**
     * Emoji text to drawable id, in the order of the asset. Lines whose drawable does not exist are
     * left out.
     */
    public synchronized Map<String, Integer> getEmojiMap(Context context) {
        if (mEmojiMap == null) {
            Map<String, Integer> map = new LinkedHashMap<>();
            List<String> lines = FileUtils.getEmojiFile(context);
            if (lines != null) {
                for (String line : lines) {
                    String[] parts = line.split(",", 2);
                    if (parts.length < 2) continue;
                    String name = parts[0].trim();
                    if (name.contains(".")) name = name.substring(0, name.lastIndexOf('.'));
                    int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                    if (resId != 0) map.put(parts[1].trim(), resId);
                }
            }
            mEmojiMap = Collections.unmodifiableMap(map);
        }
        return mEmojiMap;
    }

    /**
     * str with each known emoji text drawn as its image, size pixels square.
     */
    public SpannableString getExpressionString(Context context, String str, int size) {
        SpannableString spannable = new SpannableString(str == null ? "" : str);
        Map<String, Integer> emojiMap = getEmojiMap(context);
        if (emojiMap.isEmpty()) return spannable;
        Matcher matcher = EMOJI_PATTERN.matcher(spannable);
        while (matcher.find()) {
            Integer resId = emojiMap.get(matcher.group());
            if (resId == null) continue;
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) continue;
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
