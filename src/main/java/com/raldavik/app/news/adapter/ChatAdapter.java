/*
 * Binds chat messages to RecyclerView rows through BaseQuickAdapter. getDefItemViewType packs the
 * side and the message kind into one int, onCreateDefViewHolder unpacks it to pick a layout, and
 * convert fills whichever views that layout has. Each view is looked up with getViewOrNull, so one
 * binding path serves every layout. Both the view type and the binding decide the side by
 * comparing the sender with the static ChatActivity.mSenderId, so that value must be set before
 * any row is laid out. Rows are recycled, so every visibility, text and menu is set again on each
 * bind.
 */
package com.raldavik.app.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.news.bean.AudioMsgBody;
import com.raldavik.app.news.bean.CardMsgBody;
import com.raldavik.app.news.bean.ChatOnlineServiceListBean;
import com.raldavik.app.news.bean.FileMsgBody;
import com.raldavik.app.news.bean.ImageMsgBody;
import com.raldavik.app.news.bean.Message;
import com.raldavik.app.news.bean.MsgBody;
import com.raldavik.app.news.bean.MsgSendStatus;
import com.raldavik.app.news.bean.MsgType;
import com.raldavik.app.news.bean.TextMsgBody;
import com.raldavik.app.news.util.FaceConversionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 聊天消息适配器: one row layout per message kind, item_xxx_send for the user's own messages
 * (sender ChatActivity.mSenderId) and item_xxx_receive for the other party's. Taps on the picture,
 * the voice bubble, the avatar, the translate button and a card go to the child-click listener; an
 * entry of the assistant's service menu sends that choice (ChatActivity.sendSeek).
 */
public class ChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    /**
     * A view type is this base plus the MsgType ordinal; for example, ordinal 2 gives 102 for a
     * sent row and 202 for a received one. This holds only while MsgType has fewer than 100
     * constants, or sent types would run into the received range.
     */
    private static final int TYPE_SEND = 100;
    private static final int TYPE_RECEIVE = 200;

    /**
     * The layout id is 0 because onCreateDefViewHolder picks the layout per view type. The
     * registered ids route taps on those views to the adapter's child-click listener.
     */
    public ChatAdapter(List<Message> data, Context context) {
        super(0, data);
        addChildClickViewIds(R.id.bivPic, R.id.rlAudio, R.id.chat_item_header, R.id.translation_button, R.id.info_view);
    }

    @Override
    protected int getDefItemViewType(int position) {
        Message message = getItem(position);
        // equals is called on mSenderId, so it must not be null; a message with a null senderId
        // counts as received.
        boolean send = ChatActivity.mSenderId.equals(message.getSenderId());
        // A message without a type is laid out as text, matching the default branch below.
        MsgType msgType = message.getMsgType() == null ? MsgType.TEXT : message.getMsgType();
        return (send ? TYPE_SEND : TYPE_RECEIVE) + msgType.ordinal();
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is the inverse of getDefItemViewType: 102 is below 200, so it is a sent row with
        // ordinal 2, while 202 is a received row with ordinal 2.
        boolean send = viewType < TYPE_RECEIVE;
        MsgType msgType = MsgType.values()[viewType - (send ? TYPE_SEND : TYPE_RECEIVE)];
        int layout;
        switch (msgType) {
            case IMAGE:
                layout = send ? R.layout.item_image_send : R.layout.item_image_receive;
                break;
            case AUDIO:
                layout = send ? R.layout.item_audio_send : R.layout.item_audio_receive;
                break;
            case VIDEO:
                layout = send ? R.layout.item_video_send : R.layout.item_video_receive;
                break;
            case FILE:
                layout = send ? R.layout.item_file_send : R.layout.item_file_receive;
                break;
            case CARDINFO:
                layout = send ? R.layout.item_card_send : R.layout.item_card_receive;
                break;
            // TEXT and every kind not listed above use the text layouts.
            default:
                layout = send ? R.layout.item_text_send : R.layout.item_text_receive;
                break;
        }
        return createBaseViewHolder(parent, layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Message item) {
        // This is the same side test as the view type, so the views bound here belong to the
        // layout chosen for this row.
        boolean send = ChatActivity.mSenderId.equals(item.getSenderId());
        MsgBody body = item.getBody();
        // Only text, image, audio and card bodies carry an avatar; file and video rows pass null.
        setAvatar(holder, avatarOf(body));
        if (send) {
            // Only sent layouts have these views. The spinner shows only while SENDING and the
            // fail mark only when FAILED; both are set on every bind so a recycled row does not
            // keep an old state.
            setGone(holder, R.id.chat_item_progress, item.getSentStatus() != MsgSendStatus.SENDING);
            setGone(holder, R.id.chat_item_fail, item.getSentStatus() != MsgSendStatus.FAILED);
        }
        // The order of this chain matters. ImageMsgBody is a FileMsgBody, so image is tested
        // before both file branches, and video is tested before plain file.
        if (body instanceof TextMsgBody) {
            TextMsgBody textMsgBody = (TextMsgBody) body;
            TextView content = holder.getViewOrNull(R.id.chat_item_content_text);
            if (content != null) {
                // The shown text is built from the message by FaceConversionUtil, which is given
                // the view's line height.
                content.setText(FaceConversionUtil.getInstace().getExpressionString(getContext(), textMsgBody.getMessage(), content.getLineHeight()));
            }
            // The translate button shows until the user asks for the translation, which then shows.
            boolean hasTranslation = !send && !TextUtils.isEmpty(textMsgBody.getMqContentFanyi());
            // For a received row with a translation, the button shows while select is false and
            // the text shows once it is true. Sent rows and rows without a translation hide both.
            setGone(holder, R.id.translation_button, !hasTranslation || textMsgBody.isSelect());
            setGone(holder, R.id.translation_text, !hasTranslation || !textMsgBody.isSelect());
            setText(holder, R.id.translation_text, textMsgBody.getMqContentFanyi());
            // The assistant's service menu (a SEEKCLASSLIST row): its entries in seekId order.
            LinearLayout menu = holder.getViewOrNull(R.id.ll_menu);
            if (menu != null) {
                // A recycled row may still hold the entries of another message, so the menu is
                // rebuilt from scratch.
                menu.removeAllViews();
                // An empty or null seekClass gives no entries; otherwise the JSON array is parsed
                // into beans, whose own ordering is then used by the sort.
                List<ChatOnlineServiceListBean> seeks = TextUtils.isEmpty(textMsgBody.getSeekClass()) ? new ArrayList<>()
                        : JSON.parseArray(textMsgBody.getSeekClass(), ChatOnlineServiceListBean.class);
                Collections.sort(seeks);
                for (ChatOnlineServiceListBean seek : seeks) {
                    TextView entry = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_chat_online_servicelist, menu, false);
                    entry.setText(seek.getSeekName());
                    // The cast needs the list to live in ChatActivity; any other host context
                    // makes a tap throw ClassCastException.
                    entry.setOnClickListener(v -> ((ChatActivity) getContext()).sendSeek(seek.getSeekId(), seek.getSeekName()));
                    menu.addView(entry);
                }
                // The menu is hidden when there are no entries, so plain text rows show no empty
                // strip.
                menu.setVisibility(seeks.isEmpty() ? View.GONE : View.VISIBLE);
            }
        } else if (body instanceof ImageMsgBody) {
            ImageMsgBody imageMsgBody = (ImageMsgBody) body;
            // The local thumbnail path is preferred; the remote URL is used only when the path is
            // empty.
            loadImage(holder, R.id.bivPic, TextUtils.isEmpty(imageMsgBody.getThumbPath()) ? imageMsgBody.getThumbUrl() : imageMsgBody.getThumbPath());
        } else if (body instanceof AudioMsgBody) {
            AudioMsgBody audioMsgBody = (AudioMsgBody) body;
            // The duration is followed by a double-quote mark, so 5 shows as 5".
            setText(holder, R.id.tvDuration, audioMsgBody.getDuration() + "\"");
            ImageView ivAudio = holder.getViewOrNull(R.id.ivAudio);
            if (ivAudio != null) {
                // This is a fixed frame of the voice animation, facing right for sent rows and
                // left for received ones.
                ivAudio.setBackgroundResource(send ? R.mipmap.audio_animation_list_right_3 : R.mipmap.audio_animation_list_left_3);
            }
        } else if (body instanceof CardMsgBody) {
            CardMsgBody cardMsgBody = (CardMsgBody) body;
            loadImage(holder, R.id.pic_info, cardMsgBody.getImgPath());
            setText(holder, R.id.title_info, cardMsgBody.getTitle());
            setText(holder, R.id.content_info, cardMsgBody.getContent());
            setText(holder, R.id.price_info, cardMsgBody.getPriceDisplay());
        } else if (item.getMsgType() == MsgType.VIDEO && body instanceof FileMsgBody) {
            // The video row shows the thumbnail kept in extra.
            loadImage(holder, R.id.bivPic, ((FileMsgBody) body).getExtra());
        } else if (body instanceof FileMsgBody) {
            FileMsgBody fileMsgBody = (FileMsgBody) body;
            setText(holder, R.id.msg_tv_file_name, fileMsgBody.getDisplayName());
            // The byte count is shown in B, KB or MB (see formatSize).
            setText(holder, R.id.msg_tv_file_size, formatSize(fileMsgBody.getSize()));
        }
    }

    /**
     * File and video bodies, and any other kind, have no avatar field here, so they get null.
     */
    private static String avatarOf(MsgBody body) {
        if (body instanceof TextMsgBody) return ((TextMsgBody) body).getAvatarPath();
        if (body instanceof ImageMsgBody) return ((ImageMsgBody) body).getAvatarPath();
        if (body instanceof AudioMsgBody) return ((AudioMsgBody) body).getAvatarPath();
        if (body instanceof CardMsgBody) return ((CardMsgBody) body).getAvatarPath();
        return null;
    }

    private void setAvatar(BaseViewHolder holder, String avatarPath) {
        ImageView header = holder.getViewOrNull(R.id.chat_item_header);
        if (header != null) {
            // The default avatar shows while loading and when the load fails.
            Glide.with(getContext()).load(avatarPath).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).into(header);
        }
    }

    /**
     * Loads a path or URL into the view if this layout has it, with a shared placeholder for both
     * loading and failure.
     */
    private void loadImage(BaseViewHolder holder, int viewId, String path) {
        ImageView imageView = holder.getViewOrNull(viewId);
        if (imageView != null) {
            Glide.with(getContext()).load(path).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(imageView);
        }
    }

    /**
     * Like setGone, this skips ids the current layout lacks, so one convert works for both send
     * and receive layouts.
     */
    private static void setText(BaseViewHolder holder, int viewId, CharSequence text) {
        TextView textView = holder.getViewOrNull(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    private static void setGone(BaseViewHolder holder, int viewId, boolean gone) {
        View view = holder.getViewOrNull(viewId);
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    /** A file size for display, for example 1536 as "1.5KB"; unknown (negative) sizes as "". */
    private static String formatSize(long size) {
        if (size < 0) return "";
        // Below 1024 the count is shown as-is, for example 0 as "0B" and 1023 as "1023B".
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.getDefault(), "%.1fKB", size / 1024.0);
        // For example, 3145728 is 3.0 after dividing by 1048576, giving "3.0MB"; the default
        // locale decides the decimal mark, so some devices show "3,0MB".
        return String.format(Locale.getDefault(), "%.1fMB", size / (1024.0 * 1024.0));
    }
}
