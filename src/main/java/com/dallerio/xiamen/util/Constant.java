/*
 * Holds app-wide constants: app ids for social SDKs, string keys, image URL suffixes, request
 * codes, and mini-program share paths with their captions. Interface fields are implicitly public
 * static final, so these are compile-time constants that are inlined into callers.
 */
package com.dallerio.xiamen.util;

/**
 * 公共常量
 *
 */

public interface Constant {

    /**
     * ShareUtils passes WXAppId when it creates the WeChat API object for every share.
     */
    String WXAppId = "YOUR_WX_APP_ID";
    String WXAppSecret = "YOUR_WX_APP_SECRET";
    String SinaAppId = "YOUR_SINA_APP_ID";
    String SinaWeiBo = "YOUR_SINA_APP_SECRET";
    String QQAPP_ID = "YOUR_QQ_APP_ID";
    String USER_INFO = "USER_INFO";
    String USER_TYPE = "USER_TYPE";
    String FIRSTCOME = "firstCome";
    String PHONE = "phone";
    String PWD = "pwd";
    String Train_TYPE = "train_type";
    /**
     * Ends with an underscore, so it works as a prefix that more text is appended to.
     */
    String SHOW_VERSION_UPDATE = "show_version_update_";
    /**
     * 图片处理
     */
    String IMAGE_TYPE_3_2 = "?imageView2/0/w/300/h/200";
    /**
     * Each suffix is appended to an image URL and bounds the returned image. For example, this one
     * asks for 400 by 300 for 4:3, and the 3:2 variant above asks for 300 by 200.
     */
    String IMAGE_TYPE_4_3 = "?imageView2/0/w/400/h/300";
    String IMAGE_TYPE_HEAD = "?imageView2/0/w/100/h/100";

    /**** 训练信息 ****/
    String TRAIN_APPLY_BIRTH = "train_apply_birth";
    String TRAIN_APPLY_GUARDIAN = "train_apply_guardian";
    String TRAIN_APPLY_NAME = "train_apply_name";
    String TRAIN_APPLY_REMARKS = "train_apply_remarks";
    /**** city ****/
    String CURRENT_CITY = "CURRENT_CITY";
    String CURRENT_STEP = "CURRENT_STEP";
    String CURRENT_LOCATION = "current_location";

    /**
     * This and the other request codes here are distinct values, so a result handler can tell
     * which started screen replied.
     */
    int CITY_CHANGED_REQUEST_CODE = 113;

    /**
     * 图片
     */
    int SHOW_IMAGE_ACTIVITY_REQUEST_CODE = 111;
    int SHOW_IMAGE_ACTIVITY_RESULT_CODE = 112;

    String ENTER_STADIUM_INFO_WAY = "enter_stadium_info_way";

    String H5_ACTIVITY_EXTRA = "h5_activity_extra";
    int H5_LOGIN_REQUEST_CODE = 16;
    int H5_PAY_REQUEST_CODE = 32;

    String STADIUM_ITEM_INFO_VO = "stadium_item_info_vo";

    int REQUEST_CODE_PAYMENT =  8;	// 支付请求码

    String PUSH_BUNDLE =  "push_bundle";	// push bundle

    String SPORT_TYPE =  "sport_type";	// 运动类型

    String FRAGMENT_EXTRA = "fragment_extra";
    String PAYMENT_TYPE =  "payment_type";

    // 广告推荐
    String RECOMMEND_AD =  "recommend_ad";

    //标签筛选条件
    String STADIUM_TAG_LABEL =  "stadium_tag_label";

    /**
     * 分享
     */
    String shareVenuesPage = "pages/stadium/newStadiumDetail?stadiumId=";
    /**
     * The share page paths end with their query key and "=", so callers append only the id.
     */
    String shareVenuesContent = "厦门市体育资源“一网打尽”";
    //赛事新闻跳转伪码
    String shareNewsPage = "pages/news/sportNewsDetail?newsId=";
    //内容
    String shareNewsContent = "搜罗最新最全体育资讯，接轨世界运动步伐";
    //赛事报名跳转伪码
    String shareMatchPage = "pages/match/matchDetail?matchId=";
    //内容
    String shareMatchContent = "厦门市体育资源“一网打尽”";
    //训练报名跳转伪码
    String shareTrainPage = "pages/train/trainDetail?srcTrainId=";
    //内容
    String shareTrainContent = "厦门市体育资源“一网打尽”";
    //协会详情
    String shareAssociaPage = "pages/associa/associaDetail?id=";
    //内容
    String shareAssociaContent = "各大协会等你入营，与运动友人一起热血。";



    /**** 渠道 ****/
    String FLAVOR_WOYAOYUNDONG = "woyaoyundong";
    String FLAVOR_XIAMEN = "xiamen";


}
