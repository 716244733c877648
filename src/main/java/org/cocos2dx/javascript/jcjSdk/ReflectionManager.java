/*
 * Sends native events to the game's JavaScript layer. init stores the activity in a static field,
 * so every instance and the static methods share it. Each bridge method returns without effect
 * until init has run; otherwise it posts a Runnable with runOnGLThread, which calls evalString on
 * a script that invokes a global window function. The script runs later on the engine's GL thread,
 * not before the method returns. String arguments go through escapeJs before they are placed
 * inside double-quoted JS literals.
 */
package org.cocos2dx.javascript.jcjSdk;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ReflectionManager {
    private static AppActivity app;

    /**
     * Instance method that writes the shared static field; a later call replaces the activity that
     * all static methods use.
     */
    public void init (AppActivity app_) {
        app = app_;
    }

    // Escapes a value so it can be embedded in a double-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Code 1 runs the success callback of the ad video event object and code 2 runs the failure
     * callback; any other code schedules a Runnable that does nothing. The first print happens
     * even when init has not run.
     */
    public static void reflectionJs(final int code) {
        System.out.printf("----------------reflectionJs %d\n", code);
        if(app == null) {
            return;
        }
        System.out.printf("----------------reflectionJs end\n");
        //cocos2dx中的自定义线程
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                switch (code) {
                    case 1:
                        Cocos2dxJavascriptJavaBridge.evalString("window[\"_pl_fun\"].getInstance().ad_videoEvent.successCb()");
                        break;
                    case 2:
                        Cocos2dxJavascriptJavaBridge.evalString("window[\"AndroidAd\"].runFailCallBack()");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public static void exitGame() {
        if(app == null) {
            return;
        }
        System.out.printf("----------------reflectionJs end\n");
        //cocos2dx中的自定义线程
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window[\"exitGame\"]()");
            }
        });
    }

    public static void showTip(final String text) {
        if(app == null) {
            return;
        }
        System.out.printf("----------------reflectionJs end\n");
        //cocos2dx中的自定义线程
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The escaped text sits between literal quote characters, so an unescaped quote or
                // newline would end the JS string early.
                Cocos2dxJavascriptJavaBridge.evalString("window[\"showTip\"](\"" + escapeJs(text) + "\")");
            }
        });
    }
    public static void setChannel(final String text) {
        if(app == null) {
            return;
        }
        System.out.printf("----------------reflectionJs end\n");
        //cocos2dx中的自定义线程
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window[\"setChannel\"](\"" + escapeJs(text) + "\")");
            }
        });
    }

    /**
     * Despite the method name, the script calls the global showVIVO function with no arguments.
     */
    public static void setOppoData() {
        if(app == null) {
            return;
        }
        System.out.printf("----------------reflectionJs end\n");
        //cocos2dx中的自定义线程
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window[\"showVIVO\"]()");
            }
        });
    }

    public static void showMask() {
        if(app == null) {
            return;
        }
        System.out.printf("----------------显示遮罩");
        //cocos2dx中的自定义线程
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window[\"showMask\"]()");
            }
        });
    }

    public static void hideMask() {
        if(app == null) {
            return;
        }
        System.out.printf("----------------隐藏遮罩");
        //cocos2dx中的自定义线程
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window[\"hideMask\"]()");
            }
        });
    }

    /**
     * Calls the same JS function as loadAdConfig; the only difference is that the log line prints
     * on the calling thread before the post.
     */
    public static void loadConfig(final  String path) {
        if(app == null) {
            return;
        }
        System.out.printf("----------------发送到js层请求加载配置\n");
        //cocos2dx中的自定义线程
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window[\"loadAdConfig\"](\"" + escapeJs(path) + "\")");
            }
        });
    }

    public static void loadAdConfig(final String path) {
        if(app == null) {
            return;
        }
        //cocos2dx中的自定义线程
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // This print runs on the GL thread, so it appears only when the Runnable executes.
                System.out.printf("----------------发送到js 加载广告配置\n");
                Cocos2dxJavascriptJavaBridge.evalString("window[\"loadAdConfig\"](\"" + escapeJs(path) + "\")");
            }
        });
    }

    public static void login() {
        if(app == null) {
            return;
        }
        System.out.printf("----------------登录\n");
        //cocos2dx中的自定义线程
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window[\"runGame\"]()");
            }
        });
    }

    public static void showCaiDan() {
        if(app == null) {
            return;
        }
        //cocos2dx中的自定义线程
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                System.out.printf("----------------发送到js 显示彩蛋\n");
                Cocos2dxJavascriptJavaBridge.evalString("window[\"showCaiDan\"]()");
            }
        });
    }
}
