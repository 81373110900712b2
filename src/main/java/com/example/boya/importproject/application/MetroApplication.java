/*
 * Application subclass that, on creation, stores itself in a static field and installs a crash
 * handler. It opens the local MetroDatabase, keeps a list of created activities, and counts
 * started activities to tell when the app goes to the background. The logged-in user is held in
 * memory and, when missing, is rebuilt on demand from the database using the encoded user id kept
 * in shared preferences. getDataFromLocal reads the database through the static instance, so it
 * only works after onCreate has run.
 */
package com.example.boya.importproject.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.welravio.huateng.itp.app.feign.dto.model.FaceInfo;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.common.dto.object.Account;
import com.welravio.huateng.itp.common.dto.object.AppUser;
import com.example.boya.importproject.activity.main.CustomExceptionHandler;
import com.example.boya.importproject.util.DesUtils;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.PostJson;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.hjq.toast.Toaster;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.example.boya.importproject.common.Constant.UserId;

public class MetroApplication extends Application {
    /**
     * Assigned first thing in onCreate; stays null until then, and getDataFromLocal reaches the
     * database through it.
     */
    public static MetroApplication instants;

    /**
     * Set in onCreate only after the database is built, so code reading it during database setup
     * would still see null.
     */
    public static Context context;
    private FaceInfo faceInfo;

    private int mWeixinType;

    /**
     * Finishing is asynchronous, so the list is not emptied here; entries leave it one by one as
     * onActivityDestroyed fires for each activity.
     */
    public void finishActivities() {
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Cleared only when the started-activity count reaches zero; nothing in this class sets it
     * back to true except setForeground.
     */
    private boolean isForeground;//app是否在前台

    /**
     * Started minus stopped activities, kept by the second lifecycle callback registered in
     * onCreate.
     */
    private int activityCount;//运行的页面数

    private Activity mainActivity;//首页Activity

    public void setmWeixinType(int mWeixinType) {
        this.mWeixinType = mWeixinType;
    }

    public int getmWeixinType() {
        return mWeixinType;
    }

    public PostJson getPostJson() {
        return postJson;
    }

    private PostJson postJson;



    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    private String dataPath;

    private static final String tag = MetroApplication.class.getSimpleName();

    private String centerCode;


    private MetroDatabase appDatabase;


    private LoginUserResult loginUser;
    /**
     * Filled by the creation callback and by saveActivity, with no duplicate check, so an activity
     * can appear twice; finishActivities skips the second entry because isFinishing is already
     * true by then.
     */
    private List<Activity> activities = new ArrayList<Activity>();

    public MetroDatabase getAppDatabase() {
        return appDatabase;
    }

    public void setAppDatabase(MetroDatabase appDatabase) {
        this.appDatabase = appDatabase;
    }

    /**
     * Blanking the stored user id as well as the field matters: getLoginUser reloads from disk
     * whenever the field is null and the id is non-empty, so clearing only the field would bring
     * the user back.
     */
    public void logoutAndClear() {
        loginUser = null;
        getAppDatabase().WriteIniInt("Login", "AutoLogin", 0);
        SharedPreferencesUtils.getinstance(this).setStringValue(UserId, "");
    }

    /**
     * Lazy load: the database is read only when nothing is cached and a stored id exists; returns
     * null if the id is empty or no matching AppUser row is found.
     */
    public LoginUserResult getLoginUser() {
        if (loginUser==null&& !TextUtils.isEmpty(SharedPreferencesUtils.getinstance(this).getStringValue(UserId))) {
            getDataFromLocal(SharedPreferencesUtils.getinstance(this).getStringValue(UserId));
        }
        return loginUser;
    }

    /**
     * Rebuilds a LoginUserResult from the user row, its tickets, face record, pay methods and the
     * "Login" ini section; the Account carries only the account id.
     */
    private void getDataFromLocal(String userId) {
        LogUtils.d(tag, "getDataFromLocal ");
        MetroDatabase appDatabase = instants.getAppDatabase();

        // The preference value is stored encoded, so it is decoded before being used as the lookup
        // key for the user and ticket queries.
        String decode = DesUtils.decode(userId);
        AppUser appUser = appDatabase.getAppUser(decode);
        if (appUser != null) {
            LoginUserResult loginUser = new LoginUserResult();
            appUser.setTicketList(appDatabase.getAllTicket(decode));
            loginUser.setAppUser(appUser);

            Account account = new Account();
            account.setAccountId(appUser.getAccountId());
            loginUser.setAccount(account);

            FaceInfo tBFaceuser = appDatabase.getTBFaceuser(appUser.getUserId(), appUser.getAccountId());
            loginUser.setFaceInfo(tBFaceuser);
            loginUser.setPayMethodResult(appDatabase.getTBApppaymethod(appUser.getUserId()));

            // These ini strings are stored encoded and are passed through DesUtils.decode below
            // before being set on the result.
            String passCodeHexStrAfter = appDatabase.GetIniString("Login", "Passcodehexstr", "");
            String cardNoStrAfter = appDatabase.GetIniString("Login", "CardNo", "");
            String subTypeStrAfter = appDatabase.GetIniString("Login", "SubType", "");

            // True only when the stored value is exactly 1; a missing key defaults to 0 and gives
            // false.
            loginUser.setWalletPassword(1 == appDatabase.GetIniInt("Login", "WalletPassword", 0) ? true : false);
            // Both balances default to "0" when absent and still go through decode like the other
            // values.
            String aftSvTicketBalance = appDatabase.GetIniString("Login", "AftSVTicketBalance", "0");
            String preSvTicketBalance = appDatabase.GetIniString("Login", "PreSVTicketBalance", "0");
            String keyHexStr = appDatabase.GetIniString("Login", "KeyHexStr", "");
            loginUser.setAftSVTicketBalance(DesUtils.decode(aftSvTicketBalance));
            loginUser.setPreSVTicketBalance(DesUtils.decode(preSvTicketBalance));
            loginUser.setKeyHexStr(DesUtils.decode(keyHexStr));
            loginUser.setPassCodeHexStr(DesUtils.decode(passCodeHexStrAfter));
            loginUser.setCardNo(DesUtils.decode(cardNoStrAfter));
            loginUser.setSubType(DesUtils.decode(subTypeStrAfter));
            // Reached only when the user row exists; otherwise the field stays null and the next
            // getLoginUser call tries the database again.
            instants.setLoginUser(loginUser);
        }
    }

    // 读取指定进程号对应的进程名
    private static String getProcessName(int pid) {
        // Reads only the first line of the cmdline file; trim also strips trailing NUL characters,
        // since String.trim removes every char at or below a space.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Reached only when opening or reading the file threw.
        return null;
    }

    public void setLoginUser(LoginUserResult loginUser) {
        this.loginUser = loginUser;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the database is created so that getDataFromLocal, which goes through the
        // static instance, can reach it.
        instants = this;
        CustomExceptionHandler customExceptionHandler = new CustomExceptionHandler(this);
        // Installed before any other setup so that failures in the steps below are also routed to
        // the custom handler.
        Thread.setDefaultUncaughtExceptionHandler(customExceptionHandler);
        registerActivityListener();
        postJson = new PostJson();
        // Database named "MetroApp" with version 4; init and sqlite_sequenceView must run before
        // any user lookup in getDataFromLocal.
        appDatabase = new MetroDatabase(getApplicationContext(), "MetroApp", 4);
        appDatabase.init();
        appDatabase.sqlite_sequenceView();
        initUser();

        context = getApplicationContext();

        // A second callback, separate from the one in registerActivityListener; this one only
        // keeps the started-activity count.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

                activityCount--;
                // Zero means no activity is started, so the app is treated as in the background;
                // no callback here sets the flag back to true.
                if (activityCount == 0) {
                    isForeground = false;
                    //app进入后台
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        Toaster.init(this);//消息工具初始化
    }

    private void initUser() {
    }

    /**
     * Tracks activities from their creation to their destruction so that finishActivities can
     * close them all; the SDK check holds on every device from API 14 up.
     */
    private void registerActivityListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (activities == null && activities.isEmpty()) {
                        return;
                    }
                    // An activity added twice through saveActivity loses only one entry here,
                    // because remove drops the first match.
                    if (activities.contains(activity)) {
                        activities.remove(activity);
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activities.add(activity);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }
            });
        }
    }

    /**
     * Null is ignored; the creation callback already adds every activity, so calling this for one
     * of them adds a second entry.
     */
    public void saveActivity(Activity activity){
        if (activity!=null){
            activities.add(activity);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    public boolean isForeground() {
        return isForeground;
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Returns the device brand, and the next two methods return the model and the OS release
     * string, all read from Build.
     */
    public String getPhoneBrand(){

        return android.os.Build.BRAND;

    }
    public String getPhoneModel(){

        return android.os.Build.MODEL;

    }
    public String getPhoneVersion(){

        return android.os.Build.VERSION.RELEASE;

    }
    /**
     * Returns the versionName of this package, or null when the lookup throws; exceptions other
     * than NameNotFoundException are swallowed without logging.
     */
    public String getVersionInfo(){

        try {
            PackageInfo packageInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }

        return null;

    }



}
