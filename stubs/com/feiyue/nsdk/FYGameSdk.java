package com.feiyue.nsdk;

import android.content.Context;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A small working replacement for the maker's game SDK, which no registry serves: the online game
 * config is read instead from the JSON file that the system property fygamesdk.config names.
 */
public class FYGameSdk {

    private static final FYGameSdk INSTANCE = new FYGameSdk();

    private JSONObject config = new JSONObject();

    public static FYGameSdk getInstance() {
        return INSTANCE;
    }

    /** Loads the config anew; an unset or unreadable file gives an empty config. */
    public void init(Context context, boolean debug) {
        try {
            String path = System.getProperty("fygamesdk.config");
            config = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            config = new JSONObject();
        }
    }

    /** The config's member under key as JSON text, or null when absent. */
    public String getGameConfig(String key) {
        Object value = config.opt(key);
        return value == null ? null : value.toString();
    }

    public boolean isAudit() {
        return config.optBoolean("audit");
    }

    /** The cross-promotion data as JSON text, or null when absent. */
    public String getAInfo() {
        return getGameConfig("aInfo");
    }
}
