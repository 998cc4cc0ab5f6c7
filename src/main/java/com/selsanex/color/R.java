package com.selsanex.color;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f050020;

        public static final int blue = 0x7f050024;
        public static final int blue_material = 0x7f050025;
        public static final int green = 0x7f050050;

        public static final int md_amber_100 = 0x7f050066;

        public static final int md_amber_200 = 0x7f050067;

        public static final int md_amber_300 = 0x7f050068;

        public static final int md_amber_400 = 0x7f050069;

        public static final int md_amber_50 = 0x7f05006a;

        public static final int md_amber_500 = 0x7f05006b;

        public static final int md_amber_600 = 0x7f05006c;

        public static final int md_amber_700 = 0x7f05006d;

        public static final int md_amber_800 = 0x7f05006e;

        public static final int md_amber_900 = 0x7f05006f;

        public static final int md_amber_a100 = 0x7f050070;

        public static final int md_amber_a200 = 0x7f050071;

        public static final int md_amber_a400 = 0x7f050072;

        public static final int md_amber_a700 = 0x7f050073;

        public static final int md_black = 0x7f050074;

        public static final int md_blue_100 = 0x7f050075;

        public static final int md_blue_200 = 0x7f050076;

        public static final int md_blue_300 = 0x7f050077;

        public static final int md_blue_400 = 0x7f050078;

        public static final int md_blue_50 = 0x7f050079;

        public static final int md_blue_500 = 0x7f05007a;

        public static final int md_blue_600 = 0x7f05007b;

        public static final int md_blue_700 = 0x7f05007c;

        public static final int md_blue_800 = 0x7f05007d;

        public static final int md_blue_900 = 0x7f05007e;

        public static final int md_blue_a100 = 0x7f05007f;

        public static final int md_blue_a200 = 0x7f050080;

        public static final int md_blue_a400 = 0x7f050081;

        public static final int md_blue_a700 = 0x7f050082;

        public static final int md_blue_grey_100 = 0x7f050083;

        public static final int md_blue_grey_200 = 0x7f050084;

        public static final int md_blue_grey_300 = 0x7f050085;

        public static final int md_blue_grey_400 = 0x7f050086;

        public static final int md_blue_grey_50 = 0x7f050087;

        public static final int md_blue_grey_500 = 0x7f050088;

        public static final int md_blue_grey_600 = 0x7f050089;

        public static final int md_blue_grey_700 = 0x7f05008a;

        public static final int md_blue_grey_800 = 0x7f05008b;

        public static final int md_blue_grey_900 = 0x7f05008c;

        public static final int md_brown_100 = 0x7f05008d;

        public static final int md_brown_200 = 0x7f05008e;

        public static final int md_brown_300 = 0x7f05008f;

        public static final int md_brown_400 = 0x7f050090;

        public static final int md_brown_50 = 0x7f050091;

        public static final int md_brown_500 = 0x7f050092;

        public static final int md_brown_600 = 0x7f050093;

        public static final int md_brown_700 = 0x7f050094;

        public static final int md_brown_800 = 0x7f050095;

        public static final int md_brown_900 = 0x7f050096;

        public static final int md_cyan_100 = 0x7f050097;

        public static final int md_cyan_200 = 0x7f050098;

        public static final int md_cyan_300 = 0x7f050099;

        public static final int md_cyan_400 = 0x7f05009a;

        public static final int md_cyan_50 = 0x7f05009b;

        public static final int md_cyan_500 = 0x7f05009c;

        public static final int md_cyan_600 = 0x7f05009d;

        public static final int md_cyan_700 = 0x7f05009e;

        public static final int md_cyan_800 = 0x7f05009f;

        public static final int md_cyan_900 = 0x7f0500a0;

        public static final int md_cyan_a100 = 0x7f0500a1;

        public static final int md_cyan_a200 = 0x7f0500a2;

        public static final int md_cyan_a400 = 0x7f0500a3;

        public static final int md_cyan_a700 = 0x7f0500a4;

        public static final int md_deep_orange_100 = 0x7f0500a5;

        public static final int md_deep_orange_200 = 0x7f0500a6;

        public static final int md_deep_orange_300 = 0x7f0500a7;

        public static final int md_deep_orange_400 = 0x7f0500a8;

        public static final int md_deep_orange_50 = 0x7f0500a9;

        public static final int md_deep_orange_500 = 0x7f0500aa;

        public static final int md_deep_orange_600 = 0x7f0500ab;

        public static final int md_deep_orange_700 = 0x7f0500ac;

        public static final int md_deep_orange_800 = 0x7f0500ad;

        public static final int md_deep_orange_900 = 0x7f0500ae;

        public static final int md_deep_orange_a100 = 0x7f0500af;

        public static final int md_deep_orange_a200 = 0x7f0500b0;

        public static final int md_deep_orange_a400 = 0x7f0500b1;

        public static final int md_deep_orange_a700 = 0x7f0500b2;

        public static final int md_deep_purple_100 = 0x7f0500b3;

        public static final int md_deep_purple_200 = 0x7f0500b4;

        public static final int md_deep_purple_300 = 0x7f0500b5;

        public static final int md_deep_purple_400 = 0x7f0500b6;

        public static final int md_deep_purple_50 = 0x7f0500b7;

        public static final int md_deep_purple_500 = 0x7f0500b8;

        public static final int md_deep_purple_600 = 0x7f0500b9;

        public static final int md_deep_purple_700 = 0x7f0500ba;

        public static final int md_deep_purple_800 = 0x7f0500bb;

        public static final int md_deep_purple_900 = 0x7f0500bc;

        public static final int md_deep_purple_a100 = 0x7f0500bd;

        public static final int md_deep_purple_a200 = 0x7f0500be;

        public static final int md_deep_purple_a400 = 0x7f0500bf;

        public static final int md_deep_purple_a700 = 0x7f0500c0;

        public static final int md_green_100 = 0x7f0500c1;

        public static final int md_green_200 = 0x7f0500c2;

        public static final int md_green_300 = 0x7f0500c3;

        public static final int md_green_400 = 0x7f0500c4;

        public static final int md_green_50 = 0x7f0500c5;

        public static final int md_green_500 = 0x7f0500c6;

        public static final int md_green_600 = 0x7f0500c7;

        public static final int md_green_700 = 0x7f0500c8;

        public static final int md_green_800 = 0x7f0500c9;

        public static final int md_green_900 = 0x7f0500ca;

        public static final int md_green_a100 = 0x7f0500cb;

        public static final int md_green_a200 = 0x7f0500cc;

        public static final int md_green_a400 = 0x7f0500cd;

        public static final int md_green_a700 = 0x7f0500ce;

        public static final int md_grey_100 = 0x7f0500cf;

        public static final int md_grey_200 = 0x7f0500d0;

        public static final int md_grey_300 = 0x7f0500d1;

        public static final int md_grey_400 = 0x7f0500d2;

        public static final int md_grey_50 = 0x7f0500d3;

        public static final int md_grey_500 = 0x7f0500d4;

        public static final int md_grey_600 = 0x7f0500d5;

        public static final int md_grey_700 = 0x7f0500d6;

        public static final int md_grey_800 = 0x7f0500d7;

        public static final int md_grey_900 = 0x7f0500d8;

        public static final int md_indigo_100 = 0x7f0500d9;

        public static final int md_indigo_200 = 0x7f0500da;

        public static final int md_indigo_300 = 0x7f0500db;

        public static final int md_indigo_400 = 0x7f0500dc;

        public static final int md_indigo_50 = 0x7f0500dd;

        public static final int md_indigo_500 = 0x7f0500de;

        public static final int md_indigo_600 = 0x7f0500df;

        public static final int md_indigo_700 = 0x7f0500e0;

        public static final int md_indigo_800 = 0x7f0500e1;

        public static final int md_indigo_900 = 0x7f0500e2;

        public static final int md_indigo_a100 = 0x7f0500e3;

        public static final int md_indigo_a200 = 0x7f0500e4;

        public static final int md_indigo_a400 = 0x7f0500e5;

        public static final int md_indigo_a700 = 0x7f0500e6;

        public static final int md_light_blue_100 = 0x7f0500e7;

        public static final int md_light_blue_200 = 0x7f0500e8;

        public static final int md_light_blue_300 = 0x7f0500e9;

        public static final int md_light_blue_400 = 0x7f0500ea;

        public static final int md_light_blue_50 = 0x7f0500eb;

        public static final int md_light_blue_500 = 0x7f0500ec;

        public static final int md_light_blue_600 = 0x7f0500ed;

        public static final int md_light_blue_700 = 0x7f0500ee;

        public static final int md_light_blue_800 = 0x7f0500ef;

        public static final int md_light_blue_900 = 0x7f0500f0;

        public static final int md_light_blue_a100 = 0x7f0500f1;

        public static final int md_light_blue_a200 = 0x7f0500f2;

        public static final int md_light_blue_a400 = 0x7f0500f3;

        public static final int md_light_blue_a700 = 0x7f0500f4;

        public static final int md_light_green_100 = 0x7f0500f5;

        public static final int md_light_green_200 = 0x7f0500f6;

        public static final int md_light_green_300 = 0x7f0500f7;

        public static final int md_light_green_400 = 0x7f0500f8;

        public static final int md_light_green_50 = 0x7f0500f9;

        public static final int md_light_green_500 = 0x7f0500fa;

        public static final int md_light_green_600 = 0x7f0500fb;

        public static final int md_light_green_700 = 0x7f0500fc;

        public static final int md_light_green_800 = 0x7f0500fd;

        public static final int md_light_green_900 = 0x7f0500fe;

        public static final int md_light_green_a100 = 0x7f0500ff;

        public static final int md_light_green_a200 = 0x7f050100;

        public static final int md_light_green_a400 = 0x7f050101;

        public static final int md_light_green_a700 = 0x7f050102;

        public static final int md_lime_100 = 0x7f050103;

        public static final int md_lime_200 = 0x7f050104;

        public static final int md_lime_300 = 0x7f050105;

        public static final int md_lime_400 = 0x7f050106;

        public static final int md_lime_50 = 0x7f050107;

        public static final int md_lime_500 = 0x7f050108;

        public static final int md_lime_600 = 0x7f050109;

        public static final int md_lime_700 = 0x7f05010a;

        public static final int md_lime_800 = 0x7f05010b;

        public static final int md_lime_900 = 0x7f05010c;

        public static final int md_lime_a100 = 0x7f05010d;

        public static final int md_lime_a200 = 0x7f05010e;

        public static final int md_lime_a400 = 0x7f05010f;

        public static final int md_lime_a700 = 0x7f050110;

        public static final int md_orange_100 = 0x7f050111;

        public static final int md_orange_200 = 0x7f050112;

        public static final int md_orange_300 = 0x7f050113;

        public static final int md_orange_400 = 0x7f050114;

        public static final int md_orange_50 = 0x7f050115;

        public static final int md_orange_500 = 0x7f050116;

        public static final int md_orange_600 = 0x7f050117;

        public static final int md_orange_700 = 0x7f050118;

        public static final int md_orange_800 = 0x7f050119;

        public static final int md_orange_900 = 0x7f05011a;

        public static final int md_orange_a100 = 0x7f05011b;

        public static final int md_orange_a200 = 0x7f05011c;

        public static final int md_orange_a400 = 0x7f05011d;

        public static final int md_orange_a700 = 0x7f05011e;

        public static final int md_pink_100 = 0x7f05011f;

        public static final int md_pink_200 = 0x7f050120;

        public static final int md_pink_300 = 0x7f050121;

        public static final int md_pink_400 = 0x7f050122;

        public static final int md_pink_50 = 0x7f050123;

        public static final int md_pink_500 = 0x7f050124;

        public static final int md_pink_600 = 0x7f050125;

        public static final int md_pink_700 = 0x7f050126;

        public static final int md_pink_800 = 0x7f050127;

        public static final int md_pink_900 = 0x7f050128;

        public static final int md_pink_a100 = 0x7f050129;

        public static final int md_pink_a200 = 0x7f05012a;

        public static final int md_pink_a400 = 0x7f05012b;

        public static final int md_pink_a700 = 0x7f05012c;

        public static final int md_purple_100 = 0x7f05012d;

        public static final int md_purple_200 = 0x7f05012e;

        public static final int md_purple_300 = 0x7f05012f;

        public static final int md_purple_400 = 0x7f050130;

        public static final int md_purple_50 = 0x7f050131;

        public static final int md_purple_500 = 0x7f050132;

        public static final int md_purple_600 = 0x7f050133;

        public static final int md_purple_700 = 0x7f050134;

        public static final int md_purple_800 = 0x7f050135;

        public static final int md_purple_900 = 0x7f050136;

        public static final int md_purple_a100 = 0x7f050137;

        public static final int md_purple_a200 = 0x7f050138;

        public static final int md_purple_a400 = 0x7f050139;

        public static final int md_purple_a700 = 0x7f05013a;

        public static final int md_red_100 = 0x7f05013b;

        public static final int md_red_200 = 0x7f05013c;

        public static final int md_red_300 = 0x7f05013d;

        public static final int md_red_400 = 0x7f05013e;

        public static final int md_red_50 = 0x7f05013f;

        public static final int md_red_500 = 0x7f050140;

        public static final int md_red_600 = 0x7f050141;

        public static final int md_red_700 = 0x7f050142;

        public static final int md_red_800 = 0x7f050143;

        public static final int md_red_900 = 0x7f050144;

        public static final int md_red_a100 = 0x7f050145;

        public static final int md_red_a200 = 0x7f050146;

        public static final int md_red_a400 = 0x7f050147;

        public static final int md_red_a700 = 0x7f050148;

        public static final int md_teal_100 = 0x7f050149;

        public static final int md_teal_200 = 0x7f05014a;

        public static final int md_teal_300 = 0x7f05014b;

        public static final int md_teal_400 = 0x7f05014c;

        public static final int md_teal_50 = 0x7f05014d;

        public static final int md_teal_500 = 0x7f05014e;

        public static final int md_teal_600 = 0x7f05014f;

        public static final int md_teal_700 = 0x7f050150;

        public static final int md_teal_800 = 0x7f050151;

        public static final int md_teal_900 = 0x7f050152;

        public static final int md_teal_a100 = 0x7f050153;

        public static final int md_teal_a200 = 0x7f050154;

        public static final int md_teal_a400 = 0x7f050155;

        public static final int md_teal_a700 = 0x7f050156;

        public static final int md_white = 0x7f050157;

        public static final int md_yellow_100 = 0x7f050158;

        public static final int md_yellow_200 = 0x7f050159;

        public static final int md_yellow_300 = 0x7f05015a;

        public static final int md_yellow_400 = 0x7f05015b;

        public static final int md_yellow_50 = 0x7f05015c;

        public static final int md_yellow_500 = 0x7f05015d;

        public static final int md_yellow_600 = 0x7f05015e;

        public static final int md_yellow_700 = 0x7f05015f;

        public static final int md_yellow_800 = 0x7f050160;

        public static final int md_yellow_900 = 0x7f050161;

        public static final int md_yellow_a100 = 0x7f050162;

        public static final int md_yellow_a200 = 0x7f050163;

        public static final int md_yellow_a400 = 0x7f050164;

        public static final int md_yellow_a700 = 0x7f050165;

        public static final int orange = 0x7f050169;

        public static final int red = 0x7f050176;
        /**  Transparent 
         */
        public static final int transparent = 0x7f050186;
        public static final int white = 0x7f050187;
        private color() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0d0025;

        private string() {}
    }

}
