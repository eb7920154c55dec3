package com.galvafen.sdk.demo.galvafen;

public final class R {
    public static final class anim {
        public static final int mng_progress_anim = 0x7f010000;
    }
    public static final class color {
        public static final int xy_download_color_c1 = 0x7f020000;
    }
    public static final class dimen {
        public static final int xy_download_margin_10dip = 0x7f030000;
        public static final int xy_download_margin_15dip = 0x7f030001;
        public static final int xy_download_margin_20dip = 0x7f030002;
        public static final int xy_download_margin_5dip = 0x7f030003;
        public static final int xy_download_width_15dip = 0x7f030004;
    }
    public static final class drawable {
        public static final int mng_bkgd_progress = 0x7f040000;
        public static final int mng_progress_icon = 0x7f040001;
        public static final int xy_bg_dialog_white = 0x7f040002;
        public static final int xy_bg_upgrade_white = 0x7f040003;
        public static final int xy_button_border = 0x7f040004;
        public static final int xy_button_border_normal = 0x7f040005;
        public static final int xy_button_border_pressed = 0x7f040006;
        public static final int xy_button_positive = 0x7f040007;
        public static final int xy_button_positive_normal = 0x7f040008;
        public static final int xy_button_positive_pressed = 0x7f040009;
        public static final int xy_download_notification_icon = 0x7f04000a;
        public static final int xy_ic_logo = 0x7f04000b;
        public static final int xy_ic_nav_back = 0x7f04000c;
        public static final int xy_icon_upgrade_downloading = 0x7f04000d;
        public static final int xy_icon_upgrade_prompt = 0x7f04000e;
        public static final int xy_splash_flash_screen = 0x7f04000f;
        public static final int xy_splash_health_advice = 0x7f040010;
        public static final int xy_upgrade_btn_cancel = 0x7f040011;
        public static final int xy_upgrade_btn_confirm = 0x7f040012;
        public static final int xy_upgrade_progressbar = 0x7f040013;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f070000;
    }

    public static final class id {
        public static final int xy_btn_cancel = 0x7f050000;
        public static final int xy_btn_confirm = 0x7f050001;
        public static final int xy_btn_install = 0x7f050002;
        public static final int xy_dialog_download_file_size = 0x7f050003;
        public static final int xy_dialog_download_layer_bottom = 0x7f050004;
        public static final int xy_dialog_download_layer_middle = 0x7f050005;
        public static final int xy_dialog_download_layer_top = 0x7f050006;
        public static final int xy_dialog_download_percent = 0x7f050007;
        public static final int xy_dialog_download_view_desc = 0x7f050008;
        public static final int xy_dialog_download_view_progressbar = 0x7f050009;
        public static final int xy_h5_web_view = 0x7f05000a;
        public static final int xy_ic_nav_back = 0x7f05000b;
    }

    public static final class layout {
        public static final int demo_activity_main = 0x7f060000;
        public static final int mng_dialog_loading = 0x7f060001;
        public static final int xy_dialog_download_view = 0x7f060002;
        public static final int xy_dialog_exit_view = 0x7f060003;
        public static final int xy_h5_root_view = 0x7f060004;
    }

    public static final class string {
        public static final int app_name = 0x7f080000;
        public static final int done = 0x7f080001;
        public static final int go = 0x7f080002;
        public static final int next = 0x7f080003;
        public static final int search = 0x7f080004;
        public static final int send = 0x7f080005;
        public static final int xy_download_cancel = 0x7f080006;
        public static final int xy_download_confirm = 0x7f080007;
        public static final int xy_download_fail_please_retry = 0x7f080008;
        public static final int xy_download_file_error = 0x7f080009;
        public static final int xy_download_finish = 0x7f08000a;
        public static final int xy_download_install = 0x7f08000b;
        public static final int xy_download_percent_hint = 0x7f08000c;
        public static final int xy_download_precess_hint = 0x7f08000d;
        public static final int xy_download_processing = 0x7f08000e;
        public static final int xy_download_prompts = 0x7f08000f;
    }

    public static final class style {
        public static final int mng_dialog_transparent = 0x7f090000;
    }

    public static final class xml {
        public static final int network_security_config = 0x7f0a0000;
        public static final int xy_files_path = 0x7f0a0001;
    }
}
