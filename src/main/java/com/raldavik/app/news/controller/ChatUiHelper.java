/*
 * Drives a chat input bar that is built by chaining with(activity) and the bind calls, which only
 * store views; the behaviour comes from the listeners they attach. The text watcher from
 * bindEditText and both audio toggles call updateSendButton, which swaps the send and add buttons,
 * and showAudioButton also closes the keyboard through the InputMethodManager fetched in with.
 * bindEmojiData builds one grid page per block of emoji and routes taps to onEmojiClick, which
 * edits mEditText. So bindEmojiLayout must come before bindEmojiData, and bindEditText before the
 * first emoji tap.
 */
package com.raldavik.app.news.controller;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.news.util.FaceConversionUtil;
import com.raldavik.app.news.view.RecordButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The chat input bar: the text field, the send button (shown while there is text, in place of the
 * add button), the voice toggle between the field and the RecordButton, and the emoji grid. The
 * emoji and add panels themselves are opened and closed by PanelSwitchHelper.
 */
public class ChatUiHelper {

    /** Emoji per page of the grid, the last cell of each page being the delete key. */
    private static final int EMOJI_PAGE_SIZE = 20;
    /**
     * Seven columns fit a page of 20 emoji plus the delete cell as exactly three rows of seven.
     */
    private static final int EMOJI_COLUMNS = 7;
    /**
     * Marker added as the last cell of each emoji page; convert draws the delete icon for it and
     * onEmojiClick treats it as backspace.
     */
    private static final String DELETE_KEY = "";

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private ViewGroup mContentLayout;
    private Button mSendBtn;
    private EditText mEditText;
    private RelativeLayout mBottomLayout;
    private LinearLayout mEmojiLayout;
    private LinearLayout mAddLayout;
    private ImageView mAddButton;
    private ImageView mEmojiButton;
    private RecordButton mAudioButton;
    private ImageView mAudioIv;

    public static ChatUiHelper with(Activity activity) {
        ChatUiHelper helper = new ChatUiHelper();
        helper.mActivity = activity;
        // Fetched once here so that showSoftInput and hideSoftInput both reuse it.
        helper.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return helper;
    }

    public ChatUiHelper bindContentLayout(ViewGroup contentLayout) {
        mContentLayout = contentLayout;
        return this;
    }

    public ChatUiHelper bindttToSendButton(Button sendBtn) {
        mSendBtn = sendBtn;
        return this;
    }

    /**
     * The send button replaces the add button while the field holds any text.
     */
    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacting to every change keeps the send/add swap current for typing, pasting,
                // and emoji inserts or deletes alike.
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindEmojiLayout(LinearLayout emojiLayout) {
        mEmojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    public ChatUiHelper bindToAddButton(ImageView addButton) {
        mAddButton = addButton;
        return this;
    }

    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        mEmojiButton = emojiButton;
        return this;
    }

    public ChatUiHelper bindAudioBtn(RecordButton audioBtn) {
        mAudioButton = audioBtn;
        return this;
    }

    /**
     * The voice toggle; its clicks stay with the activity, which asks for the microphone first.
     */
    public ChatUiHelper bindAudioIv(ImageView audioIv, Activity activity) {
        mAudioIv = audioIv;
        // Replaces the activity given to with, so later emoji loading and inflation use this one.
        mActivity = activity;
        return this;
    }

    /**
     * Fills the emoji layout's pager (vp_emoji) with pages of emoji; a tap types the emoji's text
     * at the cursor, and the delete key removes the emoji or character before it.
     */
    public ChatUiHelper bindEmojiData() {
        // Returns at once when the emoji layout was not bound or has no vp_emoji view, so the
        // chain goes on with no pages built.
        ViewPager pager = mEmojiLayout == null ? null : (ViewPager) mEmojiLayout.findViewById(R.id.vp_emoji);
        if (pager == null) {
            return this;
        }
        final Map<String, Integer> emojiMap = FaceConversionUtil.getInstace().getEmojiMap(mActivity);
        // Keys follow the map's iteration order, which for FaceConversionUtil's map is the asset's
        // order, so the pages list emoji as the asset does.
        List<String> texts = new ArrayList<>(emojiMap.keySet());
        final List<View> pages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int start = 0; start < texts.size(); start += EMOJI_PAGE_SIZE) {
            // The subList is copied because adding the marker to the view itself would insert it
            // into texts and shift every later page. For example, 45 emoji give pages starting at
            // 0, 20 and 40, holding 20, 20 and 5 emoji, each followed by the delete cell.
            List<String> page = new ArrayList<>(texts.subList(start, Math.min(start + EMOJI_PAGE_SIZE, texts.size())));
            page.add(DELETE_KEY);
            RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.item_emoji_vprecy, pager, false);
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, EMOJI_COLUMNS));
            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_emoji, page) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, String item) {
                    // Every item except the marker is a key taken from emojiMap, so get finds a
                    // drawable id for each such cell.
                    holder.setImageResource(R.id.item_iv_face,
                            DELETE_KEY.equals(item) ? R.mipmap.rc_icon_emoji_delete : emojiMap.get(item));
                }
            };
            adapter.setOnItemClickListener((a, view, position) -> onEmojiClick((String) a.getItem(position), emojiMap));
            recyclerView.setAdapter(adapter);
            pages.add(recyclerView);
        }
        // All pages are built up front and kept in pages; the adapter only attaches and detaches
        // those same views, so isViewFromObject can compare by identity. With no emoji the count
        // is zero and the pager stays empty.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    private void onEmojiClick(String text, Map<String, Integer> emojiMap) {
        Editable editable = mEditText.getText();
        // getSelectionStart returns -1 when the field has no selection; clamping it to 0 puts
        // inserts at the start of the text.
        int cursor = Math.max(mEditText.getSelectionStart(), 0);
        if (DELETE_KEY.equals(text)) {
            if (cursor == 0) return;
            String before = editable.subSequence(0, cursor).toString();
            int start = cursor - 1;
            // Backspace removes a whole emoji text when one ends at the cursor, taking the first
            // match in map order, and otherwise removes one character. Example: with "[ok]" in the
            // map, "hi[ok]" with the cursor at 6 gives start 2, which deletes all four characters.
            for (String emoji : emojiMap.keySet()) {
                if (before.endsWith(emoji)) {
                    start = cursor - emoji.length();
                    break;
                }
            }
            editable.delete(start, cursor);
        } else {
            // The inserted text is spanned so any emoji text in it shows as its image, sized to
            // the field's line height so it sits in line with typed text.
            editable.insert(cursor, FaceConversionUtil.getInstace().getExpressionString(mActivity, text, mEditText.getLineHeight()));
        }
    }

    /**
     * Shows the RecordButton in place of the text field, and closes the keyboard.
     */
    public void showAudioButton() {
        mAudioButton.setVisibility(View.VISIBLE);
        mEditText.setVisibility(View.GONE);
        // The toggle shows the keyboard icon while voice is on; hideAudioButton puts the audio
        // icon back.
        mAudioIv.setImageResource(R.mipmap.ic_keyboard);
        if (mEmojiButton != null) mEmojiButton.setImageResource(R.mipmap.ic_emoji);
        // The field is now gone, so updateSendButton hides send and shows add even if text remains
        // in the field.
        updateSendButton();
        hideSoftInput();
    }

    /**
     * Shows the text field in place of the RecordButton.
     */
    public void hideAudioButton() {
        mAudioButton.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);
        mAudioIv.setImageResource(R.mipmap.ic_audio);
        updateSendButton();
    }

    /**
     * The panels close through PanelSwitchHelper; this hands over to the keyboard when asked.
     */
    public void hideBottomLayout(boolean showSoftInput) {
        if (showSoftInput) {
            showSoftInput();
        }
    }

    public void showSoftInput() {
        mEditText.requestFocus();
        // Posting runs the request on a later pass of the UI thread, after requestFocus has taken
        // effect.
        mEditText.post(() -> mInputManager.showSoftInput(mEditText, 0));
    }

    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void updateSendButton() {
        // Does nothing until both the send and add buttons are bound, since it always sets the two
        // together.
        if (mSendBtn == null || mAddButton == null) return;
        // A hidden field counts as empty, so voice mode always shows the add button.
        boolean hasText = mEditText.getVisibility() == View.VISIBLE && mEditText.getText().length() > 0;
        mSendBtn.setVisibility(hasText ? View.VISIBLE : View.GONE);
        mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }
}
