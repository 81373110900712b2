/*
 * Downloads an APK from the URL passed in the start intent, shows its progress in an ongoing
 * notification and through MyInfoFragment's handler, then opens the system installer or deletes
 * the partial file. onStartCommand registers a cancel receiver and starts doDownload, whose OkHttp
 * callback runs off the main thread, writes the body to the path from StorageUtils and sends
 * progress messages to mHandler, which limits how often the notification is updated. The isCancle
 * flag is shared by the notification's cancel broadcast, onDestroy and I/O errors, and once it is
 * set the loop stops and the file is removed. SetActivity.isUpdateing is reset on each exit path
 * before stopSelf.
 */
package com.example.boya.importproject.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore.Images.ImageColumns;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MyInfo.MyInfoFragment;
import com.example.boya.importproject.activity.my_info.setting.SetActivity;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UpdateService extends Service {
    private String TAG = "UpdateService";
    /**
     * Intent extra key that holds the download URL; onStartCommand stops the service when it is
     * absent.
     */
    public static final String KEY_APK_URL = "key_apk_url";

    private NotificationManager nm;
    private Notification notify;
    /**
     * Action of the broadcast sent by the notification's delete button; the receiver built in
     * onCreate matches it and sets isCancle.
     */
    private final String ACTION_NAME = "update_cancel";
    /**
     * One id is reused, so each nm.notify replaces the same notification and nm.cancel removes it.
     */
    private final int notifyId = 1;
    private RemoteViews view;
    private NotificationCompat.Builder mBuilder;
    private BroadcastReceiver mBroadcastReceiver;
    private IntentFilter myIntentFilter;
    private static final String CHANNEL_ID = "push";
    private static final String CHANNEL_NAME = "push";
    /**
     * Written by the receiver, onDestroy and the download thread, and read by the download loop
     * between chunks; nothing here sets it back to false.
     */
    boolean isCancle;
    boolean isSound = true;

    private Handler hanlder = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        nm = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
        myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME);
        // The receiver is only created here; it is registered in onStartCommand and unregistered
        // in onDestroy.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(ACTION_NAME)) {
                    isCancle = true;
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        LogUtils.e(TAG + "onDestroy");
        isCancle = true;
        // Sending 100 tells the fragment the update is over, whatever the outcome.
        Message message1 = MyInfoFragment.handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("currentPosition", 100);
        message1.setData(bundle);
        MyInfoFragment.handler.sendMessage(message1);
        if (mBroadcastReceiver != null) {
            this.unregisterReceiver(mBroadcastReceiver);
        }
        SetActivity.isUpdateing = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e(TAG, "onStartCommand");
        // The intent is null when the system restarts this sticky service; there is then no URL,
        // and the service stops below.
        String appAddress = intent == null ? null : intent.getStringExtra(KEY_APK_URL);
        LogUtils.e(TAG, "appAddress-->" + appAddress);
        // Registered before the null check, so the receiver is also registered on the early-return
        // path, where onDestroy unregisters it.
        registerReceiver(mBroadcastReceiver, myIntentFilter);
        if (appAddress == null) {
            SetActivity.isUpdateing = false;
            stopSelf();
            return START_NOT_STICKY;
        }

        doDownload(appAddress);

        // 如果service进程被kill掉，保留service的状态为开始状态，但不保留递送的intent对象。
        // 随后系统会尝试重新创建service，由于服务状态为开始状态，所以创建服务后一定会调用onStartCommand(Intent,int,int)方法。
        // 如果在此期间没有任何启动命令被传递到service，那么参数Intent将为null。
        return START_STICKY;
    }

    /**
     * Progress threshold: a message is shown only when its percent exceeds k or equals 100, and
     * each shown update raises k by 5. With k at 0 and messages of 3, 4 and 7, the 3 is shown (k
     * becomes 5), the 4 is skipped and the 7 is shown (k becomes 10).
     */
    private int k;
    /**
     * Created while the service is built on the main thread, so notification and fragment updates
     * run there rather than on the OkHttp thread that sends the messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.arg1 > k || msg.arg1 == 100) {
                    view.setProgressBar(R.id.notification_update_pb_rate, 100, msg.arg1, false);
                    // Defaults are cleared so repeated updates don't replay the sound set in
                    // initNotification.
                    mBuilder.setDefaults(0);
                    mBuilder.setOngoing(true);
                    notify = mBuilder.build();
                    nm.notify(notifyId, notify);
                    k += 5;
                    LogUtils.d("-----", "k：" + k);
                    LogUtils.d("-----", "arg1：" + msg.arg1);
                    Message message1 = MyInfoFragment.handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentPosition", msg.arg1);
                    message1.setData(bundle);
                    MyInfoFragment.handler.sendMessage(message1);
                }
            }
        }
    };

    @SuppressLint("UnspecifiedImmutableFlag")
    private void doDownload(final String appAddress) {
        // An empty path leaves nowhere to write, so the service stops before any request is made.
        final String target = StorageUtils.getApkPath(this.getApplicationContext());
        LogUtils.d("-----", "getApkPath()：" + target + ",url:" + appAddress);
        if (TextUtils.isEmpty(target)) {
            SetActivity.isUpdateing = false;
            stopSelf();
            return;
        }
        Request.Builder requestBuilder = new Request.Builder();
        Request request = requestBuilder.url(appAddress).build();

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Connection failures end before initNotification runs, so no notification is
                // shown or removed on this path.
                SetActivity.isUpdateing = false;
                stopSelf();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                InputStream is = null;
                // Each read takes up to 40 KB, and each chunk produces at most one progress
                // message.
                byte[] buf = new byte[40 * 1024];
                FileOutputStream fos = null;
                // This must run before the loop, because mHandler reads view and mBuilder, which
                // this method sets.
                initNotification(0);
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status takes the same path as a read error: isCancle is set
                        // and any file at target is deleted.
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, and the formula below
                    // then reports 0.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(new File(target));
                    long sum = 0;
                    int len = 0;
                    LogUtils.d("-----", "开始下载：");
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // For example, 40960 of 409600 bytes gives 0.1 * 100 = 10; float division
                        // keeps ratios below 1 from truncating to 0, as long division would.
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        LogUtils.d("-----", "下载进度：" + progress);
                        // Checked after the chunk is written, so a cancel stops at a chunk
                        // boundary and skips that chunk's progress message.
                        if (isCancle) {
                            break;
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.arg1 = progress;
                        mHandler.sendMessage(msg);
                    }
                    fos.flush();
                } catch (IOException e) {
                    // a read or write error ends the download; handling continues below
                    isCancle = true;
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }

                // A cancelled or failed download is deleted, so no truncated APK remains at
                // target.
                if (isCancle) {
                    File file = new File(target);
                    if (file.exists()) {
                        file.delete();
                    }
                } else {
                    Intent installIntent = new Intent();
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setAction(Intent.ACTION_VIEW);

                    Uri apkUri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        apkUri = FileProvider.getUriForFile(UpdateService.this.getApplicationContext(), UpdateService.this.getApplicationContext().getPackageName() + ".fileprovider", new File(target));
                    } else {
                        installIntent.setData(Uri.fromFile(new File(target)));
                        installIntent.setType("application/vnd.android.package-archive");
                        apkUri = Uri.fromFile(new File(target));
                    }

                    // Sets data and type together, replacing whatever setData and setType set in
                    // the older-SDK branch.
                    installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    startActivity(installIntent);
                }
                // Posted to mHandler so the cancel runs after the progress messages already in its
                // queue; otherwise a queued update could post the notification again.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        nm.cancel(notifyId);
                    }
                });
                SetActivity.isUpdateing = false;
                stopSelf();
            }
        });
    }


    @SuppressLint({"UnspecifiedImmutableFlag", "ObsoleteSdkInt"})
    private void initNotification(int progress) {
        // Before O the builder needs no channel. From O the "push" channel is created, which does
        // nothing if that id already exists, and its sound is switched off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(this);
        } else {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null,null);
            nm.createNotificationChannel(notificationChannel);
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        }
        view = new RemoteViews(getPackageName(), R.layout.layout_notification_update);
        Intent cancelIntent = new Intent(ACTION_NAME);
        PendingIntent pendingIntent;
        // From S a PendingIntent must declare its mutability; older versions use a one-shot
        // intent, so the cancel button there fires once per PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, cancelIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        view.setOnClickPendingIntent(R.id.notification_update_img_delete, pendingIntent);
        view.setProgressBar(R.id.notification_update_pb_rate, 100, progress, false);
        mBuilder.setContent(view)
                .setWhen(System.currentTimeMillis())
                .setContentText("示例出行app版本更新下载")
                .setTicker("示例出行app版本更新下载")
                .setVisibility(Notification.VISIBILITY_PRIVATE)
                .setContentTitle("示例出行app版本更新下载")
                .setDefaults(Notification.DEFAULT_SOUND)
                .setPriority(Notification.PRIORITY_HIGH)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher);
        notify = mBuilder.build();

        nm.notify(notifyId, notify);

        // Reports the starting progress, 0 when called from onResponse, to the fragment.
        Message message1 = MyInfoFragment.handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("currentPosition", progress);
        message1.setData(bundle);
        MyInfoFragment.handler.sendMessage(message1);
    }

    /**
     * Builds an alert dialog from the service context. The TYPE_SYSTEM_ALERT window type lets it
     * show without an activity window, and show is posted through hanlder.
     */
    private void showDialogProgress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateService.this);
        builder.setTitle("提示");
        builder.setMessage("示例出行app版本更新下载");
        final AlertDialog dialog = builder.create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view1 = inflater.inflate(R.layout.layout_dialog_version_upgrade, null);
        dialog.setView(view1);

        dialog.getWindow().setType(LayoutParams.TYPE_SYSTEM_ALERT);

        hanlder.post(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
    }

    private void showPopupWindow() {
        //设置popup的内容
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.layout_dialog_version_upgrade, null);
        //设置popup的宽高。
        PopupWindow popupWindow = new PopupWindow(view, 200, 220);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so the outside-touch and focus settings can dismiss the
        // popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //获取窗口管理器
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //popup的显示
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);

    }

    public String getMIMEType(File file) {
        String mimeType;
        String name = file.getName();
        // Takes the text after the last dot and lower-cases it; a name with no dot gives the whole
        // name, since lastIndexOf returns -1. MimeTypeMap returns null for an unknown extension.
        String extension = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType;
    }

    @SuppressLint("NewApi")
    public String getFilePathByUri(Context context, Uri uri) {

        String filePath = null;

        if (null == uri) return null;

        final String scheme = uri.getScheme();

        if (scheme == null) filePath = uri.getPath();

        else if (ContentResolver.SCHEME_FILE.equals(scheme)) filePath = uri.getPath();

        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {

            Cursor cursor = context.getContentResolver().query(uri, new String[]{ImageColumns.DATA}, null, null, null);

            if (null != cursor) {

                if (cursor.moveToFirst()) {

                    int index = cursor.getColumnIndex(ImageColumns.DATA);

                    // An index of -1 means the provider has no DATA column, so filePath stays
                    // null.
                    if (index > -1) filePath = cursor.getString(index);

                }

                cursor.close();

            }

        }

        return filePath;

    }
}
