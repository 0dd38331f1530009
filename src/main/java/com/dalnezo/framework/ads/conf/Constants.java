/*
 * Holds the app's fixed configuration as groups of constants in nested interfaces, whose fields
 * are implicitly public static final and read as Constants.Group.NAME. ConfigureKey holds the
 * names under which settings are looked up. DefaultConfigValue holds values passed alongside them,
 * as BaseSplashActivity does for the splash fetch timeout, title and description. The String and
 * int values are compile-time constants copied into the classes that use them, so changing one
 * needs those classes rebuilt.
 */
package com.dalnezo.framework.ads.conf;

public final class Constants {
    //常量配置声明
    public interface ConfigureKey {
        String MEDIA_ID = "vivo_media_id";
        String SPLASH_POSITION_ID = "sposition";
        String BANNER_POSITION_ID = "bposition";
        String NATIVE_POSITION_ID = "native_position_id";
        String VIDEO_POSITION_ID = "vpositions";
        String INTERSTITIAL_POSITION_ID = "ipositions";
        String APP_DESC = "app_desc";
        String APP_TITLE = "app_title";
        String SPLASH_AD_TIME = "splash_ad_time";
        String SPLASH_ORIENTATION = "splash_orientation";
        String BANNER_AD_TIME = "banner_ad_time";
        String APP_ID = "vivo_app_id";
        String SERVER_URL = "server_url";
        String IS_SHOW_AD = "is_show_ad";
        String HOT_SPLASH = "hot_splash";
    }
    /**
     * 配置参数默认值
     */
    public interface DefaultConfigValue {
        String MEDIA_ID = "";
        String SPLASH_POSITION_ID = "";
        String BANNER_POSITION_ID = "";
        String VIDEO_POSITION_ID_1 = "";
        String VIDEO_POSITION_ID_2 = "";
        String INTERSTITIAL_POSITION_ID_2 = "";
        String NATIVE_POSITION_ID = "";
        String INTERSTITIAL_POSITION_ID_1 = "";
        String APP_DESC = "野猪君";
        String APP_TITLE = "翻滚吧";
        String APK_CHANNEL = "";
        String SERVER_URL = "";

        /**
         * Passed to setFetchTimeout when no splash_ad_time setting is stored.
         */
        int SPLASH_AD_TIME = 3;
        int BANNER_AD_TIME = 15;

        /**
         * 30*1000 gives 30000, the same value as AdsParam.BANNER_CAROUSEL_TIME, which is commented
         * as milliseconds.
         */
        int BANNER_CAROUSEL_TIME = 30*1000;
        int HOT_SPLASH = 2;

        //height:67 width:266
        int BANNER_HEIGHT = 67;
        int BANNER_WIDTH = 266;
    }

    public interface VivoUnionParam {
        String APP_ID = "YOUR_APP_ID";
        String CP_ID = "YOUR_CP_ID";
        String APP_KEY = "YOUR_APP_KEY";
        String ADS_MEDIA_ID = "YOUR_ADS_MEDIA_ID";
    }

    public interface AdsParam {
        //TODO 请设置渠道标识
        String APK_CHANNEL = "cq";
        //TODO 请设置mediaId
        String MEDIA_ID = "";
        //TODO 请设置闪屏广告位ID
        String SPLASH_POS_ID = "";
        //TODO 请设置顶部条广告位ID
        String BANNER_POS_ID = "";

        int BANNER_CAROUSEL_TIME = 30*1000;   //轮播时间，单位毫秒

        int BANNER_HEIGHT = 50;
        int BANNER_WIDTH = 450;

        //TODO 请设置插屏广告位ID
        String INTERSTITIAL_1 = "";
        //TODO 请设置插屏广告位ID2
        String INTERSTITIAL_2 = "";
        //TODO 请设置全屏奖励广告位ID 1
        String FULLSCREEN_VIDEO_1 = "";
        //TODO 请设置激励广告位ID 1
        String REWARD_VIDEO_1 = "";
    }

    /**
     * Both arrays have seven entries: index i of GOODS_INFO is priced by index i of GOODS_PRICE,
     * so index 1 pairs the second name with 600, and adding a good means adding to both at the
     * same position.
     */
    public interface GoodsParam {
        // 商品名称
        String[] GOODS_INFO = {"钻石20", "钻石200", "钻石600", "钻石2000", "钻石6000", "钻石24200", "夜班经理"};
        // 商品价格，与名称一一对应
        int[] GOODS_PRICE = {100, 600, 1200, 3000, 6800, 12800, 1200};
    }

    public interface HuaweiUnionParam {
        //TODO 请设置APP_ID
        String APP_ID = "";
        //TODO 请设置APP_ID_CP
        String CP_ID = "";
        //TODO 请设置GAME_PRIVATE_KEY
        String GAME_PRIVATE_KEY = "";
        //TODO 请设置GAME_PUBLIC_KEY
        String GAME_PUBLIC_KEY = "";
        //TODO 请设置PAY_PRIVATE_KEY
        String PAY_PRIVATE_KEY = "";
        //TODO 请设置PAY_PUBLIC_KEY
        String PAY_PUBLIC_KEY = "";
    }

    public interface GioneeUnionParam {
        //TODO 请设置apiKey
        String API_KEY = "";
        //TODO 请设置privateKey
        String PRIVATE_KEY = "";
    }

    public interface MeizuUnionParam {
        String GAME_ID = "";
        String GAME_KEY = "";
        String GAME_SECRET = "";
    }

}
