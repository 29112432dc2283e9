package com.raldavik.app.news.bean;

import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.l_2;
import com.raldavik.app.event.ReceptionMqEvent;
import com.raldavik.app.news.controller.MqttManagener;
import com.raldavik.app.news.controller.PKGenerator;
import com.raldavik.app.news.listener.DataListener;
import com.raldavik.app.news.util.ChatListUtil;
import com.raldavik.app.news.util.TalkMessageUtil;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.util.Base64Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import m3.c_2;

import ta.b0_2;
import ta.f0_2;
import ta.h0_2;
import ta.j0_2;
import ta.y_2;

import z1.a_2;

/**
 * Consumes this user's queue on a background thread. Each delivery is stored in the local chat
 * tables and posted as a ReceptionMqEvent. Call destroy() to close the channel and the connection.
 */
public class FetchMessage {
    public f0_2 factory;
    private b0_2 connection;
    private y_2 channel;
    private String exchangeName;
    private Long msgTtl;
    private BaseActivity mActivity;

    public FetchMessage(MqConfigBean body, BaseActivity baseActivity) {
        mActivity = baseActivity;
        // The factory, exchangeName and msgTtl must be set before the thread starts, because
        // basicConsume reads all three.
        setupConnectionFactory(body);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the consumer thread its own Looper. loop() blocks, which keeps the thread
                // running after basicConsume returns.
                Looper.prepare();
                basicConsume();
                Looper.loop();
            }
        }).start();
    }

    private void basicConsume() {
        // One queue per user: uid 42 gives "LINLI-Users-42". The same string is also the last
        // argument of the call that takes exchangeName.
        String queueName = "LINLI-Users-" + LoginInfoUtil.getUid();
        try {
            connection = factory.b();
            Log.i("test", "connection:" + connection.toString());
            channel = connection.K();
            channel.o(exchangeName);
            HashMap<String, Object> params = new HashMap<>();
            // x-expires takes expTtl unchanged, including when it is null.
            params.put("x-expires", msgTtl);
            channel.r(queueName, params);
            channel.l0(queueName, exchangeName, queueName);
            Log.i("test", "channel:" + channel.toString());
            channel.v0(queueName, new h0_2(channel) {
                @Override
                public void handleDelivery(String consumerTag,
                                           j0_2 envelope,
                                           ta.e_2 properties,
                                           byte[] body) {
                    super.handleDelivery(consumerTag, envelope, properties, body);
                    Log.i("test", "msg:" + new String(body));
                    // The body is decoded with the platform default charset. Only an
                    // encryptionType of exactly "base64" goes on. Anything else, a null or empty
                    // decode, or an unparsable result returns before channel.n0 is reached.
                    z1.e_2 json1 = a_2.f(new String(body));
                    String msg = null;
                    if (json1 != null) {
                        msg = json1.i("data");
                    }
                    String dm = null;
                    Log.i("test", "decodeResponse:" + json1);
                    if (json1 != null && "base64".equals(json1.i("encryptionType"))) {
                        dm = Base64Util.decodeData(msg);
                    }
                    Log.i("test", "decodeResponse:" + dm);
                    if (dm == null) {
                        return;
                    }
                    if (dm.isEmpty()) {
                        return;
                    }
                    ReceptionMQ reception = a_2.e(ReceptionMQ.class, dm);
                    if (reception == null)
                        return;

                    // The event is posted only from this callback, after the avatar is copied in
                    // when otherData exists. For endService, otherData is replaced further down,
                    // so the avatar lands in the new object only if this callback runs after that
                    // replacement.
                    MqttManagener.getSingleton(null)
                            .getUserInfo(reception.getMsgData().getMqFrom(), new DataListener() {
                                @Override
                                public void resultData(Object data) {
                                    UserInfoBean infoBean = (UserInfoBean) data;
                                    if (reception.getMsgParameter() != null) {
                                        if (reception.getMsgParameter().getOtherData() != null) {
                                            reception.getMsgParameter().getOtherData().setOtherUserAvatarPath(infoBean.getAvatarPath());
                                        }
                                    }
                                    EventBusUtils.sendObject(new ReceptionMqEvent(reception));
                                }
                            });
                    if (reception.getMsgType().equals("switchingQueue")) {
                        ChatListUtil.updateQueue(reception);
                    } else if (reception.getMsgType().equals("endService")) {

                        // endService moves the session to a freshly generated id such as
                        // "ChatSession_" plus the generated key. The id is stored in otherData of
                        // the same reception object the event carries.
                        String sessionId = "ChatSession_" + PKGenerator.generate();
                        ChatListUtil.updateBackRabbit(reception.getMsgData().getSessionType(), sessionId);

                        MsgParameter.OtherDataDTO otherData = new MsgParameter.OtherDataDTO();
                        otherData.setChatChangeSessionId(sessionId);
                        reception.getMsgParameter().setOtherData(otherData);
                    } else if (!ChatListUtil.haveUser(reception)) {

                        // A message from an unknown user creates a chat row only for session type
                        // 0. Other session types are neither stored nor counted.
                        if (reception.getMsgData().getSessionType() == 0) {
                            ChatListUtil.insert(reception);
                            TalkMessageUtil.insert(reception, null);
                            // Each stored message adds 1 to UN_MESSAGE_COUNT, which is read with a
                            // default of 0.
                            l_2.a().e(l_2.a().a.getInt("UN_MESSAGE_COUNT", 0) + 1);
                        }
                    } else {

                        ChatListUtil.update(reception);
                        TalkMessageUtil.insert(reception, null);
                        l_2.a().e(l_2.a().a.getInt("UN_MESSAGE_COUNT", 0) + 1);
                    }
                    // Runs only after handling is done, and only while the channel is still open.
                    if (channel.isOpen())
                        channel.n0(envelope.a);
                }
            });

        } catch (IOException
                | TimeoutException e) {
            e.printStackTrace();
        }
    }

    private void setupConnectionFactory(MqConfigBean body) {
        factory = new f0_2();
        factory.b = body.getMqIp();
        // mqPort arrives as a string. A null or non-numeric value throws NumberFormatException
        // here, before the consumer thread is started.
        factory.c = Integer.parseInt(body.getMqPort());
        // credentials are replaced as a pair, keeping the other half
        factory.n = new c_2(5, body.getMqUsername(), (String) factory.n.c);
        // Must stay after the username line, because it reads back the half that line just set.
        factory.n = new c_2(5, (String) factory.n.b, body.getMqPassword());

        factory.f = 10000;
        factory.o = true;
        factory.p = true;
        factory.q = 5000;

        exchangeName = body.getDefaultExchange();
        msgTtl = body.getExpTtl();
    }

    /**
     * Closing runs on its own thread. Each field is null-checked because the consumer thread may
     * not have opened it yet. Errors are printed, not rethrown.
     */
    public void destroy() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (channel != null) {
                        if (channel.isOpen()) {
                            channel.close();
                        }
                    }
                    if (connection != null) {
                        if (connection.isOpen()) {
                            connection.close();
                        }
                    }
                } catch (IOException
                        | TimeoutException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
