/*
 * Checks the arguments of SDK calls before they run, and logs one message that lists every problem
 * found. checkCall picks the checks from the called method's name. For init it verifies the
 * application class and the launcher activity, and checks that the first and third arguments are
 * non-null. For pay and submitExtraData it runs checks only when Constant.isDebug is set. Most
 * checks append one line to a StringBuilder that is printed once at the end, so a call is refused
 * only when a required argument is null.
 */
package com.galvafen.sdk;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.bean.UserExtraData;
import com.galvafen.sdk.common.encryption.MD5;
import com.galvafen.sdk.common.utils.DataFormatUtils;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.common.utils.StringUtils;
import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;
import com.galvafen.sdk.model.PayParams;

import java.lang.reflect.Method;
import java.util.List;

public class ParamValidator {
    /**
     * Creation time from the last type 2 event. It is reloaded from storage on every data report,
     * so its in-memory value matters only inside one validateExtraData call.
     */
    private int roleCreateTime = 0;

    private static ParamValidator instance;

    /**
     * Built on the first call and reused afterwards, so every caller shares the same
     * roleCreateTime.
     */
    public static ParamValidator getInstance() {
        if (instance == null) {
            instance = new ParamValidator();
        }
        return instance;
    }

    /**
     * 数据上报数据校验
     */
    private boolean validateExtraData(Object[] objects) {
        // A null report is logged but still returns true, so the call goes ahead.
        if (objects[0] == null) {
            LogUtils.e("数据上报参数不能为空");
            return true;
        }
        UserExtraData extraData = (UserExtraData) objects[0];
        StringBuilder builder = new StringBuilder();
        // The time is stored before the read below, so a type 2 event compares against its own
        // value and always matches.
        if (extraData.getDataType() == 2) {
            //创角事件（type = 2）时缓存创角时间，供后续上报比对
            roleCreateTime = DataFormatUtils
                    .obj2Basis(extraData.getRoleCTime(), 0);
            GalvaFenSharedPUtils.putInt(CoreInnerSDK.getInstance().getApplication().getApplicationContext(), "TEST_CACHE_CREATE_ROLE_TIME", roleCreateTime);
        }
        // Reading back from storage lets a creation time cached in an earlier session serve as the
        // baseline. A value of 0 means nothing was cached, and the mismatch check below is
        // skipped.
        roleCreateTime = GalvaFenSharedPUtils.getInt(CoreInnerSDK.getInstance().getApplication().getApplicationContext(), "TEST_CACHE_CREATE_ROLE_TIME", 0);

        // The server id must convert to a non-zero number, so both an empty id and "0" are
        // reported.
        if (StringUtils.isEmpty(extraData.getServerID()) || DataFormatUtils.obj2Basis(extraData.getServerID(), 0) == 0) {
            builder.append("区服id必须为数字且大于0（level = 1）").append(" -> please call setServerID");
            builder.append("\n");
        }
        if (StringUtils.isEmpty(extraData.getServerName())) {
            builder.append("区服名称不能为空（level = 1）").append(" -> please call setServerName");
            builder.append("\n");
        }
        if (StringUtils.isEmpty(extraData.getRoleID())) {
            builder.append("角色id不能为空（level = 1）").append(" -> please call setRoleID");
            builder.append("\n");
        }
        if (StringUtils.isEmpty(extraData.getRoleName())) {
            builder.append("角色昵称不能为空（level = 1）").append(" -> please call setRoleName");
            builder.append("\n");
        }
        // The level fails when it is empty or when conversion gives the -1 fallback.
        if (StringUtils.isEmpty(extraData.getRoleLevel()) || DataFormatUtils.obj2Basis(extraData.getRoleLevel(), -1) == -1) {
            builder.append("角色等级必须为数字（level = 1）").append(" -> please call setRoleLevel");
            builder.append("\n");
        }
        // Timestamps are judged by digit count, so seconds are expected: 1234567890 passes, while
        // a 13-digit millisecond value such as 1234567890123 is reported.
        if (extraData.getRoleCTime() == 0 || String.valueOf(extraData.getRoleCTime()).length() != 10) {
            builder.append("创角时间必须为10位时间戳（level = 1）").append(" -> please call setRoleCTime");
            builder.append("\n");
        } else if (roleCreateTime != 0) {
            if (DataFormatUtils.obj2Basis(extraData.getRoleCTime(), 0) != roleCreateTime) {
                builder.append("角色创角时间与type=2上报的创角时间不一致，创角时间请先缓存服务器，等用户下次登录时取出用于上报（level = 2）");
                builder.append("\n");
            }
        }
        if (extraData.getRoleLevelIMTime() == 0 || String.valueOf(extraData.getRoleLevelIMTime()).length() != 10) {
            builder.append("角色升级时间必须为10位时间戳（level = 1）").append(" -> please call setRoleLevelIMTime");
            builder.append("\n");
        }

        if (DataFormatUtils.obj2Basis(extraData.getMoneyNum(), -1) == -1) {
            builder.append("角色身上拥有的游戏币数量,必须为数字（level = 2）").append(" -> please call setMoneyNum");
            builder.append("\n");
        }
        if (DataFormatUtils.obj2Basis(extraData.getRoleLevel(), -1) == -1) {
            builder.append("Vip等级不能为空，默认传0 （level = 2）").append(" -> please call setRoleLevel");
            builder.append("\n");
        }
        if (DataFormatUtils.obj2Basis(extraData.getPower(), -1) == -1) {
            builder.append("战力不能为空，默认传0 （level = 2）").append(" -> please call setPower");
            builder.append("\n");
        }
        // Problems are logged together with the event type. The method returns true in every case,
        // so bad report data never stops the call.
        if (builder.length() > 0) {
            LogUtils.e(String.format("数据上报参数异常：事件（type = %d）\n%s", extraData.getDataType(), builder.toString()));
        }
        return true;
    }

    private void checkApplication() {
        // This only logs, and init continues even when the application is null or of another
        // class.
        if (CoreInnerSDK.getInstance().getApplication() == null || !(CoreInnerSDK.getInstance().getApplication() instanceof GalvaFenApplication)) {
            LogUtils.e("application 必须是XiYouApplication，或者XiYouApplication的子类，请在androidManifest.xml中配置（level = 1）");
        }

    }

    private boolean validatePayParams(Object[] objects) {
        // The only case where pay is refused; every later problem is just logged.
        if (objects[0] == null) {
            LogUtils.e("支付参数不能为空");
            return false;
        }
        PayParams payParams = (PayParams) objects[0];
        StringBuilder builder = new StringBuilder();
        if (StringUtils.isEmpty(payParams.getProductName())) {
            builder.append("商品名称不能为空（level = 1）").append(" -> please call setProductName");
            builder.append("\n");
        }
        if (StringUtils.isEmpty(payParams.getProductDesc())) {
            builder.append("商品描述不能为空（level = 1）").append(" -> please call setProductDesc");
            builder.append("\n");
        }
        if (payParams.getRatio() == 0) {
            builder.append("人民币：游戏货币兑换比例不能为0（level = 2）").append(" -> please call setRatio");
            builder.append("\n");
        }
        if (StringUtils.isEmpty(payParams.getCoinName())) {
            builder.append("货币名称不能为空（level = 2）").append(" -> please call setCoinName");
            builder.append("\n");
        }
        if (payParams.getBuyNum() == 0) {
            builder.append("购买数量不能为0（level = 2）").append(" -> please call setBuyNum");
            builder.append("\n");
        }
        if (StringUtils.isEmpty(payParams.getRoleID())) {
            builder.append("角色id不能为空（level = 1）").append(" -> please call setRoleID");
            builder.append("\n");
        }
        if (StringUtils.isEmpty(payParams.getRoleName())) {
            builder.append("角色名称不能为空（level = 1）").append(" -> please call setRoleName");
            builder.append("\n");
        }
        if (StringUtils.isEmpty(payParams.getServerID())) {
            builder.append("区服id不能为空（level = 1）").append(" -> please call setServerID");
            builder.append("\n");
        }
        if (StringUtils.isEmpty(payParams.getServerName())) {
            builder.append("区服名称不能为空（level = 1）").append(" -> please call setServerName");
            builder.append("\n");
        }
        // The order id must start with "SDK", so an id such as "G1001" is reported.
        if (StringUtils.isEmpty(payParams.getOrderID()) || !payParams.getOrderID().startsWith("SDK")) {
            builder.append("订单号不能为空,并且传入西游SDK服务器生成的订单，以“SDK”开头的订单号（level = 1）").append(" -> please call setOrderID");
            builder.append("\n");
        }
        //本地按下单参数计算签名，与服务端返回的 extension 中的 cipher 比对
        String localSign = MD5.md5(payParams.getProductId() + "|" + payParams.getProductName() + "|" + payParams.getPrice() + "|" + payParams.getRoleID() + "|" + payParams.getRoleName() + "|" + payParams.getServerID() + "|" + payParams.getServerName() + "|" + payParams.getOrderID());
        // The extension must be JSON. If the cipher key is missing, getString yields null and
        // equalsIgnoreCase returns false, so the mismatch is reported. Case is ignored, so upper-
        // and lower-case hex digests both match.
        if (DataFormatUtils.isParesJSON(payParams.getExtension())) {
            JSONObject jsonObject = JSON.parseObject(payParams.getExtension());
            String cipher = jsonObject.getString("cipher");
            if (!localSign.equalsIgnoreCase(cipher)) {
                builder.append("服务端创建订单用的参数与传入客户端支付的参数不一致，请核对后修改（level = 2)!");
                builder.append("\n");
            }
        } else {
            builder.append("extension字段必须是创建订单时返回的extension（level = 2）").append(" -> please call setExtension");
            builder.append("\n");
        }
        if (builder.length() > 0) {
            LogUtils.e("支付参数异常：\n" + builder.toString());
        }
        return true;
    }

    private void checkLauncherActivity() {
        // Builds the MAIN/LAUNCHER intent used to find the activities that can be launched.
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");

        List<ResolveInfo> launchers = CoreInnerSDK.getInstance().getApplication().getPackageManager().queryIntentActivities(intent, 0);
        String launcherName = "";
        // The query returns launcher activities from all packages, so results are filtered to this
        // package. If several match, the last one wins. If none match, the name stays empty and
        // the error below is logged.
        for (ResolveInfo resolveInfo : launchers) {
            if (resolveInfo.activityInfo.packageName.equals(CoreInnerSDK.getInstance().getApplication().getPackageName()))
                launcherName = resolveInfo.activityInfo.name;

        }
        if (!"com.galvafen.sdk.GalvaFenSplashActivity".equals(launcherName))
            LogUtils.e("androidManifest配置异常，主activity必须是：‘com.galvafen.sdk.GalvaFenSplashActivity’，请参照文档修改（level = 1）");
    }

    private boolean validateInitParams(Object[] objects) {
        // Only the first and third positional arguments are checked. An array shorter than three
        // throws, and checkCall catches that and returns true.
        if (objects[0] == null || objects[2] == null) {
            LogUtils.e("初始化参数上下文和监听不能为空");
            return false;
        }
        return true;
    }

    /**
     * Returns false only when init lacks its first or third argument or pay gets a null first
     * argument. Unknown method names and any exception return true, so false is the only result
     * that signals the call should not proceed.
     */
    public boolean checkCall(Method method, Object[] objects) {
        try {
            switch (method.getName()) {
                case "init":
                    checkApplication();
                    checkLauncherActivity();
                    return validateInitParams(objects);
                case "pay":
                    // In non-debug builds pay passes through unchecked, which also skips the
                    // signature comparison.
                    if (!Constant.isDebug) {
                        return true;
                    }
                    return validatePayParams(objects);
                case "submitExtraData":
                    // As with pay, data reports are validated only in debug builds, and the
                    // creation time is cached only in that mode.
                    if (!Constant.isDebug) {
                        return true;
                    }
                    return validateExtraData(objects);
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
