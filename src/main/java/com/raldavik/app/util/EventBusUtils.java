/*
 * Wraps the default EventBus singleton. Callers register and unregister subscribers, and each
 * object or string posted here goes to handlers for its type; sticky posts are also kept for later
 * registrants.
 */
package com.raldavik.app.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static void register(Object obj){
        EventBus.getDefault().register(obj);
    }
    public static void unRegister(Object obj){
        EventBus.getDefault().unregister(obj);
    }
    public static void sendMessage(String type){
        EventBus.getDefault().post(type);
    }
    public static void sendObject(Object object){
        EventBus.getDefault().post(object);
    }
    public static void sendStickyObject(Object object){
        EventBus.getDefault().postSticky(object);
    }
}
