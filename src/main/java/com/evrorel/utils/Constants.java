/*
 * Holds app-wide settings: server and media base URLs, preference keys, filter-type strings, and
 * numeric codes for post types, notices, reports, chat messages, list modes and payments, plus one
 * mutable static map. Because the primitive and String fields are static final with constant
 * values, Java copies those values into the classes that use them, so changing one means
 * rebuilding those classes as well. Codes only need to be unique within their own group.
 */
package com.evrorel.utils;

import java.util.HashMap;

public class Constants {


    //server configuration
    public static final String PATH = "https://www.marketplace.example/";
    /**
     * These repeat the host in full rather than building on PATH, so changing PATH leaves them
     * unchanged.
     */
    public static final String PATH_USER = "https://www.marketplace.example/user/";
    public static final String PATH_SHOP = "https://www.marketplace.example/shop/";
    /**
     * Unlike PATH, this and CHAT_FILES_PATH have no trailing slash, so callers must add the
     * separator before a file name.
     */
    public static final String IMAGE_PATH = "https://s3-sa-east-1.amazonaws.com/media-bucket.example";
    public static final String CHAT_FILES_PATH = "https://s3-sa-east-1.amazonaws.com/media-bucket.example";
    public static final String CHAT_SERVER_URL = "https://www.marketplace.example/";
    /**
     * PATH already ends in "/", so the joined URL has a single slash before "app_bkend_services".
     */
    public static final String FILE_UPLOAD_URL = PATH + "app_bkend_services/api/uploadFileChat";
    public static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static final String REWARDED_AD_UNIT_ID = "YOUR_ADMOB_REWARDED_AD_UNIT_ID";


    public static final String CURRENCY_CODE = "USD";
    public static final String NUMBER_WITH_UNITS = "NUMBER_WITH_UNITS";

    public static final int BANNER_DELAY = 6000;

    //shared preference
    public static final String SHP_CURRENT_USER = "currentUser";

    public static final String SHP_FCMID = "FCM_ID";

    public static final String SHP_CATEGORIES = "categories";
    public static final String SHP_CATEGORIES_ALL = "all_categories";
    public static final String SHP_CITIES = "cities";
    public static final String SHP_LANGUAGES = "languages";
    public static final String SHP_DISPLAY_TIME = "POPUP_DISPLAY_TIME";
    public static final String SHP_USER_LANGUAGE = "user_language";
    public static final String SHP_USER_COUNTRY = "user_country";
    public static final String SHP_LATEST_SEARCH = "SHP_LATEST_SEARCH";
    public static final String SHP_NOTIFICATIONS_COUNT = "NOTIFICATIONS_COUNT";


    //FILTER VALUES
    public static final String LOV_MULTI_SELECT = "LOV_MULTI_SELECT";
    public static final String LOV_BOXES = "LOV_BOXES";
    public static final String LOV_COLOR = "COLOR";
    public static final String LOV_WITH_IMAGE = "LOV_ICONS";
    public static final String LOV_WITHOUT_IMAGE = "LOV";

    public static final int MAX_IMAGE_UPLOAD_COUNT = 10;


    //upload services
    public static final int MAX_IMAGE_UPLOAD_SIZE = 10485000;


    // Post type
    public static final int POST_TYPE_GOLDEN = 1;
    public static final int POST_TYPE_SILVER = 2;
    public static final int POST_TYPE_REPOST = 3;

    /**
     * The chat code "CHAT001" is not listed here; MyFirebaseMessagingService compares it as a
     * literal.
     */
    public static final String NOTICE_CODE_PRM001 = "PRM001";
    public static final String NOTICE_CODE_PRM002 = "PRM002";
    public static final String NOTICE_CODE_PRM003 = "PRM003";
    public static final String NOTICE_CODE_PRM004 = "PRM004";
    public static final String NOTICE_CODE_PRM005 = "PRM005";
    public static final String NOTICE_CODE_FLLW001 = "FLLW001";
    public static final String NOTICE_CODE_FLLW002 = "FLLW002";
    public static final String NOTICE_CODE_FAV001 = "FAV001";
    public static final String NOTICE_CODE_CMNT001 = "CMNT001";
    public static final String NOTICE_CODE_CMNT002 = "CMNT002";
    public static final String NOTICE_CODE_OFFERS = "OFFERS";
    public static final String NOTICE_CODE_INFO = "INFO";
    public static final String NOTICE_CODE_VRFY = "VRFY";

    public static final String NOTICE_TYPE_BUY = "buy";
    public static final String NOTICE_TYPE_INTERESTED_IN = "interested_in";
    public static final String NOTICE_TYPE_CHAT_MSGS = "chat_msgs";
    public static final String NOTICE_TYPE_PROMOTIONS = "promotions";
    public static final String NOTICE_TYPE_ACCOUNT_ACTIONS = "account_actions";


    public static final String REPORT_TYPE_AD = "AD";
    public static final String REPORT_TYPE_USER = "USER";
    public static final String REPORT_TYPE_SHOP = "SHOP";
    public static final String REPORT_TYPE_COMMENT = "COMMENT";
    public static final String REPORT_TYPE_REPLY = "REPLY";

    //view modes
    public static final int FRAGMENT_TYPE_PROFILE_ADS = 1;
    public static final int FRAGMENT_TYPE_CHAT_ADS = 2;


    //Payment
    public static final boolean PAYMENT_ENABLED = true;
    public static final int PAYMENT_ADDSHOP = 1;
    public static final int PAYMENT_POST_TYPES = 2;
    public static final int PAYMENT_MEMBERSHIPS = 3;


    //Phone length limits
    public static final int MAX_PHONE_LENGTH = 14;
    public static final int MIN_PHONE_LENGTH = 12;


    //Statistics
    public static final int SHOP_STATISTICS_STORY = 1;
    public static final int SHOP_STATISTICS_POST = 2;

    public static final int USER_STATISTICS = 3;
    public static final int USER_POSTS_LIST = 6;


    //CHAT
    public static final int MESSAGE_TYPE_TEXT = 1;
    public static final int MESSAGE_TYPE_IMAGE = 2;
    public static final int MESSAGE_TYPE_AUDIO = 3;
    public static final int MESSAGE_TYPE_VIDEO = 4;
    public static final int MESSAGE_TYPE_POST = 6;
    public static final int MESSAGE_TYPE_LOCATION = 7;
    public static final int MESSAGE_TYPE_CONTACT = 8;
    /**
     * These three reuse 6, 7 and 8 from MESSAGE_TYPE_POST, MESSAGE_TYPE_LOCATION and
     * MESSAGE_TYPE_CONTACT. A value cannot tell the two groups apart, and a single switch cannot
     * have both as cases.
     */
    public static final int MESSAGE_TYPE_IMAGE_POST = 6;
    public static final int MESSAGE_TYPE_IMAGE_SHOP = 7;
    public static final int MESSAGE_TYPE_IMAGE_PROFILE = 8;
    public static final int MESSAGE_TYPE_VIDEO_THUMB = 14;


    public static final int LAST_VERSION = 14;


    // Logs
    public static final boolean LOG_ACTIONS = true;

    /**
     * Numbered out of declaration order: ROWS is 1, BIG is 2, GRID is 3.
     */
    public static final int POSTS_VIEW_BIG = 2;
    public static final int POSTS_VIEW_GRID = 3;
    public static final int POSTS_VIEW_ROWS = 1;

    //views constants
    public static final int POSTS_LIST_FRAGMENT = 1;
    public static final int POST_DETAILS_FRAGMENT = 2;

    //Ads lists
    public static final int ADS_LIST_FAVORITE = 3;
    public static final int ADS_LIST_RECENTLY_VIEWED = 4;
    public static final int ADS_LIST_VIEWED = 7;

    public static final int ADS_LIST_MY_ADS = 5;
    public static final int ADS_LIST_MY_ADS_ACTIVE = 9;
    public static final int ADS_LIST_MY_ADS_INACTIVE = 8;
    public static final int ADS_LIST_MY_ADS_CHAT = 10;
    public static final int ADS_LIST_FAVORITE_CHAT = 11;
    public static final int ADS_LIST_FOLLOWING = 12;

    //Calculate Difference Between two click sources
    public static final long CLICK_INTERVAL = 1000;


    /**
     * This map is neither final nor initialised here, so it stays null until some other code
     * assigns it, and every class shares the one reference.
     */
    public static HashMap<String, Long> DOWNLOAD_REFERENCE_ID;
}
