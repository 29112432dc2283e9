/*
 * Robolectric tests drive ChatActivity through Host and check each place a sent message lands: the
 * chat list on screen, the server's chatMessages and chatSessions rows, and the RabbitMQ queue
 * named "LINLI-Users-" plus the recipient's id. setUp logs both users in and opens my chat with
 * the neighbour, so every test except the helper one starts inside that conversation. Queued
 * messages are taken with basicGet and unwrapped in two layers: a JSON envelope whose data field
 * holds Base64 of the JSON message, with the text under msgData.content. The helper test goes
 * through MainOnNewsTab instead, and reads the adapter's data so it can check order as well as
 * text.
 */
package com.raldavik.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;
import com.raldavik.app.activity.StoreHomepageActivity;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.news.adapter.ChatAdapter;
import com.raldavik.app.news.bean.Message;
import com.raldavik.app.news.bean.TextMsgBody;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import host.Gallery;
import host.Host;
import host.TestLogin;
import stub.api.ApiError;

/**
 * Job 45: chatting with a user (here as a shop page's 联系商家 opens it): a text, a file and a video are shown,
 * stored and queued for the other side; an empty one is not sent; a shop's chat calls and opens that shop, a
 * neighbour's has neither; the helper answers with its service menu, each answer under its question, also when the
 * chat is reopened.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * The id TestLogin returns for the other phone; the chat is addressed by its queue name,
     * "LINLI-Users-" plus this id.
     */
    private String neighbour;
    private String me;

    @Before
    public void setUp() {
        Host.reset();
        // Fails setup with an AssertionError that names the start script when nothing listens on
        // mq.host:mq.port, instead of letting the queue checks time out.
        ChatSupport.requireBroker();
        neighbour = TestLogin.as("13900000002");
        // Logging in as me last makes me the sender; the first test checks that mqFrom is my queue
        // name.
        me = TestLogin.as("13900000001");
        // The chat is opened by the neighbour's queue name, not its user id; the title 用户0002 is
        // what the first test expects on screen.
        ChatActivity.invoke("LINLI-Users-" + neighbour, false, "用户0002", null, null, null, null);
        Host.settle();
        // Fails early if the chat did not open, so a failure in the tests below is about chatting.
        Host.current(ChatActivity.class);
    }

    @Test
    public void aTextIsShownStoredAndQueuedForTheOtherSide() throws Exception {
        assertTrue(Host.screen(), Host.screen().contains("用户0002"));
        // a neighbour owns no shop: no error, no shop icons
        assertNull(Host.toast());
        assertNull(Host.find("iv_store"));
        Host.type("et_content", "明天上午在家吗？");
        Host.tap("btn_send");

        assertTrue(Host.screen(), Host.screen().contains("明天上午在家吗？"));
        assertEquals("", Host.current().<android.widget.EditText>findViewById(R.id.et_content).getText().toString());
        // The predicate accepts every row, and the send above is the only one made, so exactly one
        // stored message is expected.
        List<JSONObject> stored = Host.server().db.rows("chatMessages", m -> true);
        assertEquals(1, stored.size());
        assertEquals("LINLI-Users-" + me, stored.get(0).getString("mqFrom"));
        assertEquals("LINLI-Users-" + neighbour, stored.get(0).getString("mqTo"));
        // The neighbour's session row counts one unread message after this single send.
        assertEquals(1, Host.server().db.rows("chatSessions", s -> ("LINLI-Users-" + neighbour).equals(s.getString("userMq"))).get(0)
                .getIntValue("userUnread"));

        // A default factory connects to the broker at localhost:5672, not to mq.host and mq.port
        // as requireBroker does.
        ConnectionFactory factory = new ConnectionFactory();
        try (Connection connection = factory.newConnection(); Channel channel = connection.createChannel()) {
            // autoAck true removes the message from the queue; basicGet returns null when the
            // queue is empty, which the next assert reports.
            GetResponse queued = channel.basicGet("LINLI-Users-" + neighbour, true);
            assertNotNull("nothing queued for the neighbour", queued);
            JSONObject body = JSON.parseObject(new String(queued.getBody(), StandardCharsets.UTF_8));
            // The envelope's data field is Base64 of UTF-8 JSON, which is decoded and parsed
            // before msgData.content can be read.
            JSONObject message = JSON.parseObject(new String(Base64.getDecoder().decode(body.getString("data")), StandardCharsets.UTF_8));
            assertEquals("明天上午在家吗？", message.getJSONObject("msgData").getString("content"));
        }
    }

    @Test
    public void aSentTextNoLongerShowsAsSending() {
        Host.type("et_content", "在吗？");
        Host.tap("btn_send");
        assertTrue(Host.screen(), Host.screen().contains("在吗？"));
        // A chat_item_progress view still on screen would mean the sent item kept its sending
        // state.
        assertNull("the sent text still shows as sending", Host.find("chat_item_progress"));
    }

    @Test
    public void aShopsChatShowsItsPhoneAndOpensItsPage() {
        // Opens a second chat on top of setup's, this time with the user u_shop1.
        ChatActivity.invoke("LINLI-Users-u_shop1", false, "鲜果铺王老板", null, null, null, null);
        Host.settle();
        Host.tap("iv_phone");
        assertTrue(Host.screen(), Host.screen().contains("13600000001"));
        // Closes whatever the phone tap showed, so the store icon can be tapped.
        Host.back();
        Host.tap("iv_store");
        Host.current(StoreHomepageActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("邻里鲜果铺"));
    }

    @Test
    public void theHelperAnswersWithItsMenuAndAChoiceGetsItsAnswer() {
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MainOnNewsTab.class));
        Host.tap("邻里小助手");
        Host.type("et_content", "你好");
        Host.tap("btn_send");
        // The helper's answer arrives asynchronously, so the screen is polled for up to 10
        // seconds.
        assertTrue(Host.screen(), Host.waitUntil(() -> Host.screen().contains("请选择您要咨询的问题"), 10000));
        Host.tap("订单与支付");
        assertTrue(Host.screen(), Host.waitUntil(() -> Host.screen().contains("下单后多久发货？"), 10000));
        assertEachAnswerUnderItsQuestion();
        // reopened, the chat is read back in the same order
        Host.tap("iv_back");
        Host.tap("邻里小助手");
        assertEachAnswerUnderItsQuestion();
    }

    private static void assertEachAnswerUnderItsQuestion() {
        // Reads the adapter's data rather than the screen text, so both the count and the order
        // are checked: my greeting, the menu, my choice, its answer.
        List<Message> shown = ((ChatAdapter) ((RecyclerView) Host.find("rv_chat_list")).getAdapter()).getData();
        assertEquals(4, shown.size());
        assertEquals("你好", ((TextMsgBody) shown.get(0).getBody()).getMessage());
        assertTrue(((TextMsgBody) shown.get(1).getBody()).getMessage().contains("请选择您要咨询的问题"));
        assertEquals("订单与支付", ((TextMsgBody) shown.get(2).getBody()).getMessage());
        assertTrue(((TextMsgBody) shown.get(3).getBody()).getMessage().contains("下单后多久发货？"));
    }

    @Test
    public void aFileAndAVideoAreShownStoredAndQueuedForTheOtherSide() throws Exception {
        Gallery.addFile("报价单.txt");
        Gallery.addVideo("walk.mp4", 8, 0xFF33AA66);
        Host.waitFor(1000);
        Host.tap("ivAdd");
        Host.tap("rlFile");
        Host.tap("Download/");
        Host.tap("报价单.txt");
        Host.tap("ivVideo");
        Host.tap("btnCheck");
        Host.tap("ps_complete_select");
        // Both sends are awaited in the server's rows (polled for up to 5 seconds) before anything
        // is asserted.
        assertTrue(Host.waitUntil(() -> Host.server().db.rows("chatMessages", m -> true).size() == 2, 5000));

        assertTrue(Host.screen(), Host.screen().contains("报价单.txt"));
        assertEquals(2, ((RecyclerView) Host.find("rv_chat_list")).getAdapter().getItemCount());
        List<JSONObject> stored = Host.server().db.rows("chatMessages", m -> true);
        assertEquals(4, stored.get(0).getIntValue("type"));
        // The file was picked first and is stored first with type 4; the video follows with type
        // 3.
        assertEquals(3, stored.get(1).getIntValue("type"));
        String file = stored.get(0).getString("content");
        // The stored content ends in a name that keys the server's files map; the uploaded bytes
        // must begin with the text checked here.
        assertTrue(new String(Host.server().db.files.get(file.substring(file.lastIndexOf('/') + 1)), StandardCharsets.UTF_8).startsWith("邻里 报价单.txt"));
        ConnectionFactory factory = new ConnectionFactory();
        try (Connection connection = factory.newConnection(); Channel channel = connection.createChannel()) {
            // Each basicGet takes the next queued message, so the queue must hold them in the same
            // order as the stored rows.
            for (JSONObject sent : stored) {
                GetResponse queued = channel.basicGet("LINLI-Users-" + neighbour, true);
                JSONObject body = JSON.parseObject(new String(queued.getBody(), StandardCharsets.UTF_8));
                JSONObject message = JSON.parseObject(new String(Base64.getDecoder().decode(body.getString("data")), StandardCharsets.UTF_8));
                assertEquals(sent.getString("content"), message.getJSONObject("msgData").getString("content"));
            }
        }
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        // Host.find returns null here because the send button is not shown while the input is
        // empty.
        assertNull("send shows only with text", Host.find("btn_send"));
        // The hidden button is clicked directly through findViewById, which checks that the click
        // itself sends nothing.
        Host.current().findViewById(R.id.btn_send).performClick();
        Host.settle();

        assertEquals(0, ((RecyclerView) Host.find("rv_chat_list")).getAdapter().getItemCount());
        assertEquals(0, Host.server().db.rows("chatMessages", m -> true).size());
        try {
            // The server enforces the same rule: sending an empty text must throw ApiError
            // carrying the server's message.
            ChatSupport.send(me, neighbour, "");
            fail("the server took an empty message");
        } catch (ApiError e) {
            assertEquals("消息内容不能为空", e.getMessage());
        }
    }
}
