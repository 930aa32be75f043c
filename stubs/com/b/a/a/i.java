package com.b.a.a;

/**
 * Stand-in for the camera library's picture request.
 */
public class i {

    final b_2 host;
    boolean needJpeg;
    String flashMode;

    public i(b_2 host) {
        this.host = host;
    }

    /** Whether the host gets the JPEG. */
    public i a(boolean needJpeg) {
        this.needJpeg = needJpeg;
        return this;
    }

    /** The flash mode of the picture. */
    public i a(String flashMode) {
        this.flashMode = flashMode;
        return this;
    }
}
