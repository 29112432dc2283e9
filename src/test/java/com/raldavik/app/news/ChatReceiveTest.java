package com.raldavik.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.news.util.TalkMessageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.TestLogin;

/**
 * Job 46: messages are received in the background (FetchMessage on the user's queue) and kept in the
 * phone's chat database; one that arrives while its conversation is open is shown there, read, and
 * the conversation opened again shows them in the order sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatReceiveTest {

    @Before
    public void setUp() {
        Host.reset();
        ChatSupport.requireBroker();
    }

    @Test
    public void aMessageArrivingInTheOpenConversationIsShownRead() throws Exception {
        String neighbour = TestLogin.as("13900000001");
        String me = TestLogin.as("13900000002");
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MainOnNewsTab.class));
        ChatActivity.invoke("LINLI-Users-" + neighbour, false, "用户0001", null, null, null, null);
        Host.settle();
        Host.current(ChatActivity.class);

        ChatSupport.send(neighbour, me, "我到楼下了");

        assertTrue(Host.screen(), Host.waitUntil(() -> Host.screen().contains("我到楼下了"), 10000));
        Host.current(ChatActivity.class);
        assertEquals(1, TalkMessageUtil.getMessages(0, "LINLI-Users-" + neighbour, 0).size());
        assertEquals(0, TalkMessageUtil.getUnRead());

        // two texts of one second, read back from the phone's chat database in the order sent
        ChatSupport.send(neighbour, me, "周六几点集合？");
        ChatSupport.send(neighbour, me, "我带两个孩子");
        assertTrue(Host.screen(), Host.waitUntil(() -> Host.screen().contains("我带两个孩子"), 10000));
        Host.back();
        ChatActivity.invoke("LINLI-Users-" + neighbour, false, "用户0001", null, null, null, null);
        Host.settle();
        String screen = Host.screen();
        assertTrue(screen, screen.indexOf("我到楼下了") < screen.indexOf("周六几点集合？")
                && screen.indexOf("周六几点集合？") < screen.indexOf("我带两个孩子"));
    }
}
