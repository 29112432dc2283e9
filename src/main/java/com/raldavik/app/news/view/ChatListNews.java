package com.raldavik.app.news.view;

import com.raldavik.app.news.cache.sqlite.ChatList;

/**
 * The session-list page as NewsFragment drives it: it finishes the page's refresh or load-more
 * and removes a deleted session.
 */
public interface ChatListNews {

    void loadMore();

    void refresh();

    void remove(ChatList data);

}
