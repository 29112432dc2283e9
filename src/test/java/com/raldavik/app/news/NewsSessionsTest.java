/*
 * The tests open MainOnNewsTab, which starts chat and shows the 消息 tab, then have the neighbour
 * send through ChatSupport.send and poll the screen for up to 10 or 15 seconds until the text
 * appears. The first test follows one unread count in three places, before and after opening the
 * conversation: the list row's badge, the tab bar's badge and the server's session row. The other
 * two check that delivery survives the screen being rebuilt, and survives a failed first
 * declaration of my queue.
 */
package com.raldavik.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;
import com.raldavik.app.news.activity.ChatActivity;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.TestLogin;

/**
 * Job 44: the 消息 tab lists my conversations with their unread counts; a message a neighbour sends
 * arrives in the background, and opening the conversation reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSessionsTest {

    @Before
    public void setUp() {
        Host.reset();
        ChatSupport.requireBroker();
    }

    @Test
    public void aNeighboursMessageIsListedUnreadUntilTheConversationIsOpened() throws Exception {
        String neighbour = TestLogin.as("13900000001");
        String me = TestLogin.as("13900000002");
        Activity main = Host.open(new Intent(RuntimeEnvironment.getApplication(), MainOnNewsTab.class));
        // The helper's row is listed before any message arrives, which shows the conversation list
        // has loaded.
        assertTrue(Host.screen(), Host.screen().contains("邻里小助手"));

        ChatSupport.send(neighbour, me, "你好，快递放门口了");

        assertTrue(Host.screen(), Host.waitUntil(() -> Host.screen().contains("你好，快递放门口了"), 10000));
        RecyclerView list = (RecyclerView) Host.find("news_recyclerView");
        // Row 1 is taken as the neighbour's conversation; findViewHolderForAdapterPosition gives
        // null for a row that is not laid out.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(Host.screen(), Host.screen().contains("用户0001"));
        assertEquals("1", ChatSupport.badge(row));
        // The parent of ll_tab_four holds the tab bar, so the badge is searched within all the
        // tabs.
        View tabs = (View) main.findViewById(R.id.ll_tab_four).getParent();
        assertEquals("1", ChatSupport.badge(tabs));
        assertEquals(1, mySession(me).getIntValue("userUnread"));

        Host.tap("你好，快递放门口了");
        Host.current(ChatActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("你好，快递放门口了"));
        Host.back();

        assertEquals(Host.screen(), MainOnNewsTab.class, Host.current().getClass());
        assertNull(ChatSupport.badge(tabs));
        // The row's view holder is fetched again after returning, since the list may have rebound
        // it.
        assertNull(ChatSupport.badge(list.findViewHolderForAdapterPosition(1).itemView));
        assertEquals(0, mySession(me).getIntValue("userUnread"));
    }

    @Test
    public void aScreenTheSystemRebuiltStillShowsArrivingMessages() throws Exception {
        String neighbour = TestLogin.as("13900000001");
        String me = TestLogin.as("13900000002");
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MainOnNewsTab.class));
        // The screen is rebuilt before the message is sent, so the arriving text must reach the
        // new instance.
        Host.rebuild();
        assertTrue(Host.screen(), Host.screen().contains("邻里小助手"));

        ChatSupport.send(neighbour, me, "你好，快递放门口了");

        assertTrue(Host.screen(), Host.waitUntil(() -> Host.screen().contains("你好，快递放门口了"), 10000));
    }

    @Test
    public void messagesArriveOnceTheQueueThatFailedCanBeDeclared() throws Exception {
        String neighbour = TestLogin.as("13900000001");
        String me = TestLogin.as("13900000002");
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(System.getProperty("mq.host", "localhost"));
        // Uses the same mq.host and mq.port properties as requireBroker, not the factory defaults.
        factory.setPort(Integer.parseInt(System.getProperty("mq.port", "5672")));
        try (Connection connection = factory.newConnection()) {
            Channel channel = connection.createChannel();
            String queue = "LINLI-Users-" + me;
            // without the app's x-expires, the app's own declaration of the queue fails
            channel.queueDelete(queue);
            // Declared durable, non-exclusive and non-auto-delete, with no arguments.
            channel.queueDeclare(queue, true, false, false, null);
            Host.open(new Intent(RuntimeEnvironment.getApplication(), MainOnNewsTab.class));
            // The app starts while the mismatched queue exists and is given 2 seconds to try its
            // declaration.
            Host.waitFor(2000);
            // With the queue gone, a later declaration by the app can succeed; the message is then
            // allowed 15 seconds to arrive.
            channel.queueDelete(queue);
        }

        ChatSupport.send(neighbour, me, "你好，快递放门口了");

        assertTrue(Host.screen(), Host.waitUntil(() -> Host.screen().contains("你好，快递放门口了"), 15000));
    }

    private static JSONObject mySession(String userId) {
        // Only the session that has a lastChatMessageId is taken, so a session row without
        // messages is skipped.
        return Host.server().db.rows("chatSessions", s -> ("LINLI-Users-" + userId).equals(s.getString("userMq"))
                && s.getString("lastChatMessageId") != null).get(0);
    }
}
