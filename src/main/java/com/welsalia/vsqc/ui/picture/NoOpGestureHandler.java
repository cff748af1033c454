/*
 * A GestureHandler whose callbacks all do nothing, so onTouch still tracks pointers and consumes
 * every event without reacting to any gesture.
 */
package com.welsalia.vsqc.ui.picture;

public class NoOpGestureHandler extends GestureHandler {

    public NoOpGestureHandler() {
    }

    @Override
    public void onDown(float x, float y) {

    }

    @Override
    public void onUp(float upX, float upY, boolean isClick) {

    }

    @Override
    public void onDrag(float lastX, float lastY, float offsetX, float offsetY) {

    }

    @Override
    public void onPointerDown() {

    }

    @Override
    public void onPointerUp(float activeX, float activeY, float liftedX, float liftedY) {

    }

    @Override
    public void onTransform(float offsetX, float offsetY, float scale, float rotation) {

    }

    public NoOpGestureHandler(boolean tapEnabled) {
        super(tapEnabled);
    }
}
