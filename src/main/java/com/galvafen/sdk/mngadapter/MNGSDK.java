/*
 * Adapts MNGameSDK to the core SDK. One shared instance takes the activity and IDs from
 * CoreInnerSDK and the params, initialises MNGameSDK with them, and sends login results back to
 * CoreInnerSDK as numeric codes. initSDK(params) must run before login or exit, because those two
 * pass straight through to MNGameSDK.
 */
package com.galvafen.sdk.mngadapter;

import android.app.Activity;

import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.GalvaFenSDKParams;
import com.galvafen.sdk.mng.InitSetting;
import com.galvafen.sdk.mng.InnerSDKCallback;
import com.galvafen.sdk.mng.MNGameSDK;

public class MNGSDK {
    private String xyAppId ;
    private String wxAppId;
    private String packageId ;

    private Activity mActivity;

    private static MNGSDK mMNGSDK = null;
    public static MNGSDK getInstance(){
        if(mMNGSDK == null){
            mMNGSDK = new MNGSDK();
        }
        return mMNGSDK;
    }

    // Maps the MNG SDK result codes onto the core SDK result codes
    private InnerSDKCallback mInnerSDKCallback = new InnerSDKCallback() {
        @Override
        public void onResult(int what, String msg) {
            // Only the two login outcomes are sent on, success as 100003 and failure as 100004;
            // any other code from MNGameSDK is dropped.
            switch (what) {
                case InnerSDKCallback.LOGIN_SUCCESS:
                    CoreInnerSDK.getInstance().onResult(100003 ,msg);
                    break;
                case InnerSDKCallback.LOGIN_FAIL:
                    CoreInnerSDK.getInstance().onResult(100004 , msg);
                    break;
                default:
                    break;
            }
        }
    };
    public MNGSDK(){}

    public void initSDK(GalvaFenSDKParams params){
        // The activity is taken before the settings are built, because the private initSDK passes
        // it to MNGameSDK as the context.
        mActivity = CoreInnerSDK.getInstance().getContext();
        parseSDKParams(params);
        initSDK();
    }

    private void parseSDKParams(GalvaFenSDKParams galvaFenSDKParams){
        wxAppId = galvaFenSDKParams.getString("WX_APP_ID");
        xyAppId = CoreInnerSDK.getInstance().getAppId();
        // Concatenating with "" turns whatever getCurrFlag returns into its string form, so a flag
        // of 7 becomes "7".
        packageId = CoreInnerSDK.getInstance().getCurrFlag() + "";
    }
    private void initSDK(){
        MNGameSDK.getInstance().init(new InitSetting.Builder()
                                    .wxAppId(wxAppId)
                                    .xyAppId(xyAppId)
                                    .packageId(packageId)
                                    .setContext(mActivity)
                                    .setCallBack(mInnerSDKCallback)
                                    .create() );

        // 100001 is reported as soon as init returns; nothing here waits for a result from
        // MNGameSDK first.
        CoreInnerSDK.getInstance().onResult(100001  , "init success");
    }

    public void login(){
        MNGameSDK.getInstance().login();
    }

    public void exit(){
        MNGameSDK.getInstance().exit();
    }

}
