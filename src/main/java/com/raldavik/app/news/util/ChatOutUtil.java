/*
 * Resets local chat state: sets the stored unread count to 0, posts a ReceptionMqEvent, empties
 * the chat-list and message tables, then calls onDestroy on the MqttManagener singleton.
 */
package com.raldavik.app.news.util;

import com.blankj.utilcode.util.SPUtils;
import com.raldavik.app.event.ReceptionMqEvent;
import com.raldavik.app.news.controller.MqttManagener;
import com.raldavik.app.util.EventBusUtils;

public class ChatOutUtil {

    public static void ChatOut() {
        SPUtils.getInstance().put("UN_MESSAGE_COUNT", 0);
        EventBusUtils.sendObject(new ReceptionMqEvent());
        SqliteUtil.cleanAllDate();

        MqttManagener.getSingleton(null).onDestroy();

    }

}
