/*
 * Part of the API replacement (see ApiServer): the calls of chat, and the chat broker's
 * address. Conversations and messages are kept here; a sent message is stored and published to the
 * receiver's queue ("LINLI-Users-" + userId) on the local RabbitMQ broker, where the receiver's app
 * (FetchMessage) consumes it. A message to an assistant (chatRobots) is answered by it the same way
 * (robotAnswer), a moment after the message. The broker's address is a setting: system properties mq.host, mq.port,
 * mq.user, mq.password (default localhost:5672, guest/guest).
 */
package stub.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.MessageProperties;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatApi implements ApiServer.Api {

    /** A user's address on the broker (the app's Constant.PREFIX_MQ). */
    public static final String PREFIX_MQ = "LINLI-Users-";
    static final String EXCHANGE = "LINLI-Chat";
    /** A queue nobody reads for this long is dropped by the broker (x-expires). */
    static final long QUEUE_EXPIRES = 7L * 24 * 3600 * 1000;
    private static final int PAGE_SIZE = 20;
    private static final int RECORDS_PAGE_SIZE = 10;

    private static Connection connection;
    private static Channel channel;
    /** The messages table the queues below were emptied for: a new one is a new server state. */
    private static Object epoch;
    private static final Set<String> freshQueues = new HashSet<>();

    @Override
    public void register(ApiServer server) {
        server.route("chat/v2/getMqConfig", this::mqConfig);
        server.route("chat/v2/initChatWindow", this::initChatWindow);
        server.route("chat/v2/getChatUserAvatar", this::userAvatars);
        server.route("chat/v2/getRecentChatRecords", this::recentRecords);
        server.route("chat/v2/sendMsg", c -> send(c.server, c.requireUser(), c.data));
        server.route("customer/v2/chat/sendMsg", c -> send(c.server, c.requireUser(), c.data));
        server.route("chat/v2/getChatSessionList", this::sessionList);
        server.route("chat/v2/getUnreadTotalNumber", this::unreadTotal);
        server.route("chat/v2/getChatRobotInfo", this::robotInfo);
        server.route("chat/v2/cleanChatUnread", this::cleanUnread);
        server.route("chat/v2/deleteChatList", this::deleteSession);
    }

    /** The broker the app connects to, and the exchange its queue is bound to. */
    private Object mqConfig(Call c) throws ApiError {
        String me = PREFIX_MQ + c.requireUser();
        // the queue holds only what this server state sent: left-overs of an earlier one go first
        queue(c.server, me);
        JSONObject bean = new JSONObject();
        bean.put("mqIp", setting("host"));
        bean.put("mqIpType", "ipv4");
        bean.put("mqPort", setting("port"));
        bean.put("mqUsername", setting("user"));
        bean.put("mqPassword", setting("password"));
        bean.put("defaultExchange", EXCHANGE);
        bean.put("expTtl", QUEUE_EXPIRES);
        return bean;
    }

    /** The user's conversation with mqTo, opened when there is none yet. */
    private Object initChatWindow(Call c) throws ApiError {
        String me = PREFIX_MQ + c.requireUser();
        String other = c.need("mqTo", "聊天对象不能为空");
        if (other.equals(me)) {
            throw ApiError.refuse("无法对自己进行操作");
        }
        if (party(c.db, other) == null) {
            throw ApiError.refuse("该用户不存在");
        }
        return sessionBean(c.db, session(c.db, me, other));
    }

    /** Name and avatar of each address asked for (only the address when it is unknown). */
    private Object userAvatars(Call c) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : c.list("searchUserParams")) {
            String mq = ((JSONObject) JSON.toJSON(o)).getString("userMq");
            JSONObject party = mq == null ? null : party(c.db, mq);
            JSONObject bean = new JSONObject();
            bean.put("userMq", mq);
            if (party != null) {
                bean.put("userId", party.getString("userId"));
                bean.put("petName", party.getString("petName"));
                bean.put("avatarPath", party.getString("avatarPath"));
            }
            out.add(bean);
        }
        return out;
    }

    /** A page of the conversation, oldest first: the newest messages before endTime (after sentTime). */
    private Object recentRecords(Call c) throws ApiError {
        String me = PREFIX_MQ + c.requireUser();
        String other = c.need("mqTo", "聊天对象不能为空");
        JSONObject mine = find(c.db, me, other);
        String cleared = mine == null ? "" : String.valueOf(mine.getOrDefault("clearedTime", ""));
        String after = c.str("sentTime");
        String before = c.str("endTime");
        List<JSONObject> all = c.db.rows("chatMessages", m -> between(m, me, other)
                && m.getString("sendTime").compareTo(cleared) > 0
                && (after == null || m.getString("sendTime").compareTo(after) > 0)
                && (before == null || m.getString("sendTime").compareTo(before) < 0));
        all.sort((a, b) -> a.getString("sendTime").compareTo(b.getString("sendTime")));
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject m : all.subList(Math.max(0, all.size() - RECORDS_PAGE_SIZE), all.size())) {
            page.add(reception(m));
        }
        JSONObject bean = new JSONObject();
        bean.put("totalNum", all.size());
        bean.put("pageBreakList", page);
        return bean;
    }

    /**
     * Stores a message of the user (a ReceptionMQ: msgType, msgData, msgParameter) in the
     * conversation of both sides, counts it unread for the receiver and publishes it to the
     * receiver's queue; an assistant answers a moment later (answerLater). Returns the message as stored.
     */
    public static JSONObject send(ApiServer server, String userId, JSONObject reception) throws ApiError {
        JSONObject sent = send(server, PREFIX_MQ + userId, userId, reception);
        JSONObject robot = server.db.row("chatRobots", "rabbitMq", sent.getJSONObject("msgData").getString("mqTo"));
        if (robot != null) {
            answerLater(server, robot, sent, reception);
        }
        return sent;
    }

    /**
     * The assistant answers once the user's message has been answered: half a second on, and only when the
     * clock has passed the question's second, so that the answer's send time comes after the question's.
     * An answer the server state was reset under is dropped.
     */
    private static void answerLater(ApiServer server, JSONObject robot, JSONObject sent, JSONObject question) {
        Object state = server.db.table("chatMessages");
        String asked = sent.getJSONObject("msgData").getString("sendTime");
        Thread helper = new Thread(() -> {
            try {
                Thread.sleep(500);
                while (now().compareTo(asked) <= 0) {
                    Thread.sleep(50);
                }
                synchronized (server.db) {
                    if (server.db.table("chatMessages") == state) {
                        send(server, robot.getString("rabbitMq"), robot.getString("rabbitMq"), robotAnswer(server.db, robot, sent, question));
                    }
                }
            } catch (InterruptedException | ApiError e) {
                server.print("[chat] " + robot.getString("rabbitPetName") + " 未能回答: " + e);
            }
        }, "chat-assistant");
        helper.setDaemon(true);
        helper.start();
    }

    /** A message of the address me (a user's, or an assistant's). */
    private static JSONObject send(ApiServer server, String me, String userId, JSONObject reception) throws ApiError {
        Db db = server.db;
        JSONObject data = reception.getJSONObject("msgData");
        if (data == null) {
            throw ApiError.refuse("消息不能为空");
        }
        String other = data.getString("mqTo");
        String content = data.getString("content");
        if (content == null || content.isEmpty()) {
            throw ApiError.refuse("消息内容不能为空");
        }
        if (other == null || other.equals(me)) {
            throw ApiError.refuse("发送信息错误");
        }
        JSONObject from = party(db, me);
        JSONObject to = party(db, other);
        if (to == null) {
            throw ApiError.refuse("该用户不存在");
        }
        JSONObject mine = session(db, me, other);
        JSONObject theirs = session(db, other, me);
        JSONObject message = new JSONObject(true);
        String id = data.getString("chatMessageId");
        message.put("chatMessageId", id == null || db.row("chatMessages", "chatMessageId", id) != null ? db.id("ChatMsg_") : id);
        message.put("chatSessionId", mine.getString("chatSessionId"));
        message.put("sessionType", mine.getIntValue("sessionType"));
        message.put("mqFrom", me);
        message.put("fromUserId", userId);
        message.put("fromUserPetName", from == null ? null : from.getString("petName"));
        message.put("mqTo", other);
        message.put("toUserId", to.getString("userId"));
        message.put("toUserPetName", to.getString("petName"));
        message.put("content", content);
        message.put("type", data.getIntValue("type"));
        message.put("duration", data.getInteger("duration"));
        message.put("chatSeekClassifyList", data.getString("chatSeekClassifyList"));
        message.put("sendTime", now());
        message.put("msgType", reception.getString("msgType") == null ? "chatInfo" : reception.getString("msgType"));
        message.put("msgParameter", reception.getJSONObject("msgParameter"));
        db.insert("chatMessages", message);
        for (JSONObject s : new JSONObject[]{mine, theirs}) {
            s.put("deleted", false);
            s.put("lastChatTime", message.getString("sendTime"));
            s.put("lastChatMessageId", message.getString("chatMessageId"));
        }
        theirs.put("userUnread", theirs.getIntValue("userUnread") + 1);
        JSONObject sent = reception(message);
        if (other.startsWith(PREFIX_MQ)) {
            publish(server, other, sent);
        }
        return sent;
    }

    /** The user's conversations, newest first, a page after the chatSessionId given. */
    private Object sessionList(Call c) throws ApiError {
        String me = PREFIX_MQ + c.requireUser();
        int readStatus = c.num("readStatus", 2);
        String search = c.str("searchParam");
        List<JSONObject> rows = c.db.rows("chatSessions", s -> me.equals(s.getString("userMq"))
                && !s.getBooleanValue("deleted") && s.getString("lastChatMessageId") != null
                && (readStatus == 2 || (readStatus == 0) == (s.getIntValue("userUnread") > 0)));
        rows.sort((a, b) -> b.getString("lastChatTime").compareTo(a.getString("lastChatTime")));
        List<JSONObject> list = new ArrayList<>();
        String cursor = c.str("chatSessionId");
        boolean started = cursor == null;
        for (JSONObject s : rows) {
            if (!started) {
                started = cursor.equals(s.getString("chatSessionId"));
                continue;
            }
            JSONObject bean = sessionBean(c.db, s);
            JSONObject other = party(c.db, s.getString("otherUserMq"));
            if (search != null && !(contains(bean.getString("otherUserPetName"), search)
                    || other != null && contains(other.getString("phone"), search))) {
                continue;
            }
            if (list.size() < PAGE_SIZE) {
                list.add(bean);
            }
        }
        JSONObject bean = new JSONObject();
        bean.put("chatSessionList", list);
        return bean;
    }

    private Object unreadTotal(Call c) throws ApiError {
        String me = PREFIX_MQ + c.requireUser();
        int total = 0;
        for (JSONObject s : c.db.rows("chatSessions", s -> me.equals(s.getString("userMq")) && !s.getBooleanValue("deleted"))) {
            total += s.getIntValue("userUnread");
        }
        JSONObject bean = new JSONObject();
        bean.put("unreadTotalNumber", total);
        return bean;
    }

    /** The assistant of a session type, with the user's conversation with it. */
    private Object robotInfo(Call c) throws ApiError {
        String me = PREFIX_MQ + c.requireUser();
        int sessionType = c.num("sessionType", 1);
        JSONObject robot = c.db.row("chatRobots", "sessionType", sessionType);
        if (robot == null) {
            return null;
        }
        JSONObject bean = (JSONObject) robot.clone();
        bean.put("chatSessionId", session(c.db, me, robot.getString("rabbitMq")).getString("chatSessionId"));
        return bean;
    }

    /** Every conversation of the user read (the app sends only the user's address). */
    private Object cleanUnread(Call c) throws ApiError {
        String me = PREFIX_MQ + c.requireUser();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : c.db.rows("chatSessions", s -> me.equals(s.getString("userMq")))) {
            s.put("userUnread", 0);
            if (!s.getBooleanValue("deleted") && s.getString("lastChatMessageId") != null) {
                list.add(sessionBean(c.db, s));
            }
        }
        JSONObject bean = new JSONObject();
        bean.put("chatSessionList", list);
        return bean;
    }

    /** Takes the conversation off the user's list, with its messages so far (the other side keeps them). */
    private Object deleteSession(Call c) throws ApiError {
        String me = PREFIX_MQ + c.requireUser();
        String id = c.need("chatSessionId", "会话不存在");
        for (JSONObject s : c.db.rows("chatSessions", s -> me.equals(s.getString("userMq")) && id.equals(s.getString("chatSessionId")))) {
            s.put("deleted", true);
            s.put("userUnread", 0);
            s.put("clearedTime", now());
        }
        return null;
    }

    // ---- state ----

    /** A user (users: userId, petName, avatarPath) or an assistant (chatRobots) by address, as {userId, petName, avatarPath}. */
    static JSONObject party(Db db, String mq) {
        if (mq.startsWith(PREFIX_MQ)) {
            return db.row("users", "userId", mq.substring(PREFIX_MQ.length()));
        }
        JSONObject robot = db.row("chatRobots", "rabbitMq", mq);
        if (robot == null) {
            return null;
        }
        JSONObject party = new JSONObject();
        party.put("userId", robot.getString("rabbitMq"));
        party.put("petName", robot.getString("rabbitPetName"));
        party.put("avatarPath", robot.getString("rabbitPetAvatarPath"));
        party.put("languageId", robot.getString("rabbitLanguageId"));
        return party;
    }

    /** The owner's row of the conversation with other; both sides' rows share one chatSessionId. */
    static JSONObject session(Db db, String owner, String other) {
        JSONObject mine = find(db, owner, other);
        if (mine != null) {
            return mine;
        }
        JSONObject theirs = find(db, other, owner);
        JSONObject robot = db.row("chatRobots", "rabbitMq", other);
        JSONObject row = new JSONObject(true);
        row.put("chatSessionId", theirs != null ? theirs.getString("chatSessionId") : db.id("ChatSession_"));
        row.put("sessionType", theirs != null ? theirs.getIntValue("sessionType") : robot != null ? robot.getIntValue("sessionType") : 0);
        row.put("userMq", owner);
        row.put("otherUserMq", other);
        row.put("userUnread", 0);
        row.put("deleted", false);
        return db.insert("chatSessions", row);
    }

    /**
     * The assistant's answer (ChatActivity's SEEKCLASSLIST row): its service menu, the help centre's types as
     * chatSeekClassifyList (seekId, seekName), under a greeting; a choice from it (otherData.seekId) is answered
     * with that type's questions and their answers first.
     */
    private static JSONObject robotAnswer(Db db, JSONObject robot, JSONObject sent, JSONObject question) {
        JSONObject asked = question.getJSONObject("msgParameter") == null ? null : question.getJSONObject("msgParameter").getJSONObject("otherData");
        JSONObject type = asked == null ? null : db.row("helpTypes", "id", asked.getIntValue("seekId"));
        StringBuilder content = new StringBuilder();
        if (type != null) {
            content.append(type.getString("name")).append("：");
            for (JSONObject help : db.rows("helpServices", h -> type.getString("id").equals(h.getString("helpServiceId")))) {
                content.append("\n").append(help.getString("title")).append("\n").append(help.getString("content").replaceAll("<[^>]*>", ""));
            }
            content.append("\n\n还可以选择：");
        } else {
            content.append("您好，我是").append(robot.getString("rabbitPetName")).append("，请选择您要咨询的问题：");
        }
        JSONArray menu = new JSONArray();
        for (JSONObject t : db.rows("helpTypes", t -> true)) {
            JSONObject seek = new JSONObject(true);
            seek.put("seekId", t.getIntValue("id"));
            seek.put("seekName", t.getString("name"));
            menu.add(seek);
        }
        JSONObject data = new JSONObject(true);
        data.put("mqTo", sent.getJSONObject("msgData").getString("mqFrom"));
        data.put("content", content.toString());
        data.put("type", 0);
        data.put("chatSeekClassifyList", menu.toJSONString());
        JSONObject other = new JSONObject(true);
        other.put("chatSessionId", sent.getJSONObject("msgData").getString("chatSessionId"));
        other.put("chatFuncName", "SEEKCLASSLIST");
        other.put("chatFuncRobotMq", robot.getString("rabbitMq"));
        other.put("chatFuncRobotUserId", robot.getString("rabbitMq"));
        other.put("chatFuncRobotName", robot.getString("rabbitPetName"));
        other.put("chatFuncRobotLanguageId", robot.getString("rabbitLanguageId"));
        other.put("chatSeekClassifyList", menu);
        JSONObject parameter = new JSONObject(true);
        parameter.put("saveInformation", 1);
        parameter.put("saveNeed", 1);
        parameter.put("messageSource", 1);
        parameter.put("messageState", 0);
        parameter.put("otherData", other);
        JSONObject answer = new JSONObject(true);
        answer.put("msgType", "chatInfo");
        answer.put("msgData", data);
        answer.put("msgParameter", parameter);
        return answer;
    }

    private static JSONObject find(Db db, String owner, String other) {
        for (JSONObject s : db.rows("chatSessions", s -> owner.equals(s.getString("userMq")) && other.equals(s.getString("otherUserMq")))) {
            return s;
        }
        return null;
    }

    /** A row of chatSessions as the app's ChatSessionListDTO. */
    private static JSONObject sessionBean(Db db, JSONObject s) {
        JSONObject other = party(db, s.getString("otherUserMq"));
        JSONObject bean = new JSONObject(true);
        bean.put("chatSessionId", s.getString("chatSessionId"));
        bean.put("sessionType", s.getIntValue("sessionType"));
        bean.put("otherUserMq", s.getString("otherUserMq"));
        bean.put("otherUserPetName", other == null ? null : other.getString("petName"));
        bean.put("otherUserAvatarPath", other == null ? null : other.getString("avatarPath"));
        bean.put("otherUserLanguageId", other == null ? null : other.getString("languageId"));
        bean.put("lastChatTime", s.getString("lastChatTime"));
        bean.put("userUnread", s.getIntValue("userUnread"));
        JSONObject last = s.getString("lastChatMessageId") == null ? null : db.row("chatMessages", "chatMessageId", s.getString("lastChatMessageId"));
        bean.put("lastChatMessage", last == null ? null : reception(last));
        return bean;
    }

    /** A row of chatMessages as the app's ReceptionMQ. */
    private static JSONObject reception(JSONObject m) {
        JSONObject data = (JSONObject) m.clone();
        data.remove("msgParameter");
        JSONObject out = new JSONObject(true);
        out.put("msgType", m.getString("msgType"));
        out.put("msgData", data);
        out.put("msgParameter", m.getJSONObject("msgParameter"));
        return out;
    }

    private static boolean between(JSONObject m, String a, String b) {
        return a.equals(m.getString("mqFrom")) && b.equals(m.getString("mqTo"))
                || b.equals(m.getString("mqFrom")) && a.equals(m.getString("mqTo"));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }

    /** The time as the app writes it (PKGenerator.getLongDate). */
    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    // ---- the broker ----

    /**
     * Publishes the message to the receiver's queue as the app reads it: {"encryptionType":
     * "base64", "data": base64 of the ReceptionMQ}. Without a broker the message stays stored
     * (the receiver's lists read it from here) and the console says so.
     */
    private static synchronized void publish(ApiServer server, String queue, JSONObject reception) {
        JSONObject body = new JSONObject();
        body.put("encryptionType", "base64");
        body.put("data", Base64.getEncoder().encodeToString(JSON.toJSONString(reception).getBytes(StandardCharsets.UTF_8)));
        try {
            if (queue(server, queue) != null) {
                channel.basicPublish(EXCHANGE, queue, MessageProperties.PERSISTENT_TEXT_PLAIN,
                        body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            close();
            server.print("[MQ] 消息未投递到 " + queue + ": " + e);
        }
    }

    /**
     * The channel, with the user's queue declared as the app declares it (durable, x-expires) and
     * bound to the exchange. A queue is emptied the first time this server state uses it.
     */
    private static synchronized Channel queue(ApiServer server, String queue) {
        try {
            if (channel == null || !channel.isOpen()) {
                ConnectionFactory factory = new ConnectionFactory();
                factory.setHost(setting("host"));
                factory.setPort(Integer.parseInt(setting("port")));
                factory.setUsername(setting("user"));
                factory.setPassword(setting("password"));
                factory.setConnectionTimeout(3000);
                connection = factory.newConnection("api-replacement");
                channel = connection.createChannel();
                channel.exchangeDeclare(EXCHANGE, "direct", true);
            }
            Object now = server.db.table("chatMessages");
            if (now != epoch) {
                epoch = now;
                freshQueues.clear();
            }
            Map<String, Object> args = new HashMap<>();
            args.put("x-expires", QUEUE_EXPIRES);
            channel.queueDeclare(queue, true, false, false, args);
            channel.queueBind(queue, EXCHANGE, queue);
            if (freshQueues.add(queue)) {
                channel.queuePurge(queue);
            }
        } catch (Exception e) {
            close();
            server.print("[MQ] 无法连接消息服务器 " + setting("host") + ":" + setting("port") + ": " + e);
        }
        return channel;
    }

    private static synchronized void close() {
        try {
            if (connection != null) {
                connection.abort();
            }
        } finally {
            connection = null;
            channel = null;
        }
    }

    /** The broker's address: system property mq.host, mq.port, mq.user or mq.password. */
    private static String setting(String name) {
        switch (name) {
            case "host":
                return System.getProperty("mq.host", "localhost");
            case "port":
                return System.getProperty("mq.port", "5672");
            default:
                return System.getProperty("mq." + name, "guest");
        }
    }
}
