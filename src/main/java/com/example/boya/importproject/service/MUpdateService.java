/*
 * Downloads an APK from the URL in the start intent, writes it to the path from StorageUtils while
 * a custom progress notification with a cancel button is shown, and opens the installer when the
 * download succeeds. onStartCommand registers the cancel receiver and calls doDownload, whose
 * OkHttp callback streams the body on a background thread. Progress goes to mHandler, which
 * redraws the notification and forwards the percentage to MainActivity.handler. The isCancle flag
 * is shared by the receiver, onDestroy and the download loop; when it is set, the partial file is
 * deleted. The failure, cancel and success paths each clear MainActivity.isUpdateing and call
 * stopSelf.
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;
import android.widget.RemoteViews;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 版本更新服务
 */

public class MUpdateService extends Service {

    /**
     * Channel name and id, used only on Android O and later, where initNotification creates the
     * channel.
     */
    private static final String CHANNEL_NAME = "push";
    private static final String CHANNEL_ID = "push";
    private NotificationManager notificationManager;
    private Notification notify;
    private IntentFilter myIntentFilter;
    /**
     * Intent extra key for the APK download URL, read in onStartCommand.
     */
    public static final String KEY_APK_URL = "key_apk_url";
    private BroadcastReceiver mBroadcastReceiver;

    private String TAG = "UpdateService";
    private NotificationCompat.Builder mBuilder;

    /**
     * Broadcast action fired by the notification's delete button; the receiver in onCreate turns
     * it into isCancle = true.
     */
    private final String ACTION_NAME = "update_cancel";
    /**
     * One fixed id, so every redraw replaces the same notification and the final cancel removes
     * it.
     */
    private final int notifyId = 1;
    private RemoteViews view;
    /**
     * Progress threshold for the next redraw; it rises by 5 after each redraw so that not every
     * chunk updates the notification.
     */
    private int progressStep;
    /**
     * Set by the cancel broadcast, by an IOException or by onDestroy; the download loop checks it
     * after each chunk.
     */
    boolean isCancle;

    /**
     * Built with the looper of the thread that creates the service, so progress messages sent from
     * the OkHttp thread are handled there; what == 1 carries a percentage in arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int k = msg.arg1;
                // Example: with progressStep 0, arg1 3 redraws and the step becomes 5; arg1 4 is
                // skipped; arg1 6 redraws and the step becomes 10. A value of 100 always redraws.
                if (k > progressStep || msg.arg1 == 100) {
                    view.setProgressBar(R.id.notification_update_pb_rate, 100, k, false);
                    // Clears the defaults so a redraw does not replay the sound that
                    // initNotification turned on.
                    mBuilder.setDefaults(0);
                    mBuilder.setOngoing(true);
                    notify = mBuilder.build();
                    notificationManager.notify(notifyId, notify);
                    progressStep = progressStep + 5;

                    LogUtils.d("-----", "k：" + progressStep);
                    LogUtils.d("-----", "arg1：" + msg.arg1);
                    // Forwards the raw percentage to MainActivity under the key "currentPosition".
                    Message message = MainActivity.handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentPosition", msg.arg1);
                    message.setData(bundle);
                    MainActivity.handler.sendMessage(message);

                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started and cannot be bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME);
        // The receiver is created here but registered in onStartCommand and unregistered in
        // onDestroy.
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
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e(TAG, "onStartCommand");
        // The system passes a null intent when it restarts a sticky service, so the URL is read
        // only from a non-null intent.
        String appAddress = intent == null ? null : intent.getStringExtra(KEY_APK_URL);
        LogUtils.e(TAG, "appAddress-->" + appAddress);
        // Registering before the null check means onDestroy, which unregisters any non-null
        // receiver, also finds it registered on the early-stop path.
        registerReceiver(mBroadcastReceiver, myIntentFilter);
        if (intent == null) {
            MainActivity.isUpdateing = false;
            stopSelf();
            return START_NOT_STICKY;
        }
        doDownload(appAddress);
        // If the system kills and restarts the service, it calls again with a null intent, which
        // the branch above handles.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtils.e(TAG + "onDestroy");
        // Stops a download that is still running at its next chunk, after which the partial file
        // is deleted.
        isCancle = true;

        // Sends 100 to MainActivity on every destroy, whether the download finished or was
        // cancelled.
        Message message = MainActivity.handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("currentPosition", 100);
        message.setData(bundle);
        MainActivity.handler.sendMessage(message);

        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        MainActivity.isUpdateing = false;
        super.onDestroy();
    }

    boolean isSound = true;

    /**
     * 下载方法
     */
    private void doDownload(String appAddress) {
        final String target = StorageUtils.getApkPath(getApplicationContext());
        LogUtils.d("-----", "getApkPath()：" + target + ",url:" + appAddress);
        // An empty path means there is nowhere to write, so the service stops before any request
        // is made.
        if (TextUtils.isEmpty(target)) {
            MainActivity.isUpdateing = false;
            stopSelf();
            return;
        }

        //客户端请求
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder1 = new Request.Builder();
        builder1.url(appAddress);
        Request request = builder1.build();

        // OkHttp calls these callbacks on its own thread, so notification redraws are posted
        // through mHandler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainActivity.isUpdateing = false;
                stopSelf();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A response that is not successful is closed and the service stops; no
                // notification has been shown at this point.
                if (!response.isSuccessful()) {
                    response.close();
                    MainActivity.isUpdateing = false;
                    stopSelf();
                    return;
                }
                //显示下载通知
                initNotification(0);

                //获取响应体内容，是一个输入流
                InputStream inputStream = null;
                long fileSize = 0;            //当前读取到的文件大小
                long totalSize = 0;                //文件总大小
                FileOutputStream fos = null;

                // A 40 KB buffer; each read chunk sends one progress message.
                byte[] buf = new byte[1024 * 40];
                int len = 0;
                int progress = 0;            //累计更新进度
                try {
                    inputStream = response.body().byteStream();

                    //获取文件总大小
                    totalSize = response.body().contentLength();
                    //写入SD文件
                    File file = new File(target);
                    fos = new FileOutputStream(file);
                    LogUtils.d("-----", "开始下载：");
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        fileSize += len;
                        //计算下载进度
                        if (totalSize > 0) {
                            // When the length is unknown, contentLength gives -1 and progress
                            // stays 0. Example: 12 MB of 40 MB gives 12/40 × 100 = 30.
                            progress = (int) ((fileSize * 1.0f / totalSize) * 100);
                        }

                        LogUtils.d("-----", "下载进度：" + progress);
                        // The chunk is written before this check; the file is deleted afterwards
                        // anyway when the download is cancelled.
                        if (isCancle) {
                            break;
                        }

                        Message message = mHandler.obtainMessage();
                        message.what = 1;
                        message.arg1 = progress;
                        mHandler.sendMessage(message);
                    }
                    fos.flush();
                } catch (IOException e) {
                    // A read or write error counts as a cancel, so the partial file is deleted and
                    // the installer is not started.
                    isCancle = true;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }

                // Runs after both streams are closed, so a cancelled or failed download leaves no
                // partial APK at the target path.
                if (isCancle) {
                    File apkFile = new File(target);
                    if (apkFile.exists()) apkFile.delete();
                } else {
                    Intent intent = new Intent();
                    //打开文件
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    //Android 7.0 以上版本应用间共享文件适配
                    Uri data;
                    if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                        // Lets the installer read the content URI that this app owns.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        data = FileProvider.getUriForFile(getApplicationContext(),
                                getApplicationContext().getPackageName() + ".fileprovider",
                                new File(target));
                    } else {//7.0以下
                        intent.setData(Uri.fromFile(new File(target)));
                        intent.setType("application/vnd.android.package-archive");
                        data = Uri.fromFile(new File(target));
                    }
                    // Replaces the data and type either branch set, so both branches end with the
                    // file URI and the APK MIME type.
                    intent.setDataAndType(data, "application/vnd.android.package-archive");
                    startActivity(intent);
                }

                // Posted to mHandler so it runs after any progress redraws already queued;
                // otherwise a late redraw could bring the notification back.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notificationManager.cancel(notifyId);
                    }
                });
                MainActivity.isUpdateing = false;
                stopSelf();
            }
        });
    }

    /**
     * Handler used only by showDialogProgress to show its dialog.
     */
    Handler hanlder = new Handler();

    private void initNotification(int progress) {
        // Before Android O, notifications have no channel; from O on, a channel is needed and is
        // created with no sound.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(this);
        } else {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        }
        view = new RemoteViews(getPackageName(), R.layout.layout_notification_update);
        // The broadcast request code is 0; from API 31 a mutability flag is required, and below
        // that FLAG_ONE_SHOT lets the PendingIntent fire only once.
        Intent intent = new Intent(ACTION_NAME);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        view.setOnClickPendingIntent(R.id.notification_update_img_delete, pendingIntent);
        view.setProgressBar(R.id.notification_update_pb_rate, 100, progress, false);
        // Uses the custom layout with the progress bar and delete button; the notification is
        // ongoing, so it cannot be swiped away while the download runs.
        mBuilder.setContent(view)
                .setWhen(System.currentTimeMillis())// 通知生成的时间
                .setContentText("\u661f\u6cb3\u51fa\u884capp\u7248\u672c\u66f4\u65b0\u4e0b\u8f7d")
                .setTicker("\u661f\u6cb3\u51fa\u884capp\u7248\u672c\u66f4\u65b0\u4e0b\u8f7d")
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setContentTitle("\u661f\u6cb3\u51fa\u884capp\u7248\u672c\u66f4\u65b0\u4e0b\u8f7d")
                .setDefaults(Notification.DEFAULT_SOUND)
                .setPriority(Notification.PRIORITY_HIGH)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher);

        notify = mBuilder.build();
        notificationManager.notify(notifyId, notify);

        // Tells MainActivity the download has started at 0.
        Message message = MainActivity.handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("currentPosition", 0);
        message.setData(bundle);
        MainActivity.handler.sendMessage(message);
    }

    /**
     * Builds a dialog with a system-alert window type, since a service has no activity window, and
     * shows it through hanlder.
     */
    private void showDialogProgress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("星河出行app版本更新下载");
        final AlertDialog dialog = builder.create();
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_version_upgrade, null);
        dialog.setView(view);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        hanlder.post(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });

    }

    private void showPopupWindow() {
        View view = LayoutInflater.from(MUpdateService.this).inflate(R.layout.layout_dialog_version_upgrade, null);
        // A 200 × 220 popup of the upgrade layout, focusable and dismissable from outside, shown
        // at the top of the screen.
        final PopupWindow popupWindow = new PopupWindow(view, 200, 220);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
    }

    //根据Uri 获取文件路径
    @SuppressLint("NewApi")
    public String getFilePathByUri(Context context, Uri uri) {
        // A null URI gives null; a URI with no scheme or a file scheme gives its path; a content
        // URI reads the DATA column of the first row; any other scheme gives null.
        String path = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // The query can return null, and a cursor with no rows or no DATA column leaves path
            // null; an open cursor is always closed.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    //获取 File 类型文件的 MIMEType
    public String getMIMEType(File file) {
        String type = "";
        String name = file.getName();
        // Takes the lowercased text after the last dot, so "app.APK" gives "apk"; a name with no
        // dot uses the whole name because lastIndexOf returns -1 and -1 + 1 = 0.
        String extension = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        // MimeTypeMap returns null for an unknown extension, so the caller can receive null.
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type;
    }

}
