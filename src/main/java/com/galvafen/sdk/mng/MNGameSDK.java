/*
 * Singleton entry point for the SDK. init stores the InitSetting, and the accessors read the
 * activity, callback and settings from it. Calling them, or login, before init throws
 * NullPointerException. login hands off to WxLoginHandler. exit shows a confirm dialog on the
 * activity captured from CoreInnerSDK during init, so exit also needs init to have run.
 */
package com.galvafen.sdk.mng;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvafen.sdk.CoreInnerSDK;
import com.galvafen.sdk.common.utils.GalvaFenResourceUtils;

public class MNGameSDK {

    private static MNGameSDK mMNGameSDK;


    public static MNGameSDK getInstance() {
        if (mMNGameSDK == null) {
            synchronized (MNGameSDK.class) {
                if (mMNGameSDK == null) {
                    mMNGameSDK = new MNGameSDK();
                }
            }
        }
        return mMNGameSDK;
    }

    private InitSetting initSetting;

    public void init(InitSetting initSetting) {
        this.initSetting = initSetting;
        // exit uses this activity, not the one held in InitSetting.
        mActivity = CoreInnerSDK.getInstance().getContext();
    }

    public Activity getContext() {
        // Returns null once the weakly held activity has been collected.
        return initSetting.wrActivity.get();
    }

    public InnerSDKCallback sdkCallBack() {
        return initSetting.sdkCallback;
    }

    public InitSetting getInitSetting() {
        return this.initSetting;
    }

    public void login() {
        WxLoginHandler.getInstance().login();
    }

    private Activity mActivity;

    /**
     * Builds a new dialog on each call, so repeated calls stack dialogs.
     */
    public void exit() {
        final Dialog mExitDialog = new Dialog(mActivity,
                GalvaFenResourceUtils.getStyle(mActivity, "mng_dialog_transparent"));
        // The back key cannot close it; the cancel button dismisses it.
        mExitDialog.setCancelable(false);

        View mainView = LayoutInflater.from(mActivity).inflate(
                GalvaFenResourceUtils.getLayout(mActivity, "xy_dialog_exit_view"), null);
        View mCancelBtn = mainView.findViewById(GalvaFenResourceUtils.getId(mActivity, "xy_btn_cancel"));
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExitDialog.dismiss();
            }
        });
        View mConfirmBtn = mainView.findViewById(GalvaFenResourceUtils.getId(mActivity, "xy_btn_confirm"));
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only reports -1 with "exit success" through CoreInnerSDK.
                CoreInnerSDK.getInstance().onResult(-1, "exit success");
            }
        });

        mExitDialog.setContentView(mainView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mExitDialog.show();
    }
}
