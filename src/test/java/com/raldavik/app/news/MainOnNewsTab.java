package com.raldavik.app.news;

import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.event.InvokeEvent;
import com.raldavik.app.news.controller.MqttManagener;

/**
 * The main screen as the tests open it: MainActivity, which starts chat as it does at the app's start
 * and then shows its 消息 tab (as InvokeEvent(3) does), without first showing tab 0, whose layout
 * (the mall's) is not in this branch.
 */
public class MainOnNewsTab extends MainActivity {

    @Override
    public void initData() {
        MqttManagener.getSingleton(this);
        onInvokeEvent(new InvokeEvent(3));
    }
}
