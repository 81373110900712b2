/*
 * Shows the login form and serves as the LoginView that LoginPresenter reports to. On view
 * creation it fills the phone and password fields from the app database's Login section, decoding
 * stored values, and ties the auto-save checkbox to that section's Autosave flag. Tapping login
 * validates both fields and passes them to the presenter, which then calls showLoadDiagle and
 * later onLoginSuccess or onLoginFail. Register and find-password screens are started for a result
 * that can refill the form, and text sizes are reapplied on each resume.
 */
package com.example.boya.importproject.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.findpsw.FindPswActivity;
import com.example.boya.importproject.activity.register.RegisterActivity;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.DesUtils;
import com.example.boya.importproject.util.DialogUtil;
import com.example.boya.importproject.util.TextSizeUtils;

public class LoginFragment extends Fragment implements LoginView, View.OnClickListener {

    private View ll_sensor;
    private TextView tv_protocol;
    private TextView tv_mobilenum;
    private TextView tv_password;
    private EditText et_mobilenum;
    private EditText et_password;
    private CheckBox checkAutosave;
    private Button btn_login;
    private TextView tv_findpasswd;
    private TextView tv_register;
    private ImageView iv_zfb;
    private ImageView iv_wx;
    private ImageView iv_qq;
    /**
     * Assigned by the LoginPresenter constructor via setPresenter; the login button path calls it,
     * so each fragment instance, including one the system recreates, needs a presenter built for
     * it.
     */
    private LoginBasePresenter basePresenter;
    /**
     * A new loading dialog is made on each showLoadDiagle call; the result callbacks dismiss the
     * latest one.
     */
    private Dialog dialog;

    @Override
    public void initView(View view) {
        ll_sensor = view.findViewById(R.id.ll_sensor);
        tv_protocol = view.findViewById(R.id.tv_protocol);
        tv_mobilenum = view.findViewById(R.id.tv_mobilenum);
        tv_password = view.findViewById(R.id.tv_password);
        et_mobilenum = view.findViewById(R.id.et_mobilenum);
        et_password = view.findViewById(R.id.et_password);
        checkAutosave = view.findViewById(R.id.checkBoxAutosave);
        btn_login = view.findViewById(R.id.btn_login);
        tv_findpasswd = view.findViewById(R.id.tv_findpasswd);
        tv_register = view.findViewById(R.id.tv_register);
        iv_zfb = view.findViewById(R.id.iv_zfb);
        iv_wx = view.findViewById(R.id.iv_wx);
        iv_qq = view.findViewById(R.id.iv_qq);

        // Username holds an unencoded number and Usernamenew a DES-encoded one; the plain key wins
        // when both are set, but the presenter blanks it on each successful login, so later visits
        // take the encoded branch.
        MetroDatabase db = MetroApplication.instants.getAppDatabase();
        String username = db.GetIniString("Login", "Username", "").toString();
        String usernamenew = db.GetIniString("Login", "Usernamenew", "").toString();
        if (!TextUtils.isEmpty(username)) {
            et_mobilenum.setText(username);
        } else if (!TextUtils.isEmpty(usernamenew)) {
            et_mobilenum.setText(DesUtils.decode(usernamenew));
        }
        // Saved passwords are restored only while Autosave is 1, which is also the default when
        // the key was never written.
        int autosave = db.GetIniInt("Login", "Autosave", 1);
        if (autosave == 1) {
            final String password = db.GetIniString("Login", "Password", "").toString();
            String passwordnew = db.GetIniString("Login", "Passwordnew", "").toString();
            if (!TextUtils.isEmpty(password)) {
                // The plain-key password is decoded with the stored username as a second argument,
                // while the new-key value uses the one-argument form that the presenter uses to
                // encode it.
                et_password.setText(DesUtils.decode(password, username));
            } else if (!TextUtils.isEmpty(passwordnew)) {
                et_password.setText(DesUtils.decode(passwordnew));
            }
        }
        // Moves the cursor to the end of the restored password so typing appends to it.
        if (!TextUtils.isEmpty(et_password.getText().toString())) {
            et_password.setSelection(et_password.getText().toString().length());
        }
        boolean isCanAutosave = db.GetIniInt("Login", "Autosave", 1) == 1;
        // The checkbox mirrors Autosave and writes 1 or 0 back on each click; unticking only stops
        // the restore on the next visit and leaves stored passwords in place.
        checkAutosave.setChecked(isCanAutosave);
        checkAutosave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAutosave.isChecked()) {
                    db.WriteIniInt("Login", "Autosave", 1);
                } else {
                    db.WriteIniInt("Login", "Autosave", 0);
                }
            }
        });
    }

    /**
     * Request codes passed to startActivityForResult in onClick and matched again in
     * onActivityResult.
     */
    private static final int REQUST_REGISTER = 1;  //注册请求码
    private static final int REQ_FIND_PWD = 2;  //找回密码请求码

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registration with result code 1 first copies the number and password from the
        // application's current login user; both known codes then go on to the extras check, while
        // any other request code returns without touching the form.
        switch (requestCode) {
            case REQUST_REGISTER:
                if (resultCode == 1) {
                    String num = MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum();
                    String pwd = MetroApplication.instants.getLoginUser().getAppUser().getPassword();
                    et_mobilenum.setText(num);
                    et_password.setText(pwd);
                }
                break;
            case REQ_FIND_PWD:
                break;
            default:
                return;
        }
        // When extras are present, their num and pwd values overwrite both fields, including what
        // the registration branch just filled in.
        if (data==null) return;
        String num = data.getStringExtra("num");
        String pwd = data.getStringExtra("pwd");
        et_mobilenum.setText(num);
        et_password.setText(pwd);
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, then empty password, then
     * phone format. For example, an empty phone with an empty password toasts only the phone
     * message and focuses the phone field.
     */
    public boolean checkValue() {
        if (et_mobilenum.getText().toString().isEmpty()) {
            CommonUtils.showToastLong(getActivity(),"手机号不能为空");
            et_mobilenum.requestFocus();
            return false;
        }
        if (et_password.getText().toString().isEmpty()) {
            et_password.setHint("请输入密码");
            CommonUtils.showToastLong(getActivity(),"密码不能为空");
            et_password.requestFocus();
            return false;
        }

        // Format is checked only after both fields are non-empty, and this failure toasts without
        // moving focus.
        if (!CommonUtils.isPhone(et_mobilenum.getText().toString())) {
            CommonUtils.showToastLong(getActivity(),"手机号码格式错误");
            return false;
        }

        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // initView must run before setListener, which uses the views it looks up.
        initView(view);
        setListener();
        return view;
    }

    @Override
    public void setListener() {
        // Only the register, find-password and login cases in onClick act; clicks on the other
        // views registered here match no case and do nothing.
        ll_sensor.setOnClickListener(this);
        et_mobilenum.setOnClickListener(this);
        et_password.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_findpasswd.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        iv_zfb.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
    }

    @Override
    public void setPresenter(LoginPresenter loginBasePresenter) {
        basePresenter = loginBasePresenter;
    }

    @Override
    public void showLoadDiagle() {
        // The presenter calls this before sending the request, so a dialog exists when a result
        // callback runs.
        dialog = DialogUtil.createLoadingDialog(getActivity(), "登录中...");
        dialog.show();
    }

    @Override
    public void onLoginFail(String message) {
        // Dismisses only while the activity is alive, whereas the toast below needs just a
        // non-null activity.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            dialog.dismiss();
        }
        if (getActivity() != null) {
            CommonUtils.showToastLong(getActivity(), message);
        }
    }

    @Override
    public void onLoginSuccess() {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            dialog.dismiss();
        }
        // On success the hosting activity is closed right after the toast.
        Activity activity = getActivity();
        if (activity != null) {
            CommonUtils.showToastLong(activity, "登录成功");
            activity.finish();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_register:
                intent = new Intent(getActivity(), RegisterActivity.class);
                startActivityForResult(intent, REQUST_REGISTER);
                break;
            case R.id.tv_findpasswd:
                intent = new Intent(getActivity(), FindPswActivity.class);
                startActivityForResult(intent, REQ_FIND_PWD);
                break;
            case R.id.btn_login:
                // Drops a tap that CommonUtils reports as a fast repeat, so a double tap does not
                // send two login requests.
                if (CommonUtils.isFastDoubleClick())
                    return;
                if (checkValue()) {

                    // Passes the password as typed; the presenter hashes it for the request
                    // itself.
                    basePresenter.login(et_mobilenum.getText().toString(),
                            et_password.getText().toString());

                }
                break;
        }
    }

    /**
     * Every label, field and button gets the same size from TextSizeUtils; being called from
     * onResume, the size is read again each time the fragment returns to the foreground.
     */
    private void initTextSize() {
        tv_mobilenum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize
                (getBaseActivity()));
        et_mobilenum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize
                (getBaseActivity()));
        tv_password.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize
                (getBaseActivity()));
        et_password.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize
                (getBaseActivity()));
        tv_protocol.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize
                (getBaseActivity()));
        btn_login.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize
                (getBaseActivity()));
        tv_findpasswd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils
                .getNormalSize(getBaseActivity()));
        tv_register.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize
                (getBaseActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        initTextSize();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
