/*
 * Wraps Firebase Remote Config behind a lazily created singleton whose constructor starts a fetch
 * at once. fetch() reports false and returns early when the last fetch time is inside the
 * expiration window or another fetch is running. Otherwise it sets the in-progress flag, applies
 * the interval settings and calls fetchAndActivate. The success and failure listeners get this
 * helper and the callback. The static timestamp and the instance flag are the state shared with
 * those listeners.
 */
package app.remoteconfig;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import app.consent.ConsentManager;

/**
 * Класс-обертка для работы с FirebaseRemoteConfig
 * (Удаленно управляемые конфиги)
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class RemoteConfigHelper {

    // время последнего запроса; -1 означает, что свежих данных нет
    public static long lastFetchTimeMillis = -1;
    // While lastFetchTimeMillis is -1, the difference in fetch() is the current time plus one, far
    // beyond this window, so the cache check fails and a fetch goes ahead.
    public static long cacheExpirationMillis = 12 * 60 * 60 * 1000L; // 12 часов

    public static RemoteConfigHelper instance; // Singleton

    public FirebaseRemoteConfig remoteConfig;
    public boolean fetchInProgress = false;

    /**
     * Возвращает единственный экземпляр. При первом вызове создает его
     * и запускает получение конфигурации с сервера (FirebaseRemoteConfig.fetchAndActivate()).
     * Результат передается в callback.
     */
    public static synchronized RemoteConfigHelper getInstance(final Callback callback) {

        // Only the first caller's callback starts a fetch; later callers get the existing
        // instance, and their callback is not invoked here.
        if (instance == null) {
            instance = new RemoteConfigHelper(callback);
        }

        return instance;

    }

    public RemoteConfigHelper(final Callback callback) {
        fetch(callback);
    }

    public final synchronized void fetch(final Callback callback) {

        try {

            remoteConfig = FirebaseRemoteConfig.getInstance();

            // кэш еще действителен?
            if (System.currentTimeMillis() - lastFetchTimeMillis <= cacheExpirationMillis) {
                if (callback != null) callback.onResult(false);
                return;
            }

            // The window has expired here, so the stored time no longer counts as fresh.
            lastFetchTimeMillis = -1;

            // обновление уже выполняется?
            if (fetchInProgress) {
                if (callback != null) callback.onResult(false);
                return;
            }

            // Запрашиваем свежие данные с сервера...

            fetchInProgress = true;

            // Both listeners hold this helper so they can clear fetchInProgress, and each gets the
            // same callback.
            FetchSuccessListener successListener = new FetchSuccessListener(this, callback);
            FetchFailureListener failureListener = new FetchFailureListener(this, callback);

            FirebaseRemoteConfigSettings.Builder builder;

            // Test mode drops the client-side minimum fetch interval from one hour to zero; the
            // timeout stays at 60 seconds.
            if (ConsentManager.testMode) {
                builder = new FirebaseRemoteConfigSettings.Builder();
                builder.setMinimumFetchIntervalInSeconds(0);
                builder.setFetchTimeoutInSeconds(60);
            } else {
                builder = new FirebaseRemoteConfigSettings.Builder();
                builder.setMinimumFetchIntervalInSeconds(3600);
                builder.setFetchTimeoutInSeconds(60);
            }

            remoteConfig.setConfigSettingsAsync(builder.build());

            Task<Boolean> task = remoteConfig.fetchAndActivate();
            task.addOnSuccessListener(successListener);
            task.addOnFailureListener(failureListener);

        }
        catch (Throwable e) {
            // A setup error reports false and clears the flag, so later fetches are not blocked.
            e.printStackTrace();
            if (callback != null) callback.onResult(false);
            fetchInProgress = false;
        }

    }

    /**
     * Получить строковое значение из удаленно управляемых конфигов (Firebase Console -> Remote Config).
     */
    public String getString(String key, String defValue) {
        try {

            // Assigned here too, so reads work even if fetch() never set it.
            if (remoteConfig == null) remoteConfig = FirebaseRemoteConfig.getInstance();

            if (!TextUtils.isEmpty(key)) {
                FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
                if (value != null) return value.asString();
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached for an empty key, a null value or a thrown error.
        return defValue;
    }


    public interface Callback {
        void onResult(boolean res);
    }
}
