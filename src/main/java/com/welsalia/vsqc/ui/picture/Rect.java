/*
 * A mutable float rectangle with public fields; the no-argument constructor leaves all four at
 * zero, and init resets them in place.
 */
package com.welsalia.vsqc.ui.picture;

/** A float rectangle: top-left corner and size. */
public class Rect {
    public float x, y, width, height;

    public Rect() {
    }

    public Rect(float x, float y, float width, float height) {
        init(x, y, width, height);
    }

    public void init(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
