package com.b.a.a;

import android.hardware.Camera;

import java.util.List;

/**
 * Stand-in for the camera library's utilities.
 */
public class d {

    /** The first of the flash modes that the camera supports, else null. */
    public static String a(Camera.Parameters parameters, String... modes) {
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported != null) {
            for (String mode : modes) {
                if (supported.contains(mode)) {
                    return mode;
                }
            }
        }
        return null;
    }
}
