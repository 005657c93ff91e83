/*
 * Turns a byte count into short text with binary units.
 */
package com.welrovan.sidebar;

import java.util.Locale;

public final class SizeFormatter {

    /**
     * Bytes as short text in steps of 1024, for example "512 B" or "1.5 GB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // The whole number of 1024 steps picks the unit letter: 1536 bytes gives 1, so the text is
        // "1.5 KB".
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

}
