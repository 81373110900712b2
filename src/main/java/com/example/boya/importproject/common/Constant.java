/*
 * Holds the app's server base addresses and the endpoint URLs built from them, preference and
 * dialog key names, and a few global flags. Most endpoint strings are host plus a path and are
 * built once when the class loads. The fields that are not final can be reassigned at runtime. A
 * few full page addresses are written out in full and do not follow host.
 */
package com.example.boya.importproject.common;

public class Constant {

    /**
     * The first base includes the "/app" path and prefixes most endpoints below; host1 is the same
     * address without that path, and host_name is the bare host.
     */
    public static final String host = "https://app.metro.example:8889/app";
    public static final String host1 = "https://app.metro.example:8889";
    public static final String host_name = "app.metro.example";

    public static final String BUGLY_CODE="YOUR_BUGLY_APP_ID";

    /**
     * Not final and false by default, so other code can toggle it at runtime.
     */
    public static boolean isJiaCHongzhi = false;
    /**
     * Uninitialized static boolean, so it starts as false until some code assigns it.
     */
    public static boolean isHttps;
    //app微信id
    public static final String Weixin_id = "YOUR_WEIXIN_APP_ID";
    public static final boolean open = true;
    public static final boolean DEBUG = false;
    /**
     * Not final; starts at 2 and can be changed at runtime.
     */
    public static int LOGIN_OVERDDATE = 2;
    //第一次进入程序
    public static final String FIRSTENTER = "firstenter";
    /**
     * Shared-preferences key under which MetroApplication keeps the encoded user id; an empty
     * value there means no user is logged in.
     */
    public static final String UserId = "user_id";
    /**
     * Custom-scheme URIs rather than server addresses, so they are not built from host.
     */
    public static final String return_url_paywey = "jinan://payway";
    public static final String return_url_payrecharge = "jinan://payrecharge";

    //隐私协议常量
    public static final String LAST_SPLASH_SHOW = "last_splash_show";
    public static final String DIALOG_PRIVACY_VERSION = "dialog_privacy_version";
    public static final String DIALOG_PRIVACY_URL = "dialog_privacy_url";
    public static final String DIALOG_NFC_REMIND = "dialog_nfc_remind";
    public static final String DIALOG_MONEY = "dialog_money";
    public static final String DIALOG_PERSONAL_INFORMATION = "dialog_personal_information";
    public static final String DIALOG_PERSONAL_INFORMATION_VERSION = "dialog_personal_information_version";

    //公网地址 (the system property metro.host.freeby, where set, points it elsewhere)
    public static final String host_freeby = System.getProperty("metro.host.freeby", "http://203.0.113.10:7101");

    //app使用说明userHelp
    public static String url_common_user_questions = host + "/UserHelpController/getUseHelpPictureList";
    //轮播图接口
    public static String url_banner = host + "/carouselPicture/getCarouselPictureList";
    //公告新闻
    public static String url_home_list_new = host + "/AppNewsInformation/HomePage";
    //公告新闻
    public static String url_home_list = host + "/news/getNewsList";
    //地铁地面公交行车服务信息
    public static String url_home_list_emger = host + "/AppEmergen/UrgentInfo";
    //群获取新闻
    public static String url_news_group = host + "/AppNewsInformation/newsGroupInfo";

    //app升级
    public static String url_app_version = host + "/appVersionInfoController/getVersionInfo";

    /**
     * Login endpoint under the personAcct path, which also serves password change and the
     * order-number lookups near the end.
     */
    public static String url_login = host + "/personAcct/userlogin";
    // 更新用户昵称
    public static String url_update_nickname = host + "/registerUser/updateAppUser";

    // 上传头像
    public static String url_upload_head_img = host + "/registerUser/uploadHeadImage";

    // 实名认证
    public static String url_realvalidation = host + "/registerUser/realValidation";

    //修改login_pwd
    public static String url_change_pwd = host + "/personAcct/changePassword";

    public static String url_register = host + "/registerUser/userRegister";

    //密码修改时的验证码
    public static String url_get_validate_code = host + "/message/JNsendsms";

    //账户钱包
    public static String url_query_account = host + "/accountController/queryAccountTxnDtlByPage";

    // 钱或首页 获取余额、交易详细、实名认证状态、发票状态、支付方式、身份证是否需要去认证、取单程票余额（预付款、后付款）、取二维码
    public static String url_req_balance = "/accountController/getAccountInfo";
    //选择付款方式
    public static String url_pay_way = host + "/accountController/queryPayMethodSpare";
    //钱包页面更改默认支付方式
    public static String url_update_pay_method = host + "/accountController/updateDefaultPayMethod";
    //钱包充值
    public static String url_charge = host + "/accountController/rechargeAccount";
    /**
     * Same path as url_charge with "feign" appended, giving a distinct endpoint.
     */
    public static String url_charge_jia = host + "/accountController/rechargeAccountfeign";
    public static String url_recharge2 = host + "/appPayController/getPreParam";

    public static String url_findlost = host + "/lastAndFound/appQueryLastFound";

    public static String url_feedback = host + "/FeedBackController/userFeedBack";

    public static String url_querry_feedback = host + "/feedBackObtain/FeedBackCapture";

    public static String url_realvalidation_face = host + "/AppForRealName/realNameInfoUp";

    public static String url_realvalidation_face_querry = host + "/AppForRealName/queryRealNameStatus";

    public static String url_realvalidation_face_delete = host + "/AppForRealName/deleteRealNameData";

    public static String url_invoice_list = host + "/accountInvoice/queryInvoiceTxnList";
    //开具发票、获取开票二维码
    public static String url_invoice_get_url = host + "/appBill/getBillUrl";
    //高频开发票
    public static String url_invoice_history = host + "/BillHistory/getBillHistory";
    //下载发票
    public static String url_invoice_look_url = host + "/appBill/getBillUrlAgain";

    //人脸识别接口
    public static String url_face_regist = host + "/jnController/faceRegister";

    public static String url_face_getphone_by_acid = host + "/jnController/queryPhoneNumByAccountID";

    public static String url_face_regist_new = host + "/jnController/faceInfoRegister";
    //人脸识别接口,格灵深瞳
    public static String url_gelin_regist = host + "/jnController/faceRegister";

    public static String url_req_faceid = host + "/jnController/queryFaceIdByAccountId";

    public static String url_face_delete = host + "/jnController/deleteFace";

    public static String url_face_update = host + "/jnController/updatFace";

    public static String url_face_update_status = host + "/jnController/updateStatusForFace";
    //消费记录详情
    //获取票信息
    public static String url_query_ticket_list = host + "/gate/queryInAndOut";
    /**
     * Full addresses written out in full rather than built from host, so they must be edited
     * separately if the server address moves.
     */
    public static final String url_jndt_share_sdk = "https://app.metro.example:8889/resources/applicationpackage/thirdInfoDataShared.html";


    public static final String url_jndt_personl_info_collecion = "https://app.metro.example:8889/resources/applicationpackage/personalInfoCollectionList.html";
    public static final String url_jndtPrivacyPolicy = "https://app.metro.example:8889/resources/applicationpackage/jndtPrivacyPolicy.html";

    /**
     * These two status queries have names starting with a capital U but are otherwise built like
     * the other endpoints.
     */
    public static String Url_qp_querry_store_ticket_status = host + "/svTicketGateInController/svAcceptGateInQuery";
    public static String Url_qp_querry_single_ticket_status = host + "/ticketVending/acceptGateInQuery";

    //用户选择站点  数据开始结束站点接口
    public static String url_metro_part_map_data = host + "/appTicketLineController/querySection";

    //获取地铁流程图数据接口
    public static String url_metro_all_map_data = host + "/appTicketLineController/queryAllMapLines";

    public static String url_all_stations = host + "/stationController/allstation";

    public static String url_cancel = host + "/UserCancellationController/UserCancellation";

    //获取单程票自己票的二维码
    public static String url_get_ticket = host + "/ticketVending/getTicket";

    //购票前查询票价
    public static String url_getprice = host + "/ticketVending/getTicketPrice";

    //查询某类票
    public static String url_query_tickets = host + "/ticketVending/queryTicket";

    // 查询售卖的所有票类型，用来展示各种售卖场景
    public static String url_query_ticketsalelist = host + "/ticketVending/queryTicketSaleList";
    /**
     * Refund endpoint under the same ticketVending path as the price, ticket and sale-list queries
     * above.
     */
    public static String url_ticket_refund = host + "/ticketVending/ticketRefund";

    //申请储值票
    public static String url_apply_store = host + "/appSvTicketController/applySvTicket";
    //获取账户里面 预付款 转化成 后付款
    public static String url_get_account_money = host + "/appSvTicketController/accountSvTicketPreToAft";
    //单程票 修复卡接口
    public static String url_before_repair_single_ticket = host + "/AbnormalTicketHandleController/appBeforeRepairTicket";
    //单程票 修复回填接口
    public static String url_after_repair_single_ticket = host + "/AbnormalTicketHandleController/appafterRepairTicket ";
    //储值票 余额修复 有扣费操作
    public static String url_after_repair_store_ticket = host + "/AbnormalTicketHandleController/appSvTicketFine";

    /**
     * Verification step paired with url_after_repair_store_ticket above, which performs the
     * deduction.
     */
    public static String url_before_repair_store_ticket = host + "/AbnormalTicketHandleController/appVerifySvTicket";


    //充值失败 BOM 扣出金额
    public static String url_bom_sure_bu_single_ticket = host + "/ticketUpAndFillController/BomFeeMoney";
    //  终止扣款 单程票
    public static String url_bom_cancel_bu_single_ticket = host + "/ticketUpAndFillController/appCancel";

    // 充值失败 BOM 扣出金额 储值票
    public static String url_bom_sure_bu_store_ticket = host + "/ticketUpAndFillController/BomSvTicketFine";

    // 站内直充 储值票终止扣款
    public static String url_bom_cancel_bu_store_ticket = host + "/ticketUpAndFillController/svappCancel";
    //地铁机具异常通知（单程票）
    public static String url_bom_notify_single_ticket = host + "/AbnormalTicketHandleController/appInform";
    // app地铁机具异常通知（储值票）
    public static String url_bom_notify_store_ticket = host + "/ticketUpAndFillController/appSvInform";


    //银行切款
    public static String url_bank_contract = host + "/appPayController/contract";
    //银行取消签约合同
    public static String url_bank_cancel_contract = host + "/appPayController/accountDeleteContract";
    //引导页
    public static String url_station_version = host + "/stationController/confirmStationVersionNo";

    public static String url_station_around_info = host + "/stationController/getLineStationDetailInfoAPP";

    // 乘车优惠
    //扫描校园卡登陆接口
    public static String url_freeby_select = host_freeby + "/studentRegistration/entrance";
    //学生注册
    public static String url_freeby_regist = host_freeby + "/studentRegistration/active";
    //更换手机号接口
    public static String url_freeby_change_phone = host_freeby + "/studentRegistration/modifyMobile";


    public static final String url_AppUserAgreement = "https://app.metro.example:8889/resources/resources/AppUserAgreement.html";
    public static final String url_AppFaceAgreement = "https://app.metro.example:8889/resources/resources/AppFaceAgreement.html";
    public static final String url_AppFaceHelpAgreement = "https://app.metro.example:8889/resources/resources/AppFaceUseHelp/AppFaceUseHelp.html";
    public static final String url_App_beian = "https://beian.miit.gov.cn/";
    public static final String url_CancellationNotice = "https://app.metro.example:8889/resources/resources/CancellationNotice.html";
    public static final String url_xian_wang_map = "https://app.metro.example:8889/app/resources/LineImage/OneAndThree.jpg";
    public static final String url_invoiceDescription = "https://app.metro.example:8889/app/resources/invoiceDescription/invoiceDescription.html";
    public static final String url_pu_gong_ying = "https://www.pgyer.com/YOUR_PGYER_APP_ID";
    //城通卡申请
    public static String url_szrmb_contractApply = "https://app.metro.example:8889/szrmbpay-pay-server/signUp/contractApply";
    //银联卡申请
    public static String url_szrmb_contract = "https://app.metro.example:8889/app/signUp/contract";
    //个性化制卡
    public static String url_personal_card_request = host + "/Individualization/PersonalizedCardMaking";
    /**
     * List, delete and cancel share the Individualization path with the card request above.
     */
    public static String url_personal_card_list = host + "/Individualization/PersonalizedCardMakingStatusResult";
    public static String url_personal_card_delete = host + "/Individualization/deleteNoNeedCard";
    public static String url_personal_card_cancel = host + "/Individualization/revokeCard";
    //快票
    public static String url_qp_buy_ticket = host + "/sightseeingTicketController/getSightseeingTicket";
    //获取快票数据
    public static String url_qp_querry_ticket = host + "/sightseeingTicketController/getMySightseeingTicket";
    //获取快票数量
    public static String url_qp_get_my_qp_ccount = host + "/sightseeingTicketController/getMySightseeingTicketCount";
    //获取快票数量
    public static String url_qp_querry_ticket_num = host + "/sightseeingTicketController/getSightseeingTicketNum";
    //查询快票状态
    public static String url_qp_querry_ticket_status = host + "/sightseeingTicketController/getMySightseeingTicketStatus";
    /**
     * Last of the sightseeing-ticket endpoints, which all sit under the same controller path.
     */
    public static String url_qp_querry_ticket_used = host + "/sightseeingTicketController/queryAbateTicket";
    //余额理赔
    public static String url_refund = host + "/WalletRefundController/walletBalanceRefund";
    //其他理赔
    public static String url_refund2 = host + "/FeedBackController/walletBalanceRefundFeedback";
    //余额理赔进度查询
    public static String url_refund_money_account = host + "/WalletRefundController/walletBalanceRefundQuery";

    /**
     * The first returns the last order number; the second changes the password using it, so they
     * are called in that order.
     */
    public static String url_find_pwd_byorder = host + "/personAcct/lastOrderNo";

    public static String url_find_pwd_byorder2 = host + "/personAcct/changePasswordByOrderNo";

    /**
     * Not final; negative values, kept distinct from each other.
     */
    public static float NORMAL_BRIGHT_FLOAT = -2f;//-1为默认值
    public static float NORMAL_UN_BRIGHT_FLOAT = -3f;//-1为默认值

    /**
     * Key names, not values; the text size and the two remark entries are looked up under these
     * strings.
     */
    public static final String TEXT_SIZE = "TextSize";
    public static final String TICKET_REMARK = "ticketRemark";
    public static final String TXNDTL_REMARK = "txnDtlRemark";

}
