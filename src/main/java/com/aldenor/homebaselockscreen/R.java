package com.aldenor.homebaselockscreen;

public final class R {
    public static final class anim {
        public static final int rotate=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int circle_off=0x7f020000;
        public static final int circle_on=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int welcome1=0x7f020004;
        public static final int welcome2=0x7f020005;
        public static final int welcome3=0x7f020006;
        public static final int welcome4=0x7f020007;
        public static final int welcome5=0x7f020008;
        public static final int welcome6=0x7f020009;
        public static final int welcome7=0x7f02000a;
        public static final int welcome8_loading=0x7f02000b;
        public static final int welcome8_start=0x7f02000c;
        public static final int welcome_loading1_03=0x7f02000d;
        public static final int welcome_loading_03=0x7f02000e;
        public static final int welcome_loading_06=0x7f02000f;
    }
    public static final class id {
        public static final int buttons=0x7f070004;
        public static final int circles_container=0x7f070002;
        public static final int facebook=0x7f070005;
        public static final int main_layout=0x7f070000;
        public static final int progress=0x7f070003;
        public static final int skip=0x7f070006;
        public static final int view_pager=0x7f070001;
    }
    public static final class layout {
        public static final int aldenor_lock_screen_welcome=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
