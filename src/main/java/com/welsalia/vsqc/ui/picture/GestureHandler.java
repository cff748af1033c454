/*
 * Turns a raw MotionEvent stream into tap, drag and two-finger transform callbacks that a subclass
 * implements. onTouch is meant to serve as the view's touch listener. Each event refreshes
 * currentPoint and currentSecondPoint from pointer indices 0 and 1 and dispatches at most one
 * callback. It then copies the current points into the last points, so every drag or transform
 * reports only the change since the previous event. The time and position from ACTION_DOWN decide
 * at ACTION_UP whether the gesture was a tap, moves inside the tap timeout are swallowed, and
 * three flags switch tap detection, translation and rotation off.
 */
package com.welsalia.vsqc.ui.picture;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class GestureHandler {
    public static final String TAG = "BaseViewGestureHandler";

    /**
     * The tap window in milliseconds, read once from the platform default when the class loads; it
     * is used both to swallow early moves and to qualify a tap.
     */
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    /**
     * The largest distance in pixels, on each axis, between the down position and the final
     * position for a gesture to still count as a tap.
     */
    public static final int TAP_SLOP = 5;

    public abstract void onDown(float x, float y);

    public abstract void onPointerDown();

    public abstract void onPointerUp(float activeX, float activeY, float liftedX, float liftedY);

    public abstract void onDrag(float lastX, float lastY, float offsetX, float offsetY);

    /**
     * Called with the midpoint shift, then the finger-distance ratio, then the rotation in
     * degrees.
     */
    public abstract void onTransform(float offsetX, float offsetY, float scale, float rotation);

    public abstract void onUp(float upX, float upY, boolean isClick);

    public void onTouchCancel(float x, float y) {
    }

    /**
     * Where the first finger landed; it is written only on ACTION_DOWN and compared against at
     * ACTION_UP.
     */
    public final float[] downPoint = new float[2];
    /**
     * Positions of the first and second pointer at the previous event, updated at the end of every
     * onTouch call.
     */
    public final float[] lastPoint = new float[2];
    public final float[] lastSecondPoint = new float[2];
    /**
     * Positions from the event being handled; the second one means something only while two or
     * more pointers are down.
     */
    public final float[] currentPoint = new float[2];
    public final float[] currentSecondPoint = new float[2];

    /**
     * Each flag is read on every event, so a change made mid-gesture takes effect at the next move
     * or up.
     */
    public boolean tapEnabled = true;
    public boolean translateEnabled = true;
    public boolean rotateEnabled = true;

    public int pointerCount;
    public int primaryPointerId;
    public int secondaryPointerId;
    public long downTime;

    public GestureHandler() {
    }

    public GestureHandler(boolean tapEnabled) {
        this.tapEnabled = tapEnabled;
    }

    /**
     * Always returns true, which keeps the view receiving the rest of the gesture after
     * ACTION_DOWN.
     */
    public boolean onTouch(View v, MotionEvent event) {
        pointerCount = event.getPointerCount();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                primaryPointerId = event.getPointerId(0);
                downTime = System.currentTimeMillis();
                // Down, last and current all start at the same point, so the first drag offset is
                // measured from the touch-down position.
                downPoint[0] = lastPoint[0] = currentPoint[0] = event.getX(0);
                downPoint[1] = lastPoint[1] = currentPoint[1] = event.getY(0);
                onDown(currentPoint[0], currentPoint[1]);
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Only the arrival of a second finger is handled here; a third or later finger
                // leaves the tracked pair unchanged.
                if (pointerCount == 2) {
                    primaryPointerId = event.getPointerId(0);
                    secondaryPointerId = event.getPointerId(1);
                    currentPoint[0] = event.getX(0);
                    currentPoint[1] = event.getY(0);
                    currentSecondPoint[0] = event.getX(1);
                    currentSecondPoint[1] = event.getY(1);
                    onPointerDown();
                }
            }
            break;
            case MotionEvent.ACTION_POINTER_UP: {
                if (pointerCount > 1) {
                    final int actionIndex = event.getActionIndex();

                    // When the primary finger lifts, the remaining second finger becomes primary:
                    // its position moves into currentPoint and its id into primaryPointerId. The
                    // callback gets the surviving finger first and the lifted one second.
                    if (event.getPointerId(actionIndex) == primaryPointerId) {
                        float primX = currentSecondPoint[0], primY = currentSecondPoint[1];
                        float secX = currentPoint[0], secY = currentPoint[1];
                        System.arraycopy(currentSecondPoint, 0, currentPoint, 0, 2);
                        primaryPointerId = secondaryPointerId;
                        onPointerUp(primX, primY, secX, secY);
                    } else {
                        float primX = currentPoint[0], primY = currentPoint[1];
                        float secX = currentSecondPoint[0];
                        float secY = currentSecondPoint[1];
                        onPointerUp(primX, primY, secX, secY);
                    }
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                // Reports the first pointer's position; onUp is not called for a cancelled
                // gesture.
                onTouchCancel(event.getX(), event.getY());
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                float offsetX;
                float offsetY;

                currentPoint[0] = event.getX(0);
                currentPoint[1] = event.getY(0);
                if (pointerCount > 1) {
                    currentSecondPoint[0] = event.getX(1);
                    currentSecondPoint[1] = event.getY(1);
                }

                // While a tap is still possible, moves are swallowed. Both current points still
                // update and the last points catch up below, so that early movement is never
                // reported as a drag or transform.
                if (tapEnabled && System.currentTimeMillis() - downTime <= TAP_TIMEOUT) {
                    // check timeout
                    break;
                }

                // With two or more pointers, the step from the last finger pair to the current
                // pair is split into a midpoint shift, a distance ratio and an angle change. For
                // example, a last pair of (0,0),(100,0) and a current pair of (10,0),(210,0) give
                // offset (60,0), ratio 200/100 = 2 and rotation 0.
                if (pointerCount > 1) {
                    //Origin status
                    float originFocusX = (lastPoint[0] + lastSecondPoint[0]) / 2;
                    float originFocusY = (lastPoint[1] + lastSecondPoint[1]) / 2;

                    float newFocusX = (currentPoint[0] + currentSecondPoint[0]) / 2;
                    float newFocusY = (currentPoint[1] + currentSecondPoint[1]) / 2;

                    offsetX = newFocusX - originFocusX;
                    offsetY = newFocusY - originFocusY;

                    float originalDistance = MathUtil.distance(lastPoint[0], lastPoint[1], lastSecondPoint[0], lastSecondPoint[1]);
                    float newDistance = MathUtil.distance(currentPoint[0], currentPoint[1], currentSecondPoint[0], currentSecondPoint[1]);
                    float ratio = newDistance / originalDistance;

                    float originalAngle = MathUtil.angleBetween(lastPoint[0], lastPoint[1], lastSecondPoint[0], lastSecondPoint[1]);
                    float currentAngle = MathUtil.angleBetween(currentPoint[0], currentPoint[1], currentSecondPoint[0], currentSecondPoint[1]);

                    // atan2 angles jump at ±180 degrees, so when the pair crosses that line one
                    // angle is moved by 360 to keep the difference small. For example, 170 to -170
                    // becomes 170 to 190, a rotation of 20 rather than -340.
                    if (originalAngle > 90 && currentAngle < -90) {
                        currentAngle += 360;
                    } else if (originalAngle < -90 && currentAngle > 90) {
                        currentAngle -= 360;
                    }

                    float rotate = currentAngle - originalAngle;

                    if (!translateEnabled) {
                        offsetX = offsetY = 0;
                    }
                    if (!rotateEnabled) {
                        rotate = 0;
                    }

                    // Fires only when something changed; the 0.000001 tolerance filters float
                    // noise in the ratio and the angle, so still fingers produce no callback.
                    if (offsetX != 0 || offsetY != 0
                            || Math.abs(ratio - 1) > 0.000001f
                            || Math.abs(rotate) > 0.000001f) {
                        onTransform(offsetX, offsetY, ratio, rotate);
                    }

                } else {

                    offsetX = currentPoint[0] - lastPoint[0];
                    offsetY = currentPoint[1] - lastPoint[1];

                    // Zero movement, such as a repeated move at the same spot, produces no drag.
                    if (offsetX != 0 || offsetY != 0) {
                        onDrag(lastPoint[0], lastPoint[1], offsetX, offsetY);
                    }
                }

            }
            break;
            case MotionEvent.ACTION_UP: {
                // ACTION_UP does not refresh currentPoint, so the tap test uses the position from
                // the last move or from the down event. For example, a release 80 ms after down
                // with the finger 3 px away counts as a click when TAP_TIMEOUT is at least 80.
                long workTime = System.currentTimeMillis() - downTime;
                boolean isClick = tapEnabled
                        && workTime <= TAP_TIMEOUT
                        && Math.abs(currentPoint[0] - downPoint[0]) <= TAP_SLOP
                        && Math.abs(currentPoint[1] - downPoint[1]) <= TAP_SLOP;
                onUp(currentPoint[0], currentPoint[1], isClick);
            }
            break;
            default: {
                //ignored
            }
            break;
        }

        // This catch-up step makes the last points equal the current ones, so the next move
        // measures from here. The second point is copied only while two or more pointers were
        // counted, which also seeds lastSecondPoint on ACTION_POINTER_DOWN before the first
        // transform move.
        if (pointerCount > 1) {
            System.arraycopy(currentSecondPoint, 0, lastSecondPoint, 0, 2);
        }
        System.arraycopy(currentPoint, 0, lastPoint, 0, 2);

        return true;
    }

    public int getPointerCount() {
        return pointerCount;
    }

    public boolean isTapEnabled() {
        return tapEnabled;
    }

    public void setTapEnabled(boolean tapEnabled) {
        this.tapEnabled = tapEnabled;
    }

    public boolean isTranslateEnabled() {
        return translateEnabled;
    }

    public void setTranslateEnabled(boolean translateEnabled) {
        this.translateEnabled = translateEnabled;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }
}
