/*
 * Shows the logged-in user's profile: nickname, masked phone number, real-name status and avatar.
 * From here the user can change the avatar, open real-name authentication or open nickname
 * editing. Each time the screen resumes it rereads the login user from MetroApplication. An avatar
 * change flows from SelectImgDialog through onActivityResult back to the dialog, then to
 * doSumitImg. doSumitImg compresses the chosen image, posts it as Base64, and on success shows the
 * new avatar and stores the new URL in memory and in the database. The isSumitting flag, shared by
 * the dialog callback and the upload callbacks, allows only one upload at a time.
 */
package com.example.boya.importproject.activity.my_info.info;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryparam.UploadImageParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.UploadImageResult;
import com.welravio.huateng.itp.common.dto.object.AppUser;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.SelectImgDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.ImageUtils;
import com.example.boya.importproject.util.LoadLocalImage;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.TextSizeUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.io.File;

public class UserInfoDetailActivity extends BaseActivity {
  @BindView(R.id.iv_personalicon_new_msg_number)
  ImageView ivPersonaliconNewMsgNumber;
  @BindView(R.id.tv_nickname)
  TextView tvNickname;
  @BindView(R.id.tv_phonenum)
  TextView tvPhonenum;
  @BindView(R.id.tv_true_name_auth)
  TextView tvTrueNameAuth;
  @BindView(R.id.rl_true_name_auth)
  RelativeLayout rlTrueNameAuth;
  @BindView(R.id.rl_change_nickname)
  RelativeLayout rlChangeNickname;
  @BindView(R.id.rl_user_info_avatar)
  RelativeLayout rlUserInfoAvatar;
  @BindView(R.id.img_user_info_avatar)
  ImageView imgUserInfoAvatar;
  @BindView(R.id.txt_title_avar)
  TextView txtTitleAvar;
  @BindView(R.id.txt_title_nickname)
  TextView txtTitleNickname;
  @BindView(R.id.txt_title_phonenum)
  TextView txtTitlePhonenum;
  @BindView(R.id.txt_title_name_auth)
  TextView txtTitleNameAuth;

  /**
   * True from the moment a compressed image is ready until the server answers or the request
   * fails. While it is true, further image selections are ignored.
   */
  private boolean isSumitting;
  private MyDialog myDialog;
  private SelectImgDialog selectImgDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_info_detail);
    // Must come after setContentView so the annotated fields find their views; initListener
    // depends on those fields being set.
    ButterKnife.bind(this);
    initValues();
    initListener();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Text sizes and profile values are reapplied here, not in onCreate, so changes made on other
    // screens appear when the user returns.
    initTextSize();
    LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
    if (loginUser==null)
      return;
    tvNickname.setText(loginUser.getAppUser().getAliasName());
    int length = loginUser.getAppUser().getPhoneNum().length();
    // Keeps the first three and last characters from index 7 on. For example, 13812345678 becomes
    // 138****5678. The phone number must have at least seven characters for both substrings.
    tvPhonenum.setText(loginUser.getAppUser().getPhoneNum().substring(0, 3)+"****"+
            loginUser.getAppUser().getPhoneNum().substring(7, length));
    // Chooses between the two status labels by whether the login result carries a person record,
    // the same test the authentication click uses.
    tvTrueNameAuth.setText(loginUser.getPerson() == null ? "未认证" : "已认证");
    AppUser appUser = MetroApplication.instants.getLoginUser().getAppUser();
    if (appUser!=null&&!TextUtils.isEmpty(appUser.getImageUrl())){
      // Skipping the memory cache makes each resume fetch the image again from Glide's disk cache
      // or the network, so a changed avatar URL is not hidden by a stale in-memory copy.
      RequestOptions requestOptions =  RequestOptions.circleCropTransform()
              .placeholder(R.mipmap.wo_mrtx)
              .diskCacheStrategy(DiskCacheStrategy.DATA)
              .skipMemoryCache(true);
      RequestBuilder<Drawable> requestBuilder = Glide
              .with(getApplicationContext()).load(appUser.getImageUrl());
      requestBuilder.apply(requestOptions);
      requestBuilder.into(imgUserInfoAvatar);
    }
  }

  private void initValues() {
    myDialog = new MyDialog(this);
    selectImgDialog = new SelectImgDialog(this);
    // Turns off cropping, so a selected image is handed to the listener as is.
    selectImgDialog.setShouldTailor(false);
  }

  private void initListener() {
    rlUserInfoAvatar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        if (loginUser==null)
          return;
        // The dialog is shown only for a logged-in user, so the upload path can expect a login
        // user to exist.
        selectImgDialog.show();
      }
    });


    selectImgDialog.setSelectImgDialogImpl(new SelectImgDialog.ImgSelectedListener() {
      @Override
      public void onSelected(String imgPath) {
        // Requires an existing file and no upload in progress; a selection made during an upload
        // is dropped, not queued.
        if (new File(imgPath).exists()&&!TextUtils.isEmpty(imgPath)&&!isSumitting){
          doSumitImg(imgPath);
        }
      }
    });

    rlTrueNameAuth.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        if (loginUser==null)
          return;

        Intent intent = null;
        // With no person record the user goes to the authentication form; otherwise to the screen
        // for the existing real-name details.
        if (loginUser.getPerson()==null){
          intent = new Intent(UserInfoDetailActivity.this,TrueNameInfoAuthActivity.class);
        }else {
          intent = new Intent(UserInfoDetailActivity.this,TrueNameInfoActivity.class);
        }
        startActivity(intent);
      }
    });

    rlChangeNickname.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(UserInfoDetailActivity.this,ChangeNickNameActivity.class);
        startActivity(intent);
      }
    });
  }

  private void initTextSize() {
    txtTitleAvar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,TextSizeUtils.getNormalSize(this));
    txtTitleNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP,TextSizeUtils.getNormalSize(this));
    txtTitlePhonenum.setTextSize(TypedValue.COMPLEX_UNIT_DIP,TextSizeUtils.getNormalSize(this));
    txtTitleNameAuth.setTextSize(TypedValue.COMPLEX_UNIT_DIP,TextSizeUtils.getNormalSize(this));
    tvNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP,TextSizeUtils.getNormalSize(this));
    tvPhonenum.setTextSize(TypedValue.COMPLEX_UNIT_DIP,TextSizeUtils.getNormalSize(this));
    tvTrueNameAuth.setTextSize(TypedValue.COMPLEX_UNIT_DIP,TextSizeUtils.getNormalSize(this));
  }

  private void doSumitImg(String filePath){
    LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
    if (loginUser==null)
      return;

    // The loading dialog appears before compression, so every early return below must dismiss it.
    myDialog.showLoadingDialog();
    String upImage = ImageUtils.compressUpImage(filePath);
    // An empty result from compression ends the attempt before isSumitting is set, so a later
    // selection can still try again.
    if (TextUtils.isEmpty(upImage)){
      myDialog.dismissLoadingDialog();
      return;
    }

    Bitmap bitmap = BitmapFactory.decodeFile(upImage);
    isSumitting = true;
    //开始上传图片
    UploadImageParam uploadImageParam = new UploadImageParam();
    uploadImageParam.setUserId(loginUser.getAppUser().getUserId());
    uploadImageParam.setPassCode(loginUser.getPassCodeHexStr());
    // The compressed file is decoded back into a bitmap and sent inline as a Base64 string in the
    // JSON body, not as a multipart file.
    uploadImageParam.setImageSource(ImageUtils.bitmapToBase64(bitmap));

    new OkHttpUtils<>(this).postJson(uploadImageParam, Constant.url_upload_head_img,
            new OkHttpUtils.HttpCallBack() {
      @Override
      public void onFailure(String errorStr) {
        // Both callbacks reset isSumitting and close the dialog, so the screen can accept the next
        // image whatever the outcome.
        myDialog.dismissLoadingDialog();
        ToastUtils.show(UserInfoDetailActivity.this,getString(R.string.error_connect_net));
        isSumitting =false;
      }

      @Override
      public void onResponse(JSONObject response) {
        isSumitting = false;
        myDialog.dismissLoadingDialog();
        UploadImageResult uploadImageResult = JSON.toJavaObject(response, UploadImageResult.class);
        // A nonzero errorCode means failure, and the server's message is shown.
        if (uploadImageResult.getErrorCode()!=0){
          ToastUtils.show(UserInfoDetailActivity.this,uploadImageResult.getErrorMessage());
          // When the code equals Constant.LOGIN_OVERDDATE the session is treated as expired: local
          // login data is cleared, the login screen opens and this screen finishes.
          if (uploadImageResult.getErrorCode() == Constant.LOGIN_OVERDDATE){
            MetroApplication.instants.logoutAndClear();
            Intent intent = new Intent(UserInfoDetailActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
          }
        }else {
          ToastUtils.show(UserInfoDetailActivity.this,"头像上传成功");
          // No skipMemoryCache here, unlike onResume. An error image is set as well, so a failed
          // load of the new URL still shows the default avatar.
          RequestOptions requestOptions =  RequestOptions.circleCropTransform()
                  .diskCacheStrategy(DiskCacheStrategy.DATA)
                  .placeholder(R.mipmap.wo_mrtx)
                  .error(R.mipmap.wo_mrtx);
          RequestBuilder<Drawable> requestBuilder = Glide
                  .with(getApplicationContext())
                  .load(uploadImageResult.getImageUrl());
          requestBuilder.apply(requestOptions);
          requestBuilder.into(imgUserInfoAvatar);

          // Updates both the in-memory login user and the stored ImageUrl column, so onResume and
          // later sessions show the new avatar.
          loginUser.getAppUser().setImageUrl(uploadImageResult.getImageUrl());
          MetroApplication.instants.getAppDatabase().updateUserClum(loginUser.getAppUser().getUserId(),
                  "ImageUrl",uploadImageResult.getImageUrl());
        }
      }
    });

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request codes route each result back into SelectImgDialog: 101 to its camera handler,
    // 102 to its album handler with the returned Uri, and 103 to its crop handler. resultCode is
    // not checked here.
    switch (requestCode) {
      case 101:
        selectImgDialog.cameraSelectResult();
        break;
      case 102:
        // A result with no Intent carries no Uri, so nothing is passed on.
        if (data == null) {
          return;
        }
        Uri uri = data.getData();
        // The path returned by getPath is discarded; only the Uri goes to the dialog.
        LoadLocalImage.getPath(this, uri);
        selectImgDialog.albumSelectResult(uri);
        break;
      case 103:
        selectImgDialog.imgTailorResult();
        break;
    }
  }
}
