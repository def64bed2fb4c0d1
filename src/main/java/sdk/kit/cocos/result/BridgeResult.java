/*
 * Formats a reply to the game script as a call string made of a function name, a code printed
 * through its own toString, and data turned into a quoted JSON string.
 */
package sdk.kit.cocos.result;

import org.json.JSONObject;

/**
 * A result for the game script: its function name, a code and data.
 */
public class BridgeResult<T> {
    public final String name;
    public final T code;
    public final Object data;

    public BridgeResult(String name, T code, Object data) {
        this.name = name;
        this.code = code;
        this.data = data;
    }

    public static <T> BridgeResult<T> create(T code, Object data) {
        return new BridgeResult<>("onResult", code, data);
    }

    /**
     * The script call, as name(code, "data").
     */
    @Override
    public String toString() {
        // Data goes through String.valueOf before quoting, so null data becomes "null" and inner
        // quotes are escaped, as in onResult(true, "{\"a\":1}").
        return name + "(" + code + ", " + JSONObject.quote(String.valueOf(data)) + ")";
    }
}
