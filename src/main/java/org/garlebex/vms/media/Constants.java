/*
 * Holds app-wide settings as non-final static fields that any code can reassign: the app title and
 * description, the main activity's class name, a fetch timeout, and the ad app and position IDs
 * for splash, banner, interstitial, native and video placements.
 */
package org.garlebex.vms.media;

public class Constants {
    public static  String APP_TITLE = "特种兵团模拟器";
    public static  String APP_DESC = "特种兵团模拟器";
    public static  String MAIN_ACTIVITY = "org.garlebex.player.PlayerMainActivity";
    public static int FETCH_TIMEOUT = 5000;

    public static String APP_ID = "YOUR_APP_ID";

    //开屏位ID
    public static String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";

    //横幅位ID
    public static String BANNER_POSITION_ID = "YOUR_BANNER_POSITION_ID";
    public static boolean IS_BANNER_LOOP = false;

    //插屏位ID
    public static String INTERSTITIAL_POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";
    //原生位ID
    public static String NATIVE_POSITION_ID = "YOUR_NATIVE_POSITION_ID";
    //视频位ID
    public static String VIDEO_POSITION_ID = "YOUR_VIDEO_POSITION_ID";
}
