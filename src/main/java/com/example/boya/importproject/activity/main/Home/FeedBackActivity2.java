/*
 * Shows a feedback form for one category pair passed in through the launching intent, and sends it
 * to the server as JSON with at most one image encoded as Base64. Text watchers and the agree
 * checkbox only switch the submit button between a gray and a normal background. submitFeedBack
 * does the real checks and the upload. The shared image path list ties the grid adapter, the
 * picker dialog, onActivityResult and the submit step together. isFeedBacking blocks a second
 * submit while one request is in flight.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryparam.FeedBackParam;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.adapter.FeedBackAddImgAdapter;
import com.example.boya.importproject.activity.main.Ticket.impl.MyTextWatcher;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.SelectImgDialog;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.ImageUtils;
import com.example.boya.importproject.util.LoadLocalImage;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity2 extends BaseActivity {

    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.txt_class)
    TextView txtClass;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.gv_photos)
    GridView gvPhotos;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit_feedback)
    Button btnSubmitFeedback;
    @BindView(R.id.checkBoxAgree)
    CheckBox checkBoxAgree;
    @BindView(R.id.ll_reply)
    LinearLayout ll_reply;


    /**
     * Category pair read from the intent. fathclass is sent as the feed type and sonclass as the
     * specific type, and both are shown joined by "-".
     */
    private String fathclass;
    private String sonclass;

    /**
     * The same list instance is held by the grid adapter, so changes here show up after
     * notifyDataSetChanged. Every selection path clears it before adding, so it holds zero or one
     * path.
     */
    private List<String> list_path;
    private FeedBackAddImgAdapter adapter;
    private SelectImgDialog dialog_selectimg;//选择图片的对话框
    private MyDialog myDialog;
    /**
     * Set just before the request is built and cleared on every exit after that: response, network
     * failure, or an image that fails to compress.
     */
    private boolean isFeedBacking;

    /**
     * getStringExtra gives null for a missing extra, and string concatenation then shows the text
     * "null" in its place.
     */
    private void initData() {
        fathclass = getIntent().getStringExtra("fathclass");
        sonclass = getIntent().getStringExtra("sonclass");
        txtClass.setText(fathclass + "-" + sonclass);
    }

    private void initListener() {
        // Updates the character counter, so "hello" shows "5/200字". The background is only a
        // visual cue: the button stays clickable, and submitFeedBack checks the fields again on
        // click.
        etFeedbackContent.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    txtNum.setText("0/200字");
                    btnSubmitFeedback.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
                } else {
                    txtNum.setText(s.length() + "/200字");
                    // With the agree box checked, name and phone are also needed for the normal
                    // background. Unchecked, non-empty content alone is enough.
                    if (checkBoxAgree.isChecked()) {
                        if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(etName.getText().toString())) {
                            btnSubmitFeedback.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
                        } else {
                            btnSubmitFeedback.setBackground(getResources().getDrawable(R.drawable.button_shape));
                        }

                    } else {
                        btnSubmitFeedback.setBackground(getResources().getDrawable(R.drawable.button_shape));
                    }
                }
            }
        });

        // Same background rule as the content watcher, seen from the name field. It reads the
        // other two fields directly rather than sharing a helper.
        etName.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    btnSubmitFeedback.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
                } else {
                    if (checkBoxAgree.isChecked()) {
                        if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(etFeedbackContent.getText().toString())) {
                            btnSubmitFeedback.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
                        } else {
                            btnSubmitFeedback.setBackground(getResources().getDrawable(R.drawable.button_shape));
                        }

                    } else {
                        btnSubmitFeedback.setBackground(getResources().getDrawable(R.drawable.button_shape));
                    }
                }
            }
        });

        // Mirror of the name watcher for the phone field.
        etPhone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    btnSubmitFeedback.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
                } else {
                    if (checkBoxAgree.isChecked()) {
                        if (TextUtils.isEmpty(etName.getText().toString()) || TextUtils.isEmpty(etFeedbackContent.getText().toString())) {
                            btnSubmitFeedback.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
                        } else {
                            btnSubmitFeedback.setBackground(getResources().getDrawable(R.drawable.button_shape));
                        }

                    } else {
                        btnSubmitFeedback.setBackground(getResources().getDrawable(R.drawable.button_shape));
                    }
                }
            }
        });

        btnSubmitFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedBack();
            }
        });

        // A position past the last stored path opens the picker. With an empty list, position 0 is
        // greater than -1 and opens it. With one path stored, the early return stops a second
        // image, which keeps the limit of one.
        gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > list_path.size() - 1) {
                    if (list_path.size() == 1) return;
                    dialog_selectimg.show();
                }
            }
        });

        // A picked file that exists replaces the current image rather than adding to it. A missing
        // file leaves the selection as it was.
        dialog_selectimg.setSelectImgDialogImpl(new SelectImgDialog.ImgSelectedListener() {
            @Override
            public void onSelected(String path) {
                File file = new File(path);
                try {
                    if (file.exists()) {
                        list_path.clear();
                        list_path.add(path);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Shows or hides the reply section together with the box. It recomputes the background
        // from all fields, because ticking the box adds name and phone to what is required.
        checkBoxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ll_reply.setVisibility(b ? View.VISIBLE : View.GONE);
                boolean enabled;
                if (b) {
                    if (TextUtils.isEmpty(etFeedbackContent.getText().toString()) || TextUtils.isEmpty(etName.getText().toString())
                            || TextUtils.isEmpty(etPhone.getText().toString())) {
                        enabled = false;
                    } else {
                        enabled = true;
                    }
                } else {
                    if (TextUtils.isEmpty(etFeedbackContent.getText().toString())) {
                        enabled = false;
                    } else {
                        enabled = true;
                    }
                }

                if (enabled) {
                    btnSubmitFeedback.setBackground(getResources().getDrawable(R.drawable.button_shape));
                } else {
                    btnSubmitFeedback.setBackground(getResources().getDrawable(R.drawable.button_shape_gray));
                }
            }
        });
    }

    /**
     * Must run before initListener, which registers a callback on dialog_selectimg and reads
     * list_path.
     */
    private void initValues() {
        myDialog = new MyDialog(this);
        list_path = new ArrayList<>();
        // The last argument of 1 is passed to the adapter beside the list it displays.
        adapter = new FeedBackAddImgAdapter(this, list_path, 1);
        gvPhotos.setAdapter(adapter);
        dialog_selectimg = new SelectImgDialog(this);
        // setShouldTailor(false) is set on the picker dialog before any listener is registered on
        // it.
        dialog_selectimg.setShouldTailor(false);

        // The checkbox listener is not registered yet at this point, so it does not fire. That is
        // why the reply section is made visible by hand.
        checkBoxAgree.setChecked(true);
        ll_reply.setVisibility(View.VISIBLE);
    }

    /**
     * Empty content returns silently, with no toast. When the agree box is checked, the name empty
     * check, name format, phone empty check and phone format are tested in that order. The first
     * failure shows a toast and stops.
     */
    private void submitFeedBack() {
        if (isFeedBacking) return;
        if (TextUtils.isEmpty(etFeedbackContent.getText().toString())) {
            return;
        }
        if (checkBoxAgree.isChecked()) {
            if (TextUtils.isEmpty(etName.getText().toString())) {
                ToastUtils.show(this, "姓名不能为空");
                return;
            }
            if (!CommonUtils.isName(etName.getText().toString())) {
                ToastUtils.show(this, "姓名只能输入中文和英文");
                return;
            }
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                ToastUtils.show(this, "手机号不能为空");
                return;
            }
            if (!CommonUtils.isPhone(etPhone.getText().toString())) {
                ToastUtils.show(this, "请输入正确的手机号");
                return;
            }
        }
        // The loading dialog and the busy flag are set only after validation passes, so a failed
        // check leaves nothing to undo.
        myDialog.showLoadingDialog();
        isFeedBacking = true;
        FeedBackParam feedbackParam = new FeedBackParam();
        feedbackParam.setFeedInfo(etFeedbackContent.getText().toString());
        feedbackParam.setFeedType(fathclass);
        // Name and phone go into the request only when the agree box is checked. Otherwise those
        // fields are left unset.
        if (checkBoxAgree.isChecked()) {
            feedbackParam.setName(etName.getText().toString());
            feedbackParam.setPhoneNum(etPhone.getText().toString());
        }
        // Pass code and user id come from the logged-in user held by the application instance.
        feedbackParam.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        feedbackParam.setSpecificType(sonclass);
        feedbackParam.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        ArrayList<String> list_base64 = new ArrayList<>();
        // Each stored path is compressed to a new file and then encoded. When compressUpImage
        // returns an empty path, the whole submit is dropped without a toast, and the loading
        // state is undone.
        if (list_path.size() > 0) {
            for (String path : list_path) {
                String newpath = ImageUtils.compressUpImage(path);
                if (TextUtils.isEmpty(newpath)) {
                    myDialog.dismissLoadingDialog();
                    isFeedBacking = false;
                    return;
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(newpath);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // This quality-100 JPEG buffer is used only for the size log. Integer division
                    // means 307200 bytes logs as "300K". The Base64 string is made separately from
                    // the decoded bitmap.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    LogUtils.e("压缩hou图片:", baos.toByteArray().length / 1024 + "K");
                    String base64str = ImageUtils.bitmapToBase64(bitmap);
                    list_base64.add(base64str);
                }
            }
        }
        feedbackParam.setFeedImage(list_base64);
        OkHttpUtils<FeedBackParam> okHttpUtils = new OkHttpUtils<>(this);
        okHttpUtils.postJson(feedbackParam, Constant.url_feedback, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject httpResponse) {
                myDialog.dismissLoadingDialog();
                isFeedBacking = false;
                // An error code of 0 means success. The screen closes after the success toast.
                BaseResult baseResult2 = JSON.toJavaObject(httpResponse, BaseResult.class);
                if (baseResult2.getErrorCode() == 0) {
                    ToastUtils.show(FeedBackActivity2.this, "反馈成功");
                } else {
                    ToastUtils.show(FeedBackActivity2.this, baseResult2.getErrorMessage());
                    // Other errors show the server message and keep the form open for another try.
                    // Only the login-expired code falls through to clear the session, open the
                    // login screen and finish this one.
                    if (baseResult2.getErrorCode() != Constant.LOGIN_OVERDDATE) {
                        return;
                    }
                    MetroApplication.instants.logoutAndClear();
                    Intent intent = new Intent(FeedBackActivity2.this, LoginActivity.class);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onFailure(String responseInfo) {
                // Network failure keeps the form and its input, and clears the busy flag so the
                // user can tap again.
                myDialog.dismissLoadingDialog();
                isFeedBacking = false;
                ToastUtils.show(FeedBackActivity2.this, getString(R.string.error_connect_net));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is handed back to the dialog as a camera result. For 102 a picked file that exists
        // replaces the current image here before the dialog is told about the album URI. A null
        // intent leaves the selection unchanged.
        switch (requestCode) {
            case 101:
                dialog_selectimg.cameraSelectResult();
                break;
            case 102:
                if (data == null) return;
                Uri uri = data.getData();
                String path = LoadLocalImage.getPath(this, uri);
                if (path != null && new File(path).exists()) {
                    list_path.clear();
                    list_path.add(path);
                }
                dialog_selectimg.albumSelectResult(uri);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback2);
        ButterKnife.bind(this);
        // The order matters. The views must be bound before initValues uses them, and initValues
        // must create the dialog and list before initListener touches them.
        initValues();
        initListener();
        initData();
    }
}
