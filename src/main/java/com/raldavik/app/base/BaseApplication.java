/*
 * Sets up process-wide services once when the app starts. It publishes the instance as a static,
 * configures screen adaptation, records the version code, and starts crash reporting.
 */
package com.raldavik.app.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.SPUtils;
import com.raldavik.app.util.BaseUtils;
import com.raldavik.app.util.SystemUtil;
import com.tencent.bugly.crashreport.CrashReport;

import me.jessyan.autosize.AutoSizeConfig;

import pl.com.salsoft.sqlitestudioremote.SQLiteStudioService;

public class BaseApplication extends Application {

    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
        // Stored as a string because BaseRequestParams.getMetaData reads it back with getString
        // for each request's plantInfo.
        SPUtils.getInstance().put("versionCode", String.valueOf(SystemUtil.getAppVersionCode(this)));

        BaseUtils.init(this);
        // The remote database inspection service starts only when the build is debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            SQLiteStudioService.instance().start(this);
        }


        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }
}
