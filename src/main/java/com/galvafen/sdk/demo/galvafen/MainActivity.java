/*
 * Demo activity that passes itself to init as the callback in onCreate. It offers login, server
 * list, role report, pay and exit as public methods taking a View, the form android:onClick
 * expects. Every callback appends one line to the log view, so the screen builds up a record of
 * results in the order they arrive.
 */
package com.galvafen.sdk.demo.galvafen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.IGalvaFenSDKCallBack;
import com.galvafen.sdk.common.bean.UserExtraData;
import com.galvafen.sdk.model.PayParams;
import com.galvafen.sdk.utils.GalvaFenServerManager;

/**
 * The demo game: inits the SDK, offers its calls as buttons and shows a line for each callback.
 */
public class MainActivity extends Activity implements IGalvaFenSDKCallBack {
    private TextView logView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_main);
        // Found by tag rather than by id, so the layout must tag its log TextView "log"; show
        // needs it to be non-null.
        logView = (TextView) getWindow().getDecorView().findViewWithTag("log");
        // Debug is on, and results come back through this activity's callback methods.
        GalvaFenGameSDK.getInstance().init(this, true, this);
    }

    private void show(String line) {
        // Each entry ends with a newline, so onExitResult(1) appends "exit: 1\n".
        logView.append(line + "\n");
    }

    public void login(View view) {
        GalvaFenGameSDK.getInstance().login();
    }

    public void servers(View view) {
        // Calls GalvaFenServerManager directly rather than through GalvaFenGameSDK, so
        // ParamValidator never sees this call.
        GalvaFenServerManager.getInstance().requestServers();
    }

    public void submitRole(View view) {
        // Seconds, as UserExtraData's times expect. The same value serves as both creation time
        // and level-change time.
        long now = System.currentTimeMillis() / 1000;
        UserExtraData data = new UserExtraData();
        data.setDataType(2);
        data.setServerID("1");
        data.setServerName("S1");
        data.setRoleID("1001");
        data.setRoleName("Hero");
        data.setRoleLevel("1");
        data.setRoleCTime(now);
        data.setRoleLevelIMTime(now);
        data.setMoneyNum("0");
        data.setPower("0");
        GalvaFenGameSDK.getInstance().submitExtraData(data);
    }

    public void pay(View view) {
        PayParams params = new PayParams();
        params.setProductId("gem60");
        params.setProductName("60 gems");
        params.setProductDesc("60 gems");
        // Together with ratio 10 and buyNum 1, these values go with the product named "60 gems".
        params.setPrice(6);
        params.setRatio(10);
        params.setBuyNum(1);
        params.setCoinName("gem");
        params.setRoleID("1001");
        params.setRoleName("Hero");
        params.setServerID("1");
        params.setServerName("S1");
        // The millisecond clock makes each tap's order id different, for example "SDK" followed by
        // 13 digits.
        params.setOrderID("SDK" + System.currentTimeMillis());
        params.setExtension("{}");
        GalvaFenGameSDK.getInstance().pay(params);
    }

    public void exit(View view) {
        GalvaFenGameSDK.getInstance().exit();
    }

    @Override
    public void onInitResult(int code, String msg) {
        show("init: " + code + " " + msg);
    }

    @Override
    public void onLoginResult(int code, String msg, String uid, String token, boolean isLoggedIn) {
        // Prints uid and token as they are given, so a result without them shows "null".
        show("login: " + code + " uid=" + uid + " token=" + token + " " + msg);
    }

    @Override
    public void onLogoutResult(int code, String msg) {
        show("logout: " + code + " " + msg);
    }

    @Override
    public void onPayResult(int code, String msg) {
        show("pay: " + code + " " + msg);
    }

    @Override
    public void onUserAuthResult(int code) {
        show("auth: " + code);
    }

    @Override
    public void onExitResult(int code) {
        show("exit: " + code);
    }

    @Override
    public void onServerResult(int status, String msg, String servers) {
        show("servers: " + status + " " + msg + " " + servers);
    }
}
