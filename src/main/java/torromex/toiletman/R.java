package torromex.toiletman;

public final class R {
    public static final class attr {
        /** The maximum size of ad that you expect to see.
     */
        public static final int adSize=0x7f010000;
        /** Your ad unit ID.
     */
        public static final int adUnitId=0x7f010001;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int alarms_icon=0x7f020001;
        public static final int annoying_icon=0x7f020002;
        public static final int baby_icon=0x7f020003;
        public static final int bouncyball_icon=0x7f020004;
        public static final int censored_icon=0x7f020005;
        public static final int clock=0x7f020006;
        public static final int feedback=0x7f020007;
        public static final int flyingmice_icon=0x7f020008;
        public static final int funny_icon=0x7f020009;
        public static final int horror_icon=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int kupa=0x7f02000c;
        public static final int lovedice_icon=0x7f02000d;
        public static final int ludek0=0x7f02000e;
        public static final int ludek0_blady=0x7f02000f;
        public static final int ludek0_czerwony=0x7f020010;
        public static final int ludek0_niebieski=0x7f020011;
        public static final int ludek0_zielony=0x7f020012;
        public static final int ludek0_zolty=0x7f020013;
        public static final int ludek_menu=0x7f020014;
        public static final int ludekl1=0x7f020015;
        public static final int ludekl1_blady=0x7f020016;
        public static final int ludekl1_czerwony=0x7f020017;
        public static final int ludekl1_niebieski=0x7f020018;
        public static final int ludekl1_zielony=0x7f020019;
        public static final int ludekl1_zolty=0x7f02001a;
        public static final int ludekl2=0x7f02001b;
        public static final int ludekl2_blady=0x7f02001c;
        public static final int ludekl2_czerwony=0x7f02001d;
        public static final int ludekl2_niebieski=0x7f02001e;
        public static final int ludekl2_zielony=0x7f02001f;
        public static final int ludekl2_zolty=0x7f020020;
        public static final int ludekl3=0x7f020021;
        public static final int ludekl3_blady=0x7f020022;
        public static final int ludekl3_czerwony=0x7f020023;
        public static final int ludekl3_niebieski=0x7f020024;
        public static final int ludekl3_zielony=0x7f020025;
        public static final int ludekl3_zolty=0x7f020026;
        public static final int ludekp1=0x7f020027;
        public static final int ludekp1_blady=0x7f020028;
        public static final int ludekp1_czerwony=0x7f020029;
        public static final int ludekp1_niebieski=0x7f02002a;
        public static final int ludekp1_zielony=0x7f02002b;
        public static final int ludekp1_zolty=0x7f02002c;
        public static final int ludekp2=0x7f02002d;
        public static final int ludekp2_blady=0x7f02002e;
        public static final int ludekp2_czerwony=0x7f02002f;
        public static final int ludekp2_niebieski=0x7f020030;
        public static final int ludekp2_zielony=0x7f020031;
        public static final int ludekp2_zolty=0x7f020032;
        public static final int ludekp3=0x7f020033;
        public static final int ludekp3_blady=0x7f020034;
        public static final int ludekp3_czerwony=0x7f020035;
        public static final int ludekp3_niebieski=0x7f020036;
        public static final int ludekp3_zielony=0x7f020037;
        public static final int ludekp3_zolty=0x7f020038;
        public static final int mail=0x7f020039;
        public static final int minimini_icon=0x7f02003a;
        public static final int more=0x7f02003b;
        public static final int more_app=0x7f02003c;
        public static final int mosqito_icon=0x7f02003d;
        public static final int naked_icon=0x7f02003e;
        public static final int rate=0x7f02003f;
        public static final int scarymaze_icon=0x7f020040;
        public static final int scream_icon=0x7f020041;
        public static final int screenmaze_icon=0x7f020042;
        public static final int sexy_icon=0x7f020043;
        public static final int shit=0x7f020044;
        public static final int talkingdino_icon=0x7f020045;
        public static final int talkingmouse_icon=0x7f020046;
        public static final int tlo=0x7f020047;
        public static final int toilet_icon=0x7f020048;
        public static final int traffic_icon=0x7f020049;
        public static final int tulow=0x7f02004a;
        public static final int ultrasound_icon=0x7f02004b;
        public static final int vibrator_icon=0x7f02004c;
        public static final int war_icon=0x7f02004d;
        public static final int xray_icon=0x7f02004e;
    }
    public static final class id {
        public static final int BANNER=0x7f060000;
        public static final int IAB_BANNER=0x7f060002;
        public static final int IAB_LEADERBOARD=0x7f060003;
        public static final int IAB_MRECT=0x7f060001;
        public static final int aboutButton=0x7f06001c;
        public static final int adView=0x7f06000d;
        public static final int again_button=0x7f06000a;
        public static final int back_button=0x7f060018;
        public static final int changeImage=0x7f06001d;
        public static final int changeMenu=0x7f060019;
        public static final int fat=0x7f060020;
        public static final int feedbackButton=0x7f06001a;
        public static final int funny_button=0x7f06000f;
        public static final int imageView1=0x7f060013;
        public static final int levelsMenu=0x7f06001e;
        public static final int like_button=0x7f060012;
        public static final int man=0x7f060021;
        public static final int moreButton=0x7f06001b;
        public static final int my_top_scores_layout=0x7f060016;
        public static final int mylayout=0x7f060005;
        public static final int name_editText=0x7f060007;
        public static final int plus_button=0x7f06000e;
        public static final int problem_button=0x7f06000b;
        public static final int relative=0x7f06000c;
        public static final int result_textView=0x7f060006;
        public static final int sexy=0x7f06001f;
        public static final int sexy_button=0x7f060010;
        public static final int start_button=0x7f060015;
        public static final int submit_button=0x7f060008;
        public static final int textView1=0x7f060004;
        public static final int textView2=0x7f060014;
        public static final int today_textView=0x7f060017;
        public static final int traffic_button=0x7f060011;
        public static final int view_scores_button=0x7f060009;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int feedback=0x7f030001;
        public static final int finish=0x7f030002;
        public static final int independent=0x7f030003;
        public static final int main=0x7f030004;
        public static final int moreapps=0x7f030005;
        public static final int rate=0x7f030006;
        public static final int start=0x7f030007;
        public static final int thankyou=0x7f030008;
        public static final int topscores=0x7f030009;
    }
    public static final class menu {
        public static final int intructionmenu=0x7f070000;
        public static final int mymenu=0x7f070001;
    }
    public static final class raw {
        public static final int flush=0x7f040000;
        public static final int stekanie=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
    public static final class styleable {
        public static final int[] com_google_ads_AdView={
            0x7f010000, 0x7f010001
        };
        public static final int com_google_ads_AdView_adSize=0;
        public static final int com_google_ads_AdView_adUnitId=1;
    }
}
