package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_union_close = 0x7f0804da;
        public static final int umeng_union_close2 = 0x7f0804db;
        public static final int umeng_union_floating_admark = 0x7f0804dc;
        public static final int umeng_union_floating_close = 0x7f0804dd;
        public static final int umeng_union_mark = 0x7f0804de;
        public static final int umeng_union_mark2 = 0x7f0804df;

        private drawable() {
        }
    }

    public static final class id {
        public static final int notification_bar_image = 0x7f090597;
        public static final int u_push_notification_banner_image = 0x7f0907f1;
        public static final int u_push_notification_content = 0x7f0907f2;
        public static final int u_push_notification_icon = 0x7f0907f3;
        public static final int u_push_notification_title = 0x7f0907f4;
        public static final int u_push_notification_top = 0x7f0907f5;
        public static final int umeng_ad_close = 0x7f0907f6;
        public static final int umeng_ad_floataction_layout = 0x7f0907f7;
        public static final int umeng_ad_img = 0x7f0907f8;
        public static final int umeng_ad_mark = 0x7f0907f9;

        private id() {
        }
    }

    public static final class layout {
        public static final int umeng_floataction_layout = 0x7f0c0208;
        public static final int upush_bar_image_notification = 0x7f0c020b;
        public static final int upush_notification_banner = 0x7f0c020c;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f10005a;

        private string() {
        }
    }
}
