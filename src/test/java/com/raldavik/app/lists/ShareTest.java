/*
 * Checks sharing from the apple goods detail page, where setUp leaves every test after logging in.
 * The poster's QR bitmap is read back with ZXing, and its link is decoded to the JSON naming the
 * shared item. Saving is checked through the MediaStore image count, and the share sheet through
 * the intent the activity started. NATIVE graphics mode gives bitmaps real pixels, which QR
 * decoding reads.
 */
package com.raldavik.app.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.raldavik.mylibrary.util.Base64Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import host.Host;
import host.TestLogin;

/**
 * Job 43: share a goods item or a shop: a poster with the QR code (saved to the album or handed to the share
 * sheet as a picture of the app's own Pictures folder), the link, WeChat (no WeChat app on this phone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.reset();
        TestLogin.as("13800001403");
        ListSteps.home();
        Host.tap("烟台红富士苹果");
    }

    /** The item that a share link names: its base64 JSON {bsTypeId, bsId}. */
    private static JSONObject named(String link) {
        // Takes everything after the first "data=" (5 characters, hence + 5) as base64, decodes it
        // and parses the JSON. A link without data= gives indexOf -1, so the substring would start
        // at index 4.
        return JSON.parseObject(Base64Util.decodeData(link.substring(link.indexOf("data=") + 5)));
    }

    private static String qrText() throws Exception {
        Bitmap qr = ((BitmapDrawable) ((ImageView) Host.find("qrCode")).getDrawable()).getBitmap();
        // Copies the ARGB pixels row by row, with a stride equal to the width, into one array as
        // RGBLuminanceSource takes them. decode throws when no code is found, which fails the
        // test.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    private int albumPictures() {
        // Counts rows in the external images collection, with a null cursor counted as 0;
        // try-with-resources closes the cursor.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    @Test
    public void aGoodsPosterNamesTheItemAndIsSavedOrShared() throws Exception {
        Host.tap("iv_share");
        Host.tap("ll_img");
        assertTrue(Host.screen(), Host.screen().contains("烟台红富士苹果") && Host.screen().contains("用户1403"));
        JSONObject item = named(qrText());
        assertEquals(4, item.getIntValue("bsTypeId"));
        assertEquals("m1", item.getString("bsId"));

        Host.tap("iv_upload");
        assertTrue(Host.waitUntil(() -> "图片保存成功".equals(Host.toast()), 5000));
        assertEquals(1, albumPictures());

        // The poster is opened again, and its share button this time goes to the system share
        // sheet.
        Host.tap("iv_share");
        Host.tap("ll_img");
        Host.tap("iv_share");
        // The started intent is the chooser, and the ACTION_SEND intent sits in its EXTRA_INTENT.
        // The picture comes as an EXTRA_STREAM uri of the app's FileProvider. The test takes the
        // uri's last segment as the file name inside the external Pictures folder and expects that
        // file to be non-empty.
        Intent chooser = shadowOf(Host.current()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.raldavik.app.fileprovider", picture.getAuthority());
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), picture.getLastPathSegment());
        assertTrue(file.getPath(), file.length() > 0);
    }

    @Test
    public void aShopsLinkNamesTheShopAndWeChatIsNotInstalled() {
        Host.tap("store_home");
        Host.tap("iv3");
        Host.tap("分享");
        Host.tap("ll_link");
        assertEquals("复制成功", Host.toast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link's data names the shop as type 11 with id s1, where goods in the other
        // test are type 4.
        JSONObject shop = named(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(11, shop.getIntValue("bsTypeId"));
        assertEquals("s1", shop.getString("bsId"));

        Host.tap("iv3");
        Host.tap("分享");
        // With no WeChat app on the Robolectric device, this option shows a toast instead of
        // sharing.
        Host.tap("ll_wx");
        assertEquals("您还未安装微信客户端", Host.toast());
    }
}
