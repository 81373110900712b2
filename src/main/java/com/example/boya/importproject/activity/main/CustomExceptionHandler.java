/*
 * When installed as an uncaught-exception handler, this class pauses for 1.2 seconds on any
 * non-null throwable, asks the application to finish its activities and then kills the current
 * process. The default handler captured in the constructor is called only when the throwable is
 * null and that handler exists.
 */
package com.example.boya.importproject.activity.main;

import android.os.Process;

import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.util.LogUtils;

/**
 * 处理未捕获的异常：结束所有Activity并杀死当前进程
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CustomExceptionHandler";
    private Thread.UncaughtExceptionHandler mDefaultUEH;
    private MetroApplication application;

    public CustomExceptionHandler(MetroApplication app) {
        LogUtils.d(TAG, "------------ CustomExceptionHandler ------------");
        mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        this.application = app;
    }

    private boolean handleException(Throwable ex) {
        return ex != null;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Because handleException is true for any non-null throwable, this branch is taken only
        // for a null throwable with a saved default handler.
        if (!handleException(e) && mDefaultUEH != null) {
            mDefaultUEH.uncaughtException(t, e);
        } else {
            // 稍等片刻再退出
            try {
                // An interrupt cuts the pause short but is ignored, so shutdown still follows.
                Thread.sleep(1200);
            } catch (InterruptedException e1) {
            }

            application.finishActivities();
            Process.killProcess(Process.myPid());
        }
    }
}
