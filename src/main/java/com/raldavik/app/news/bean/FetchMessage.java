/*
 * Connects to a RabbitMQ broker using the settings in an MqConfigBean and consumes the current
 * user's queue on a background thread of its own. The constructor configures the ConnectionFactory
 * first. The thread then declares a durable direct exchange and a per-user queue bound to it, and
 * registers a consumer with manual acknowledgement. Each delivery is decoded, parsed into a
 * ReceptionMQ, applied to the chat list and the stored messages, and acknowledged, and a user-info
 * lookup is started whose callback posts the message on the event bus. destroy() sets a flag,
 * quits the consumer Looper and closes the channel and connection on a separate thread, sharing
 * the instance lock with basicConsume's final check.
 */
package com.raldavik.app.news.bean;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

public class FetchMessage {
    /**
     * Built once in setupConnectionFactory before the consumer thread starts. basicConsume also
     * reads its recovery interval to time retries.
     */
    public ConnectionFactory factory;
    /**
     * Assigned on the consumer thread and closed by destroy() on another thread. It is still null
     * if destroy() runs before the first connection attempt.
     */
    private Connection connection;
    /**
     * Used by ackDelivery from the delivery callback, which only acknowledges while this channel
     * is open.
     */
    private Channel channel;
    private String exchangeName;
    private Long msgTtl;
    private BaseActivity mActivity;
    /**
     * Volatile because the consumer thread writes it and destroy() reads it on the caller's
     * thread. It stays null until that thread has prepared its Looper.
     */
    private volatile Looper consumerLooper;
    /**
     * Set by destroy(). The consumer thread reads it before entering loop() and again after it
     * registers the consumer.
     */
    private volatile boolean destroyed;

    /**
     * Returns at once. Connecting and consuming happen on the new thread, so a failed connection
     * never reaches the caller as an exception.
     */
    public FetchMessage(MqConfigBean body, BaseActivity baseActivity) {
        mActivity = baseActivity;
        setupConnectionFactory(body);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the consumer thread its own Looper. loop() blocks until destroy() quits
                // it, which keeps the thread running after basicConsume returns.
                Looper.prepare();
                consumerLooper = Looper.myLooper();
                basicConsume();
                // If destroy() has already run, loop() is skipped so that the thread can end.
                if (!destroyed) {
                    Looper.loop();
                }
            }
        }).start();
    }

    /**
     * Runs on the consumer thread. It opens a connection and a channel and declares the topology,
     * then registers a consumer whose callbacks run on the client library's dispatch threads
     * rather than on this one.
     */
    private void basicConsume() {
        // The queue name is also the routing key in the bind below. Messages published to the
        // exchange with this name as their key therefore reach this user's queue.
        String queueName = "LINLI-Users-" + LoginInfoUtil.getUid();
        try {
            connection = factory.newConnection();
            Log.i("test", "connection:" + connection.toString());
            channel = connection.createChannel();
            channel.exchangeDeclare(exchangeName, "direct", true);
            HashMap<String, Object> params = new HashMap<>();
            params.put("x-expires", msgTtl);
            // Declared durable, non-exclusive and not auto-deleted. With x-expires the broker
            // deletes the queue once it has gone unused for msgTtl milliseconds.
            channel.queueDeclare(queueName, true, false, false, params);
            channel.queueBind(queueName, exchangeName, queueName);
            Log.i("test", "channel:" + channel.toString());
            // autoAck is false, so each return path in handleDelivery calls ackDelivery.
            channel.basicConsume(queueName, false, new DefaultConsumer(channel) {
                @Override
                public void handleDelivery(String consumerTag,
                                           Envelope envelope,
                                           AMQP.BasicProperties properties,
                                           byte[] body) throws IOException {
                    super.handleDelivery(consumerTag, envelope, properties, body);
                    Log.i("test", "msg:" + new String(body));
                    // The body is decoded with the platform default charset. Only an
                    // encryptionType of exactly "base64" goes on. Anything else, a null or empty
                    // decode, or an unparsable result is acknowledged and dropped.
                    JSONObject json1 = JSON.parseObject(new String(body));
                    String msg = null;
                    if (json1 != null) {
                        msg = json1.getString("data");
                    }
                    String dm = null;
                    Log.i("test", "decodeResponse:" + json1);
                    // The literal comes first, so a missing encryptionType gives false and throws
                    // no exception.
                    if (json1 != null && "base64".equals(json1.getString("encryptionType"))) {
                        dm = Base64Util.decodeData(msg);
                    }
                    Log.i("test", "decodeResponse:" + dm);
                    if (dm == null) {
                        ackDelivery(envelope.getDeliveryTag());
                        return;
                    }
                    if (dm.isEmpty()) {
                        ackDelivery(envelope.getDeliveryTag());
                        return;
                    }
                    ReceptionMQ reception = JSON.parseObject(dm, ReceptionMQ.class);
                    if (reception == null) {
                        ackDelivery(envelope.getDeliveryTag());
                        return;
                    }

                    // switchingQueue and endService only update the chat list. Other message types
                    // are stored as messages and raise the unread counter.
                    if (reception.getMsgType().equals("switchingQueue")) {
                        ChatListUtil.updateQueue(reception);
                    } else if (reception.getMsgType().equals("endService")) {

                        // A new session id is stored both in the chat list and in a fresh
                        // otherData that replaces any the message carried. Listeners of the posted
                        // event therefore see the new session's id.
                        String sessionId = "ChatSession_" + PKGenerator.generate();
                        ChatListUtil.updateBackRabbit(reception.getMsgData().getSessionType(), sessionId);

                        MsgParameter.OtherDataDTO otherData = new MsgParameter.OtherDataDTO();
                        otherData.setChatChangeSessionId(sessionId);
                        reception.getMsgParameter().setOtherData(otherData);
                    } else if (!ChatListUtil.haveUser(reception)) {

                        // A message from a user not yet in the chat list is stored only when
                        // sessionType is 0. For other session types nothing is written, but the
                        // lookup below still runs.
                        if (reception.getMsgData().getSessionType() == 0) {
                            ChatListUtil.insert(reception);
                            TalkMessageUtil.insert(reception, null);
                            // Each stored message adds one to the persisted unread count, with 0
                            // as the default when the key is absent. For example, 4 becomes 5.
                            SPUtils.getInstance().put("UN_MESSAGE_COUNT", SPUtils.getInstance().getInt("UN_MESSAGE_COUNT", 0) + 1);
                        }
                    } else {

                        // The user is already known, so the chat list entry is updated, not
                        // inserted.
                        ChatListUtil.update(reception);
                        TalkMessageUtil.insert(reception, null);
                        SPUtils.getInstance().put("UN_MESSAGE_COUNT", SPUtils.getInstance().getInt("UN_MESSAGE_COUNT", 0) + 1);
                    }
                    // The event is posted only from this callback, after the avatar is copied in
                    // when otherData exists. It is requested after the message type is handled,
                    // so for endService the avatar lands in the replaced otherData.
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
                    // The ack does not depend on the lookup's callback having run.
                    ackDelivery(envelope.getDeliveryTag());
                }
            });
            // If destroy() ran while the connection was opening, its closer may have found null
            // fields. The new connection is therefore aborted here under the same lock.
            synchronized (this) {
                if (destroyed) {
                    connection.abort();
                }
            }

        } catch (IOException
                | TimeoutException e) {
            e.printStackTrace();
            // The broker could not be reached or a declaration failed: the consumer starts again
            // after the recovery interval, on this thread's Looper, until it runs or destroy()
            // quits the Looper.
            if (connection != null) {
                connection.abort();
            }
            // After the first failure loop() has not started yet, so the retry runs once the
            // thread enters Looper.loop(). With the 5000 ms interval set below, the next attempt
            // comes about 5 seconds later.
            new Handler(Looper.myLooper()).postDelayed(this::basicConsume, factory.getNetworkRecoveryInterval());
        }
    }

    /**
     * Has to run before basicConsume, which needs factory, exchangeName and msgTtl.
     */
    private void setupConnectionFactory(MqConfigBean body) {
        factory = new ConnectionFactory();
        factory.setHost(body.getMqIp());
        // mqPort is a string. A null or non-numeric value throws NumberFormatException out of the
        // constructor.
        factory.setPort(Integer.parseInt(body.getMqPort()));
        // credentials are set as a pair
        factory.setUsername(body.getMqUsername());
        factory.setPassword(body.getMqPassword());

        // Values are in milliseconds: 10 seconds to connect and 5 seconds between recovery
        // attempts.
        factory.setConnectionTimeout(10000);
        // Automatic and topology recovery reconnect and redeclare exchanges, queues, bindings and
        // consumers after a network failure on an established connection. They do not cover the
        // first connect, which the retry in basicConsume handles.
        factory.setAutomaticRecoveryEnabled(true);
        factory.setTopologyRecoveryEnabled(true);
        factory.setNetworkRecoveryInterval(5000);

        exchangeName = body.getDefaultExchange();
        msgTtl = body.getExpTtl();
    }

    /**
     * Skips the ack when the channel is closed, because acking on a closed channel throws. The
     * broker requeues unacknowledged deliveries of a closed channel. The multiple flag is false,
     * so only this delivery is acknowledged and not the earlier ones.
     */
    private void ackDelivery(long deliveryTag) throws IOException {
        if (channel.isOpen())
            channel.basicAck(deliveryTag, false);
    }

    /**
     * Can be called from any thread. Quitting the Looper drops the pending retries that
     * basicConsume posted. Closing runs on a new thread so the caller never blocks on network I/O.
     */
    public void destroy() {
        destroyed = true;
        if (consumerLooper != null) {
            consumerLooper.quit();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Holding the instance lock keeps closing from interleaving with basicConsume's
                // final destroyed check. Each resource is closed only if it exists and is still
                // open.
                synchronized (FetchMessage.this) {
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
            }
        }).start();
    }

}
