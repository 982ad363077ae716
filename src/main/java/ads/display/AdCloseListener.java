package ads.display;

/**
 * Notified by the ad helpers after their ad has been clicked twice.
 */
public interface AdCloseListener {
    /**
     * Called on every second click; the click count then restarts from zero.
     */
    void onClose();
}
