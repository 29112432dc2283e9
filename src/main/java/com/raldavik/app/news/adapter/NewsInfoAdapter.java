package com.raldavik.app.news.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.news.cache.sqlite.ChatList;
import com.raldavik.app.news.util.FaceConversionUtil;
import com.raldavik.app.news.util.TalkMessageUtil;
import com.raldavik.app.util.DateTimeUtil;
import com.raldavik.app.util.TimeUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * 消息列表适配器
 */

public class NewsInfoAdapter extends BaseQuickAdapter<ChatList, BaseViewHolder> {

    private int TimeZone = 0;

    /**
     * Both the delete button and the row content are registered for child clicks, so a child-click
     * listener has to tell them apart by view id.
     */
    public NewsInfoAdapter() {
        super(R.layout.item_news_out);
        addChildClickViewIds(R.id.delete);
        addChildClickViewIds(R.id.item_content);
    }

    /**
     * 给图片赋值资源路径
     */
    public void setAvatarPath(String path, ImageView view) {
        Glide.with(getContext()).load(path)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .into(view);
    }

    public void setTimeZone(int TimeZone) {
        this.TimeZone = TimeZone;
    }

    @Override
    public void convert(BaseViewHolder holder, ChatList item) {
        SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipe_layout);

        int r = item.getSessionType();
        // Rows with a positive session type cannot be swiped open, which keeps their delete button
        // out of reach. Type 0 and negative types can be swiped.
        if (r > 0) {
            swipeMenuLayout.setSwipeEnable(false);
        } else {
            swipeMenuLayout.setSwipeEnable(true);
        }

        holder.setText(R.id.news_title, item.getOtherUserPetName());
        // Only types 0, 1, 2 and 6 set preview text. Any other type leaves news_content as it is.
        switch (item.getType()) {
            /** 0:文字*/
            case 0: {
                String msg = item.getContent();
                //空判断加强
                if (msg == null || msg.isEmpty()) {
                    holder.setText(R.id.news_content, "");
                } else {
                    // Only these three markups are converted. For example, "a&amp;b<br>c" becomes
                    // "a&b", a newline, then "c". The result goes to the expression converter with
                    // 40.
                    msg = msg.replaceAll("&nbsp;", " ")
                            .replaceAll("&amp;", "&")
                            .replaceAll("<br>", "\n");
                    holder.setText(R.id.news_content,
                            FaceConversionUtil.getInstace().getExpressionString(getContext(), msg, 40));
                }
                break;
            }
            /** 1:图片*/
            case 1: {
                holder.setText(R.id.news_content, "[图片]");
                break;
            }
            /** 2:录音*/
            case 2: {
                holder.setText(R.id.news_content, "[语音]");
                break;
            }
            /** 6:信息*/
            case 6: {
                holder.setText(R.id.news_content, "[信息]");
                break;
            }
        }
        // The time is left unset when the last chat time is null. Both branches output the
        // DTF_y_M_d_m_s layout, which is then parsed with the literal "yyyy/MM/dd HH:mm:ss", so
        // the two must agree.
        if (item.getLastChatTime() != null) {
            String newPT;
            if (item.getLastChatTime().contains("/")) {
                newPT = org.joda.time.DateTime.parse(item.getLastChatTime(), DateTimeUtil.DTF_y_M_d_m_s)
                        .toString(DateTimeUtil.DTF_y_M_d_m_s);
            } else {
                newPT = org.joda.time.DateTime.parse(item.getLastChatTime(), DateTimeUtil.DTF_yMdHms)
                        .toString(DateTimeUtil.DTF_y_M_d_m_s);
            }
            holder.setText(R.id.news_time, TimeUtil.getTimeFormatText(DateTimeUtil.getStringToDate(newPT, "yyyy/MM/dd HH:mm:ss"), getContext()));
        }
        int count2 = TalkMessageUtil.getUnRead(item.getChatSessionId());
        // The badge is hidden only at exactly zero, and its text is capped: 150 unread shows
        // "99+".
        holder.setVisible(R.id.messageBadgeTxt, count2 != 0);
        holder.setText(R.id.messageBadgeTxt, count2 > 99 ? "99+" : String.valueOf(count2));

        setAvatarPath(item.getOtherUserAvatarPath(), (ImageView) holder.getView(R.id.appraise_avatar));
    }
}
