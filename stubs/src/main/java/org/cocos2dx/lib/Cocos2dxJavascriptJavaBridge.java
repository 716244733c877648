// Stand-in for the cocos2d-x engine's JS bridge, which is not part of this project: it logs the
// script under the tag evalString, so a run can read what JS would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        return Log.i("evalString", value);
    }
}
