/*
 * Maps points between the coordinate spaces of views in one hierarchy, applying each view's
 * transformation matrix, its position in the parent and the parent's scroll, and also offers
 * distance and bounds helpers. mapArrayBetweenViews walks both views up to a shared ancestor. It
 * calls mapArrayToParent for each step up and mapArrayFromParent for each step down. The PointF
 * variants copy the point into one shared static array, map it and write it back.
 */
package com.welsalia.vsqc.ui.picture;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewCoordinates {

    /**
     * Shared by every mapPoint call, so its contents are valid only until the next call;
     * getTempPoints creates it on first use.
     */
    public static float[] tempPoints;

    public static void mapPointToParent(PointF point, View view, View targetOrNull) {

        final float[] matrixPoint = getTempPoints();
        matrixPoint[0] = point.x;
        matrixPoint[1] = point.y;

        mapArrayToParent(matrixPoint, view, targetOrNull);

        point.set(matrixPoint[0], matrixPoint[1]);
    }

    public static void mapArrayToParent(float[] matrixPoint, View view, View targetOrNull) {

        // Maps from the child to the parent: the view's own matrix is applied first, then the
        // view's left and top are added and the parent's scroll is subtracted.
        final Matrix m = view.getMatrix();

        if (!m.isIdentity()) {
            m.mapPoints(matrixPoint);
        }

        matrixPoint[0] = matrixPoint[0] - (float) (targetOrNull.getScrollX() - view.getLeft());
        matrixPoint[1] = matrixPoint[1] - (float) (targetOrNull.getScrollY() - view.getTop());
    }

    public static void mapPointFromParent(PointF point, View view, View targetOrNull) {

        final float[] matrixPoint = getTempPoints();
        matrixPoint[0] = point.x;
        matrixPoint[1] = point.y;

        mapArrayFromParent(matrixPoint, view, targetOrNull);

        point.set(matrixPoint[0], matrixPoint[1]);
    }

    public static void mapArrayFromParent(float[] matrixPoint, View view, View targetOrNull) {

        // Reverses mapArrayToParent in the opposite order, undoing the offset and scroll first and
        // then applying the inverted matrix. If the matrix cannot be inverted, only the offset is
        // undone.
        matrixPoint[0] = matrixPoint[0] + (float) (targetOrNull.getScrollX() - view.getLeft());
        matrixPoint[1] = matrixPoint[1] + (float) (targetOrNull.getScrollY() - view.getTop());

        final Matrix m = view.getMatrix();
        if (!m.isIdentity()) {

            Matrix tempM = getTempMatrix();

            boolean invertSuccess = m.invert(tempM);
            // If matrix is invertible, then map the coordinate from the parent into the
            // view's own coordinate system
            if (invertSuccess) {
                tempM.mapPoints(matrixPoint);
            }
        }
    }

    public static void mapPointBetweenViews(PointF point, View from, View target) {
        final float[] matrixPoint = getTempPoints();
        matrixPoint[0] = point.x;
        matrixPoint[1] = point.y;

        mapArrayBetweenViews(matrixPoint, from, target);
        point.set(matrixPoint[0], matrixPoint[1]);
    }

    /**
     * Leaves the point unchanged when the views share no ancestor or are the same view.
     */
    public static void mapArrayBetweenViews(float[] matrixPoint, View from, View target) {

        // Generate an array of ViewGroups going up to root for our "from" view
        List<View> fromViews = new ArrayList<View>();
        fromViews.add(from);

        // Each chain stops at the first parent that is not a View.
        while (from.getParent() != null && from.getParent() instanceof View) {
            from = (View) from.getParent();
            fromViews.add(from);
        }

        // Generate an array of ViewGroups going up to root for our "target" view
        List<View> toViews = new ArrayList<View>();
        toViews.add(target);

        while (target.getParent() != null && target.getParent() instanceof View) {
            target = (ViewGroup) target.getParent();
            toViews.add(target);
        }

        // Figure out how far back up we have a common ancestor
        int firstCommonAncestor = 0;
        // Compares the chains from the root end; the count is how many top levels are shared, so
        // fromViews.get(s1 - count) is the deepest common ancestor. For example, siblings F and T
        // under P under root give chains [F, P, root] and [T, P, root] and a count of 2.
        for (int i = 0, s1 = fromViews.size(), s2 = toViews.size(), len = Math.min(s1, s2); i < len; i++) {

            if (fromViews.get(s1 - i - 1) != toViews.get(s2 - i - 1)) {
                break;
            }
            ++firstCommonAncestor;
        }

        if (firstCommonAncestor == 0) {
            return;
        }

        // Add transformation from the "from" view up to right below the common ancestor
        for (int i = 0, len = fromViews.size() - firstCommonAncestor; i < len; ++i) {
            // Steps from the start view up into the deepest common ancestor; in the sibling
            // example this is one step, from F into P.
            View view = fromViews.get(i);
            View parent = fromViews.get(i + 1);

            mapArrayToParent(matrixPoint, view, parent);
        }

        // Add transformation from the common ancestor down to the toView
        for (int i = 0, len = toViews.size() - firstCommonAncestor; i < len; ++i) {

            // Walks back down from the common ancestor, where child holds the parent and view the
            // next view down, ending at the target. In the sibling example this is one step, from
            // P into T.
            View child = toViews.get(len - i);
            View view = toViews.get(len - i - 1);

            mapArrayFromParent(matrixPoint, view, child);
        }
    }

    /**
     * Both distance helpers square in float and differ only in returning double or float. For
     * example, (0, 0) and (3, 4) give 5.
     */
    public static double distanceBetween(PointF a, PointF b) {
        float x2 = a.x;
        x2 -= b.x;
        x2 *= x2;
        float y2 = a.y;
        y2 -= b.y;
        y2 *= y2;
        return Math.sqrt(x2 + y2);
    }

    public static float floatDistanceBetween(PointF a, PointF b) {
        float x2 = a.x;
        x2 -= b.x;
        x2 *= x2;
        float y2 = a.y;
        y2 -= b.y;
        y2 *= y2;
        return (float) Math.sqrt(x2 + y2);
    }

    /**
     * Reused as the destination of Matrix.invert, so it is overwritten on every mapArrayFromParent
     * call that inverts.
     */
    public static Matrix tempMatrix;

    public static Matrix getTempMatrix() {
        if (tempMatrix == null) {
            tempMatrix = new Matrix();
        }
        return tempMatrix;
    }

    public static float[] getTempPoints() {
        if (tempPoints == null) {
            tempPoints = new float[2];
        }
        return tempPoints;
    }

    /**
     * Return true if the pointer is inside the given view.
     */
    public static boolean containsPoint(View v, float x, float y) {
        // Coordinates are local to v, and the test is strict on every edge, so x = 0 or x equal to
        // the width counts as outside.
        if (x <= 0 || y <= 0 || x >= (v.getRight() - v.getLeft()) || y >= (v.getBottom() - v.getTop())) {
            return false;
        }
        return true;
    }

    /**
     * Return true if the pointer is inside the given view.
     */
    public static boolean isPointInView(View v, PointF p) {
        return containsPoint(v, p.x, p.y);
    }

}
