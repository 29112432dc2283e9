package com.raldavik.app.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.raldavik.app.util.LoginInfoUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import host.Host;

/** What the shop tests share: a picture as the picker hands it back, and a shop the platform has approved. */
final class Shops {

    private Shops() {
    }

    /** What PictureSelector hands back for one picked picture (a PNG in the phone's storage). */
    static Intent picked(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return new Intent().putParcelableArrayListExtra("extra_result_media", list);
    }

    /** What LocationActivity (the place area's map) hands back. */
    static Intent place(String address) {
        return new Intent().putExtra("address", address).putExtra("longitude", "116.40").putExtra("latitude", "39.90");
    }

    /**
     * The user's shop, applied for and approved by the platform's reviewer at the server's console; the app keeps its id as
     * MineFragment does from getMineIndex. Returns the shopId.
     */
    static String approved(String userId, String shopName) {
        JSONObject a = new JSONObject();
        a.put("applicationId", Host.server().db.id("a"));
        a.put("userId", userId);
        a.put("kind", "open");
        a.put("shopId", "");
        a.put("status", 2);
        a.put("shopName", shopName);
        a.put("shopTypeId", 1);
        a.put("shopType", "个人店");
        a.put("authName", "张三");
        a.put("idCardCode", "110101199001011234");
        a.put("contact", "张三");
        a.put("phone", "13900001600");
        a.put("address", "阳光花园1号楼底商");
        a.put("location", "阳光花园");
        a.put("latitude", "39.90");
        a.put("longitude", "116.40");
        JSONArray pictures = new JSONArray();
        pictures.add("front.png");
        pictures.add("back.png");
        a.put("codeImgPath", pictures);
        Host.server().db.insert("shopApplications", a);
        Host.server().runCommand("approve " + a.getString("applicationId"));
        String shopId = Host.server().db.row("shops", "userId", userId).getString("shopId");
        LoginInfoUtil.setShopId(shopId);
        return shopId;
    }

    /** Hands a screen the result of the screen it started (onActivityResult is protected in Kotlin screens). */
    static void result(Activity activity, int requestCode, Intent data) {
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, Activity.RESULT_OK, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Host.settle();
    }
}
