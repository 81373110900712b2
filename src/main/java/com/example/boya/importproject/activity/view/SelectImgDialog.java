/*
 * Shows a bottom dialog for taking a photo or picking one from the album, and hands a local file
 * path to an ImgSelectedListener. Each button checks its runtime permission through XXPermissions
 * and, if it is missing, shows an explanation dialog before asking for it. It then starts the
 * camera or picker with startActivityForResult, on the set Fragment if there is one, otherwise on
 * the Context when it is an Activity. The dialog never reads results itself: the host must pass
 * REQUESTCODE_CAMERA to cameraSelectResult, REQUESTCODE_ALBUM to albumSelectResult and
 * REQUESTCODE_TAILOR to imgTailorResult. Both result paths go through doTailor, which either
 * delivers the path or starts a square crop whose output imgTailorResult later reports.
 */
package com.example.boya.importproject.activity.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.example.boya.importproject.R;
import com.example.boya.importproject.util.LoadLocalImage;
import com.example.boya.importproject.util.StorageUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.List;

/**
 * description 通用选择图片
 */
public class SelectImgDialog extends Dialog {

    /**
     * MIME filter used both as the crop intent's data type and as the pre-KitKat GET_CONTENT
     * picker type.
     */
    private final String IMAGE_TYPE = "image/*";
    private RelativeLayout rl_cancel;
    /**
     * When false, doTailor skips the size check and the crop, and every path is delivered as it
     * is. It is true by default.
     */
    private boolean shouldTailor = true;//是否应该裁剪

    /**
     * Request codes the host compares in onActivityResult. They are distinct so the three results
     * can be told apart.
     */
    public static final int REQUESTCODE_CAMERA = 101;
    public static final int REQUESTCODE_ALBUM = 102;
    public static final int REQUESTCODE_TAILOR = 103;

    /**
     * Set by gotoCamera before the camera starts and read back by cameraSelectResult, so it holds
     * a value only after gotoCamera has run in this instance. path_tailor is set by doTailor and
     * read by imgTailorResult.
     */
    private String path_camera;
    private String path_tailor;

    private Context mContext;
    private ImgSelectedListener impl;
    /**
     * When set, the fragment is preferred as launcher, so results arrive in the fragment's
     * onActivityResult instead of the activity's.
     */
    private Fragment fragment;

    /**
     * When set, gotoAlbum calls it instead of starting the built-in picker.
     */
    private OnAlbumClickListener albumClickListener;

    private View view_camera;
    private View view_album;

    /**
     * The views must be looked up before initListener attaches click handlers to them. The window
     * is given the full screen width in pixels and pinned to the bottom.
     */
    public SelectImgDialog(Context context) {
        super(context, R.style.dialog_share);
        setContentView(R.layout.dialog_select_img);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (context.getResources().getDisplayMetrics().widthPixels);
        dialogWindow.setAttributes(lp);
        //取消
        rl_cancel = findViewById(R.id.rl_dialog_select_img_cancel);
        view_camera = findViewById(R.id.rl_dialog_take_photos);
        view_album = findViewById(R.id.rl_dialog_select_album);

        getWindow().setGravity(Gravity.BOTTOM);
        mContext = context;
        initListener();
    }

    /**
     * 裁剪图片
     *
     * @param imgPath 图片路径
     */
    private void doTailor(String imgPath) {
        if (!shouldTailor) {
            if (impl != null) {
                impl.onSelected(imgPath);
            }
        } else {
            // inJustDecodeBounds reads only the dimensions without allocating pixels. If the file
            // cannot be decoded, BitmapFactory leaves outWidth and outHeight at -1, so such a path
            // takes the else branch and is delivered uncropped.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            // Either side reaching 1024 triggers the crop. For example, 1080x720 is cropped, while
            // 1000x1000 is delivered as it is.
            if (options.outWidth >= 1024 || options.outHeight >= 1024) {
                Uri uri;
                // From API 24 the file is shared as a content URI through FileProvider, with
                // authority package name plus ".fileprovider". The read-grant flag added below
                // lets the crop app open it.
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(mContext.getApplicationContext(), mContext.getPackageName() + ".fileprovider", new File(imgPath));
                } else {
                    uri = Uri.fromFile(new File(imgPath));
                }
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(uri, IMAGE_TYPE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Crop extras: 1:1 aspect and 512x512 output, written as JPEG to EXTRA_OUTPUT
                // rather than returned as data.
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 512);
                intent.putExtra("outputY", 512);
                intent.putExtra("scale", true);
                path_tailor = StorageUtils.getTailorImgPath(mContext);
                // With no crop path, the method returns silently: nothing is launched and the
                // listener is not called.
                if (TextUtils.isEmpty(path_tailor)) {
                    return;
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path_tailor)));
                intent.putExtra("return-data", false);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true);// no face detection

                // If there is no fragment and the context is not an Activity, the crop is never
                // started and no result follows.
                if (fragment != null) {
                    fragment.startActivityForResult(intent, REQUESTCODE_TAILOR);
                } else {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).startActivityForResult(intent, REQUESTCODE_TAILOR);
                    }
                }
            } else {
                if (impl != null) {
                    impl.onSelected(imgPath);
                }
            }

        }
    }

    /**
     * Both option buttons close this dialog right after starting their flow. The explanation
     * dialog and the permission callbacks therefore run with this dialog already gone, and they
     * rely only on mContext.
     */
    private void initListener() {
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        view_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission, an explanation dialog appears first. Its left button
                // does nothing, and only the right button sends the system request.
                if (!XXPermissions.isGranted(mContext, Permission.CAMERA)) {
                    new ByTrainDialog(mContext,
                            "权限打开提醒",
                            "星河出行需要摄像头权限（以您使用的具体功能为准），用于个人信息头像设置、人脸识别头像设置、意见反馈上传图片",
                            "不允许",
                            "允许", true, new ByTrainDialog.OnDailogOkListener() {
                        @Override
                        public void left() {

                        }

                        @Override
                        public void right() {
                            XXPermissions.with(mContext)
                                    .permission(Permission.CAMERA)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                                            // A partial grant (all false) ends the flow without
                                            // opening the camera.
                                            if (!all) {
                                                return;
                                            }
                                            gotoCamera();
                                        }

                                        @Override
                                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                                            // never means the permission is permanently denied, so
                                            // the only route left is the app settings page. An
                                            // ordinary denial just shows a toast.
                                            if (never) {
                                                new ByTrainDialog(mContext,
                                                        "温馨提示",
                                                        "您拒绝了获取权限，需要去设置开启才能正常使用",
                                                        "确定",
                                                        "去设置", true, new ByTrainDialog.OnDailogOkListener() {
                                                    @Override
                                                    public void left() {

                                                    }

                                                    @Override
                                                    public void right() {
                                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                                    }
                                                }).showDialog();
                                            } else {
                                                ToastUtils.show(mContext, "获取权限失败");
                                            }
                                        }
                                    });
                        }
                    }).showDialog();

                } else {
                    gotoCamera();
                }
                // Runs in both branches, either right after gotoCamera or right after the
                // explanation dialog is shown.
                cancel();
            }
        });

        view_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the camera button, but for READ_MEDIA_IMAGES, and it ends in
                // gotoAlbum.
                if (!XXPermissions.isGranted(mContext, Permission.READ_MEDIA_IMAGES)) {
                    new ByTrainDialog(mContext,
                            "权限打开提醒",
                            "星河出行需要读写文件权限（以您使用的具体功能为准），用于运营时间图片保存到相册、从相册选择图片（意见反馈和个人信息人脸设置）",
                            "不允许",
                            "允许", true, new ByTrainDialog.OnDailogOkListener() {
                        @Override
                        public void left() {

                        }

                        @Override
                        public void right() {
                            XXPermissions.with(mContext)
                                    .permission(Permission.READ_MEDIA_IMAGES)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                                            if (!all) {
                                                return;
                                            }
                                            gotoAlbum();
                                        }

                                        @Override
                                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                                            if (never) {
                                                new ByTrainDialog(mContext,
                                                        "温馨提示",
                                                        "您拒绝了获取权限，需要去设置开启才能正常使用",
                                                        "确定",
                                                        "去设置", true, new ByTrainDialog.OnDailogOkListener() {
                                                    @Override
                                                    public void left() {

                                                    }

                                                    @Override
                                                    public void right() {
                                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                                    }
                                                }).showDialog();
                                            } else {
                                                ToastUtils.show(mContext, "获取权限失败");
                                            }
                                        }
                                    });
                        }
                    }).showDialog();

                } else {
                    gotoAlbum();
                }
                cancel();
            }
        });
    }

    /**
     * Takes the Uri from the REQUESTCODE_ALBUM result and turns it into a file path before the
     * size check. A picture that cannot be read is not passed on.
     */
    public void albumSelectResult(Uri uri) {
        String localImgPath = LoadLocalImage.getPath(mContext, uri); //选中的本地图片路径
        if (localImgPath != null) {
            doTailor(localImgPath);
        }
    }

    /**
     * When the captured file exists, a broadcast lets the media store index it. KitKat and later
     * scan just that file; older versions announce a mount of the whole external storage. doTailor
     * then runs on path_camera whether or not the file exists. This relies on gotoCamera having
     * set path_camera, because new File with a null path throws NullPointerException.
     */
    public void cameraSelectResult() {
        File file = new File(path_camera);
        if (file.exists()) {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                mContext.sendBroadcast(intent);
            } else {
                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                mContext.sendBroadcast(intent);
            }
        }
        doTailor(path_camera);
    }

    /**
     * A custom album listener replaces the picker entirely. Otherwise, pre-KitKat uses GET_CONTENT
     * filtered by IMAGE_TYPE, and later versions use ACTION_PICK on external images. The chosen
     * Uri comes back to the host, which should hand it to albumSelectResult.
     */
    public void gotoAlbum() {

        if (albumClickListener != null) {
            albumClickListener.albumClick();
        } else {
            Intent intent;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType(IMAGE_TYPE);//选择图片
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            if (fragment != null) {
                fragment.startActivityForResult(intent, REQUESTCODE_ALBUM);
            } else {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).startActivityForResult(intent, REQUESTCODE_ALBUM);
                }
            }
        }

    }

    public void gotoCamera() {
        // The path is fixed before the storage checks, so an empty result stops here with a toast.
        path_camera = StorageUtils.getLocalImgPath(mContext);
        if (TextUtils.isEmpty(path_camera)) {
            ToastUtils.show(mContext, "外部存储不存在");
            return;
        }
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            try {
                File file = new File(path_camera);

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    uri = FileProvider.getUriForFile(mContext.getApplicationContext(), mContext.getPackageName() + ".fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra("orientation", 0);
                // EXTRA_OUTPUT makes the camera write the full image to path_camera, which
                // cameraSelectResult later reads back.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                if (fragment != null) {
                    fragment.startActivityForResult(intent, REQUESTCODE_CAMERA);
                } else {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).startActivityForResult(intent, REQUESTCODE_CAMERA);
                    }
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ToastUtils.show(mContext, "未找到相机应用");
            }
        } else {
            ToastUtils.show(mContext, "存储媒体未挂载");
        }
    }

    /**
     * Reports whatever path doTailor stored, without checking that the cropped file was written.
     */
    public void imgTailorResult() {
        if (impl != null) {
            impl.onSelected(path_tailor);
        }
    }

    public void setSelectImgDialogImpl(ImgSelectedListener impl) {
        this.impl = impl;
    }

    /**
     * Must be set before a button is clicked for the fragment to receive results.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setAlbumClickListener(OnAlbumClickListener albumClickListener) {
        this.albumClickListener = albumClickListener;
    }

    //媒体回调接口
    public interface ImgSelectedListener {
        void onSelected(String imgUrl);
    }


    /**
     * Read by doTailor at delivery time, so a change affects results still pending.
     */
    public void setShouldTailor(boolean isShouldTailor) {
        this.shouldTailor = isShouldTailor;
    }


    /**
     * Lets the host supply its own album flow in place of the built-in picker intent.
     */
    public interface OnAlbumClickListener {
        void albumClick();
    }
}
