/*
 * Holds process-wide public static fields with no accessors and no synchronisation, so any class
 * can read and overwrite them from any thread. GalleryApplication and ScalerFactory assign mode,
 * code, level, phase, paused, enabled, ready and threshold. Several of those writes derive mode or
 * phase from the current enabled or ready value, so the stored values depend on the order in which
 * the writes ran.
 */
package com.valberex.photomaker.editor.android;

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
    public static boolean active;
    public static boolean activeFlag;
    public static boolean busy;
    public static boolean levelFlag;
    public static boolean loaded;
    public static boolean modeFlag;
    public static boolean override;
    public static boolean pending;
    public static boolean shown;
    public static boolean visible;
    public static int count;
    public static int countValue;
    public static int counter;
    public static int flag;
    public static int index;
    public static int levelValue;
    public static int marker;
    public static int memory;
    public static int modeValue;
    public static int quality;
    public static int revision;
    public static int stage;
    public static int state;
    public static int stateCode;
    public static int status;
    public static int statusCode;
    public static int step;
    public static int storage;
}
