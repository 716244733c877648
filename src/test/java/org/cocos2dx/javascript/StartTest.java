/*
 * Shared helpers for the bridge tests, plus a start check. launch() builds and resumes the
 * activity that the manifest names as launcher. js() returns the scripts passed to
 * Cocos2dxJavascriptJavaBridge.evalString, which logs each one under the tag evalString. Scripts
 * sent through runOnGLThread are only posted to the main looper, so js() must drain that looper
 * before it reads the log.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.jcjSdk.jsCallJavaMager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    // Starts the app as Android does: the activity that the manifest's launch intent names
    static AppActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast throws ClassCastException if the manifest's launcher is not AppActivity;
        // setup() takes the activity through create, start and resume, so onCreate has run before
        // the test continues.
        return (AppActivity) Robolectric.buildActivity(type, intent).setup().get();
    }

    // What JS has evaluated once the GL thread (the main looper) has run
    static List<String> js() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        // The log keeps growing within a test, so each call returns every script since the test
        // began, not only the new ones.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evalString")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void start() throws Exception {
        AppActivity app = launch();
        assertEquals(app, AppActivity.activity);
        jsCallJavaMager.setChannel();
        assertEquals(List.of("window[\"setChannel\"](\"XiaoMi\")"), js());
        // setChannel2 returns the channel to its caller directly instead of sending it as a
        // script.
        assertEquals("XiaoMi", jsCallJavaMager.setChannel2());
    }
}
