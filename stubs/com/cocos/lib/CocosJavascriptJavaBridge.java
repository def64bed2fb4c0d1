package com.cocos.lib;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Cocos engine's script bridge, not the engine: it keeps and logs each script
 * call that it is handed.
 */
public final class CocosJavascriptJavaBridge {
    public static final List<String> evaluated = new CopyOnWriteArrayList<>();

    /**
     * Never runs the script, unlike the Cocos engine.
     */
    public static void evalString(String value) {
        evaluated.add(value);
        Log.i("Cocos", value);
    }
}
