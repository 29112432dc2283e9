package com.raldavik.app.news;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import host.Host;
import stub.api.ApiError;
import stub.api.ChatApi;

/**
 * What the chat tests share: the broker must be up, and a neighbour sends from another phone (to the
 * API replacement, as that phone's app would).
 */
final class ChatSupport {

    private ChatSupport() {
    }

    /** The chat tests need the local RabbitMQ broker (.ci/run and build/rabbitmq.sh start it). */
    static void requireBroker() {
        String host = System.getProperty("mq.host", "localhost");
        int port = Integer.parseInt(System.getProperty("mq.port", "5672"));
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 2000);
        } catch (IOException e) {
            throw new AssertionError("RabbitMQ is not running on " + host + ":" + port + "; start it with build/rabbitmq.sh");
        }
    }

    /** The user fromUserId sends a text to toUserId from another phone (as ChatActivity.sendMsg does). */
    static void send(String fromUserId, String toUserId, String text) throws ApiError {
        JSONObject data = new JSONObject();
        data.put("mqTo", ChatApi.PREFIX_MQ + toUserId);
        data.put("content", text);
        data.put("type", 0);
        data.put("sessionType", 0);
        JSONObject parameter = new JSONObject();
        parameter.put("saveInformation", 1);
        parameter.put("saveNeed", 1);
        parameter.put("messageSource", 1);
        parameter.put("messageState", 0);
        JSONObject message = new JSONObject();
        message.put("msgType", "chatInfo");
        message.put("msgData", data);
        message.put("msgParameter", parameter);
        ChatApi.send(Host.server(), fromUserId, message);
    }

    /** The text of the unread badge inside the view, or null when it is not shown. */
    static String badge(View within) {
        TextView badge = within.findViewById(R.id.messageBadgeTxt);
        return badge == null || badge.getVisibility() != View.VISIBLE ? null : badge.getText().toString();
    }
}
