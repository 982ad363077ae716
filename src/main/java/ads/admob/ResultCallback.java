/*
 * Receives whether the Admob readiness check succeeded; each ad callback implements it.
 */
package ads.admob;

public interface ResultCallback {
    void onResult(boolean success);
}
