// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig).
// There is no console here: a run or test publishes values with setServerValues; fetchAndActivate
// takes them (at most once per minimum fetch interval) and getValue reads the activated ones.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private static final Map<String, String> serverValues = new HashMap<>();

    private final Map<String, String> activeValues = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis = -1;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Publishes the values the next fetch receives (the console's part). */
    public static synchronized void setServerValues(Map<String, String> values) {
        serverValues.clear();
        serverValues.putAll(values);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        Task<Void> task = new Task<>();
        task.setResult(null);
        return task;
    }

    /** Completes with true when the fetched values differ from the active ones and now apply. */
    public Task<Boolean> fetchAndActivate() {
        Task<Boolean> task = new Task<>();
        long now = System.currentTimeMillis();
        boolean activated = false;
        if (lastFetchMillis < 0 || now - lastFetchMillis >= settings.minimumFetchIntervalInSeconds * 1000L) {
            lastFetchMillis = now;
            synchronized (FirebaseRemoteConfig.class) {
                if (!activeValues.equals(serverValues)) {
                    activeValues.clear();
                    activeValues.putAll(serverValues);
                    activated = true;
                }
            }
        }
        // The task is already complete when it is returned, unlike Firebase Remote Config, whose
        // fetchAndActivate completes later on another thread.
        task.setResult(activated);
        return task;
    }

    /** An unknown key gives the empty static value. */
    public FirebaseRemoteConfigValue getValue(String key) {
        String value = activeValues.get(key);
        return new FirebaseRemoteConfigValue(value != null ? value : "");
    }
}
