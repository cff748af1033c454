/*
 * Static geometry helpers for the picture UI, covering point distance and angle for gesture math,
 * sizing and centring of rectangles with a given width-to-height ratio, rotation of a point around
 * a pivot, and a point-in-polygon test. None of the methods keeps state. The fit helpers build or
 * fill Rect values from plain floats, and fitSampleRect chains a SampleSize into createFitRect.
 */
package com.welsalia.vsqc.ui.picture;

import android.graphics.PointF;

import java.util.ArrayList;

public class MathUtil {
    public static final String TAG = "MathUtil";


    /**
     * Returns the direction of the vector from the first point to the second in degrees, within
     * atan2's range of -180 to 180.
     */
    public static float angleBetween(float originalX, float originalY, float currentX, float currentY) {
        final double theta = Math.atan2(currentY - originalY, currentX - originalX);
        return (float) Math.toDegrees(theta);
    }

    public static float distance(float currentX, float currentY, float originalX, float originalY) {
        currentX -= originalX;
        currentX *= currentX;
        currentY -= originalY;
        currentY *= currentY;
        return (float) Math.sqrt(currentX + currentY);
    }

    public static float pointDistance(PointF currentA, PointF originalB) {
        return distance(currentA.x, currentA.y, originalB.x, originalB.y);
    }

    public static class SampleSize {
        public int size;
        public int scale;
    }

    public static SampleSize createSampleSize(int desiredSize, float ratio) {
        SampleSize result = new SampleSize();
        fillSampleSize(result, desiredSize, ratio);
        return result;
    }

    /**
     * Splits desiredSize into two integers whose ratio is close to ratio and whose product stays
     * at or below desiredSize. scale is the truncated square root of desiredSize / ratio, and size
     * is scale times ratio, truncated. For example, 1200 and 3 give scale 20 and size 60.
     */
    public static void fillSampleSize(SampleSize sampleSize, int desiredSize, float ratio) {
        double scale = Math.sqrt(desiredSize / ratio);

        sampleSize.scale = (int) scale;
        sampleSize.size = (int) (sampleSize.scale * ratio);
    }

    public static Rect createFitRect(float width, float height, float ratio) {
        Rect result = new Rect();
        fitInto(width, height, ratio, result);
        return result;
    }

    /**
     * Treats size as the width and scale as the height.
     */
    public static Rect fitSampleRect(SampleSize sampleSize, float ratio) {
        float width = sampleSize.size;
        float height = sampleSize.scale;

        return createFitRect(width, height, ratio);
    }

    /**
     * Covers rather than fits: the side that is too short for ratio grows past the input and is
     * centred, so its offset goes negative. For example, 400 by 100 with ratio 2 gives a height of
     * 200 at y offset -50.
     */
    public static void fitInto(float width, float height, float ratio, Rect target) {
        float imageRatio = width / height;

        if (imageRatio > ratio) {
            float fitHeight = width / ratio;
            target.init(0, (height / 2) - (fitHeight / 2), width, fitHeight);
        } else {
            float fitWidth = height * ratio;
            target.init((width / 2) - (fitWidth / 2), 0, fitWidth, height);
        }
    }

    /**
     * Keeps fitWidth by fitHeight at its own size, centred, when it fits on both axes; otherwise
     * it shrinks it to its own aspect through fitAspect.
     */
    public static Rect fitOrCenter(float width, float height, float fitWidth, float fitHeight) {
        if (fitWidth <= width && fitHeight <= height) {
            return new Rect(
                    (width / 2) - (fitWidth / 2)
                    , (height / 2) - (fitHeight / 2)
                    , fitWidth, fitHeight);
        } else {
            float ratio = fitWidth / fitHeight;
            return fitAspect(width, height, ratio);
        }
    }

    /**
     * The opposite of fitInto: the largest rectangle with the given ratio that fits inside width
     * by height, centred. For example, 400 by 100 with ratio 2 gives a width of 200 at x offset
     * 100.
     */
    public static Rect fitAspect(float width, float height, float ratio) {
        float imageRatio = width / height;
        if (imageRatio > ratio) {
            float fitWidth = height * ratio;
            return new Rect((width / 2) - (fitWidth / 2), 0, fitWidth, height);
        } else {
            float fitHeight = width / ratio;
            return new Rect(0, (height / 2) - (fitHeight / 2), width, fitHeight);
        }
    }

    /**
     * Fits the ratio inside the source's size, then shifts the result by the source's own
     * position.
     */
    public static Rect transformRect(Rect source, float ratio) {
        Rect rect = fitAspect(source.width, source.height, ratio);
        rect.x += source.x;
        rect.y += source.y;
        return rect;
    }

    /**
     * Rotates (x, y) about the pivot (px, py) by angle degrees. For example, angle 90, point (1,
     * 0) and pivot (0, 0) give (0, -1).
     */
    public static PointF rotatePoint(double angle, double x, double y, double px, double py) {
        float xx = (float) ((x - px) * Math.cos(Math.toRadians(angle)) + (y - py) * Math.sin(Math.toRadians(angle)) + px);
        float yy = (float) ((y - py) * Math.cos(Math.toRadians(angle)) - (x - px) * Math.sin(Math.toRadians(angle)) + py);
        return new PointF(xx, yy);
    }

    public static boolean containsPoint(ArrayList<PointF> polyPoints, PointF point) {
        boolean inside = false;

        int numPoints = polyPoints.size();

        // Ray casting: each edge crossed to the right of the point toggles the result
        for (int i = 0; i < numPoints; i++) {
            PointF start = polyPoints.get(i);
            PointF end = polyPoints.get((i + 1) % numPoints);
            // The first test requires the edge to straddle the point's y, which also keeps end.y -
            // start.y non-zero in the division. An empty list gives false.
            if (((start.y > point.y) != (end.y > point.y)) &&
                    (point.x < (end.x - start.x) * (point.y - start.y) / (end.y - start.y) + start.x)) {
                inside = !inside;
            }
        }
        return inside;
    }
}
