package dradevo.applications.balootbaook;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int blue=0x7f070000;
        public static final int green=0x7f070001;
        public static final int grey=0x7f070002;
        public static final int orange=0x7f070003;
        public static final int text_brown=0x7f070004;
        public static final int text_grey=0x7f070005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int active=0x7f020000;
        public static final int bt=0x7f020001;
        public static final int bt_active=0x7f020002;
        public static final int buy_t1=0x7f020003;
        public static final int buy_t2=0x7f020004;
        public static final int buy_t3=0x7f020005;
        public static final int buy_t4=0x7f020006;
        public static final int buy_t5=0x7f020007;
        public static final int calc1=0x7f020008;
        public static final int calc2=0x7f020009;
        public static final int calc3=0x7f02000a;
        public static final int contents=0x7f02000b;
        public static final int fb=0x7f02000c;
        public static final int hokm11=0x7f02000d;
        public static final int hokm12=0x7f02000e;
        public static final int hokm_13=0x7f02000f;
        public static final int ic_launcher=0x7f020010;
        public static final int img_1=0x7f020011;
        public static final int img_10=0x7f020012;
        public static final int img_11=0x7f020013;
        public static final int img_12=0x7f020014;
        public static final int img_13=0x7f020015;
        public static final int img_14=0x7f020016;
        public static final int img_15=0x7f020017;
        public static final int img_16=0x7f020018;
        public static final int img_2=0x7f020019;
        public static final int img_3=0x7f02001a;
        public static final int img_4=0x7f02001b;
        public static final int img_5=0x7f02001c;
        public static final int img_6=0x7f02001d;
        public static final int img_7=0x7f02001e;
        public static final int img_8=0x7f02001f;
        public static final int img_9=0x7f020020;
        public static final int method1=0x7f020021;
        public static final int method2=0x7f020022;
        public static final int number=0x7f020023;
        public static final int ok=0x7f020024;
        public static final int tut_circle=0x7f020025;
        public static final int tut_hand=0x7f020026;
        public static final int tw=0x7f020027;
        public static final int twzee3_1=0x7f020028;
        public static final int twzee3_2=0x7f020029;
    }
    public static final class id {
        public static final int grid_text=0x7f080001;
        public static final int textView1=0x7f080000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int gride_cell=0x7f030001;
    }
    public static final class string {
        public static final int action_settings=0x7f050002;
        public static final int app_name=0x7f050000;
        public static final int buy_1=0x7f05000a;
        public static final int buy_2=0x7f05000b;
        public static final int buy_3=0x7f05000c;
        public static final int buy_4=0x7f05000d;
        public static final int buy_5=0x7f05000e;
        public static final int calc1=0x7f050014;
        public static final int calc2=0x7f050015;
        public static final int calc3=0x7f050016;
        public static final int content=0x7f050005;
        public static final int end=0x7f050004;
        public static final int hello_world=0x7f050001;
        public static final int hint1=0x7f050012;
        public static final int hint2=0x7f050013;
        public static final int hokm_1=0x7f05000f;
        public static final int hokm_2=0x7f050010;
        public static final int hokm_3=0x7f050011;
        public static final int internet_connection=0x7f050019;
        public static final int intro=0x7f050003;
        public static final int method1=0x7f050006;
        public static final int method2=0x7f050007;
        public static final int swipe_left=0x7f050017;
        public static final int swipe_right=0x7f050018;
        public static final int tawzee3_1=0x7f050008;
        public static final int tawzee3_2=0x7f050009;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
    }
}
