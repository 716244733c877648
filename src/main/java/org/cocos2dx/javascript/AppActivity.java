/*
 * Hosts the game and is the Java end of the JS bridge: onCreate publishes the instance in a static
 * field and initialises the two bridge helpers, and calls from JS then reach the public methods
 * here. An ad request is checked against an on/off flag before it reaches the ad network. A
 * blocked request or a network failure is reported to JS through
 * ReflectionManager.reflectionJs(2), and a reward through reflectionJs(1). The agreement and exit
 * methods signal login, open a configured page in the browser, or finish the activity.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.adnetwork.AdNetwork;

import java.util.Map;

import org.cocos2dx.javascript.jcjSdk.ReflectionManager;
import org.cocos2dx.javascript.jcjSdk.jsCallJavaMager;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate so static bridge code can reach the running instance; it is null until then
     * and holds the most recently created instance.
     */
    public static AppActivity activity;
    public ReflectionManager reflectionManager = new ReflectionManager();
    // The game's server is not part of the project: its addresses are settings pointing at this
    // machine. FilePath is the ad config that the JS layer loads.
    public String FilePath = "http://localhost/adConfig.json";
    public String yongHuUrl = "http://localhost/yonghu.html";
    public String yinSiUrl = "http://localhost/yinsi.html";
    public Map<String, Object> adConfig;
    private final AdNetwork adNetwork = new AdNetwork();
    /**
     * Starts false, so showAd reports failure until setAdState(true) is called; pingbi sets it
     * back to false.
     */
    private boolean adState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        reflectionManager.init(this);
        new jsCallJavaMager().init(this);
    }

    public void initAd() {
        adNetwork.init(this);
    }

    public void setAdState(boolean state) {
        adState = state;
    }

    //屏蔽广告
    public void pingbi() {
        adState = false;
    }

    public void initAdConfig(Map<String, Object> map) {
        adConfig = map;
    }

    public void showAd(int code, int index) {
        // A blocked request never reaches the ad network and answers JS with code 2 at once, the
        // same code a network failure sends, so JS cannot tell the two cases apart.
        if (!adState) {
            ReflectionManager.reflectionJs(2);
            return;
        }
        adNetwork.show(code, index, new AdNetwork.Listener() {
            @Override
            public void onReward() {
                ReflectionManager.reflectionJs(1);
            }

            @Override
            public void onFail(String message) {
                ReflectionManager.reflectionJs(2);
            }
        });
    }

    public void tongYiXieYi() {
        ReflectionManager.login();
    }

    public void jumpToYongHu() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(yongHuUrl)));
    }

    public void jumpToYinSi() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(yinSiUrl)));
    }

    public void xiaoMiExit() {
        finish();
    }
}
