/*
 * Declared as an annotation type with no elements, so it acts only as a holder of int constants,
 * each implicitly public static final, that tag an ad source and format. All 42 values differ, so
 * any set of them can be switch case labels together.
 */
package com.meltezo.adsdkgroup;

public @interface AdType {
    //穿山甲splash
    int TT_SPLASH = 1001;
    //穿山甲信息流
    int TT_NATIVE = 1002;

    //穿山甲插屏
    int TT_INSERT = 1061;
    int TT_FULL_SCREEN_VIDEO = 1083;
    //穿山甲激励广告
    int TT_REWARD=1003;

    //穿山甲jhsdk激励广告
    int TT_JU_HE_REWARD=1065;

    //穿山甲全屏广告广告
    int TT_FULL_SCREEN_INSERT=1081;

    //穿山甲激励视频
    int TT_REWARD_TEMPLATE=1015;

    //穿山甲全屏广告模版
    int TT_FULLSCREEN_TEMPLATE =1016;

    //穿山甲draw广告模版
    int TT_DRAW_TEMPLATE =1017;

    //穿山甲draw广告
    int TT_DRAW=1005;

    //穿山甲banner广告
    int TT_BANNER=1067;

    //穿山甲模版广告
    int TT_TEMPLATE = 1014;

    int NATIVE_GDT = 1011;//广点通信息流
    int GDT_SPLASH = 1006;
    int GDT_REWARD = 1008;
    /**
     * A second, separate id for the same reward format as 1008; the other _2 pairs below follow
     * this pattern.
     */
    int GDT_REWARD_2 = 1072;
    int GDT_TEMPLATE = 1007;
    int GDT_TEMPLATE_2 = 1057;
    int GDT_INSERT = 1062;
    int GDT_INSERT_2 = 1073;
    int GDT_BANNER = 1068;
    int GDT_FULL_SCREEN_VIDEO = 1084;

    //穿山甲全屏视频广告
    int TT_FULLSCREEN=1004;

    //sdk渲染draw广告
    int TT_DRAW_SDK_RENDER=1029;

    int KS_FULL=1019;//快手全屏广告
    int KS_NATIVE=1021;//快手信息流
    int KS_DRAW=1020;//快手draw广告
    int KS_SPLASH=1071;//快手开屏
    int KS_REWARD=1018;//快手激励
    int KS_INTERSTITICAL=1087;//快手插屏
    int KS_TEMPLATE=1090;//快手模版

    //百度插屏
    int BAIDU_INTERST=1101;

    int ZK_VIDEO_REWARD_2 = 1055;

    int baidu_reword = 1099;
    int tuia_reword = 1100;
    int hua_reword = 1098;
    int mi_reword = 1097;
    int sigmob_reword = 1094;
    int oppo_reword = 1093;
    int vivo_reword = 1095;

    /**
     * The only five-digit id, yet still distinct from every other value.
     */
    int gdt_reard_bid = 10085;
}
