/*
 * Static fields shared by every reader. No code shown here assigns them, so the Strings start null
 * and SmIdint starts at 0.
 */
package com.dortavex.Hide_N_Kiss;

/**
 * The JAD File data, read by HideNKiss
 */
public class ConfigValue {

    public static String AppVer;
    public static String VenderName;
    public static String AppNAme;
    public static String SmId;
    public static String OnOffPath;
    public static String isOFi;
    public static String Zid;
    public static String innerID;
    public static String WwwPath;
    public static int SmIdint;
}
