/*
 * These tests drive the bridge from the JS side through jsCallJavaMager's static entry points
 * after launching the app. They then check the scripts handed back to JS, which StartTest.js()
 * returns in order, and the browser intents the activity started. They cover the ad flow and its
 * blocking, parsing of the ad config JSON, the agreement and legal-page calls, exit, and the
 * script each ReflectionManager call produces.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.StartTest.js;
import static org.cocos2dx.javascript.StartTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.jcjSdk.ReflectionManager;
import org.cocos2dx.javascript.jcjSdk.jsCallJavaMager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Scripts JS receives for reflectionJs(1) and reflectionJs(2), that is, for a rewarded ad and
     * for a failed or blocked one.
     */
    static final String SUCCESS = "window[\"_pl_fun\"].getInstance().ad_videoEvent.successCb()";
    static final String FAIL = "window[\"AndroidAd\"].runFailCallBack()";

    @Test
    public void adRewards() throws Exception {
        launch();
        jsCallJavaMager.setAdState();
        jsCallJavaMager.initAd();
        // A reward needs both the flag and the network init; the next test removes each of these
        // in turn.
        jsCallJavaMager.callShowAd(1, 0);
        assertEquals(List.of(SUCCESS), js());
    }

    @Test
    public void adFailsWhenBlockedOrNotInitialised() throws Exception {
        launch();
        // Three requests each fail for a different reason: the flag is still off; the flag is on
        // but the network is not initialised; and the network is initialised but pingbi has
        // switched the flag off again.
        jsCallJavaMager.callShowAd(1, 0);
        jsCallJavaMager.setAdState();
        jsCallJavaMager.callShowAd(1, 0);
        jsCallJavaMager.initAd();
        jsCallJavaMager.pingbi();
        jsCallJavaMager.callShowAd(1, 0);
        assertEquals(List.of(FAIL, FAIL, FAIL), js());
    }

    @Test
    public void adConfig() throws Exception {
        AppActivity app = launch();
        jsCallJavaMager.loadAdConfig();
        String script = js().get(0);
        String prefix = "window[\"loadAdConfig\"](\"" + app.FilePath + "?time=";
        assertTrue(script, script.startsWith(prefix) && script.endsWith("\")"));
        // Parsing throws if the part after ?time= is not numeric, which fails the test; the value
        // itself is not checked.
        Double.parseDouble(script.substring(prefix.length(), script.length() - 2));
        Double.parseDouble(jsCallJavaMager.getJsonPath().substring(app.FilePath.length()));

        String keys = "\"fanhui_AD\":0,\"quanpingshiping_AD\":0.5,\"yuansheng_mubanxuanran_AD\":0,"
                + "\"yuansheng_zixuanran_AD\":0,\"yuansheng_zixuanran_bizhong_rate\":30,\"interval_time_AD\":60";
        jsCallJavaMager.initAdConfig("{" + keys + ",\"jumpLogin\":1}");
        Map<String, Object> config = app.adConfig;
        // All seven keys are kept, and JSON numbers come back as Double, so 1 is read as 1.0.
        assertEquals(7, config.size());
        assertEquals(1.0, config.get("jumpLogin"));
        assertEquals(0.5, config.get("quanpingshiping_AD"));
        // A config without jumpLogin throws NullPointerException, and a non-numeric jumpLogin
        // throws NumberFormatException; the assertSame below shows that after either failure the
        // earlier map stays in adConfig.
        assertThrows(NullPointerException.class, () -> jsCallJavaMager.initAdConfig("{" + keys + "}"));
        assertThrows(NumberFormatException.class, () -> jsCallJavaMager.initAdConfig("{" + keys + ",\"jumpLogin\":\"x\"}"));
        assertSame(config, app.adConfig);
    }

    @Test
    public void agreement() throws Exception {
        AppActivity app = launch();
        jsCallJavaMager.tongYi();
        assertEquals(List.of("window[\"runGame\"]()"), js());
        // The click_ and show variants each open the page, so each URL is expected twice.
        jsCallJavaMager.click_yonghu();
        jsCallJavaMager.showYongHuXieYi();
        jsCallJavaMager.click_yinsi();
        jsCallJavaMager.showYinSiXieYi();
        // The latest started activity comes first
        for (String url : List.of(app.yinSiUrl, app.yinSiUrl, app.yongHuUrl, app.yongHuUrl)) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
    }

    @Test
    public void exit() throws Exception {
        AppActivity app = launch();
        jsCallJavaMager.exit();
        assertTrue(app.isFinishing());
    }

    @Test
    public void javaToJs() throws Exception {
        launch();
        // Code 3 produces no script, since the expected list goes straight from FAIL to exitGame.
        ReflectionManager.reflectionJs(1);
        ReflectionManager.reflectionJs(2);
        ReflectionManager.reflectionJs(3);
        ReflectionManager.exitGame();
        // The quote and the newline must arrive escaped inside the JS string literal.
        ReflectionManager.showTip("a\"b\nc");
        ReflectionManager.setChannel("XiaoMi");
        // setOppoData emits showVIVO, and both loadConfig and loadAdConfig call the JS function
        // loadAdConfig.
        ReflectionManager.setOppoData();
        ReflectionManager.showMask();
        ReflectionManager.hideMask();
        ReflectionManager.loadConfig("c.json");
        ReflectionManager.loadAdConfig("ad.json");
        ReflectionManager.login();
        ReflectionManager.showCaiDan();
        assertEquals(List.of(SUCCESS, FAIL, "window[\"exitGame\"]()", "window[\"showTip\"](\"a\\\"b\\nc\")",
                "window[\"setChannel\"](\"XiaoMi\")", "window[\"showVIVO\"]()", "window[\"showMask\"]()",
                "window[\"hideMask\"]()", "window[\"loadAdConfig\"](\"c.json\")", "window[\"loadAdConfig\"](\"ad.json\")",
                "window[\"runGame\"]()", "window[\"showCaiDan\"]()"), js());
    }
}
