package com.raldavik.app.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.l_2;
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
        l_2.a().f("versionCode", String.valueOf(SystemUtil.getAppVersionCode(this)));

        BaseUtils.init(this);
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            if (SQLiteStudioService.g == null) {
                SQLiteStudioService.g = new SQLiteStudioService();
            }
            SQLiteStudioService.g.a(this);
        }


        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }
}
