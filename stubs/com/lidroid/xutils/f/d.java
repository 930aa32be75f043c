package com.lidroid.xutils.f;

/**
 * Stand-in for the library's log switches.
 */
public class d {
    public static boolean b = true;
    public static boolean c = true;
    public static boolean d = true;
    public static boolean e = true;
    public static boolean f_3 = true;
    public static boolean g = true;
}
