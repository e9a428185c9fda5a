// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib), which hosts the game: only what this project calls.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /** The JS side is the game, which is not here: the script is logged. */
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
