/*
 * Holds an ad error's message and prints it.
 */
package app.ads.request;

public class AdError {
    public String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Appending "" turns a null message into "null".
        return message + "";
    }

}
