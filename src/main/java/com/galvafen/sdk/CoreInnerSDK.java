/*
 * Singleton that carries out the game's SDK calls. init stores the activity and debug flag,
 * registers the game's callback with CallbackDispatcher, loads the developer config through
 * ComponentFactory, posts app_id and package_id to the config-init URL and builds the type 1 user
 * plugin. login and exit forward to that plugin, so they need init to have run first, while pay
 * builds a type 2 plugin on every call. submitExtraData posts role data and only logs the outcome.
 * onResult hands each code to CallbackDispatcher and, for 100003, also passes the parsed account
 * to the game's onLoginResult.
 */
package com.galvafen.sdk;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.CallbackDispatcher;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.bean.UserExtraData;
import com.galvafen.sdk.common.http.callback.SDKCallback;
import com.galvafen.sdk.common.utils.AndroidUiExecutorUtils;
import com.galvafen.sdk.common.utils.DataFormatUtils;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.model.GalvaFenPayAdapter;
import com.galvafen.sdk.model.GalvaFenUserAdapter;
import com.galvafen.sdk.model.PayParams;
import com.galvafen.sdk.utils.ComponentFactory;
import com.galvafen.sdk.utils.http.HttpUtil;
import com.galvafen.sdk.utils.http.param.XYRequestParam;

public class CoreInnerSDK implements IGalvaFenSDK {
    private static CoreInnerSDK instance;

    private Application application;
    private Activity context;
    /**
     * Package-private so that GalvaFenGameSDK.getSdkParams can read it. It stays null until init
     * runs, and getAppId and getCurrFlag need it.
     */
    GalvaFenSDKParams sdkParams;
    private GalvaFenUserAdapter userPlugin;
    /**
     * Set from white_ip in the config-init reply. It is false until that reply succeeds and stays
     * false when the request fails.
     */
    private boolean whiteIP;
    private JSONObject userInfo;

    /**
     * Created on the first call and shared after that. GalvaFenGameSDK's proxy invokes this
     * object, and XYRequestParam reads its config through GalvaFenGameSDK.
     */
    public static CoreInnerSDK getInstance() {
        if (instance == null) {
            instance = new CoreInnerSDK();
        }
        return instance;
    }

    @Override
    public void init(Activity context, boolean isDebug, IGalvaFenSDKCallBack callback) {
        this.context = context;
        Constant.isDebug = isDebug;
        CallbackDispatcher.getInstance().setCallback(callback);
        // Must be loaded before the request below, because getAppId and getCurrFlag read it to
        // fill the params.
        sdkParams = ComponentFactory.getInstance().getSDKConfigData(context);
        ComponentFactory.getInstance().init(context);

        XYRequestParam param = new XYRequestParam();
        param.put("app_id", getAppId());
        param.put("package_id", getCurrFlag());
        // The reply comes back later through this callback, so init returns before whiteIP is
        // known and before the init result reaches the game.
        HttpUtil.getInstance().httpPost(Constant.SDK.URL.CONFIG_INIT, param, new SDKCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // Only 1 counts; a missing key reads as 0 and gives false.
                whiteIP = result.getIntValue("white_ip") == 1;
                onResult(100001, "init success");
            }

            @Override
            public void onFail(int code, String msg) {
                onResult(100002, msg);
            }
        });
        // login and exit use this instance.
        userPlugin = (GalvaFenUserAdapter) ComponentFactory.getInstance().initComponent(1);
    }

    @Override
    public void login() {
        userPlugin.login();
    }

    @Override
    public void exit() {
        userPlugin.exit();
    }

    @Override
    public void pay(PayParams payParams) {
        ((GalvaFenPayAdapter) ComponentFactory.getInstance().initComponent(2)).pay(payParams);
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        XYRequestParam param = new XYRequestParam();
        param.put("app_id", getAppId());
        param.put("package_id", getCurrFlag());
        param.put("data_type", extraData.getDataType());
        param.put("server_id", extraData.getServerID());
        param.put("server_name", extraData.getServerName());
        param.put("role_id", extraData.getRoleID());
        param.put("role_name", extraData.getRoleName());
        param.put("role_level", extraData.getRoleLevel());
        param.put("role_ctime", extraData.getRoleCTime());
        param.put("role_level_mtime", extraData.getRoleLevelIMTime());
        param.put("money_num", extraData.getMoneyNum());
        param.put("power", extraData.getPower());
        // The outcome is only logged; the game gets no callback either way.
        HttpUtil.getInstance().httpPost(Constant.DATA.URL.REPORT_TIMELY, param, new SDKCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("report extraData success:" + result);
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.e("report extraData fail:" + code + " " + msg);
            }
        });
    }

    public void onResult(int code, String msg) {
        CallbackDispatcher.getInstance().dispatchResult(code, msg);
        // For 100003 msg is the account JSON. For example, {"uid":"7","token":"t"} gives
        // onLoginResult(1, msg, "7", "t", isLoggedIn), which runs after dispatchResult has already
        // seen the code.
        if (code == 100003) {
            JSONObject account = JSON.parseObject(msg);
            setUserInfo(account);
            CallbackDispatcher.getInstance().getCallback().onLoginResult(1, msg, account.getString("uid"),
                    account.getString("token"), CallbackDispatcher.getInstance().isLoggedIn());
        }
    }

    public void onServerResult(final int status, final String msg, final String servers) {
        // Posted to the main looper, so the game's onServerResult always runs on the UI thread,
        // whatever thread delivered the list.
        AndroidUiExecutorUtils.execute(new Runnable() {
            @Override
            public void run() {
                CallbackDispatcher.getInstance().getCallback().onServerResult(status, msg, servers);
            }
        });
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Activity getContext() {
        return context;
    }

    public String getAppId() {
        return sdkParams.getString("APP_ID");
    }

    /**
     * Parses PACKAGE_ID as an int. For example, "12" gives 12, while "abc" or a missing key (read
     * as "null") gives 0.
     */
    public int getCurrFlag() {
        return DataFormatUtils.obj2Basis(sdkParams.getString("PACKAGE_ID"), 0);
    }

    public boolean isWhiteIP() {
        return whiteIP;
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }
}
