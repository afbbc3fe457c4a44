/*
 * Stand-in for the Fotoapparat camera library: a picture size in pixels.
 */
package io.fotoapparat.parameter;

public class Size {

    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
