/*
 * Loads a JSON object from an asset into a static ordered map and exposes its keys and the map
 * itself. init must run before the getters, and JspApplication must already hold a Context. Each
 * call clears and refills the map, and a read or parse failure is only printed and leaves the map
 * empty.
 */
package com.mellavan.js.library.init;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 桥的配置：assets/xy_js_config.json 中处理器名称到组件全类名的映射
 */
public class JsAppInit {
    private static final String CONFIG = "xy_js_config.json";
    /**
     * A LinkedHashMap keeps keys in the order the JSONObject iterator gave them, and getListConfig
     * returns them in that order.
     */
    private static final Map<String, Object> CONFIG_MAP = new LinkedHashMap<>();

    public static void init() {
        CONFIG_MAP.clear();
        try (InputStream in = JspApplication.getContext().getAssets().open(CONFIG)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The whole asset is buffered first so it can be decoded as UTF-8 in one piece.
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                CONFIG_MAP.put(key, json.getString(key));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public static List<String> getListConfig() {
        // Returns a fresh copy, so callers may change the list without touching the map.
        return new ArrayList<>(CONFIG_MAP.keySet());
    }

    public static Map getConfigMap() {
        // Unlike getListConfig, this hands out the live map, so changes made by a caller alter the
        // shared config.
        return CONFIG_MAP;
    }
}
