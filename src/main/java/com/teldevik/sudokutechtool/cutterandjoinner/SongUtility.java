package com.teldevik.sudokutechtool.cutterandjoinner;

import java.text.DecimalFormat;
import java.util.Locale;

public class SongUtility {

    /**
     * Milliseconds as a clock text: 185000 is "03:05"; from one hour up the hours come in front,
     * as in "01:02:03".
     */
    public static String formatMs(long duration) {
        long seconds = duration / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Bytes as a short text with a unit: 1572864 is "1.5 MB"; GB is the largest unit.
     */
    public static String readableFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#,##0.#").format(value) + " " + units[unit];
    }
}
