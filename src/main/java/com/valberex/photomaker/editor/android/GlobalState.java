package com.valberex.photomaker.editor.android;

/**
 * Process-wide public static values; any class may read or overwrite them at any time.
 */
public class GlobalState {
    public static int mode;
    public static boolean paused;
    public static int level = 2;
    public static byte code = 17;
    public static int phase = 9;
    public static boolean enabled;
    public static int threshold = 98;
    public static boolean ready;
    public static String label = "stringCC";
}
