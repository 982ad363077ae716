/*
 * Lazily builds one shared instance; synchronized getInstance keeps concurrent first calls from
 * creating two.
 */
package ads.admob;

public class AdmobSingleton {
    public static AdmobSingleton instance;

    public AdmobSingleton() {}

    public static synchronized AdmobSingleton getInstance() {
        if (instance == null) {
            instance = new AdmobSingleton(0);
        }
        return instance;
    }

    public AdmobSingleton(int i) {}
}
