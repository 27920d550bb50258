/*
 * Turns the gap between two dates into whole seconds, minutes, hours or days, rounding down; any
 * date later than now gives "0 seconds ago".
 */
package unnamed;

import java.util.Date;

public final class TimeAgoFormat {

    /**
     * Example: 90 seconds before now gives "1 minutes ago".
     */
    public static String formatElapsed(Date now, Date date) {
        long seconds = (now.getTime() - date.getTime()) / 1000L;
        if (seconds < 60L) {
            return Math.max(0L, seconds) + " seconds ago";
        } else if (seconds < 3600L) {
            return seconds / 60L + " minutes ago";
        } else if (seconds < 86400L) {
            return seconds / 3600L + " hours ago";
        }
        return seconds / 86400L + " days ago";
    }

    private TimeAgoFormat() {
    }
}
