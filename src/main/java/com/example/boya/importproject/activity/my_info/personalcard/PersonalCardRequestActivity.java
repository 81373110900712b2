/*
 * Collects a personal card application: name, phone, a pick-up station chosen from a station list,
 * a fan image picked from the gallery, cropped and merged with a template, and agreement to the
 * protocol. Images pass through opAlum (request 102), gotoClipActivity (request 105) and
 * onActivityResult, which merges the crop with a template, saves it as PNG and shows it; the type
 * field decides which side the result fills. submitCard validates the form, asks for payment
 * confirmation and posts a JSON request carrying both images as Base64. On success it opens
 * PersonalCardListActivity for request 1, and returning from that screen clears the form.
 */
package com.example.boya.importproject.activity.my_info.personalcard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryparam.PersonalCardRequestParam;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.main.Home.WebviewTransparentActivity;
import com.example.boya.importproject.activity.main.Ticket.SelStationListActivity;
import com.example.boya.importproject.activity.my_info.personalcard.crop.PersonalCardImgDialog;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.ImageUtils;
import com.example.boya.importproject.util.LoadLocalImage;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.PathUtils;
import com.example.boya.importproject.util.PermissionsUtil;
import com.example.boya.importproject.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PersonalCardRequestActivity extends BaseActivity {
    @BindView(R.id.iv_zheng)
    ImageView ivZheng;
    @BindView(R.id.iv_zheng_delete)
    ImageView ivZhengDelete;
    @BindView(R.id.iv_fan)
    ImageView ivFan;
    @BindView(R.id.iv_fan_add)
    ImageView ivFanAdd;
    @BindView(R.id.iv_fan_delete)
    ImageView ivFanDelete;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.checkBox_autosave)
    CheckBox checkBoxAutosave;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.top_view)
    TopView topView;
    /**
     * Set true just before the request is posted and back to false in both callbacks; while true,
     * submitCard returns at once.
     */
    private boolean submitting;

    /**
     * Images as shown in the previews; null means that side has no chosen image, and the delete
     * buttons and clearZF set them back to null.
     */
    private Bitmap mzhengBitmap;
    private Bitmap mfanBitmap;
    /**
     * Paths of the saved PNG copies, filled when a crop is merged; img_path_fan is what
     * ImageDeatilActivity is given to show.
     */
    private String img_path_zheng, img_path_fan;
    /**
     * Side the next picked image is for: 1 fills the zheng side, any other value the fan side. It
     * is passed to the crop screen and the camera dialog and read again when the crop returns.
     */
    private int type = 1;
    private MyDialog myDialog;
    private PersonalCardImgDialog personalCardImgDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_card);
        ButterKnife.bind(this);
        personalCardImgDialog = new PersonalCardImgDialog(this);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("同意 《济南个性化卡申请协议》");
        // Only characters 0 to 2 are coloured (end index 3 is exclusive), so the protocol title
        // after them keeps the default colour.
        builder.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.text_item_operator_color)),
                0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(builder);
        myDialog = new MyDialog(this);
        initListener();
        int width = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivZheng.getLayoutParams();
        // Both previews share one row: each takes half the screen width minus 30dp, and its height
        // keeps the 1036:664 ratio of a merged image. On a 1080px screen where 30dp is 90px, width
        // is (1080-90)/2 = 495.
        params.width = (width - CommonUtils.dp2px(this, 30)) / 2;
        // Multiplying before dividing by 1036 keeps integer precision: 495*664/1036 = 317, while
        // 495/1036 first would give 0.
        params.height = (width - CommonUtils.dp2px(this, 30)) / 2 * 664 / 1036;
        ivZheng.setLayoutParams(params);

        // Same sizing as ivZheng, so the two previews always match.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivFan.getLayoutParams();
        params2.width = (width - CommonUtils.dp2px(this, 30)) / 2;
        params2.height = (width - CommonUtils.dp2px(this, 30)) / 2 * 664 / 1036;
        ivFan.setLayoutParams(params2);
    }

    private void initListener() {
        topView.setOperateClickListener(new TopView.OperateClickListener() {
            @Override
            public void operateClick() {
                // Started without a request code, so coming back from the list this way does not
                // clear the form, unlike request 1 after a successful submit.
                Intent intent = new Intent(PersonalCardRequestActivity.this, PersonalCardListActivity.class);
                startActivity(intent);
            }
        });
        etAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalCardRequestActivity.this, SelStationListActivity.class);
                intent.putExtra("personalcard", true);
                // Request 2: onActivityResult writes the chosen station's Name extra into
                // etAddress.
                startActivityForResult(intent, 2);
            }
        });
        ivZheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ivFan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a fan image already set, a tap shows the saved PNG instead of picking a new
                // one; the delete button has to be used first to replace it.
                if (mfanBitmap != null) {
                    Intent intent = new Intent(PersonalCardRequestActivity.this, ImageDeatilActivity.class);
                    intent.putExtra("title", "卡反面");
                    intent.putExtra("imgpath", img_path_fan);
                    startActivity(intent);
                } else {
                    // type must be set before opAlum, because the crop screen and the merge in
                    // onActivityResult read it to know which side to fill.
                    type = 2;
                    opAlum();
                }
            }
        });
        ivZhengDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mzhengBitmap = null;
                ivZhengDelete.setVisibility(View.GONE);
                ivZheng.setImageResource(R.mipmap.gxhksq_sctpz);
            }
        });
        ivFanDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Besides clearing the image, the fan side restores its add icon, which a
                // successful merge hides.
                mfanBitmap = null;
                ivFanDelete.setVisibility(View.GONE);
                ivFanAdd.setVisibility(View.VISIBLE);
                ivFan.setImageResource(R.mipmap.gxhksq_sctpf);
            }
        });
        //申请按钮
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCard();
            }
        });
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalCardRequestActivity.this, WebviewTransparentActivity.class);
                intent.putExtra("title", "泉城通卡个性化制作服务协议");
                intent.putExtra("url", "file:///android_asset/personal_card_argu.html");
                startActivity(intent);
            }
        });
    }

    /**
     * Scales the cropped photo to 1036x664, copies it onto a new bitmap of that size, then draws
     * the template stretched to the same size on top at alpha 250 of 255. A 518x332 template gets
     * a scale of 2.0 on each axis.
     */
    private android.graphics.Bitmap mergeBitmap(android.graphics.Bitmap top, android.graphics.Bitmap bottom) {
        top = android.graphics.Bitmap.createScaledBitmap(top, 1036, 664, true);

        android.graphics.Bitmap newBitmap = android.graphics.Bitmap.createBitmap(top.getWidth(), top.getHeight(), top.getConfig());
        android.graphics.Canvas canvas = new Canvas(newBitmap);
        //画背景图片
        canvas.drawBitmap(top, 0, 0, null);

        //模板缩放至画布大小
        float canvasWidth = top.getWidth();
        float canvasHeight = top.getHeight();

        Matrix matrix = new Matrix();
        matrix.setScale(canvasWidth / bottom.getWidth(), canvasHeight / bottom.getHeight());
        Paint paint = new Paint();
        paint.setAlpha(250);
        canvas.drawBitmap(bottom, matrix, paint);

        return newBitmap;
    }

    /**
     * Same overlay as mergeBitmap, except that the canvas keeps the photo's own size instead of
     * 1036x664, and the template is stretched to whatever that size is.
     */
    private android.graphics.Bitmap mergeBitmap2(android.graphics.Bitmap top, android.graphics.Bitmap bottom) {
        int width2 = top.getWidth();
        int height2 = top.getHeight();
        android.graphics.Bitmap newBitmap = android.graphics.Bitmap.createBitmap(width2, height2, top.getConfig());
        android.graphics.Canvas canvas = new Canvas(newBitmap);

        //模板缩放至画布大小
        float canvasWidth = top.getWidth();
        float canvasHeight = top.getHeight();
        //画背景图片
        canvas.drawBitmap(top, 0, 0, null);

        Matrix matrix = new Matrix();
        matrix.setScale(canvasWidth / bottom.getWidth(), canvasHeight / bottom.getHeight());
        Paint paint = new Paint();
        paint.setAlpha(250);
        canvas.drawBitmap(bottom, matrix, paint);

        return newBitmap;
    }

    /**
     * Replaces any file at filePath with a PNG of finalBmp; quality 100 has no effect because PNG
     * is lossless. Errors are only printed, so the caller is not told if nothing was written, and
     * the stream is closed in finally either way.
     */
    private void saveBitmap(android.graphics.Bitmap finalBmp, String filePath) {
        File myCaptureFile = new File(filePath);
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(myCaptureFile);
            if (finalBmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 提交个性化卡申请
     */
    private void submitCard() {
        if (submitting)
            return;
        // Checks run in the order name, phone, station, fan image, agreement; the first one that
        // fails shows its toast and stops the submit.
        final String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "请填写您的姓名");
            return;
        }
        final String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请填写您的电话号码");
            return;
        }
        final String emailAddr = etAddress.getText().toString();
        if (TextUtils.isEmpty(emailAddr)) {
            ToastUtils.show(this, "请选择您的取卡站点");
            return;
        }
        mzhengBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.gxhksq_sctpz);
        if (mfanBitmap == null) {
            ToastUtils.show(this, "请选择反面图片");
            return;
        }
        if (!checkBoxAutosave.isChecked()) {
            ToastUtils.show(this, "您必须同意济南个性化卡申请协议");
            return;
        }

        // Nothing is sent until the right-hand confirm button is pressed; the left handler does
        // nothing here.
        ByTrainDialog dialog = new ByTrainDialog(this,
                "",
                "是否确认支付10元",
                "取消",
                "确定",
                true, new ByTrainDialog.OnDailogOkListener() {
            @Override
            public void left() {
            }

            @Override
            public void right() {
                PersonalCardRequestParam param = new PersonalCardRequestParam();
                // User id, pass code and account id come from the logged-in user held by
                // MetroApplication, which must be present at this point.
                param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
                param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
                param.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
                param.setCardUserName(name);
                param.setPhoneNum(phone);
                param.setPostAddress(emailAddr);
                // Both images travel inside the JSON body as Base64 strings made by
                // ImageUtils.bitmapToBase64.
                param.setPatternFacade(ImageUtils.bitmapToBase64(mzhengBitmap));
                param.setReverseDesign(ImageUtils.bitmapToBase64(mfanBitmap));
                // Set here, once the user confirms, and cleared in both callbacks below.
                submitting = true;
                //提交制卡申请参数
                myDialog.showLoadingDialog();
                OkHttpUtils<PersonalCardRequestParam> okHttpUtils = new OkHttpUtils<PersonalCardRequestParam>(PersonalCardRequestActivity.this);
                okHttpUtils.postJson(param, Constant.url_personal_card_request, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onFailure(String error) {
                        submitting = false;
                        myDialog.dismissLoadingDialog();
                        ToastUtils.show(PersonalCardRequestActivity.this, getString(R.string.error_connect_net));
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        submitting = false;
                        myDialog.dismissLoadingDialog();
                        BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                        // Error code 0 counts as success; any other code only shows the server's
                        // message and leaves the form filled so it can be sent again.
                        if (result.getErrorCode() == 0) {
                            ToastUtils.show(PersonalCardRequestActivity.this, result.getErrorMessage());
                            Intent intent = new Intent(PersonalCardRequestActivity.this, PersonalCardListActivity.class);
                            // Request 1: when the user returns from the list, onActivityResult
                            // empties every field and both images.
                            startActivityForResult(intent, 1);
                        } else {
                            ToastUtils.show(PersonalCardRequestActivity.this, result.getErrorMessage());
                        }
                    }
                });
            }
        });
        dialog.showDialog();
    }

    void opAlum() {
        // Requests storage and camera permissions with request code 0 and returns without opening
        // a picker unless all of them are already granted.
        if (!PermissionsUtil.checkAndRequestPermission(this, 0,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ))
            return;
        Intent intent = null;
        // Before KitKat the generic content picker filtered to images is used; from KitKat on, the
        // picker reads the media store's external images. Both answer at request 102.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 102);
    }

    public void clearZF() {
        mzhengBitmap = null;
        ivZhengDelete.setVisibility(View.GONE);
        ivZheng.setImageResource(R.mipmap.gxhksq_sctpz);
        mfanBitmap = null;
        ivFanDelete.setVisibility(View.GONE);
        ivFanAdd.setVisibility(View.VISIBLE);
        ivFan.setImageResource(R.mipmap.gxhksq_sctpf);
        checkBoxAutosave.setChecked(false);
    }

    /**
     * 打开截图界面
     */
    public void gotoClipActivity(Uri uri) {
        // A null Uri means nothing was picked, so the crop screen is not opened.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        // The crop screen receives type so it crops for the right side; its result comes back at
        // request 105.
        intent.putExtra("type", type);
        intent.setData(uri);
        startActivityForResult(intent, 105);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 runs whatever the result code, clearing the form once the record list closes.
        switch (requestCode) {
            case 1: {
                etName.setText("");
                etPhone.setText("");
                etAddress.setText("");
                clearZF();
            }
            break;
            case 2: {
                if (data == null) {
                    return;
                }
                String name = data.getStringExtra("Name");
                String code = data.getStringExtra("Code");
                etAddress.setText(name);
            }
            break;
            case 101: {
                // Request 101 belongs to the camera flow in PersonalCardImgDialog, which handles
                // the photo for the current type.
                personalCardImgDialog.cameraSelectResult(type);
            }
            break;
            case 102: {
                if (data == null) {
                    return;
                }


                Uri uri = data.getData();
                String path = LoadLocalImage.getPath(this, uri);

                // Only a successful pick goes on to cropping; any other result with data does
                // nothing.
                if (resultCode == RESULT_OK) {
                    gotoClipActivity(uri);
                }
            }
            break;
            case 105: {
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    String path = LoadLocalImage.getPath(getApplicationContext(), uri);
                    // The crop result arrives as a Uri that is turned into a file path and decoded
                    // from disk.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);

                    // type 1 merges with moban_zheng and fills the zheng preview; any other value
                    // uses moban_fan, fills the fan preview and hides the fan add icon.
                    if (type == 1) {
                        android.graphics.Bitmap bt = BitmapFactory.decodeResource(getResources(), R.drawable.moban_zheng);
                        mzhengBitmap = mergeBitmap(bitmap, bt);
                        // Each merge gets a path from PathUtils.getLocalImgPath, and the PNG saved
                        // there is what the detail screen opens later.
                        img_path_zheng = PathUtils.getLocalImgPath();
                        saveBitmap(mzhengBitmap, img_path_zheng);
                        ivZhengDelete.setVisibility(View.VISIBLE);
                        ivZheng.setImageBitmap(mzhengBitmap);
                    } else {
                        android.graphics.Bitmap bt = BitmapFactory.decodeResource(getResources(), R.drawable.moban_fan);
                        mfanBitmap = mergeBitmap(bitmap, bt);
                        img_path_fan = PathUtils.getLocalImgPath();
                        saveBitmap(mfanBitmap, img_path_fan);
                        ivFanDelete.setVisibility(View.VISIBLE);
                        ivFanAdd.setVisibility(View.GONE);
                        ivFan.setImageBitmap(mfanBitmap);
                    }
                }
            }
        }
    }
}
