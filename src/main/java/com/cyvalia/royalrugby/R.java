package com.cyvalia.royalrugby;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int bradex_back=0x7f020000;
        public static final int bradex_back2=0x7f020001;
        public static final int bradex_splash=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int royalrugby=0x7f020004;
    }
    public static final class id {
        public static final int aboutus=0x7f090000;
        public static final int action_settings=0x7f09001e;
        public static final int bCheckScore=0x7f090002;
        public static final int bSentEmail=0x7f090007;
        public static final int bliveScore=0x7f090004;
        public static final int etName=0x7f090005;
        public static final int etfeedback=0x7f090006;
        public static final int exit=0x7f090021;
        public static final int feedback=0x7f090020;
        public static final int reff=0x7f09001f;
        public static final int tvStatus=0x7f09000a;
        public static final int tvcounter=0x7f090001;
        public static final int tvdropGoal=0x7f090014;
        public static final int tvdropGoallabel=0x7f090013;
        public static final int tvgoallabel=0x7f09000d;
        public static final int tvgoals=0x7f09000e;
        public static final int tvmainscore=0x7f090009;
        public static final int tvmatch=0x7f090008;
        public static final int tvopdropGoal=0x7f09001c;
        public static final int tvopdropGoallabel=0x7f09001b;
        public static final int tvopgoallabel=0x7f090015;
        public static final int tvopgoals=0x7f090016;
        public static final int tvoppenaties=0x7f09001a;
        public static final int tvoppenatieslabel=0x7f090019;
        public static final int tvopteam=0x7f09000c;
        public static final int tvoptries=0x7f090018;
        public static final int tvoptrieslabel=0x7f090017;
        public static final int tvpenaties=0x7f090012;
        public static final int tvpenatieslabel=0x7f090011;
        public static final int tvrcteam=0x7f09000b;
        public static final int tvtrain=0x7f090003;
        public static final int tvtries=0x7f090010;
        public static final int tvtrieslabel=0x7f09000f;
        public static final int tvvenue=0x7f09001d;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_mainmenu=0x7f030001;
        public static final int email=0x7f030002;
        public static final int match_details=0x7f030003;
        public static final int splash=0x7f030004;
    }
    public static final class menu {
        public static final int mainmenu=0x7f080000;
        public static final int menuunder=0x7f080001;
    }
    public static final class raw {
        public static final int bradbyexpress=0x7f040000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
