/*
 * Shows the chat-session list in a RecyclerView inside a SmartRefreshLayout. The list data is
 * owned by the parent NewsFragment: updateChatNews pulls getChatListList from it, and
 * pull-to-refresh and load-more gestures are passed on to its refresh and loadMore. The
 * ChatListNews methods refresh, loadMore and remove act only on this page's views: they end the
 * spinner animations or take one row out. initView has to run before initListener and initData,
 * because both use mRefreshLayout and mInfoAdapter.
 */
package com.raldavik.app.news.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.blankj.utilcode.util.SPUtils;
import com.raldavik.app.R;
import com.raldavik.app.event.ReceptionMqEvent;
import com.raldavik.app.fragment.NewsFragment;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.news.adapter.NewsInfoAdapter;
import com.raldavik.app.news.cache.sqlite.ChatList;
import com.raldavik.app.news.controller.MqttManagener;
import com.raldavik.app.news.listener.DataListener;
import com.raldavik.app.news.util.SqliteUtil;
import com.raldavik.app.news.view.ChatListNews;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.util.SystemUtil;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class NewsAllFragment extends BaseFragment implements ChatListNews {
    /**
     * Source of the list data and target of the refresh, load-more and delete actions; it is set
     * by the constructor or, after the system rebuilds the page, by onAttach.
     */
    private NewsFragment parentFragment;
    private SmartRefreshLayout mRefreshLayout;
    private NewsInfoAdapter mInfoAdapter;

    public static NewsAllFragment newInstance(NewsFragment parentFragment) {
        return new NewsAllFragment(parentFragment);
    }

    /**
     * The system rebuilds the page through this one; onAttach then takes the NewsFragment that
     * holds it as its parentFragment.
     */
    public NewsAllFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // It is looked up only when still null, so a parent passed through the constructor is
        // kept.
        if (parentFragment == null) {
            parentFragment = (NewsFragment) getParentFragment();
        }
    }

    public NewsAllFragment(NewsFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void initData() {
        updateChatNews();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                parentFragment.refresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                parentFragment.loadMore();
            }
        });
        mInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The bean is read before the switch, so the delete callback acts on the same item
                // even if the list changes while the request is running.
                ChatList newsInfoBean = mInfoAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.delete:
                        // The row is removed from the parent's list at once, before the server
                        // answers; the callback calls removeDate again when the result code is the
                        // string "200".
                        parentFragment.removeDate(newsInfoBean);
                        MqttManagener.getSingleton(null).deleteChatList(LoginInfoUtil.getUid(), newsInfoBean.getChatSessionId(), new DataListener() {
                            @Override
                            public void resultData(Object data) {
                                // The listener is raw, so the result arrives as Object and is cast
                                // to BaseResult.
                                BaseResult resultBean = (BaseResult) data;
                                if (resultBean.code.equals("200")) {
                                    parentFragment.removeDate(newsInfoBean);
                                }
                            }
                        });

                        break;
                    case R.id.item_content:
                        // The tap goes on only when SystemUtil.isFastClick() returns true;
                        // otherwise it is ignored.
                        if (!SystemUtil.isFastClick()) {
                            break;
                        }
                        ChatList bean = mInfoAdapter.getData().get(position);
                        // Opening the chat is followed by clearing this session's unread count in
                        // the database, saving the new total under "UN_MESSAGE_COUNT" and posting
                        // a ReceptionMqEvent, so the stored total matches the database.
                        ChatActivity.invoke(mActivity, bean,bean.getOtherUserMq());
                        SqliteUtil.cleanUnRead(bean);
                        SPUtils.getInstance().put("UN_MESSAGE_COUNT", SqliteUtil.getAllUnRead());
                        EventBusUtils.sendObject(new ReceptionMqEvent());
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        // view comes from BaseFragment and must already be inflated from getContentView's layout.
        RecyclerView newsRecyclerView = view.findViewById(R.id.news_recyclerView);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mInfoAdapter = new NewsInfoAdapter();
        newsRecyclerView.setAdapter(mInfoAdapter);
    }

    @Override
    public void loadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void refresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void remove(ChatList data) {
        // getItemPosition gives a negative index when the bean is not in the adapter, for example
        // on a second removal of the same bean, and then nothing is changed.
        int itemPosition = mInfoAdapter.getItemPosition(data);
        if (itemPosition >= 0) {
            // The row's swipe menu is closed before the item is taken out of the adapter.
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) mInfoAdapter.getViewByPosition(itemPosition, R.id.swipe_layout);
            swipeMenuLayout.quickClose();
            mInfoAdapter.remove(itemPosition);
            mInfoAdapter.notifyDataSetChanged();
        }
    }

    public void updateChatNews() {
        // Returns early when called before initView has created the adapter, for example when the
        // parent pushes data before this page's view exists.
        if (mInfoAdapter == null)return;
        // The empty view is set before setList, so an empty list shows layout_empty_view.
        mInfoAdapter.setEmptyView(R.layout.layout_empty_view);
        mInfoAdapter.setList(parentFragment.getChatListList());
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_news_all;
    }
}
