/*
 * Robolectric tests of the H5 page's scan call, with native graphics so that real bitmaps can be
 * drawn and encoded. setUp logs in, grants the camera permission and opens WebViewActivity. Each
 * test writes a PNG to a temporary file and names it in the scan.image property. It then calls the
 * bridge as the page would and reads the script the app evaluates back into the web view. A
 * readable code makes the app return its text to the page's qRCode handler, and the page's
 * dsAppJump then starts MallDetailActivity. A picture with no code gives a toast, and nothing is
 * sent back to the page.
 */
package com.raldavik.app.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.activity.WebViewActivity;
import com.raldavik.mylibrary.util.Base64Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import host.Host;
import host.TestLogin;

/**
 * Job 16: an H5 page asks the app to scan; the camera's frame is an image file (system property scan.image),
 * the code's text goes back to the page (handler qRCode), and the page opens the detail page that the
 * code's base64 JSON {bsTypeId, bsId} names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    /**
     * Holds the pictures, and JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        Host.reset();
        TestLogin.as("13700000006");
        // Granted ahead of time so the scan does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Host.open(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "https://h5.example/scan.html"));
    }

    @After
    public void tearDown() {
        // Cleared so the picture path does not carry into another test.
        System.clearProperty("scan.image");
    }

    /** A picture of the text as a QR code (null: a picture with no code), as the camera would see it. */
    private File picture(String text) throws Exception {
        // A 240×240 white picture, with the QR matrix drawn in black at the same size, one matrix
        // cell per pixel.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the code's pixels reach the file unchanged.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = folder.newFile();
        Files.write(file.toPath(), png.toByteArray());
        return file;
    }

    @Test
    public void scanACodeThatOpensAGoodsPage() throws Exception {
        // The code is a share URL whose data parameter is the base64 of the JSON that names the
        // goods.
        String code = "https://h5.example/share?data=" + Base64Util.encodeData("{\"bsTypeId\":4,\"bsId\":\"m1001\"}");
        System.setProperty("scan.image", picture(code).getPath());
        // The bridge is initialised first, as the page would do, before the scan is asked for.
        Page.call("_dsb.dsinit", null);
        Page.call("dsAppQRScanning", null);
        Host.settle();

        Host.current(WebViewActivity.class);
        // the page's handler qRCode gets the text, reads its payload and asks for the detail page
        String script = shadowOf(Page.view()).getLastEvaluatedJavascript();
        // The evaluated script wraps a JSON message in its outermost parentheses; the message's
        // method is the handler name, and its data is a JSON array text whose first element is the
        // scanned text.
        JSONObject message = JSON.parseObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
        assertEquals("qRCode", message.getString("method"));
        String text = JSON.parseArray(message.getString("data")).getString(0);
        assertEquals(code, text);
        // Decodes from the first '=', which ends data=, so any '=' padding at the end of the
        // base64 is kept.
        JSONObject payload = JSON.parseObject(Base64Util.decodeData(text.substring(text.indexOf('=') + 1)));
        // Builds the argument the page sends to dsAppJump: the payload's bsTypeId 4 and bsId m1001
        // lead to MallDetailActivity with marketId m1001.
        JSONObject jump = new JSONObject();
        jump.put("pageType", "detail");
        jump.put("moduleId", payload.getIntValue("bsTypeId"));
        jump.put("detailId", payload.getString("bsId"));
        Page.call("dsAppJump", jump.toJSONString());
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1001", detail.getExtras().getString("marketId"));
    }

    @Test
    public void aPictureWithNoCode() throws Exception {
        // An all-white picture, with no code to find.
        System.setProperty("scan.image", picture(null).getPath());
        Page.call("_dsb.dsinit", null);
        Page.call("dsAppQRScanning", null);
        Host.settle();

        Host.current(WebViewActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("-- toast: 未识别到二维码"));
        // No script was evaluated, so the page's handler is never called.
        assertNull(shadowOf(Page.view()).getLastEvaluatedJavascript());
    }
}
