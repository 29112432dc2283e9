package com.raldavik.app.service;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.mylibrary.model.BaseResult;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import host.Host;

/**
 * The steps the services tests share: the app started to its services tab, a buyer with a default community, a booking
 * as ServiceAppointmentActivity submits it, and the rows a list shows.
 */
final class ServiceSteps {

    private ServiceSteps() {
    }

    /** Tomorrow, as the time picker names its days ("yyyy/MM/dd"). */
    static final String TOMORROW = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));

    /** From the launcher, past the privacy popup and the splash, to the services tab. */
    static MainActivity servicesTab() {
        Host.launch();
        Host.tap("confirm");
        Host.waitFor(2500);
        Host.tap("服务");
        return Host.current(MainActivity.class);
    }

    /** The user's default community (the place area's communities table), as AddCommunityActivity keeps it. */
    static String defaultCommunity(String userId) {
        JSONObject row = new JSONObject(true);
        row.put("communityId", Host.server().db.id("c"));
        row.put("userId", userId);
        row.put("address", "阳光花园");
        row.put("buildingNumber", "3栋201");
        row.put("contactName", "王先生");
        row.put("contactPhone", "13900001010");
        row.put("isDefault", 1);
        Host.server().db.insert("communities", row);
        return row.getString("communityId");
    }

    /** Books sv1 (2小时) at that time as the logged-in user, with the request ServiceAppointmentActivity sends. */
    static BaseResult<?> book(String communityId, String dayAndTime) {
        return ApiUtils.getApiService().submitOrder(BaseRequestParams.hashMapParam(RequestParamsUtil.submitOrder1(
                "s1", 1, 1, dayAndTime, "sv1", "2小时", "OFP", communityId, "请带上拖把", null))).blockingFirst();
    }

    /** The reservations of shop s1 at that slot ("yyyy/MM/dd HH:mm"). */
    static List<JSONObject> reservationsAt(String dayAndTime) {
        return Host.server().db.rows("reservations", r -> (dayAndTime + ":00").equals(r.getString("reserveTime")));
    }

    /** The items of the list with that id name. */
    static List<?> rows(String listId) {
        RecyclerView list = (RecyclerView) Host.find(listId);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
