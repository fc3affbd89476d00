package com.zenderex.push.youmeng;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f0d001e;

        private string() {
        }
    }

    public static final class layout {
        public static final int upush_bar_image_notification = 0x7f0a0095;
        public static final int upush_notification = 0x7f0a0096;

        private layout() {
        }
    }

    public static final class id {
        public static final int notification_bar_image = 0x7f08013e;
        public static final int notification_large_icon1 = 0x7f08013f;
        public static final int notification_large_icon2 = 0x7f080140;
        public static final int notification_text = 0x7f080143;
        public static final int notification_title = 0x7f080144;
        public static final int upush_notification1 = 0x7f0801e2;
        public static final int upush_notification2 = 0x7f0801e3;

        private id() {
        }
    }
}
