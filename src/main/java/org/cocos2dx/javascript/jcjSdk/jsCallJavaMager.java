/*
 * Static entry points that forward calls to the activity stored by init, plus a few methods that
 * return values directly. Most methods dereference the stored activity without a check, so init
 * must run before they are called. exit and getJsonPath read AppActivity.activity instead of the
 * stored field. initAdConfig turns a JSON text into a map of doubles for the activity's ad setup.
 */
package org.cocos2dx.javascript.jcjSdk;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.cocos2dx.javascript.AppActivity;

public class jsCallJavaMager {
    private static AppActivity app;
    public void init (AppActivity app_) {
        app = app_;
    }

    /**
     * Logs both arguments and passes them unchanged to the activity's showAd.
     */
    public static void callShowAd(int code, int index) {
        System.out.printf("----------------callShowAd 获得的参数：%d, %d\n", code, index);
        System.out.printf("----------------callShowAd end\n");
        app.showAd(code, index);
    }

    public static void setChannel() {
        // This is the one forwarding method here that checks for a missing activity or manager
        // before calling.
        if (app != null && app.reflectionManager != null) {
            app.reflectionManager.setChannel("XiaoMi");
        }
    }

    /**
     * Returns the same fixed channel string that setChannel pushes to JS, but hands it back to the
     * caller directly.
     */
    public static String setChannel2() {
        return "XiaoMi";
    }

    //游戏流程
    public static void tongYi() {
        app.tongYiXieYi();
    }
    public static void click_yonghu() {
        app.jumpToYongHu();
    }
    public static void click_yinsi() {
        app.jumpToYinSi();
    }
    public static void showYongHuXieYi() {
        app.jumpToYongHu();
    }
    public static void showYinSiXieYi() {
        app.jumpToYinSi();
    }
    public static void exit() {
        AppActivity.activity.xiaoMiExit();
    }
    public static String getJsonPath() {
        // The random double is appended with no separator; for example, a FilePath of cfg.json
        // becomes cfg.json0.4172...
        return AppActivity.activity.FilePath + new Random().nextDouble();
    }
    //end 游戏流程

    public static void setAdState() {
        app.setAdState(true);
    }
    public static void runGameAdTimer() {

    }
    public static void loadAdConfig() {
        // The "?time=" query with a random value makes each requested URL differ, for example
        // path?time=0.83.
        String path = app.FilePath + "?time=" + Math.random();
        // Static method reached through the instance field; it posts the JS loadAdConfig call with
        // this path to the GL thread.
        app.reflectionManager.loadAdConfig(path);
    }
    public static void initAd() {
        app.initAd();
    }
    public static void initAdConfig(String text) {
        Log.i("js广告配置数据", text);
        // Each of the seven keys below must be present. get returns null for a missing key, and
        // toString on it throws a NullPointerException; a non-numeric value throws a
        // NumberFormatException.
        JSONObject jsonObject = JSON.parseObject(text);
        Map<String, Object> map = new HashMap<String, Object>();

        // The value is converted to text before parsing, so both a JSON number 30 and a string
        // "30" become 30.0.
        double fanhui_AD = Double.parseDouble(jsonObject.get("fanhui_AD").toString());
        double quanpingshiping_AD = Double.parseDouble(jsonObject.get("quanpingshiping_AD").toString());
        double yuansheng_mubanxuanran_AD = Double.parseDouble(jsonObject.get("yuansheng_mubanxuanran_AD").toString());
        double yuansheng_zixuanran_AD = Double.parseDouble(jsonObject.get("yuansheng_zixuanran_AD").toString());
        double yuansheng_zixuanran_bizhong_rate = Double.parseDouble(jsonObject.get("yuansheng_zixuanran_bizhong_rate").toString());
        double interval_time_AD = Double.parseDouble(jsonObject.get("interval_time_AD").toString());
        double jumpLogin = Double.parseDouble(jsonObject.get("jumpLogin").toString());

        map.put("fanhui_AD", fanhui_AD);
        map.put("quanpingshiping_AD", quanpingshiping_AD);
        map.put("yuansheng_mubanxuanran_AD", yuansheng_mubanxuanran_AD);
        map.put("yuansheng_zixuanran_AD", yuansheng_zixuanran_AD);
        map.put("yuansheng_zixuanran_bizhong_rate", yuansheng_zixuanran_bizhong_rate);
        map.put("interval_time_AD", interval_time_AD);
        map.put("jumpLogin", jumpLogin);

        // The activity receives the full map of seven doubles only after every key has parsed
        // without error.
        app.initAdConfig(map);
    }
    public static void stopGameAdTimer() {

    }
    public static void pingbi() {
        app.pingbi();
    }

    public static void showCaiDan() {

    }
}
