/*
 * Shows the logged-in user's stored-value ticket as a QR code and follows the ticket through the
 * gates by polling its status. onCreateView builds the views and calls applyStoreTicket, whose
 * success stores the returned ticket on the login user's AppUser, draws the code through
 * createQCode and then checks the balance, sometimes after an NFC reminder. While resumed, a Timer
 * polls querryPiaoStatus every second. A status change opens the success screen, whose result
 * applies again. A pending deduction pauses polling until the user confirms or cancels it. Every
 * request carries the user id and pass code from MetroApplication, and the expired-login error
 * code logs out and opens LoginActivity.
 */
package com.example.boya.importproject.activity.main.Ticket;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.ticket.convert.TicketConverter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.MoneyParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.MoneyResult;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.enums.StoreTicketType;
import com.welravio.huateng.itp.common.dto.enums.TicketStatus;
import com.welravio.huateng.itp.common.dto.object.Account;
import com.welravio.huateng.itp.common.dto.object.AppUser;
import com.welravio.huateng.itp.common.dto.object.StoreTicket;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.BomStoreTicketParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.BomTicketParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.StoreTicketStatusParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.SvTicketApplyParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.object.SvTicketApplyObj;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.StoreTicketResult;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.SvTicketApplyResult;
import com.welravio.shanghaihuateng.libappsle.CSPreStoreTickeGateIn;
import com.welravio.shanghaihuateng.libappsle.CSPreStoreTicketSale;
import com.welravio.shanghaihuateng.libappsle.CSQrData;
import com.welravio.shanghaihuateng.libappsle.Converter;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseView;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.GateInSucessActivity;
import com.example.boya.importproject.activity.my_info.charge.RechargeActivity;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.BrightnessUtils;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.example.boya.importproject.util.TriDES;
import com.example.boya.importproject.util.ZxingUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements BaseView: onCreateView calls initView and then setListener, and getBaseActivity
 * supplies the host activity for requests, dialogs and preferences.
 */
public class QRCodeFragment extends Fragment implements View.OnClickListener, BaseView {

    /**
     * Request code for the gate success screen; it equals the repair screen's code 1, so
     * onActivityResult applies again after either screen returns.
     */
    private static final int REQ_ORDER = 1;

    private TopView topView;
    private View view_top_place, rl_qr_logo;//顶部占位符和二维码logo的layout

    private ImageView iv_chengchema;//二维码
    private Button btn_req_ccm;//申请乘车码

    private MyDialog myDialog;

    /**
     * Local copy of the ticket, set only by applyStoreTicket; the poll timer skips its tick while
     * it is null and the repair action needs it. createQCode reads the copy held on AppUser
     * instead.
     */
    private StoreTicket storeTicket;

    /**
     * Cancelled by receiveDeductionsWith so that no poll runs while a deduction dialog is open;
     * nulled where polling must restart, because onResume only builds a new task when this is
     * null.
     */
    private TimerTask timerTask;//定时查询车票状态

    /**
     * Cancelled and nulled in onPause; a cancelled java.util.Timer cannot schedule again, so
     * onResume creates a fresh one whenever this is null.
     */
    private Timer timer;

    private String tag = QRCodeFragment.class.getSimpleName();

    /**
     * Client of the last apply request, kept so cancelApply can cancel it by tag.
     */
    private OkHttpUtils ok;

    /**
     * Reminder dialog from showDialogRemind; an older one is dismissed before a new one replaces
     * it, and cancelApply dismisses it too.
     */
    private ByTrainDialog dialog;

    /**
     * True while a status request is in flight; both callbacks reset it, so the one-second timer
     * does not start an overlapping query.
     */
    private boolean isQuerrying;

    /**
     * Keeps showMessage from opening a second confirm dialog for the same pending deduction; both
     * dialog buttons reset it.
     */
    private boolean isShowMessage;

    /**
     * Set when the user answers the NFC reminder with its right button, which suppresses that
     * reminder for the rest of this fragment's life; the left button turns it off in preferences
     * instead.
     */
    private boolean showNfc;

    SwipeRefreshLayout refreshLayout;//下拉刷新
    /**
     * Shared across instances: set to NORMAL_UN_BRIGHT_FLOAT whenever the window is forced to full
     * brightness, so onPause resets the window brightness only when it was raised.
     */
    public static float Brigntness = Constant.NORMAL_BRIGHT_FLOAT;

    /**
     * 申请开通储值票
     */
    private void applyStoreTicket() {
        // Without a login there is no user id or pass code to send, so no request is made.
        if (MetroApplication.instants.getLoginUser() == null) {
            return;
        }
        iv_chengchema.setVisibility(View.GONE);
        rl_qr_logo.setVisibility(View.GONE);
        // Clearing the ticket first stops the poll timer from querying an outdated ticket while
        // the new one is fetched.
        storeTicket = null;
        SvTicketApplyParam param = new SvTicketApplyParam();
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());

        SvTicketApplyObj obj = new SvTicketApplyObj();
        obj.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        obj.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        // The sub type is a fixed value; sureDeductionsWith sends the same one.
        obj.setSubType("66");
        param.setParam(obj);
        ok = new OkHttpUtils(getBaseActivity());
        // Unlike the other requests, this client is kept in the field so that cancelApply can
        // cancel this call.
        ok.postJson(param, Constant.url_apply_store, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errStr) {
                myDialog.dismissLoadingDialog();
                refreshLayout.setRefreshing(false);
                if (getUserVisibleHint() && getActivity() != null && !getActivity().isFinishing()) {
                    ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                // Both callbacks stop the loading dialog and the refresh spinner before anything
                // else, so a failed or dropped response does not leave them running.
                myDialog.dismissLoadingDialog();
                refreshLayout.setRefreshing(false);
                SvTicketApplyResult result = JSON.toJavaObject(response, SvTicketApplyResult.class);
                // A response that arrives while the fragment is not visible is dropped, so the
                // ticket is neither stored nor drawn until the next apply.
                if (result == null || !getUserVisibleHint()) {
                    return;
                }
                if (result.getErrorCode() == 0) {
                    // Must come before createQCode, which reads the ticket from AppUser rather
                    // than from the field.
                    MetroApplication.instants.getLoginUser().getAppUser().setStoreTicket(result.getSvTicketQrCode());
                    storeTicket = result.getSvTicketQrCode();
                    createQCode();
                    boolean app_nfc = SharedPreferencesUtils.getinstance(getBaseActivity()).getBooleanValue("dialog_nfc_remind", true);
                    // The NFC reminder appears only when the device has NFC, the preference is
                    // still on and the user has not answered it in this session. Both of its
                    // buttons call getAccountMoney, so the balance check then runs after the
                    // dialog instead of now.
                    if (CommonUtils.hasNfc(getBaseActivity()) && app_nfc && !showNfc) {
                        showDialogRemind("您的手机已开启NFC功能，请关闭NFC功能，避免重复扣费。", 1, null);
                    } else {
                        getAccountMoney();
                    }


                } else if (result.getErrorCode() == 50005) {
                    // For this error code the message is shown in mode 0, whose left button
                    // finishes the activity and right button opens recharge. If the NFC reminder
                    // is due it comes first, in mode 3, and carries the message on to that second
                    // dialog.
                    boolean app_nfc = SharedPreferencesUtils.getinstance(getBaseActivity()).getBooleanValue("dialog_nfc_remind", true);
                    if (CommonUtils.hasNfc(getBaseActivity()) && app_nfc && !showNfc) {
                        showDialogRemind("您的手机已开启NFC功能，请关闭NFC功能，避免重复扣费。", 3, result.getErrorMessage());
                    } else {
                        showDialogRemind(result.getErrorMessage(), 0, null);
                    }
                } else {
                    // Any other error is shown as a toast; the expired-login code also clears the
                    // session and opens the login screen.
                    CommonUtils.showToastLong(getActivity(), result.getErrorMessage());
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * 取消扣款
     */
    private void cancelDeductionsWith(String txnSeq) {
        // Reached from the confirm dialog's cancel button. Only the expired-login code is acted
        // on, and other results are not shown to the user.
        LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        BomTicketParam param = new BomTicketParam();
        param.setSeqTxn(txnSeq);
        param.setPassCode(loginUser.getPassCodeHexStr());
        param.setUserId(loginUser.getAppUser().getUserId());
        OkHttpUtils ok = new OkHttpUtils(getActivity());
        ok.postJson(param, Constant.url_bom_cancel_bu_store_ticket, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errStr) {
                ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                if (result.getErrorCode() != 0 && result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                    MetroApplication.instants.logoutAndClear();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 创建二维码
     */

    private void createQCode() {
        // Without a login the method returns before touching any view, so the screen keeps its
        // previous state.
        if (MetroApplication.instants.getLoginUser() == null) {
            return;
        }
        // This local variable shadows the field and comes from AppUser; it is null when no ticket
        // has been stored there.
        StoreTicket storeTicket = getStoreTicket();
        if (storeTicket == null) return;
        btn_req_ccm.setVisibility(View.GONE);
        rl_qr_logo.setVisibility(View.VISIBLE);
        // Stays null unless the ticket has the PRETICKET sub type and is in the ISSUE or GATEIN
        // state. In every other case no bitmap is drawn, and the image keeps the visibility set
        // earlier, which applyStoreTicket sets to GONE.
        CSQrData csQrData = null;
        if (storeTicket.getValidStatus() == TicketStatus.ISSUE.value) {//开通
            if (storeTicket.getSubType().equals(StoreTicketType.PRETICKET.getValue())) {//预赋值
                CSPreStoreTicketSale convertPreStoreSale = TicketConverter.convertPreStoreSale(storeTicket);
                // The pass code hex string is passed through Converter.decode and combined with
                // the sale data built from the ticket.
                csQrData = new CSQrData(Converter.decode(MetroApplication.instants.getLoginUser().getPassCodeHexStr()), convertPreStoreSale);
                LogUtils.d(tag, String.format("乘车/取票二维码：%s", csQrData.toDataString()));

            }
            // An issued ticket that has not entered yet hides the title action.
            topView.setShowOperateText(false);
        } else if (storeTicket.getValidStatus() == TicketStatus.GATEIN.value) {//进站
            // After entry the title bar offers the "cannot exit" repair.
            topView.setShowOperateText(true);
            if (storeTicket.getSubType().equals(StoreTicketType.PRETICKET.getValue())) {//预赋值
                // A gate-in code needs the entry time. Without it the method returns after
                // enabling the title action, and no code is drawn.
                if (storeTicket.getInTms() == null) {
                    return;
                }
                CSPreStoreTickeGateIn CSPreStoreTicketGateIn = TicketConverter.convertPreStoreGateIn(storeTicket);
                csQrData = new CSQrData(Converter.decode(MetroApplication.instants.getLoginUser().getPassCodeHexStr()), CSPreStoreTicketGateIn);
                LogUtils.d(tag, String.format("进站二维码：%s", CSPreStoreTicketGateIn.toDataString()));
            }
        } else {
            topView.setShowOperateText(false);
        }
        if (csQrData != null) {
            LogUtils.d(tag, "qrCodeImage.setImageBitmap");
            // The current time is stamped on every call, so each redraw produces a different
            // payload.
            csQrData.setTimeStamp(new Date());
            String dataString = csQrData.toDataString();
            //手机端3des。
            String handleDataStr = dataString.substring(42);
            String encryptData = TriDES.en3des(MetroApplication.instants.getLoginUser().getKeyHexStr(), handleDataStr);
            // Set after toDataString, so the encrypted text is built without it, and before
            // getHeadData is read for the bitmap.
            csQrData.setEncMode((byte) 1);//第一个数字变成1

            iv_chengchema.setVisibility(View.VISIBLE);

            // Full brightness is set only when the fragment is visible; the static flag lets
            // onPause restore the window later.
            if (getUserVisibleHint()) {
                Brigntness = Constant.NORMAL_UN_BRIGHT_FLOAT;
                BrightnessUtils.setWindowBrightness(getBaseActivity(), 1f);
            }
            // 这个就是二维码
            iv_chengchema.setImageBitmap(ZxingUtils.createBitmap(csQrData.getHeadData() + encryptData));

        }
    }

    /**
     * 生成centercode
     */
    private String generateCenterCode(Date date, String qRcode) {
        // Builds "68", which %2s leaves unchanged because it already has two characters, then the
        // date as yyyyMMdd, eight zeros, the date as MMdd and qRcode from index 10 on. For a
        // 30-character qRcode the result has 2 + 8 + 8 + 4 + 20 = 42 characters. A qRcode shorter
        // than 10 characters makes substring throw.
        StringBuilder centerCode = new StringBuilder(String.format("%2s", "68"));
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        String d = fmt.format(date);
        centerCode.append(d + "000000" + "00");
        SimpleDateFormat fmtd = new SimpleDateFormat("MMdd");
        d = fmtd.format(date);
        centerCode.append(d + qRcode.substring(10));
        return centerCode.toString();

    }


    /**
     * 获取充值余额
     */
    private void getAccountMoney() {
        // Called after a successful apply, either directly or from the NFC reminder buttons, and
        // it needs a logged-in user.
        final LoginUserResult loginUser = MetroApplication.instants.getLoginUser();

        MoneyParam param = new MoneyParam();
        param.setAccountId(loginUser.getAccount().getAccountId());
        param.setPassCode(loginUser.getPassCodeHexStr());
        param.setUserId(loginUser.getAppUser().getUserId());
        param.setTxnType(13);
        OkHttpUtils ok = new OkHttpUtils(getBaseActivity());
        ok.postJson(param, Constant.url_get_account_money, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errStr) {
                myDialog.dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) {
                MoneyResult result = JSON.toJavaObject(response, MoneyResult.class);
                if (result.getErrorCode() == 0) {
                    // A successful balance is cached in the app database under the user and
                    // account ids before the low-balance check.
                    MetroApplication.instants.getAppDatabase().insertOrUpdateAccountMoney(loginUser.getAppUser().getUserId(),
                            loginUser.getAccount().getAccountId(), result);
                    // A balance below 1000 raises the mode 2 reminder unless the user turned that
                    // reminder off with its left button.
                    if (result.getBalance() < 1000) {
                        boolean app_money = SharedPreferencesUtils.getinstance(getBaseActivity()).getBooleanValue("dialog_money", true);
                        if (app_money) {
                            showDialogRemind("您的账户余额不足10元，为了您能正常使用乘车码功能，请及时充值。", 2, null);
                        }
                    }
                } else {
                    // Errors dismiss the loading dialog. The toast and the logout on expired login
                    // happen only while the fragment is visible.
                    myDialog.dismissLoadingDialog();
                    if (getUserVisibleHint()) {

                        ToastUtils.show(getActivity(), result.getErrorMessage());
                        if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            MetroApplication.instants.logoutAndClear();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

    }


    /**
     * 获取当前登录用户的储值票
     */
    private StoreTicket getStoreTicket() {
        // Returns null when nobody is logged in or the login has no AppUser.
        LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        if (loginUser != null) {
            AppUser appUser = loginUser.getAppUser();
            if (appUser != null) {
                return appUser.getStoreTicket();
            }
        }
        return null;
    }

    /**
     * 查询储值票的状态
     */
    private void querryPiaoStatus(final StoreTicket storeTicket) {
        // A logout during polling stops both the timer and the task here, so no further queries
        // run.
        if (MetroApplication.instants.getLoginUser() == null) {
            if (null != timer) {
                timer.cancel();
            }
            if (null != timerTask) {
                timerTask.cancel();
            }
            return;
        }

        StoreTicketStatusParam param = new StoreTicketStatusParam();
        StoreTicketStatusParam.AftSVTicketGateTxnBean aftSVTicketGateTxnBean = new StoreTicketStatusParam.AftSVTicketGateTxnBean();
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        // The query identifies the ticket only by its center code.
        aftSVTicketGateTxnBean.setCenterCode(storeTicket.getCenterCode());
        param.setAftSVTicketGateTxn(aftSVTicketGateTxnBean);
        isQuerrying = true;
        OkHttpUtils okHttpUtils = new OkHttpUtils(getBaseActivity());
        okHttpUtils.postJson(param, Constant.Url_qp_querry_store_ticket_status, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errStr) {
                isQuerrying = false;
            }

            @Override
            public void onResponse(JSONObject response) {
                isQuerrying = false;
                StoreTicketResult result = JSON.toJavaObject(response, StoreTicketResult.class);
                if (result.getErrorCode() == 0) {
                    // A status equal to the local one means the ticket has not passed a gate, but
                    // the server may still report a pending deduction in ablist. Only the first
                    // entry is handled on each poll.
                    if (storeTicket.getValidStatus() == result.getTicketStatus()) {
                        //显示确认弹窗
                        if (result.getAblist() != null && result.getAblist().size() > 0) {
                            StoreTicketResult.TimeBean timeBean = (StoreTicketResult.TimeBean) result.getAblist().get(0);
                            //有扣款，不论是否要弹窗都需要调用确认接口
                            receiveDeductionsWith(timeBean.getTxnSeq());
                            // receiveDeductionsWith has already cancelled the timer task, so
                            // polling pauses. The flag lets only one confirm dialog open until one
                            // of its buttons resets it.
                            if (!isShowMessage) {
                                isShowMessage = true;
                                showMessage(timeBean.getMessage(), timeBean.getTxnSeq(), storeTicket.getCenterCode());
                            }
                        }
                    } else {//状态改变跳转到进站界面 显示成功样式
                        // A new status is copied into the local ticket, and the success screen
                        // opens with a type: status 1 gives type 0, 3 gives type 1 and 4 gives
                        // type 2. Any other status returns without updating the local copy, so the
                        // next poll sees the same difference again.
                        Intent intent;
                        if (result.getTicketStatus() == 1) {//清进站
                            storeTicket.setValidStatus(result.getTicketStatus());
                            ToastUtils.show(getActivity(), "清进站成功");
                            intent = new Intent(getActivity(), GateInSucessActivity.class);
                            intent.putExtra("type", 0);
                        } else if (result.getTicketStatus() == 3) {//进站
                            storeTicket.setValidStatus(result.getTicketStatus());
                            ToastUtils.show(getActivity(), "进站成功");
                            intent = new Intent(getActivity(), GateInSucessActivity.class);
                            intent.putExtra("type", 1);
                        } else if (result.getTicketStatus() == 4) {
                            storeTicket.setValidStatus(result.getTicketStatus());
                            ToastUtils.show(getActivity(), "出站成功");
                            intent = new Intent(getActivity(), GateInSucessActivity.class);
                            intent.putExtra("type", 2);
                        } else {
                            return;
                        }
                        // Started with REQ_ORDER, so on return onActivityResult applies again and
                        // redraws the code for the new status.
                        startActivityForResult(intent, REQ_ORDER);
                    }

                } else {
                    // Error code 10 is handled like status 4: the status is copied and the success
                    // screen opens with type 2.
                    if (result.getErrorCode() == 10) {
                        storeTicket.setValidStatus(result.getTicketStatus());
                        ToastUtils.show(getActivity(), "出站成功");
                        Intent intent = new Intent(getActivity(), GateInSucessActivity.class);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, REQ_ORDER);
                    }
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        if (getUserVisibleHint()) {
                            MetroApplication.instants.logoutAndClear();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }


    /**
     * 接收扣款
     */
    private void receiveDeductionsWith(String txnSeq) {
        // Reports the deduction by its sequence number. Cancelling the timer task first stops
        // polling while the user decides in the confirm dialog.
        LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        BomTicketParam param = new BomTicketParam();
        param.setSeqTxn(txnSeq);
        param.setPassCode(loginUser.getPassCodeHexStr());
        param.setUserId(loginUser.getAppUser().getUserId());
        if (timerTask != null) {
            timerTask.cancel();
        }
        OkHttpUtils ok = new OkHttpUtils(getActivity());

        ok.postJson(param, Constant.url_bom_notify_store_ticket, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errStr) {
                ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                // Any nonzero code is shown with the generic network error text.
                if (result.getErrorCode() != 0) {
                    ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * 显示提醒弹窗
     * isFinish 0 提示后退出activity  1 NFC提醒  2 余额不足提醒  3 NFC提醒后再显示错误信息
     */
    private void showDialogRemind(String msg, final int isFinish, final String errmsg) {
        // Shown only while there is a host activity and the fragment is visible. Otherwise nothing
        // happens, including the balance check that mode 1's buttons would have run.
        if (getActivity() != null && getUserVisibleHint()) {
            if (null != dialog) {
                dialog.disLoad();
            }
            // The left label is the "don't remind again" text for modes 1, 2 and 3, and the right
            // label offers recharge for modes 0 and 2.
            dialog = new ByTrainDialog(getActivity(), "", msg,
                    isFinish == 1 || isFinish == 2 || isFinish == 3 ? "下次不再提醒" : "我知道了",
                    isFinish == 0 || isFinish == 2 ? "前往充值" : "我知道了", false, new ByTrainDialog.OnDailogOkListener() {
                @Override
                public void left() {
                    // Mode 0's left button finishes the host activity. The left button of modes 1,
                    // 2 and 3 writes the preference that suppresses that reminder later: the NFC
                    // key for 1 and 3, the balance key for 2.
                    if (isFinish == 0) {
                        getActivity().finish();
                    } else if (isFinish == 1) {
                        SharedPreferencesUtils.getinstance(getActivity()).setBooleanValue("dialog_nfc_remind", false);
                        getAccountMoney();
                    } else if (isFinish == 2) {
                        SharedPreferencesUtils.getinstance(getActivity()).setBooleanValue("dialog_money", false);
                    } else if (isFinish == 3) {
                        SharedPreferencesUtils.getinstance(getActivity()).setBooleanValue("dialog_nfc_remind", false);
                        // Mode 3 passes the held error text on as a mode 0 dialog, which replaces
                        // this one in the field.
                        if (!TextUtils.isEmpty(errmsg)) {
                            showDialogRemind(errmsg, 0, null);
                        }
                    }
                }

                @Override
                public void right() {
                    // Recharge is started with request code 2, and onActivityResult applies again
                    // when it returns.
                    if (isFinish == 0 || isFinish == 2) {
                        Intent intent = new Intent(getActivity(), RechargeActivity.class);
                        intent.putExtra("position", 0);

                        startActivityForResult(intent, 2);
                    } else if (isFinish == 1) {
                        getAccountMoney();
                        showNfc = true;
                    } else if (isFinish == 3) {
                        showNfc = true;
                        if (!TextUtils.isEmpty(errmsg)) {
                            showDialogRemind(errmsg, 0, null);
                        }
                    }
                }
            });
            dialog.showDialog();
        }
    }


    /**
     * 取消或者确认接口
     */
    private void showMessage(String message, final String txnSeq, final String centerCode) {
        // The left button cancels the deduction and the right button confirms it. Both clear the
        // dialog flag and drop the timer references, so onResume can rebuild polling.
        ByTrainDialog dialog = new ByTrainDialog(getActivity(), "", message, "取消", "确定", false, new ByTrainDialog.OnDailogOkListener() {
            @Override
            public void left() {
                // onResume is called directly to rebuild and schedule the timer as soon as the
                // cancel request is sent, without waiting for its answer.
                cancelDeductionsWith(txnSeq);
                isShowMessage = false;
                timerTask = null;
                timer = null;
                onResume();
            }

            @Override
            public void right() {
                isShowMessage = false;
                timerTask = null;
                timer = null;
                // In the confirm path, polling is restarted by sureDeductionsWith. It calls
                // onResume in both of its callbacks while the page is resumed.
                sureDeductionsWith(txnSeq, centerCode);
            }
        });
        dialog.showDialog();
    }

    /**
     * 确认扣款
     */
    private void sureDeductionsWith(String txnSeq, String centerCode) {

        // Sends the deduction's sequence number, the ticket's center code, the fixed sub type and
        // an Account that holds only the account id.
        LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        BomStoreTicketParam param = new BomStoreTicketParam();
        Account account = new Account();
        account.setAccountId(loginUser.getAccount().getAccountId());
        param.setCenterCode(centerCode);
        param.setSubType("66");
        param.setTxnSeq(txnSeq);
        param.setAccount(account);
        param.setPassCode(loginUser.getPassCodeHexStr());
        param.setUserId(loginUser.getAppUser().getUserId());
        OkHttpUtils ok = new OkHttpUtils(getActivity());
        ok.postJson(param, Constant.url_bom_sure_bu_store_ticket, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errStr) {
                // Polling restarts on both outcomes, but only while the fragment is resumed.
                if (isResumed()) {
                    onResume();
                }
                if (getActivity() != null) {
                    ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                if (isResumed()) {
                    onResume();
                }
                BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                // A confirmed deduction hides the code and applies again, so a fresh ticket and
                // code replace the old ones.
                if (result.getErrorCode() == 0) {
                    ToastUtils.show(getActivity(), result.getErrorMessage());
                    iv_chengchema.setVisibility(View.GONE);
                    applyStoreTicket();
                } else {
                    ToastUtils.show(getActivity(), result.getErrorMessage());
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });


    }


    //下拉刷新
    public void apply() {
        // Shows the spinner before fetching, because applyStoreTicket only stops it. Used on
        // return from the success, repair and recharge screens.
        refreshLayout.setRefreshing(true);
        applyStoreTicket();
    }

    //取消刷新
    public void cancelApply() {
        // isInstance is false for null, so this skips the call when refreshLayout has not been
        // set.
        if (SwipeRefreshLayout.class.isInstance(refreshLayout)) {
            refreshLayout.setRefreshing(false);
        }
        if (null != ok) {
            // Cancels the last apply request, using the host activity as the tag.
            ok.cancelTag(getActivity());
        }
        if (null != dialog) {
            dialog.disLoad();
        }
    }

    @Override
    public Activity getBaseActivity() {
        return this.getActivity();
    }

    @Override
    public void initView(View view) {
        // Created here because the request callbacks dismiss this loading dialog, so it must exist
        // before applyStoreTicket runs.
        myDialog = new MyDialog(getBaseActivity());
        view_top_place = view.findViewById(R.id.view_top_place);
        iv_chengchema = view.findViewById(R.id.iv_chengchema_query);
        btn_req_ccm = view.findViewById(R.id.btn_req_ccm);
        rl_qr_logo = view.findViewById(R.id.rl_qr_logo);

        topView = view.findViewById(R.id.topView);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        View llHasTicket = view.findViewById(R.id.ll_has_ticket);
        View txtTicketList = view.findViewById(R.id.txt_ticket_list);

        // The title action text is set once and hidden; createQCode shows it only for a ticket in
        // the GATEIN state.
        topView.setOpertateText("无法出站？");
        topView.setShowOperateText(false);
        // getArguments must not be null here. The has_ticket flag shows a link to the ticket list,
        // and following that link also finishes the host activity.
        if (getArguments().getBoolean("has_ticket", false)) {
            llHasTicket.setVisibility(View.VISIBLE);
            txtTicketList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getBaseActivity(), TicketListActivity.class);
                    intent.putExtra("refresh", false);
                    startActivity(intent);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        } else {
            llHasTicket.setVisibility(View.GONE);
        }
    }


    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setListener() {
        btn_req_ccm.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                applyStoreTicket();
            }
        });

        topView.setOperateClickListener(new TopView.OperateClickListener() {
            @Override
            public void operateClick() {
                // The repair screen needs the ticket's center code and card number, so the action
                // does nothing before a ticket is loaded. Its request code 1 makes
                // onActivityResult apply again.
                if(storeTicket==null)
                    return;
                Intent intent = new Intent(getBaseActivity(), RepairStoreTicketActivity.class);
                intent.putExtra("centerCode",storeTicket.getCenterCode());
                intent.putExtra("cardNo",storeTicket.getCardNo());
                startActivityForResult(intent, 1);
            }
        });
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Both are nulled after cancel so that the next onResume builds new ones; a cancelled
        // Timer or TimerTask cannot be scheduled again.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
        //调节亮度正常
        if (Brigntness != Constant.NORMAL_BRIGHT_FLOAT) {
            // Passes -1 to undo the full brightness set by createQCode or onResume, then clears
            // the static flag.
            BrightnessUtils.setWindowBrightness(getBaseActivity(), -1);
            Brigntness = Constant.NORMAL_BRIGHT_FLOAT;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //移除已保存的fragment状态
        if (savedInstanceState != null) {
            // The entry under this key is removed before super.onCreate receives the bundle, so
            // super.onCreate does not see it.
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.remove(FRAGMENTS_TAG);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(tag, "onResume");
        // The timer and task are created only when missing, so a resume after onPause or after a
        // deduction dialog builds new ones. The schedule runs the task two seconds after resume
        // and then every second.
        if (null == timer) {
            timer = new Timer();
        }

        if (null == timerTask) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The Timer thread hands each tick to the UI thread, where the fields and
                    // views are used. A tick is skipped while there is no ticket, a query is
                    // running or the fragment is hidden.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (storeTicket == null) {
                                return;
                            }
                            if (isQuerrying == false && getUserVisibleHint()) {
                                querryPiaoStatus(storeTicket);
                            }
                        }
                    });
                }
            };
        }

        if (null != timer && null != timerTask) {
            timer.schedule(timerTask, 2000, 1000);
        }
        // Brightness is raised again on resume only when a ticket is already loaded and the
        // fragment is visible; onPause lowers it.
        if (storeTicket != null && getUserVisibleHint()) {
            Brigntness = Constant.NORMAL_UN_BRIGHT_FLOAT;
            BrightnessUtils.setWindowBrightness(getBaseActivity(), 1f);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e(tag, "onDestroy");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from the success screen (REQ_ORDER) and from the repair screen, and code 2
        // comes from recharge. Both reload through apply.
        switch (requestCode) {
            case 1://刷新
                apply();
                break;
            case 2:
                apply();
                break;
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_show_ticket, container, false);
        // initView must run before setListener and applyStoreTicket, which use the views and the
        // loading dialog it creates.
        initView(rootView);
        setListener();
        refreshLayout.setColorSchemeResources(R.color.main_theme);
        refreshLayout.setProgressViewOffset(false, 60, 120);
        // Shows the spinner for the first load; the callbacks of applyStoreTicket stop it.
        refreshLayout.setRefreshing(true);
        applyStoreTicket();
        return rootView;
    }


}
