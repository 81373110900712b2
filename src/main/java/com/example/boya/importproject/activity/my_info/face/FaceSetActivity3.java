/*
 * Lets a logged-in account register, replace, enable, disable or deregister its face on a remote
 * face gateway, and mirrors each change to the app backend. Two fields, isBaiduRegister and
 * baiduStatus, start from the launching intent and are rewritten by network callbacks as
 * operations succeed. updateUi reads them to choose between the enrollment layout and the
 * management layout. Captured faces return from FaceCollectActivity through onActivityResult,
 * where the request code picks a chain: identify on the gateway, then add, update or delete there,
 * then the matching backend call. Every gateway call keys the face by the account id with its
 * first two characters replaced by "20", and one shared loading dialog spans each chain.
 */
package com.example.boya.importproject.activity.my_info.face;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.ielse.view.SwitchView;

import com.welravio.huateng.itp.app.feign.dto.model.FaceInfo;
import com.welravio.huateng.itp.app.feign.dto.queryparam.FaceNewParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.GetPhoneParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.FaceQueryResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.FreeByParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.FreeByResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.WebviewTransparentActivity;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.param.BaiduDeleteParam;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.param.BaiduIdentifyParam;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.param.BaiduListParam;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.param.BaiduRegistParam;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.param.BaiduStatusParam;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.result.BaiduDeleteResult;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.result.BaiduIdentifyResult;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.result.BaiduImgResult;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.result.BaiduRegistResult;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.result.BaiduStatusResult;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.result.BaseBaiduResult;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.utils.BaiduOkHttpUtils;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.utils.BaiduService;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.RadioButton;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SM2Util;
import com.example.boya.importproject.util.TextSizeUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.Date;
import java.util.List;

public class FaceSetActivity3 extends BaseActivity {

    @BindView(R.id.topView)
    TopView topView;
    @BindView(R.id.txt_remind)
    TextView txtRemind;
    @BindView(R.id.radioButton)
    RadioButton radioButton;
    @BindView(R.id.txt_title_face)
    TextView txtTitleFace;
    @BindView(R.id.txt_upload_img)
    TextView txtUploadImg;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.checkBoxAgree)
    CheckBox checkBoxAgree;
    @BindView(R.id.ll_face_reigst)
    LinearLayout llFaceReigst;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.txt_face_id)
    TextView txt_face_id;
    @BindView(R.id.rl_faceid)
    RelativeLayout rlFaceid;
    @BindView(R.id.rl_cancel)
    View rl_cancel;
    @BindView(R.id.txt_free_by)
    View txt_free_by;
    @BindView(R.id.txt_free_remind)
    TextView txt_free_remind;
    @BindView(R.id.iv_face)
    ImageView ivFace;

    /**
     * One loading dialog shared by every request in this screen. Each chain shows it once near its
     * start and relies on a later callback to dismiss it, so a new branch that ends a chain must
     * dismiss it too.
     */
    private MyDialog myDialog;
    /**
     * True when the account has a face on the gateway. It starts from the "isBaiduRegister" extra,
     * becomes true after a successful add and false after a successful delete. It decides which
     * layout updateUi builds and which chain a captured image starts.
     */
    private boolean isBaiduRegister;
    /**
     * Gateway enable state, 1 for enabled and 0 for disabled, matching what stopOpenOnlyBaiduFace
     * sends. It starts from the "baiduStatus" extra with default 0. In registered mode a 0 makes
     * the upload button do nothing, and updatOurFace sends it as bdStatus.
     */
    private int baiduStatus;
    /**
     * Re-entry guard for switch-driven status changes. It is set when a toggle request starts and
     * cleared only when that toggle, or the rollback it triggers, finishes. Switch flips made
     * while it is set are ignored.
     */
    private boolean stopOpenOnlyBaiduFaceing;
    /**
     * Guard against duplicate free-ride lookups from the free-ride button. It is cleared in both
     * network callbacks and on the no-user early exit.
     */
    private boolean selecting;
    /**
     * Same guard as selecting, but for the lookup run before deregistration, so the two buttons
     * never block each other.
     */
    private boolean selecting2;

    /**
     * Last reminder dialog shown, kept so showDialogRemind can close it before opening another.
     */
    private ByTrainDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_set);
        // Views must be bound before initValues, because it sets checkBoxAgree and runs updateUi
        // on the bound views.
        ButterKnife.bind(this);
        // initValues runs before the listeners are attached, so the first updateUi and the image
        // request it may start happen with no click handlers yet in place.
        initValues();
        initListener();
        initData();
    }

    private void initData() {
    }

    private void initListener() {
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FaceSetActivity3.this, WebviewTransparentActivity.class);
                intent.putExtra("change_text_zoom", true);
                // Opens the face agreement page in the transparent web view, asking it to adjust
                // text zoom.
                intent.putExtra("url", "https://app.transit.example:8889/resources/resources/AppFaceAgreement.html");
                startActivity(intent);
            }
        });


        txtUploadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registered mode: the button re-captures the face to replace it, but only while
                // the face is enabled (baiduStatus 1). Unregistered mode: it requires the
                // agreement box to be ticked and otherwise toasts a request to agree first.
                if (isBaiduRegister) {
                    if (baiduStatus == 0) {
                        return;
                    }
                } else {
                    boolean checked = checkBoxAgree.isChecked();
                    if (!checked) {
                        ToastUtils.show(FaceSetActivity3.this, "请先同意人脸注册协议后再注册");
                        return;
                    }
                }
                // Request code 0 makes onActivityResult send the captured image to
                // identify-then-update when registered, or identify-then-register when not.
                gotoFaceCollect(0, 0);
            }
        });
        // Switch flips act only in registered mode. Each flip sends the new state with
        // updateOurfac true, so the backend is updated after the gateway. Either side failing puts
        // the switch back.
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                if (isBaiduRegister) {
                    stopOpenOnlyBaiduFace(1, true);
                }
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                if (isBaiduRegister) {
                    stopOpenOnlyBaiduFace(0, true);
                }
            }
        });

        topView.setOperateClickListener(new TopView.OperateClickListener() {
            @Override
            public void operateClick() {
                // The title bar action opens the face usage help page with the same text zoom flag
                // as the agreement link.
                Intent intent = new Intent(FaceSetActivity3.this, WebviewTransparentActivity.class);
                intent.putExtra("change_text_zoom", true);
                intent.putExtra("url", "https://app.transit.example:8889/resources/resources/AppFaceUseHelp/AppFaceUseHelp.html");
                startActivity(intent);
            }
        });

        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deregister row does nothing when unregistered. Otherwise it first checks
                // free-ride status through selectFreeby2, which decides whether face capture for
                // deletion may start.
                if(isBaiduRegister){
                    selectFreeby2();
                }
            }
        });
        txt_free_by.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries free-ride eligibility by phone number and opens FreeByActivity or
                // ChangePhoneActivity depending on the result code.
                selectFreeby();
            }
        });
    }

    private void initTextSize() {
        // Called from onResume, so the three sizes pick up the current TextSizeUtils values every
        // time the screen returns to the foreground.
        tvProtocol.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getSixteenSize(this));
        txtUploadImg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        txtTitleFace.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
    }

    private void initValues() {
        // The agreement box is cleared on every creation, so a new registration always needs an
        // explicit tick.
        checkBoxAgree.setChecked(false);
        myDialog = new MyDialog(this);
        // A missing extra means unregistered with status 0, which selects the enrollment layout.
        isBaiduRegister = getIntent().getBooleanExtra("isBaiduRegister", false);
        baiduStatus = getIntent().getIntExtra("baiduStatus", 0);
        // In registered mode this call also starts getBaiduImg, so the stored face image is
        // requested as soon as the screen opens.
        updateUi();

        findViewById(R.id.txt_delete_baidu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the face on the gateway directly, with no face check and no backend
                // call. On success only the two fields are reset; the layout is not refreshed.
                deleteBaiduFaceId();
            }
        });
    }

    private void gotoFaceCollect(int requestCode, int type) {
        // With camera permission already granted, the collection screen starts at once under the
        // caller's request code. Otherwise an explanation dialog is shown first, and its right
        // button triggers the system request.
        boolean is_cameral_permission_ok = XXPermissions.isGranted(FaceSetActivity3.this, Manifest.permission.CAMERA);
        if(is_cameral_permission_ok){
            Intent intent2 = new Intent(FaceSetActivity3.this, FaceCollectActivity.class);
            FaceSetActivity3.this.startActivityForResult(intent2, requestCode);
        }else{
            new ByTrainDialog(this, "权限打开提醒", "星河轨道需要摄像头权限（以您使用的具体功能为准），用于个人信息头像设置、人脸识别头像设置、意见反馈上传图片", "不允许", "允许",
                    true, new ByTrainDialog.OnDailogOkListener() {
                @Override
                public void left() {
                }

                @Override
                public void right() {
                    XXPermissions.with(FaceSetActivity3.this).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            // `all` is true only when every requested permission was granted. With
                            // just CAMERA requested, that means camera access, and the collection
                            // screen starts under the same request code.
                            if (all) {
                                Intent intent2 = new Intent(FaceSetActivity3.this, FaceCollectActivity.class);
                                FaceSetActivity3.this.startActivityForResult(intent2, requestCode);
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            // `never` means the system will not prompt again, so the only route
                            // left is the app settings page opened through XXPermissions.
                            if (never) {
                                new ByTrainDialog(FaceSetActivity3.this, "温馨提示", "您拒绝了获取权限，需要去设置开启才能正常使用", "确定", "去设置",
                                        true, new ByTrainDialog.OnDailogOkListener() {
                                    @Override
                                    public void left() {
                                    }

                                    @Override
                                    public void right() {
                                        XXPermissions.startPermissionActivity(FaceSetActivity3.this, permissions);
                                    }
                                }).showDialog();
                            } else {
                                ToastUtils.show(FaceSetActivity3.this, "获取权限失败");
                            }
                        }
                    });
                }
            }).showDialog();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Request code 0 with a result carries a face captured for
        // registration or replacement.
        if (requestCode == 0 && resultCode == -1 && data != null) {
            // The image string comes from the IntentUtils singleton, not from the intent extras;
            // `data` is only checked for null. It is passed on as a base64 image.
            final String bitmap = IntentUtils.getInstance().getBitmap();
            //调用百度接口
            try {
                if (isBaiduRegister) {
                    identifyBaiduFace0(bitmap);
                } else {
                    //先检测是否注册过
                    identifyBaiduFace(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Codes 1 and 3 relaunch collection under codes 0 and 2 respectively, whatever the
            // result code. They are never issued by the launches in this class.
            if (requestCode == 1) {
                Intent intent1 = new Intent(FaceSetActivity3.this, FaceCollectActivity.class);
                startActivityForResult(intent1, 0);
            } else if (requestCode == 2 && resultCode == -1) {
                if (data != null) {
                    final String bitmap = IntentUtils.getInstance().getBitmap();
                    try {
                        if (isBaiduRegister) {
                            // The loading dialog is shown here because identifyBaiduFace5, unlike
                            // identifyBaiduFace0, does not show it itself. Code 2 captures are
                            // ignored unless the account is registered.
                            myDialog.showLoadingDialog();
                            identifyBaiduFace5(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 3) {
                Intent intent1 = new Intent(FaceSetActivity3.this, FaceCollectActivity.class);
                startActivityForResult(intent1, 2);
            }
        }
    }


    private void identifyBaiduFace0(final String imge_base64) {
        BaiduIdentifyParam baiduIdentifyParam = new BaiduIdentifyParam();
        String accountId = MetroApplication.instants.getLoginUser().getAccount().getAccountId();
        // Example: accountId "0012345678" becomes user_id "2012345678". The first two characters
        // are dropped and "20" is prepended, and all gateway calls in this class build the key
        // this way.
        baiduIdentifyParam.setUser_id("20" + accountId.substring(2));
        baiduIdentifyParam.setImage(imge_base64);

        // This dialog stays up through the update call when the face matches, and updateBaiduFace0
        // dismisses it.
        myDialog.showLoadingDialog();
        new BaiduOkHttpUtils(FaceSetActivity3.this).postJson(baiduIdentifyParam, BaiduService.getInstance().appendAccessToken(FaceSetActivity3.this, "http://gate.transit.example:9004/app/face/identify"), new BaiduOkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(int code, String message) {
                myDialog.dismissLoadingDialog();
                // Code 1 carries a message to show after the failure prefix; any other code gets
                // the generic network error text.
                if (code == 1) {
                    ToastUtils.show(FaceSetActivity3.this, "人脸认证失败：" + message);
                } else {
                    ToastUtils.show(FaceSetActivity3.this, getString(R.string.error_connect_net));
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                BaiduIdentifyResult registResult = JSON.toJavaObject(response, BaiduIdentifyResult.class);
                if (registResult.getError_code() == 0) {
                    if (registResult.getUser_list() != null && registResult.getUser_list().size() >= 1) {
                        // Only the first match in user_list is compared. Both sides are trimmed,
                        // so stray whitespace does not turn a match into the mismatch toast.
                        String user_id = registResult.getUser_list().get(0).getUser_id();
                        if (!TextUtils.isEmpty(user_id)) {
                            String accountId = MetroApplication.instants.getLoginUser().getAccount().getAccountId();
                            // A match lets the new image replace the stored one. A different user
                            // means the captured face belongs to someone else, so nothing is
                            // changed.
                            if (("20" + accountId.substring(2)).trim().equals(user_id.trim())) {
                                //修改
                                updateBaiduFace0(imge_base64);
                            } else {
                                myDialog.dismissLoadingDialog();
                                ToastUtils.show(FaceSetActivity3.this, "抱歉，检测到当前人脸与本账户的人脸不匹配，请确保您是本人。");
                            }

                        } else {
                            myDialog.dismissLoadingDialog();
                            ToastUtils.show(FaceSetActivity3.this, "人脸识别失败，请稍后再试。");
                        }
                    }
                } else {
                    myDialog.dismissLoadingDialog();
                    ToastUtils.show(FaceSetActivity3.this, "人脸认证失败：" + registResult.getError_msg());
                }

            }
        });
    }

    /**
     * Identity check before deregistration. It follows the same rules as identifyBaiduFace0, but a
     * match leads to deleteBaiduFaceId2, and the loading dialog comes from the caller in
     * onActivityResult.
     */
    private void identifyBaiduFace5(final String imge_base64) {
        BaiduIdentifyParam baiduIdentifyParam = new BaiduIdentifyParam();
        String accountId = MetroApplication.instants.getLoginUser().getAccount().getAccountId();
        baiduIdentifyParam.setUser_id("20" + accountId.substring(2));
        baiduIdentifyParam.setImage(imge_base64);

        new BaiduOkHttpUtils(FaceSetActivity3.this).postJson(baiduIdentifyParam, BaiduService.getInstance().appendAccessToken(FaceSetActivity3.this, "http://gate.transit.example:9004/app/face/identify"), new BaiduOkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(int code, String message) {
                myDialog.dismissLoadingDialog();
                if (code == 1) {
                    ToastUtils.show(FaceSetActivity3.this, "人脸认证失败：" + message);
                } else {
                    ToastUtils.show(FaceSetActivity3.this, getString(R.string.error_connect_net));
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                BaiduIdentifyResult registResult = JSON.toJavaObject(response, BaiduIdentifyResult.class);
                if (registResult.getError_code() == 0) {
                    if (registResult.getUser_list() != null && registResult.getUser_list().size() >= 1) {
                        String user_id = registResult.getUser_list().get(0).getUser_id();
                        if (!TextUtils.isEmpty(user_id)) {
                            String accountId = MetroApplication.instants.getLoginUser().getAccount().getAccountId();
                            // Only the account's own face may deregister it. Any other match stops
                            // here with the mismatch toast.
                            if (("20" + accountId.substring(2)).trim().equals(user_id.trim())) {
                                //本人人脸，注销
                                deleteBaiduFaceId2();
                            } else {
                                myDialog.dismissLoadingDialog();
                                ToastUtils.show(FaceSetActivity3.this, "抱歉，检测到当前人脸与本账户的人脸不匹配，请确保您是本人。");
                            }

                        } else {
                            myDialog.dismissLoadingDialog();
                            ToastUtils.show(FaceSetActivity3.this, "人脸识别失败，请稍后再试。");
                        }
                    }
                } else {
                    myDialog.dismissLoadingDialog();
                    ToastUtils.show(FaceSetActivity3.this, "人脸认证失败：" + registResult.getError_msg());
                }

            }
        });
    }


    /**
     * 修改百度人脸
     */
    private void updateBaiduFace0(final String imge_base64) {
        // Uses the registration parameter shape, with the same key and the ANDROID channel, posted
        // to the update endpoint instead of add.
        BaiduRegistParam baiduRegistParam = new BaiduRegistParam();
        String accountId = MetroApplication.instants.getLoginUser().getAccount().getAccountId();
        baiduRegistParam.setUser_id("20" + accountId.substring(2));
        baiduRegistParam.setImage(imge_base64);
        baiduRegistParam.setRegisterChannel("ANDROID");
        new BaiduOkHttpUtils(FaceSetActivity3.this).postJson(baiduRegistParam, BaiduService.getInstance().appendAccessToken(FaceSetActivity3.this, "http://gate.transit.example:9004/app/face/update"), new BaiduOkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(int code, String message) {
                myDialog.dismissLoadingDialog();
                if (code == 1) {
                    ToastUtils.show(FaceSetActivity3.this, message);
                } else {
                    ToastUtils.show(FaceSetActivity3.this, getString(R.string.error_connect_net));
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                BaiduRegistResult baiduRegistResult = JSON.toJavaObject(response, BaiduRegistResult.class);
                // On success updateUi reloads the stored image, and updatOurFace mirrors the
                // change to the backend. The success toast is shown without waiting for the
                // backend answer.
                if (baiduRegistResult.getError_code() == 0) {
                    LogUtils.e(TAG, "淞汇修改成功");
                    updateUi();
                    //修改自己后台的信息
                    updatOurFace();
                    ToastUtils.show(FaceSetActivity3.this, "人脸修改成功");
                } else {
                    LogUtils.e(TAG, "淞汇修改失败" + baiduRegistResult.getError_code() + baiduRegistResult.getError_msg());
                    if (!TextUtils.isEmpty(baiduRegistResult.getError_msg())) {
                        ToastUtils.show(FaceSetActivity3.this, "人脸修改失败：" + baiduRegistResult.getError_msg());
                    } else {
                        ToastUtils.show(FaceSetActivity3.this, getString(R.string.error_connect_net));
                    }
                }
            }
        });
    }

    /**
     * Duplicate check before first registration. Error code 0 means the face already matches a
     * registered user, so registration is refused.
     */
    private void identifyBaiduFace(final String imge_base64) {
        BaiduIdentifyParam baiduIdentifyParam = new BaiduIdentifyParam();
        String accountId = MetroApplication.instants.getLoginUser().getAccount().getAccountId();

        baiduIdentifyParam.setUser_id("20" + accountId.substring(2));
        baiduIdentifyParam.setImage(imge_base64);
        myDialog.showLoadingDialog();
        new BaiduOkHttpUtils(FaceSetActivity3.this).postJson(baiduIdentifyParam, BaiduService.getInstance().appendAccessToken(FaceSetActivity3.this, "http://gate.transit.example:9004/app/face/identify"), new BaiduOkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(int code, String message) {
                myDialog.dismissLoadingDialog();
                if (code == 1) {
                    ToastUtils.show(FaceSetActivity3.this, "人脸认证失败：" + message);
                } else {
                    ToastUtils.show(FaceSetActivity3.this, getString(R.string.error_connect_net));
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                BaiduIdentifyResult registResult = JSON.toJavaObject(response, BaiduIdentifyResult.class);
                if (registResult.getError_code() == 0) {
                    myDialog.dismissLoadingDialog();
                    ToastUtils.show(FaceSetActivity3.this, "当前人脸已经注册其它账户，请不要重复注册。");
                } else if (registResult.getError_code() == 222207 || registResult.getError_code() == 223103) {
                    // The loading dialog is left open, and registBaiduFace shows it again and
                    // carries it through the backend call.
                    registBaiduFace(imge_base64);
                } else {
                    myDialog.dismissLoadingDialog();
                    if (!TextUtils.isEmpty(registResult.getError_msg())) {
                        ToastUtils.show(FaceSetActivity3.this, "人脸认证失败：" + registResult.getError_msg());
                    } else {
                        ToastUtils.show(FaceSetActivity3.this, getString(R.string.error_connect_net));
                    }
                }
            }
        });
    }

    /**
     * 注册百度人脸
     */
    private void registBaiduFace(final String imge_base64) {
        BaiduRegistParam baiduRegistParam = new BaiduRegistParam();
        String accountId = MetroApplication.instants.getLoginUser().getAccount().getAccountId();
        // The same "20"-prefixed key as identify; example "0012345678" gives "2012345678".
        baiduRegistParam.setUser_id("20" + accountId.substring(2));
        baiduRegistParam.setImage(imge_base64);
        baiduRegistParam.setRegisterChannel("ANDROID");
        myDialog.showLoadingDialog();
        new BaiduOkHttpUtils(FaceSetActivity3.this).postJson(baiduRegistParam, BaiduService.getInstance().appendAccessToken(FaceSetActivity3.this, "http://gate.transit.example:9004/app/face/add"), new BaiduOkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(int code, String message) {
                myDialog.dismissLoadingDialog();
                if (code == 1) {
                    ToastUtils.show(FaceSetActivity3.this, message);
                } else {
                    ToastUtils.show(FaceSetActivity3.this, getString(R.string.error_connect_net));
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                BaiduRegistResult baiduRegistResult = JSON.toJavaObject(response, BaiduRegistResult.class);
                // The flags are set before the backend call so that updateUi in registOurFace
                // builds the registered layout. If the backend then fails, deleteBaiduFaceId
                // resets them.
                if (baiduRegistResult.getError_code() == 0) {
                    LogUtils.e(TAG, "淞汇注册成功");
                    isBaiduRegister = true;
                    baiduStatus = 1;
                    registOurFace();
                } else {
                    // Code 6 can carry faceid_exists, the gateway key of the account already
                    // holding this face. getPhoneByFaceId turns it into a backend account id to
                    // tell the user which account that is.
                    if (baiduRegistResult.getError_code() == 6) {//说明这个用户已经注册过人脸
                        String faceid_exists = baiduRegistResult.getFaceid_exists();
                        // With no key to look up, the code 6 case ends like any other failure.
                        if(!TextUtils.isEmpty(faceid_exists)){
                            getPhoneByFaceId(faceid_exists);
                        }else{
                            myDialog.dismissLoadingDialog();
                            if(TextUtils.isEmpty(baiduRegistResult.getError_msg())){
                                ToastUtils.show(FaceSetActivity3.this, getString(R.string.error_connect_net));
                            }else{
                                ToastUtils.show(FaceSetActivity3.this, "人脸注册失败：" +baiduRegistResult.getError_msg());
                            }
                        }

                    } else {
                        myDialog.dismissLoadingDialog();
                        if(TextUtils.isEmpty(baiduRegistResult.getError_msg())){
                            ToastUtils.show(FaceSetActivity3.this, getString(R.string.error_connect_net));
                        }else{
                            ToastUtils.show(FaceSetActivity3.this, "人脸注册失败：" +baiduRegistResult.getError_msg());
                        }
                    }
                }
            }
        });
    }


    /**
     * 注册自己后台的人脸
     */
    private void registOurFace() {
        FaceNewParam newParam = new FaceNewParam();
        // The backend gets the full account id plus two derived ids.
        newParam.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        String steception = MetroApplication.instants.getLoginUser().getAccount().getAccountId();
        int lengthAccount = steception.length();
        // faceId is the last 8 characters of the account id; example "0012345678" gives
        // "12345678". An account id shorter than 8 characters would make substring throw.
        newParam.setFaceId(steception.substring(lengthAccount - 8, lengthAccount));
        newParam.setBdFaceId("20" + steception.substring(2));
        // Method "1" with status and bdStatus "1" records a new, enabled registration.
        // updatOurFace3 sends method "2" for enable and disable changes.
        newParam.setMethod("1");
        newParam.setStatus("1");
        newParam.setBdStatus("1");
        new OkHttpUtils(FaceSetActivity3.this).postJson(newParam, Constant.url_face_regist_new, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String message) {
                myDialog.dismissLoadingDialog();
                // If the backend cannot be reached, the gateway registration made just before is
                // deleted, so the face does not stay registered on one side only.
                deleteBaiduFaceId();
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.show(FaceSetActivity3.this, getString(R.string.error_connect_net));
                } else {
                    ToastUtils.show(FaceSetActivity3.this, message);
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                FaceQueryResult result = JSON.toJavaObject(response, FaceQueryResult.class);
                if (result.getErrorCode() == 0) {
                    LogUtils.e(TAG, "itp后台注册成功");
                    updateUi();
                    // Reuses the cached FaceInfo when the login user has one, otherwise creates
                    // one. It is marked status "1" with the backend's faceId and accountId, then
                    // stored on the login user and in the local database.
                    FaceInfo faceInfo = MetroApplication.instants.getLoginUser().getFaceInfo();
                    if (faceInfo == null) {
                        faceInfo = new FaceInfo();
                    }
                    faceInfo.setStatus("1");
                    faceInfo.setFaceId(result.getFaceId());
                    faceInfo.setAccountId(result.getAccountId());
                    faceInfo.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
                    MetroApplication.instants.getLoginUser().setFaceInfo(faceInfo);
                    //存入数据库
                    MetroApplication.instants.getAppDatabase().insertOrUpdateTBFaceuser(faceInfo);
                    //展示免费乘车按钮
                    txt_free_by.setVisibility(View.VISIBLE);
                    ToastUtils.show(FaceSetActivity3.this, "人脸注册成功");
                } else {
                    ToastUtils.show(FaceSetActivity3.this, result.getErrorMessage());
                    //注册百度成功后，注册自己后台失败，删除百度
                    deleteBaiduFaceId();
                    // On Constant.LOGIN_OVERDDATE the stored login is cleared, the login screen is
                    // started and this screen finishes. The same handling appears in the other
                    // backend callbacks that check this code.
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent1 = new Intent(FaceSetActivity3.this, LoginActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 在自己后台修改百度的人脸id
     */
    private void updatOurFace() {
        FaceNewParam newParam = new FaceNewParam();
        newParam.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        String steception = MetroApplication.instants.getLoginUser().getAccount().getAccountId();
        int lengthAccount = steception.length();
        // Same 8-character tail as in registOurFace, kept in a local so the success callback can
        // write it into FaceInfo.
        String faceid = steception.substring(lengthAccount - 8, lengthAccount);
        newParam.setFaceId(faceid);
        newParam.setBdFaceId("20" + steception.substring(2));
        newParam.setMethod("1");
        // Method "1" again, but with status "0" and bdStatus taken from the current baiduStatus,
        // unlike the "1","1" of a new registration.
        newParam.setStatus("0");
        newParam.setBdStatus(baiduStatus + "");
        new OkHttpUtils(FaceSetActivity3.this).postJson(newParam, Constant.url_face_regist_new, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onResponse(JSONObject response) {
                FaceQueryResult result = JSON.toJavaObject(response, FaceQueryResult.class);
                if (result.getErrorCode() == 0) {
                    LogUtils.e(TAG, "后台修改成功");
                    FaceInfo faceInfo = MetroApplication.instants.getLoginUser().getFaceInfo();
                    // Only an existing cached FaceInfo is updated; with none cached, the local
                    // database is left unchanged.
                    if (faceInfo != null) {
                        faceInfo.setFaceId(faceid);
                        MetroApplication.instants.getLoginUser().setFaceInfo(faceInfo);
                        MetroApplication.instants.getAppDatabase().insertOrUpdateTBFaceuser(faceInfo);
                    }
                } else {
                    LogUtils.e(TAG, "后台修改失败" + result.getErrorCode() + result.getErrorMessage());
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent1 = new Intent(FaceSetActivity3.this, LoginActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 后台注销人脸
     */
    private void deleteOurFaceidTest() {
        // Backend half of deregistration, keyed by account id and user id. It runs only after the
        // gateway delete succeeded, and it ends the loading dialog shown in onActivityResult. Its
        // outcome is only logged.
        BaseQuery faceDeleteParam = new BaseQuery();
        faceDeleteParam.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        faceDeleteParam.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        new OkHttpUtils(FaceSetActivity3.this).postJson(faceDeleteParam, Constant.url_face_delete, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String message) {
                myDialog.dismissLoadingDialog();
                LogUtils.e(TAG, "后台注销失败" + (TextUtils.isEmpty(message) ? "" : message));
            }

            @Override
            public void onResponse(JSONObject response) {
                FaceQueryResult result = JSON.toJavaObject(response, FaceQueryResult.class);
                myDialog.dismissLoadingDialog();
                if (result.getErrorCode() == 0) {
                    LogUtils.e(TAG, "后台删除成功");
                } else {
                    LogUtils.e(TAG, "后台删除失败");
                }
            }
        });
    }

    /**
     * 根据faceid获取到手机号
     */
    private void getPhoneByFaceId(String faceId) {
        // Reverses the key prefix: faceid_exists "2098765432" becomes account id "0098765432".
        String acct = "00" + faceId.substring(2);
        GetPhoneParam getPhoneParam = new GetPhoneParam();
        getPhoneParam.setAcctId(acct);
        new OkHttpUtils(FaceSetActivity3.this).postJson(getPhoneParam, Constant.url_face_getphone_by_acid, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String message) {
                myDialog.dismissLoadingDialog();
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.show(FaceSetActivity3.this, getString(R.string.error_connect_net));
                } else {
                    ToastUtils.show(FaceSetActivity3.this, message);
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                if (result.getErrorCode() == 0) {
                    // On success the backend puts the text to display in errorMessage, and it is
                    // shown in a reminder dialog instead of a toast.
                    showDialogRemind(result.getErrorMessage());
                } else {
                    ToastUtils.show(FaceSetActivity3.this, result.getErrorMessage());
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent1 = new Intent(FaceSetActivity3.this, LoginActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                }
            }
        });
    }


    /**
     * 显示提醒对话框
     */
    private void showDialogRemind(String msg) {
        // Closes any earlier reminder first, so at most one stays on screen.
        if (dialog != null) {
            dialog.disLoad();
        }
        dialog = new ByTrainDialog(this, "", msg, "", "我知道了", false, new ByTrainDialog.OnDailogOkListener() {
            @Override
            public void left() {
            }

            @Override
            public void right() {
            }
        });
        dialog.showDialog();
    }

    /**
     * 删除淞汇的人脸
     */
    private void deleteBaiduFaceId() {
        // Silent gateway delete used as the rollback after a failed backend registration and by
        // the delete button. Failures are only logged, and the loading dialog is not touched.
        BaiduDeleteParam baiduParam = new BaiduDeleteParam();
        String accountId = MetroApplication.instants.getLoginUser().getAccount().getAccountId();
        baiduParam.setUser_id("20" + accountId.substring(2));

        new BaiduOkHttpUtils(FaceSetActivity3.this).postJson(baiduParam, BaiduService.getInstance().appendAccessToken(FaceSetActivity3.this, "http://gate.transit.example:9004/app/user/del"), new BaiduOkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(int code, String message) {
                LogUtils.e(TAG, "淞汇删除失败" + getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                BaseBaiduResult baiduRegistResult = JSON.toJavaObject(response, BaiduDeleteResult.class);
                if (baiduRegistResult.getError_code() == 0) {
                    LogUtils.e(TAG, "淞汇删除成功" + baiduRegistResult.getError_msg());
                    isBaiduRegister = false;
                    baiduStatus = 0;
                } else {
                    LogUtils.e(TAG, "淞汇删除失败" + baiduRegistResult.getError_msg());
                }
            }
        });
    }

    /**
     * 注销人脸，先注销淞汇，成功后注销自己后台
     */
    private void deleteBaiduFaceId2() {
        // User-driven deregistration, reached only after identifyBaiduFace5 matched the account.
        // The gateway is deleted first, and only then the backend.
        BaiduDeleteParam baiduParam = new BaiduDeleteParam();
        String accountId = MetroApplication.instants.getLoginUser().getAccount().getAccountId();
        baiduParam.setUser_id("20" + accountId.substring(2));

        new BaiduOkHttpUtils(FaceSetActivity3.this).postJson(baiduParam, BaiduService.getInstance().appendAccessToken(FaceSetActivity3.this, "http://gate.transit.example:9004/app/user/del"), new BaiduOkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(int code, String message) {
                // The network text is logged whatever the code; the toast follows the usual code 1
                // / other split.
                LogUtils.e(TAG, "淞汇删除失败" + getString(R.string.error_connect_net));
                if (code == 1) {
                    ToastUtils.show(FaceSetActivity3.this, "人脸注销失败：" + message);
                } else {
                    ToastUtils.show(FaceSetActivity3.this, getString(R.string.error_connect_net));
                }
                myDialog.dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) {
                BaseBaiduResult baiduRegistResult = JSON.toJavaObject(response, BaiduDeleteResult.class);
                if (baiduRegistResult.getError_code() == 0) {
                    LogUtils.e(TAG, "淞汇注销成功" + baiduRegistResult.getError_msg());
                    isBaiduRegister = false;
                    baiduStatus = 0;
                    //注销淞汇后恢复默认头像，再注销自己后台
                    Glide.with(getApplicationContext()).load(R.mipmap.rlsb_mrt).into(ivFace);
                    ToastUtils.show(FaceSetActivity3.this, "人脸注销成功");
                    updateUi();
                    // deleteOurFaceidTest dismisses the still-open loading dialog when the backend
                    // answers.
                    deleteOurFaceidTest();
                } else {
                    LogUtils.e(TAG, "淞汇注销失败" + baiduRegistResult.getError_msg());
                    if (TextUtils.isEmpty(baiduRegistResult.getError_msg())) {
                        ToastUtils.show(FaceSetActivity3.this, getString(R.string.error_connect_net));
                    } else {
                        ToastUtils.show(FaceSetActivity3.this, "人脸注销失败：" + baiduRegistResult.getError_msg());
                    }
                    myDialog.dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * 启用或者停用淞汇人脸
     *
     * @param status       1=启用，0=停用
     * @param updateOurfac 是否修改自己后台的数据
     */
    private void stopOpenOnlyBaiduFace(final int status, boolean updateOurfac) {
        // updateOurfac true is a user toggle and false is a rollback from updatOurFace3. The guard
        // is set at that point, so only user toggles are blocked by it, and rollbacks pass
        // through.
        if (updateOurfac && stopOpenOnlyBaiduFaceing) {
            return;
        }

        stopOpenOnlyBaiduFaceing = true;
        if (updateOurfac) {
            // Rollbacks show no new dialog, because the one from the user toggle is still open.
            myDialog.showLoadingDialog();
        }

        BaiduStatusParam baiduParam = new BaiduStatusParam();
        String accountId = MetroApplication.instants.getLoginUser().getAccount().getAccountId();
        baiduParam.setUser_id("20" + accountId.substring(2));
        // Example: status 0 sends "DISABLE", and any other value sends "ENABLE".
        baiduParam.setStatus(status == 1 ? "ENABLE" : "DISABLE");

        new BaiduOkHttpUtils(FaceSetActivity3.this).postJson(baiduParam, BaiduService.getInstance().appendAccessToken(FaceSetActivity3.this, "http://gate.transit.example:9004/app/face/status"), new BaiduOkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(int code, String message) {
                // The switch goes back to the state before the request: a failed disable turns it
                // on again, a failed enable turns it off.
                if (status == 0) {
                    switchView.toggleSwitch(true);
                } else {
                    switchView.toggleSwitch(false);
                }
                stopOpenOnlyBaiduFaceing = false;
                myDialog.dismissLoadingDialog();
                ToastUtils.show(FaceSetActivity3.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                BaseBaiduResult baiduRegistResult = JSON.toJavaObject(response, BaiduStatusResult.class);
                if (baiduRegistResult.getError_code() == 0) {
                    //设置启用/停用
                    if (status == 1) {
                        baiduStatus = 1;
                        // A user enable that the gateway accepted moves on to the backend. The
                        // guard and dialog stay set until updatOurFace3 finishes.
                        if (updateOurfac) {
                            LogUtils.e(TAG, "淞汇启用成功");
                            updatOurFace3(1);
                        } else {
                            // Rollback branch: re-enabling succeeded, meaning the user's disable
                            // was undone. The toast therefore reports that stopping failed, and
                            // the switch is turned back on.
                            stopOpenOnlyBaiduFaceing = false;
                            myDialog.dismissLoadingDialog();
                            LogUtils.e(TAG, "淞汇改回启用成功");
                            ToastUtils.show(FaceSetActivity3.this, "停用失败");
                            switchView.toggleSwitch(true);
                        }
                    } else {
                        baiduStatus = 0;
                        // Example: the user turns the switch off, the gateway disables and
                        // updatOurFace3(0) runs. If the backend fails,
                        // stopOpenOnlyBaiduFace(1,false) re-enables, sets baiduStatus to 1, toasts
                        // that stopping failed and switches back on.
                        if (updateOurfac) {
                            LogUtils.e(TAG, "淞汇停用成功");
                            updatOurFace3(0);
                        } else {
                            stopOpenOnlyBaiduFaceing = false;
                            myDialog.dismissLoadingDialog();
                            LogUtils.e(TAG, "淞汇改回停用成功");
                            // Mirror case: disabling again undoes a user enable, so the toast
                            // reports that enabling failed.
                            ToastUtils.show(FaceSetActivity3.this, "启用失败");
                            switchView.toggleSwitch(false);
                        }
                    }
                } else {
                    //还原
                    if (status == 0) {
                        // The gateway refused the change, so the switch is restored and the
                        // gateway message is shown. This ends both user toggles and rollbacks.
                        switchView.toggleSwitch(true);
                    } else {
                        switchView.toggleSwitch(false);
                    }
                    stopOpenOnlyBaiduFaceing = false;
                    myDialog.dismissLoadingDialog();
                    ToastUtils.show(FaceSetActivity3.this, baiduRegistResult.getError_msg());
                }
            }
        });
    }

    /**
     * 淞汇启用/停用后更新自己的后台，失败时还原淞汇状态
     *
     * @param status 0=停用，1=启用
     */
    private void updatOurFace3(final int status) {
        // Backend half of enable and disable. Success styles the button to match; any failure
        // undoes the gateway change through a rollback call.
        FaceNewParam newParam = new FaceNewParam();
        newParam.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        String steception = MetroApplication.instants.getLoginUser().getAccount().getAccountId();
        int lengthAccount = steception.length();
        newParam.setFaceId(steception.substring(lengthAccount - 8, lengthAccount));
        newParam.setBdFaceId("20" + steception.substring(2));
        // Method "2" with status and bdStatus both set to the new state; example status 0 sends
        // "0" for both.
        newParam.setMethod("2");
        newParam.setStatus(status + "");
        newParam.setBdStatus(status + "");
        new OkHttpUtils(FaceSetActivity3.this).postJson(newParam, Constant.url_face_regist_new, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String message) {
                //还原
                if (status == 1) {
                    stopOpenOnlyBaiduFace(0, false);
                } else if (status == 0) {
                    stopOpenOnlyBaiduFace(1, false);
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                FaceQueryResult result = JSON.toJavaObject(response, FaceQueryResult.class);
                if (result.getErrorCode() == 0) {
                    myDialog.dismissLoadingDialog();
                    stopOpenOnlyBaiduFaceing = false;
                    // The upload button styling follows the enabled state, just as updateUi does,
                    // so the "modify face" action looks available only while enabled.
                    if (status == 1) {
                        txtUploadImg.setBackgroundResource(R.drawable.txt_already_buy_ticket);
                        txtUploadImg.setTextColor(getResources().getColor(R.color.main_theme));
                        switchView.toggleSwitch(true);
                        LogUtils.e(TAG, "后台启用成功");
                        ToastUtils.show(FaceSetActivity3.this, "启用成功");
                    } else if (status == 0) {
                        txtUploadImg.setBackgroundResource(R.drawable.txt_already_buy_ticket_un_select);
                        txtUploadImg.setTextColor(getResources().getColor(R.color.tab_unchecked));
                        switchView.toggleSwitch(false);
                        LogUtils.e(TAG, "后台停用成功");
                        ToastUtils.show(FaceSetActivity3.this, "停用成功");
                    }
                } else {
                    LogUtils.e(TAG, "后台修改失败" + result.getErrorCode() + result.getErrorMessage());
                    //还原
                    if (status == 1) {
                        stopOpenOnlyBaiduFace(0, false);
                    } else if (status == 0) {
                        stopOpenOnlyBaiduFace(1, false);
                    }
                }
            }
        });
    }


    /*
     * 根据是否注册及启用状态刷新界面
     * */
    private void updateUi() {
        // Registered layout: it starts the stored-image request, labels the button as modify, and
        // shows the face row, the deregister row and the free-ride button. The switch and button
        // styling follow baiduStatus.
        if (isBaiduRegister) {
            getBaiduImg();
            txtUploadImg.setText("人脸修改");
            llFaceReigst.setVisibility(View.GONE);
            rlFaceid.setVisibility(View.VISIBLE);
            txtRemind.setText("温馨提示：\n" +
                    "1、人脸识别系统具有学习功能，根据进出站面部照片比对结果，自动更换质量更高的面部照片。\n" +
                    "2、因为双胞胎和多胞胎的面部特征相似度比较高，由此可能给您带来注册失败、扣款异常等问题，可能损害您的财产利益。如果您点击同意《星河轨道人脸识别服务协议》，表示您已接受该风险。");
            rl_cancel.setVisibility(View.VISIBLE);
            // Only status 1 counts as enabled; any other value gets the disabled switch and the
            // greyed button.
            if (baiduStatus == 1) {
                switchView.setOpened(true);
                txtUploadImg.setBackgroundResource(R.drawable.txt_already_buy_ticket);
                txtUploadImg.setTextColor(getResources().getColor(R.color.main_theme));
            } else {
                switchView.setOpened(false);
                txtUploadImg.setBackgroundResource(R.drawable.txt_already_buy_ticket_un_select);
                txtUploadImg.setTextColor(getResources().getColor(R.color.tab_unchecked));
            }
            txt_free_by.setVisibility(View.VISIBLE);
        } else {
            // Enrollment layout: the button is labelled for entering a face and always styled as
            // active, with the agreement row shown.
            txtUploadImg.setText("人脸录入");
            txtUploadImg.setBackgroundResource(R.drawable.txt_already_buy_ticket);
            txtUploadImg.setTextColor(getResources().getColor(R.color.main_theme));
            llFaceReigst.setVisibility(View.VISIBLE);
            txtRemind.setText("注意事项：\n1、星河轨道承诺严格依照法律法规保护您的身份资料和脸部特征信息。\n" +
                    "2、您在星河轨道人脸识别通道完成刷脸动作即视为向星河轨道发出了支付指令。\n" +
                    "3、因为双胞胎和多胞胎的面部特征相似度比较高，由此可能给您带来注册失败、扣款异常等问题，可能损害您的财产利益。如果您点击同意《星河轨道人脸识别服务协议》，表示您已接受该风险。");

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append("同意 " + "《星河轨道人脸识别服务协议》");
            // The span covers indexes 0 to 3, the two-character agree word and the following
            // space. Only that part gets text_item_operator_color; the agreement title keeps the
            // default color.
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_item_operator_color)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvProtocol.setText(stringBuilder);

            rlFaceid.setVisibility(View.GONE);
            rl_cancel.setVisibility(View.GONE);
            // The free-ride button and its reminder are hidden until a face is registered.
            txt_free_by.setVisibility(View.GONE);
            txt_free_remind.setVisibility(View.GONE);
        }
    }

    /**
     * 获取人脸注册图片
     */
    private void getBaiduImg() {
        BaiduListParam listParam = new BaiduListParam();
        String accountId = MetroApplication.instants.getLoginUser().getAccount().getAccountId();
        listParam.setUser_id("20" + accountId.substring(2));
        // Besides the key, the request carries an SM2Util-encrypted detail string built by
        // getFacedetail from the same key.
        listParam.setFacedetail(SM2Util.encryptFace(getFacedetail("20" + accountId.substring(2))));
        // This dialog is shown even when updateUi runs inside another chain, and both callbacks
        // below dismiss it.
        myDialog.showLoadingDialog();
        new BaiduOkHttpUtils(FaceSetActivity3.this).postJson(listParam, BaiduService.getInstance().appendAccessToken(FaceSetActivity3.this, "http://gate.transit.example:9004/app/face/getImgS"), new BaiduOkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(int code, String message) {
                myDialog.dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) {
                BaiduImgResult baiduImgResult = JSON.toJavaObject(response, BaiduImgResult.class);
                myDialog.dismissLoadingDialog();
                LogUtils.e(TAG, "查询百度图片列表成功");
                if (baiduImgResult.getError_code() == 0) {
                    // The default face image is the placeholder, and memory caching is skipped, so
                    // a replaced face is not served from an in-memory entry.
                    RequestOptions options = RequestOptions.centerCropTransform().placeholder(R.mipmap.rlsb_mrt).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
                    // The gateway returns the image as base64. It is decoded to bytes, then to a
                    // Bitmap, and Glide loads it into ivFace.
                    byte[] bytes = Base64.decode(baiduImgResult.getImage(), Base64.DEFAULT);
                    Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    RequestBuilder<Drawable> requestBuilder = Glide.with(getApplicationContext()).load(b);
                    requestBuilder.apply(options);
                    requestBuilder.into(ivFace);
                }
            }
        });
    }

    /**
     * Concatenates key, endpoint path, current access token and the SM2-formatted current time.
     * Example: key "2012345678" gives "2012345678/app/face/getImgS" followed by the token and the
     * date text.
     */
    private String getFacedetail(String userId) {
        StringBuilder userid = new StringBuilder();
        return userid.append(userId).append("/app/face/getImgS").append(BaiduService.getInstance()
                .getAccessToken(this)).append(DateUtils.getFormatDateSM2(new Date())).toString();//时间
    }

    private void selectFreeby() {
        // A tap while a lookup is in flight is dropped; the flag is cleared in every exit below.
        if(selecting){
            return;
        }
        selecting = true;
        myDialog.showLoadingDialog();
        FreeByParam param = new FreeByParam();
        LoginUserResult user = MetroApplication.instants.getLoginUser();
        // With no login user the lookup is abandoned silently after the guard and dialog are
        // reset.
        if(user == null) {
            myDialog.dismissLoadingDialog();
            selecting = false;
            return;
        }
        param.setMobile(user.getAppUser().getPhoneNum());
        new OkHttpUtils(this).postJson(param, Constant.url_freeby_select, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String message) {
                myDialog.dismissLoadingDialog();
                selecting = false;
                ToastUtils.show(FaceSetActivity3.this ,getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                selecting = false;
                FreeByResult result = JSON.toJavaObject(response,FreeByResult.class);
                if(result != null){
                    // Code 0 hides the free-ride reminder and passes the whole result to
                    // FreeByActivity. Code 1 passes it to ChangePhoneActivity.
                    if(result.getErrorCode() == 0){
                        txt_free_remind.setVisibility(View.GONE);
                        Intent intent = new Intent(FaceSetActivity3.this,FreeByActivity.class);
                        intent.putExtra("data",result);
                        startActivity(intent);
                    }else if(result.getErrorCode() == 1){
                        //最近修改手机号需要跳转
                        Intent intent1 = new Intent(FaceSetActivity3.this,ChangePhoneActivity.class);
                        intent1.putExtra("data",result);
                        startActivity(intent1);
                    }else{
                        ToastUtils.show(FaceSetActivity3.this ,result.getErrorMessage());
                        // On session expiry this path logs out and opens the login screen but does
                        // not finish this screen.
                        if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            MetroApplication.instants.logoutAndClear();
                            Intent intent2 = new Intent(FaceSetActivity3.this, LoginActivity.class);
                            startActivity(intent2);
                        }
                    }
                }else{
                    ToastUtils.show(FaceSetActivity3.this ,getString(R.string.error_connect_net));
                }
            }
        });
    }

    /**
     * Gate before deregistration, reached from the deregister row. It uses the same lookup as
     * selectFreeby but its own guard flag.
     */
    private void selectFreeby2() {
        if(selecting2){
            return;
        }
        selecting2 = true;
        myDialog.showLoadingDialog();
        FreeByParam param = new FreeByParam();
        LoginUserResult user = MetroApplication.instants.getLoginUser();
        if(user == null) {
            myDialog.dismissLoadingDialog();
            selecting2 = false;
            return;
        }
        param.setMobile(user.getAppUser().getPhoneNum());
        new OkHttpUtils(this).postJson(param, Constant.url_freeby_select, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String message) {
                myDialog.dismissLoadingDialog();
                selecting2 = false;
                ToastUtils.show(FaceSetActivity3.this ,getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                selecting2 = false;
                FreeByResult result = JSON.toJavaObject(response,FreeByResult.class);
                if(result != null){
                    if(result.getErrorCode() == 0){
                        // isActived 1 means free riding is active, so deregistration is refused
                        // with a toast and no capture starts.
                        if(result.getIsActived() == 1){
                            ToastUtils.show(FaceSetActivity3.this ,"为保障您的免费乘车权益，免费乘车期间人脸信息不可注销");
                        }else{
                            //not activated: collect the face to deregister it
                            FaceSetActivity3.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Request code 2 makes onActivityResult run
                                    // identifyBaiduFace5, which on a match leads to
                                    // deleteBaiduFaceId2 and then deleteOurFaceidTest.
                                    gotoFaceCollect(2,1);
                                }
                            });
                        }
                    }else if(result.getErrorCode() == 1){
                        // Code 1 also allows deregistration and starts the same capture as the
                        // inactive case.
                        FaceSetActivity3.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                gotoFaceCollect(2,1);
                            }
                        });
                    }else{
                        ToastUtils.show(FaceSetActivity3.this ,result.getErrorMessage());
                        // Same expiry handling as selectFreeby: log out and open login, leaving
                        // this screen open.
                        if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            MetroApplication.instants.logoutAndClear();
                            Intent intent2 = new Intent(FaceSetActivity3.this, LoginActivity.class);
                            startActivity(intent2);
                        }
                    }
                }else{
                    ToastUtils.show(FaceSetActivity3.this ,getString(R.string.error_connect_net));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Text sizes are reapplied on every resume, after onCreate's setup, so a size changed
        // elsewhere shows here on return.
        initTextSize();
    }

}
