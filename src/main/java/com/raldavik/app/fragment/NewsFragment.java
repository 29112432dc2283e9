package com.raldavik.app.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.raldavik.app.R;
import com.raldavik.app.activity.FeedBackActivity;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.event.ReceptionMqEvent;
import com.raldavik.app.news.bean.RabbitBean;
import com.raldavik.app.news.bean.ReceptionChatList;
import com.raldavik.app.news.bean.UnMessageBean;
import com.raldavik.app.news.cache.sqlite.ChatList;
import com.raldavik.app.news.controller.MqttManagener;
import com.raldavik.app.news.fragment.NewsAllFragment;
import com.raldavik.app.news.listener.DataListener;
import com.raldavik.app.news.util.ChatListUtil;
import com.raldavik.app.news.util.SqliteUtil;
import com.raldavik.app.news.util.TalkMessageUtil;
import com.raldavik.app.popup.NewsMorePopup;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 tab: the chat sessions with their unread counts. The list lives in the local ChatList table;
 * the server's session list is merged into it on refresh and load-more, and the messages that
 * FetchMessage receives in the background arrive as ReceptionMqEvent. The page itself is the child
 * NewsAllFragment, which shows getChatListList() and forwards its gestures here.
 */
public class NewsFragment extends BaseFragment implements View.OnClickListener {

    /** Session type of the platform's assistant ("rabbit"), pinned at the top of the list. */
    private static final int ROBOT_SESSION_TYPE = 1;
    private static final int PAGE_SIZE = 20;

    private final List<ChatList> mChatListList = new ArrayList<>();
    private NewsAllFragment mNewsAllFragment;

    @Override
    public int getContentView() {
        return R.layout.fragment_news;
    }

    @Override
    public void initView() {
        ViewPager viewPager = view.findViewById(R.id.news_viewPager);
        SlidingTabLayout tabLayout = view.findViewById(R.id.news_tabLayout);
        view.findViewById(R.id.iv_more).setOnClickListener(this);

        // A page the system rebuilt is the one the pager shows again.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof NewsAllFragment) {
                mNewsAllFragment = (NewsAllFragment) fragment;
            }
        }
        if (mNewsAllFragment == null) {
            mNewsAllFragment = NewsAllFragment.newInstance(this);
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(mNewsAllFragment);
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("全部消息");
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void initListener() {
        EventBusUtils.register(this);
    }

    @Override
    public void initData() {
        loadLocal(PAGE_SIZE);
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unRegister(this);
    }

    /**
     * The sessions NewsAllFragment shows, newest first after the pinned assistant rows.
     */
    public List<ChatList> getChatListList() {
        return mChatListList;
    }

    /**
     * Merges the first page of the server's sessions, the assistant row and the unread total,
     * then finishes the page's pull-to-refresh.
     */
    public void refresh() {
        if (!LoginInfoUtil.isLogin()) {
            mNewsAllFragment.refresh();
            return;
        }
        getChatRobotInfo();
        getUnreadTotal();
        getSessionList(null, () -> {
            loadLocal(Math.max(PAGE_SIZE, mChatListList.size()));
            mNewsAllFragment.refresh();
        });
    }

    /**
     * Merges the server's next page, after the last session shown, and shows one page more.
     */
    public void loadMore() {
        if (!LoginInfoUtil.isLogin()) {
            mNewsAllFragment.loadMore();
            return;
        }
        String lastSessionId = mChatListList.isEmpty() ? null : mChatListList.get(mChatListList.size() - 1).getChatSessionId();
        getSessionList(lastSessionId, () -> {
            loadLocal(mChatListList.size() + PAGE_SIZE);
            mNewsAllFragment.loadMore();
        });
    }

    /**
     * Removes a deleted session and its messages from the phone and from the list; a second call
     * for the same session finds nothing left to remove.
     */
    public void removeDate(ChatList item) {
        mNewsAllFragment.remove(item);
        mChatListList.remove(item);
        SqliteUtil.cleanAllDate(item);
        SPUtils.getInstance().put("UN_MESSAGE_COUNT", SqliteUtil.getAllUnRead());
    }

    /**
     * A message arrived or unread counts changed: the list is read again from the phone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceptionMqEvent(ReceptionMqEvent event) {
        loadLocal(Math.max(PAGE_SIZE, mChatListList.size()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_more) {
            NewsMorePopup newsMorePopup = new NewsMorePopup(mActivity);
            newsMorePopup.setGetStr((str, pos) -> {
                if (pos == 0) {
                    // 全部已读: here and on the server
                    for (ChatList chatList : ChatListUtil.getList(0, Integer.MAX_VALUE)) {
                        ChatListUtil.updateRead(chatList.getChatSessionId());
                        TalkMessageUtil.cleanUnRead(chatList.getChatSessionId());
                    }
                    MqttManagener.getSingleton(null).cleanChatUnread(LoginInfoUtil.getUid(), null, null, null);
                    SPUtils.getInstance().put("UN_MESSAGE_COUNT", 0);
                    EventBusUtils.sendObject(new ReceptionMqEvent());
                } else if (pos == 1) {
                    ActivityUtils.startActivity(FeedBackActivity.class);
                }
            });
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
            BasePopupView basePopupView = newsMorePopup;
            basePopupView.popupInfo = popupInfo;
            basePopupView.show();
        }
    }

    private void loadLocal(int count) {
        mChatListList.clear();
        mChatListList.addAll(ChatListUtil.getList(0, count));
        mNewsAllFragment.updateChatNews();
    }

    /**
     * One page of the server's sessions after lastSessionId (the first page for null), stored in
     * the ChatList table: new sessions are added and known ones take newer server state.
     */
    private void getSessionList(String lastSessionId, Runnable done) {
        MqttManagener.getSingleton(null).getMessageList("2", LoginInfoUtil.getUid(), null, lastSessionId, new DataListener() {
            @Override
            public void resultData(Object data) {
                ReceptionChatList chatList = (ReceptionChatList) data;
                if (chatList != null && chatList.getChatSessionList() != null) {
                    for (ReceptionChatList.ChatSessionListDTO dto : chatList.getChatSessionList()) {
                        if (dto.getOtherUserMq() == null || dto.getSessionType() == null) continue;
                        ChatListUtil.insert(dto);
                        ChatListUtil.update(dto);
                    }
                }
                done.run();
            }
        });
    }

    /**
     * Adds the assistant's pinned row once, when the server names one.
     */
    private void getChatRobotInfo() {
        if (ChatListUtil.haveSessionType(ROBOT_SESSION_TYPE)) return;
        MqttManagener.getSingleton(null).getChatRobotInfo(ROBOT_SESSION_TYPE, new DataListener() {
            @Override
            public void resultData(Object data) {
                RabbitBean rabbitBean = (RabbitBean) data;
                if (rabbitBean == null || rabbitBean.getRabbitMq() == null || ChatListUtil.haveSessionType(ROBOT_SESSION_TYPE)) return;
                ChatList chatList = new ChatList();
                chatList.setSessionType(ROBOT_SESSION_TYPE);
                chatList.setChatSessionId(rabbitBean.getChatSessionId());
                chatList.setOtherUserMq(rabbitBean.getRabbitMq());
                chatList.setOtherUserPetName(rabbitBean.getRabbitPetName());
                chatList.setOtherUserAvatarPath(rabbitBean.getRabbitPetAvatarPath());
                chatList.setOtherUserLanguageId(rabbitBean.getRabbitLanguageId());
                chatList.setRabbitMq(rabbitBean.getRabbitMq());
                chatList.setRabbitPetName(rabbitBean.getRabbitPetName());
                chatList.setRabbitPetAvatarPath(rabbitBean.getRabbitPetAvatarPath());
                ChatListUtil.insert(chatList);
                loadLocal(Math.max(PAGE_SIZE, mChatListList.size()));
            }
        });
    }

    /**
     * The server's unread total becomes the tab badge's count (SP "UN_MESSAGE_COUNT").
     */
    private void getUnreadTotal() {
        MqttManagener.getSingleton(null).getUnMessage(LoginInfoUtil.getUid(), new DataListener() {
            @Override
            public void resultData(Object data) {
                UnMessageBean unMessageBean = (UnMessageBean) data;
                if (unMessageBean == null || unMessageBean.getUnreadTotalNumber() == null) return;
                SPUtils.getInstance().put("UN_MESSAGE_COUNT", unMessageBean.getUnreadTotalNumber());
                EventBusUtils.sendObject(new ReceptionMqEvent());
            }
        });
    }
}
