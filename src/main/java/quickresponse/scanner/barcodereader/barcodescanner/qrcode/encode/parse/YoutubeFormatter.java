/*
 * Turns a video id, a channel id or a pasted link into a web address for the video site, with
 * YoutubeType choosing the form.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import android.text.TextUtils;

public class YoutubeFormatter {

    public enum YoutubeType {
        VIDEO, CHANNEL, URL
    }

    /**
     * Input that already holds the site's full or short domain is returned trimmed, and anything
     * else is treated as a video id. A null input throws NullPointerException at contains.
     */
    public static String toWatchUri(String input) {
        if (input.contains("youtube.com") || input.contains("youtu.be")) {
            return input.trim();
        }
        return "https://www.youtube.com/watch?v=" + input.trim();
    }

    /**
     * Gives the same result as toWatchUri for every input, since both of its branches produce what
     * toWatchUri would.
     */
    public static String toVideoUri(String input) {
        if (input.contains("youtube.com") || input.contains("youtu.be")) {
            return toWatchUri(input);
        }
        return "https://www.youtube.com/watch?v=" + input.trim();
    }

    /**
     * A pasted link is only trimmed, so it keeps whatever path it had. A bare id gets the channel
     * path instead of the watch path.
     */
    public static String toChannelUri(String input) {
        if (input.contains("youtube.com") || input.contains("youtu.be")) {
            return toWatchUri(input);
        }
        return "https://www.youtube.com/channel/" + input.trim();
    }

    /**
     * Empty and null input are rejected here before dispatch, unlike in the three helpers. A null
     * type throws NullPointerException at the switch.
     */
    public static String toYoutubeUri(String input, YoutubeType type) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        switch (type) {
            case URL:
                return toWatchUri(input);
            case VIDEO:
                return toVideoUri(input);
            case CHANNEL:
                return toChannelUri(input);
            default:
                return "";
        }
    }
}
