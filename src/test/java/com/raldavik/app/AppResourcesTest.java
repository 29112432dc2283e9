package com.raldavik.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app reads its resources through the first commit's R.java: its numbers must be the apk's.
 */
@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    @Test
    public void resourcesAreFoundByTheNumbersInRJava() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("邻里", context.getString(R.string.app_name));
        assertEquals(0xFF2F7CF6, context.getColor(R.color.theme_blue));
    }
}
