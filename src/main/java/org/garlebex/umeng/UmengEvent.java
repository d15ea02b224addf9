/*
 * Wraps the Umeng analytics SDK in static calls. initApplication configures and starts the SDK
 * from the public key, channel and log flag. initActivity stores the activity that setEvent later
 * reports through. setEvent turns a JSON object string into a string-valued parameter map for a
 * custom event.
 */
package org.garlebex.umeng;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class UmengEvent {
    /**
     * Read only inside initApplication, so any change must be made before that call.
     */
    public static String app_key = "YOUR_UMENG_APP_KEY";
    public static boolean isShowLog = false;
    public static String channel = "vivo";

    private static String TAG = "UMENG_EVENT";
    private static Activity mActivity;

    public static void initActivity(Activity activity) {
        Log.i(TAG, "UmengEvent initActivity ");
        mActivity = activity;
        UMConfigure.setProcessEvent(true);//支持在子进程中统计自定义事件
    }

    public static void initApplication(Context mContext) {
        Log.i(TAG, "UmengEvent initApplication app_key:" + app_key + "  channel:" + channel);
        UMConfigure.setLogEnabled(isShowLog);//设置是否打印日志
        UMConfigure.init(mContext, app_key, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        //设置页面统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 自定义事件统计
     */
    public static void setEvent(String eventId, String msg) {
        Log.i(TAG, "UmengEvent setEvent eventId:" + eventId + "  msg:" + msg);
        //自定义参数
        Map map = new HashMap();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = String.valueOf(iterator.next());
                // Every value is stored in its string form, e.g. {"level":3,"ok":true} gives
                // level→"3" and ok→"true".
                String value = jsonObject.optString(key);
                map.put(key, value);
            }
        } catch (Exception e) {
            // 无效的JSON：保留已解析的参数
        }
        Log.i(TAG, "UmengEvent setEvent eventId：" + eventId + " eventInfo:" + map);
        // Sent even when msg failed to parse, using the activity stored by initActivity as the
        // context.
        MobclickAgent.onEventObject(mActivity, eventId, map);
    }


}
