package com.mitalin.me;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int slide_from_bottom=0x7f040000;
        public static final int slide_out_bottom=0x7f040001;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int android_logo=0x7f020000;
        public static final int border_bg=0x7f020001;
        public static final int bottom1=0x7f020002;
        public static final int bottom_bg=0x7f020003;
        public static final int corners_bg=0x7f020004;
        public static final int ddd=0x7f020005;
        public static final int fengxiang=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int ic_richpush_actionbar_back=0x7f020008;
        public static final int ic_richpush_actionbar_divider=0x7f020009;
        public static final int jpush=0x7f02000a;
        public static final int jpush_notification_icon=0x7f02000b;
        public static final int logo=0x7f02000c;
        public static final int logo_other=0x7f02000d;
        public static final int logo_qq=0x7f02000e;
        public static final int logo_qzone=0x7f02000f;
        public static final int logo_shortmessage=0x7f020010;
        public static final int logo_sinaweibo=0x7f020011;
        public static final int logo_tencentweibo=0x7f020012;
        public static final int logo_wechat=0x7f020013;
        public static final int logo_wechatmoments=0x7f020014;
        public static final int py=0x7f020015;
        public static final int qq=0x7f020016;
        public static final int qz=0x7f020017;
        public static final int richpush_btn_selector=0x7f020018;
        public static final int sslm1=0x7f020019;
        public static final int sslm2=0x7f02001a;
        public static final int sslm3=0x7f02001b;
        public static final int sslm4=0x7f02001c;
        public static final int stripes=0x7f02001d;
        public static final int tiledstripes=0x7f02001e;
        public static final int top_bg=0x7f02001f;
        public static final int weib=0x7f020020;
        public static final int weix=0x7f020021;
    }
    public static final class id {
        public static final int action_settings=0x7f0a000d;
        public static final int audtoView=0x7f0a0009;
        public static final int btn_1=0x7f0a0002;
        public static final int btn_2=0x7f0a0003;
        public static final int btn_3=0x7f0a0004;
        public static final int btn_4=0x7f0a0005;
        public static final int btn_5=0x7f0a0006;
        public static final int btn_back=0x7f0a000c;
        public static final int container=0x7f0a0000;
        public static final int l=0x7f0a0001;
        public static final int tiao=0x7f0a0007;
        public static final int vid=0x7f0a0008;
        public static final int web1=0x7f0a000a;
        public static final int firstBar=0x7f0a000b;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int fragment_main=0x7f030001;
        public static final int gps_activity=0x7f030002;
        public static final int start_activity=0x7f030003;
        public static final int web_activity=0x7f030004;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class raw {
        public static final int android=0x7f050000;
    }
    public static final class string {
        public static final int action_settings=0x7f070002;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int Theme_AppStartLoadTranslucent=0x7f080002;
        public static final int mystyle=0x7f080004;
        public static final int shareDialogTheme=0x7f080003;
    }
}
