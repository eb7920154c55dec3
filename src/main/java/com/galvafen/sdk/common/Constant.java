/*
 * Holds the SDK's fixed strings: version labels, crypto material, key names and endpoint URLs,
 * grouped in nested classes by purpose. The four Domain fields are chosen once in the static
 * block. Every nested URL that prefixes one of them reads it when its own nested class is first
 * initialized. Because a Domain field is not a compile-time constant, that read forces Constant to
 * initialize first, so the prefixes are never null. Reassigning a Domain later does not change
 * URLs already built.
 */
package com.galvafen.sdk.common;

/**
 * 一些常量
 */
public class Constant {
    public static final String SDK_VERSION = "2.0.0";
    public static final String API_VERSION = "1.5";

    /**
     * Mutable at run time, unlike hostDebug; nothing in this class reads it.
     */
    public static boolean isDebug;
    /**
     * This is a compile-time false, so the static block always assigns the second set of domains.
     * Switching requires editing this constant and rebuilding.
     */
    public static final boolean hostDebug = false;
    public static String DomainGalvaFen;
    public static String DomainUniSDK;
    public static String DomainCDN;
    public static String DomainGateway;

    static {
        if (hostDebug) {
            DomainGalvaFen = "https://account-sandbox.vendor-sdk.example/";
            DomainUniSDK = "https://api-sandbox.vendor-sdk.example/";
            DomainCDN = "https://api-sandbox.vendor-sdk.example/";
            DomainGateway = "https://apigateway.sandbox.vendor-games.example/";
        } else {
            DomainGalvaFen = "https://account.vendor-sdk.example/";
            DomainUniSDK = "https://api.vendor-sdk.example/";
            DomainCDN = "https://apistatic.vendor-sdk.example/";
            DomainGateway = "https://apigateway.vendor-games.example/";
        }
    }

    /**
     * 保存
     */
    public static final class SP_MAKE {
        public static final String TT_OAID = "toutiao:id:oaid";
    }

    public static final class INSTALL {
        public static final String SP_KEY_APK_META_INFO = "galvafen:apk:meta:info";
        public static final String SP_KEY_APK_SERVER_STATUS = "galvafen:apk:server:status";
        public static final String J_KEY_PID = "pid";
        public static final String J_KEY_VER_NAME = "ver_name";
        public static final String J_KEY_VER_CODE = "ver_code";
    }

    public static final class MNG {
        public static final class URL {
            /**
             * Built from DomainGalvaFen when MNG.URL first loads; it is not final, so callers may
             * reassign it.
             */
            public static String CHANNEL_LOGIN = DomainGalvaFen + "third/app";
        }
    }

    public static final class DATA {
        /**
         * Sixteen ASCII characters, matching the 16-byte AES block size an IV needs.
         */
        public final static String AES_IV = "cfbsdfgsdfxccvd1";
        /**
         * The Base64 text is split across literals only for line length; the pieces are joined at
         * compile time into one constant.
         */
        public final static String RAS_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5Z5t" +
                "/8sZI6c8zLnKHrBwGj30Ifb+Z124l2z1/ZheUn6XCFVz5cwVpv8TH8Ls91w8tXohFuSYbaaCp2SGoiNEyFKD" +
                "uJhJ8KSBMNKri7Oo+a2xQggJi3JxYjbB/lbDNgAUgsDbQl9LHrXasdt1HViXRNVrS6imDYAud1DsuL5uxelb" +
                "HtahLQNG73Z70RvTjzJZsc8JjetTmtc2SnnIvBPHdr6sOghq8WO0DrjDLrNRTxjo2powZCEvMbLYPArgx+Rs" +
                "Le2hT1X70p5JB81d6bJ0DxTzIBJjjv3sHCcfQjGESQKNOdGaMCVTxcz1NlwUJw0fTWJW4jjqF+wM8AmQdGOZ" +
                "RwIDAQAB";

        public static final class URL {
            /**
             * Absolute URL, independent of the Domain fields and of hostDebug.
             */
            public final static String GAME_LOG = "https://analytics.vendor-games.example/mg.json";
            public final static String GET_IP = "https://analytics.vendor-games.example/tools/clientip";
            /**
             * Unlike its neighbours, this one follows DomainUniSDK, so it changes with the
             * hostDebug branch.
             */
            public static String REPORT_TIMELY = DomainUniSDK + "report/extraData";
            public static String REPORT_GENEROUS =
                    "https://analytics.vendor-games.example/mo.json";
            /**
             * 获取服务时间的URL
             */
            public static String GET_SEVER_TIME = "http://analytics.vendor-games.example/tools/timestamp";

            /**
             * 建立websocket的URL
             */
            public static String WEB_SOCKET = "wss://ws.vendor-games.example/wss/notify";

            public static String ADDITION = "https://ws.vendor-games.example/wss/online/additional";
        }
    }

    public static final class SDK {
        public static final class URL {
            /**
             * Each entry here is a chosen domain plus a path. SEVERS_ENTRY uses DomainCDN, T_ORDER
             * and T_OAUTH_TOKEN use DomainUniSDK, and the rest use DomainGalvaFen.
             */
            public static String CONFIG_INIT = DomainUniSDK + "config/init";
            public static String ACCOUNT_BIND = DomainGalvaFen + "bind";
            public static String ACCOUNT_LOGIN = DomainGalvaFen + "login";
            public static String ACCOUNT_GUEST_LOGIN = DomainGalvaFen + "auto_register";
            public static String SEND_PHONE_CODE = DomainGalvaFen + "send";
            public static String BIND_PHONE = DomainGalvaFen + "save";
            public static String CREATE_PAY_ORDER = DomainGalvaFen + "create_order";
            public static String ADDICTION = DomainGalvaFen + "update_addiction";
            public static String T_ORDER = DomainUniSDK + "pay/getOrderID";
            public static String T_OAUTH_TOKEN = DomainUniSDK + "oauth/token";
            public static String SEVERS_ENTRY = DomainCDN + "server/all";
            /**
             * Fixed host outside the four Domain fields.
             */
            public static String VERIFY_ACCOUNT = "https://apisdk.vendor-alt.example/user/verifyAccount";

            //更换绑定手机号
            public static class ChangePhone {
                /**
                 * These constants are final but are still computed when the nested class loads,
                 * because DomainGalvaFen is not final.
                 */
                public static final String SEND_SMS_TO_BIND_PHONE = DomainGalvaFen + "send_old_mobile_rebind_code";
                public static final String UNBIND_PHONE = DomainGalvaFen + "verify_old_mobile_rebind_code";
            }

            public static class Register {
                // 注册
                public static final String REGISTER_BY_USERNAME = DomainGalvaFen + "register";
                public static final String REGISTER_BY_PHONE = DomainGalvaFen + "mobile_register";
            }

            public static class Universal {
                // 获取验证码
                public static final String GET_CAPTCHA = DomainGalvaFen + "send_register_code";
                // 用户是否需要进行实名
                public static final String QUERY_AUTH = DomainGalvaFen + "is_need_auth";
                // 获取实名信息
                public static final String GET_AUTH_INFO = DomainGalvaFen + "get_bind_info";
                // 防沉迷
                public static final String ANTI_ADDICTION = DomainGalvaFen + "is_open_fcm";

            }

            public static class PasswordFind {
                // 获取绑定的手机号 [查询账号状态]
                public static final String QUERY_ACCOUNT_STATUS = DomainGalvaFen + "get_bind_mobile";
                // 通过账号发送短信
                public static final String SEND_SMS_BY_ACCOUNT = DomainGalvaFen + "send_password_reset_code";
                public static final String VALID_BIND_PHONE = DomainGalvaFen + "verify_reset_code";
                public static final String RESET_PASSWORD = DomainGalvaFen + "mobile_password_reset";
            }
        }
    }
}
