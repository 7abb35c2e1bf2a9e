/*
 * Finds a rectangular two-dimensional code in a BitMatrix and resamples it into a regular grid.
 * detect drives the pipeline: RectangleDetector supplies corner points, sortCorners and
 * rotateCorners reorder them, findFourthCorner replaces the fourth one, and expandCorners
 * recomputes all four before GridSampler reads the grid. Almost every step measures lines with
 * countTransitions, which walks the image held in the image field. After sortCorners each helper
 * expects the array in the topLeft, bottomLeft, bottomRight, topRight order left by the step
 * before it, so the call order in detect matters.
 */
package app.barcode.detector;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import detector.RectangleDetector;

public final class MatrixDetector {

    private final BitMatrix image;

    private final RectangleDetector sampler;

    /**
     * The sampler is built once from the same image, and its detect result is the only source of
     * corner points; a NotFoundException from its constructor propagates out of this one.
     */
    public MatrixDetector(BitMatrix image) throws NotFoundException {
        this.image = image;
        this.sampler = new RectangleDetector(image);
    }

    /**
     * Picks the fourth corner from two candidates. Each candidate is topRight shifted by one
     * (n+1)th of a side vector: bottomLeft to bottomRight, with n the transitions from topBound to
     * topRight, or bottomLeft to topLeft, with n the transitions from rightBound. For example, a
     * vector of (40, 0) and 7 transitions gives topRight plus (5, 0). A candidate outside the
     * image is dropped, and if both are outside the result is null. When both fit, the one
     * crossing more transitions from topBound and rightBound wins, and a tie picks the second.
     */
    private ResultPoint findFourthCorner(ResultPoint[] sorted) {
        ResultPoint topLeft = sorted[0];
        ResultPoint bottomLeft = sorted[1];
        ResultPoint bottomRight = sorted[2];
        ResultPoint topRight = sorted[3];

        int transitions = countTransitions(topLeft, topRight);
        // topBound sits a small step off topLeft toward bottomLeft, and rightBound a small step
        // off bottomRight toward bottomLeft, so later counts do not start exactly on a corner.
        ResultPoint topBound = interpolate(topLeft, bottomLeft, (countTransitions(bottomLeft, topRight) + 1) * 4);
        ResultPoint rightBound = interpolate(bottomRight, bottomLeft, (transitions + 1) * 4);

        int horizontalTransitions = countTransitions(topBound, topRight);
        int verticalTransitions = countTransitions(rightBound, topRight);
        float mcr = topRight.c() + (bottomRight.c() - bottomLeft.c()) / (horizontalTransitions + 1);
        float mcp = topRight.d() + (bottomRight.d() - bottomLeft.d()) / (horizontalTransitions + 1);
        ResultPoint fourthCorner = new ResultPoint(mcr, mcp);
        float mcr2 = topRight.c() + (topLeft.c() - bottomLeft.c()) / (verticalTransitions + 1);
        float mcp2 = topRight.d() + (topLeft.d() - bottomLeft.d()) / (verticalTransitions + 1);
        ResultPoint fourthCorner2 = new ResultPoint(mcr2, mcp2);
        if (!isInImage(fourthCorner)) {
            return isInImage(fourthCorner2) ? fourthCorner2 : null;
        } else if (!isInImage(fourthCorner2)) {
            return fourthCorner;
        }
        int fourthCornerTransitions = countTransitions(topBound, fourthCorner) + countTransitions(rightBound, fourthCorner);
        int fourthCorner2Transitions = countTransitions(topBound, fourthCorner2) + countTransitions(rightBound, fourthCorner2);
        return fourthCornerTransitions > fourthCorner2Transitions ? fourthCorner : fourthCorner2;
    }

    /**
     * Counts transitions along the four sides taken in the cycle corners[0], [1], [3], [2], then
     * rotates that cycle so the side with the fewest transitions lands at positions 1 and 2. Each
     * test is strict, so a tie keeps the earlier side. If the side from corners[1] to corners[3]
     * has the fewest, the result is {corners[0], corners[1], corners[3], corners[2]}. A new array
     * is returned and the input is left unchanged.
     */
    private ResultPoint[] sortCorners(ResultPoint[] corners) {
        ResultPoint topLeft = corners[0];
        ResultPoint bottomLeft = corners[1];
        ResultPoint topRight = corners[3];
        ResultPoint bottomRight = corners[2];

        int aToB = countTransitions(topLeft, bottomLeft);
        int bToC = countTransitions(bottomLeft, topRight);
        int cToD = countTransitions(topRight, bottomRight);
        int dToA = countTransitions(bottomRight, topLeft);
        int minimum = aToB;
        ResultPoint[] topLeftList = {bottomRight, topLeft, bottomLeft, topRight};
        if (minimum > bToC) {
            topLeftList[0] = topLeft;
            topLeftList[1] = bottomLeft;
            topLeftList[2] = topRight;
            topLeftList[3] = bottomRight;
            minimum = bToC;
        }
        if (minimum > cToD) {
            topLeftList[0] = bottomLeft;
            topLeftList[1] = topRight;
            topLeftList[2] = bottomRight;
            topLeftList[3] = topLeft;
            minimum = cToD;
        }
        if (minimum > dToA) {
            topLeftList[0] = topRight;
            topLeftList[1] = bottomRight;
            topLeftList[2] = topLeft;
            topLeftList[3] = bottomLeft;
        }
        return topLeftList;
    }

    /**
     * Chooses between the current order and a one-step rotation that starts at corners[1]. It
     * steps 1/((count+1)*4+1) in from each end of the corners[1] to corners[2] side, where count
     * is the transitions from corners[0] to corners[3]. It then compares the transitions from
     * those two points to corners[0] and corners[3]. Strictly fewer on the corners[0] side keeps
     * the order. Otherwise, ties included, the array becomes {corners[1], corners[2], corners[3],
     * corners[0]}. The array passed in is overwritten and returned.
     */
    private ResultPoint[] rotateCorners(ResultPoint[] corners) {
        ResultPoint topLeft = corners[0];
        ResultPoint bottomLeft = corners[1];
        ResultPoint bottomRight = corners[2];
        ResultPoint topRight = corners[3];

        int bottomEdge = (countTransitions(topLeft, topRight) + 1) * 4;
        ResultPoint bottomEdgeStart = interpolate(bottomLeft, bottomRight, bottomEdge);
        ResultPoint reversedEdgeStart = interpolate(bottomRight, bottomLeft, bottomEdge);
        if (countTransitions(bottomEdgeStart, topLeft) < countTransitions(reversedEdgeStart, topRight)) {
            corners[0] = topLeft;
            corners[1] = bottomLeft;
            corners[2] = bottomRight;
            corners[3] = topRight;
        } else {
            corners[0] = bottomLeft;
            corners[1] = bottomRight;
            corners[2] = topRight;
            corners[3] = topLeft;
        }
        return corners;
    }

    /**
     * Used only to reject fourth-corner candidates. c must lie in 0 to m() - 1, and d must be
     * above 0 and at most i() - 1, checked against the same image that countTransitions reads.
     */
    private boolean isInImage(ResultPoint point) {
        return point.c() >= 0.0f
                && point.c() <= ((float) (this.image.m() - 1))
                && point.d() > 0.0f
                && point.d() <= ((float) (this.image.i() - 1));
    }

    /**
     * Moves each coordinate one unit away from the reference value. A coordinate below the
     * reference goes down by one; otherwise, equality included, it goes up by one. With a point of
     * (10, 10) and a reference of (20, 5), the result is (9, 11).
     */
    private static ResultPoint offsetPoint(ResultPoint center, float fromX, float fromY) {
        float originalX = center.c();
        float originalY = center.d();
        float offsetX = originalX < fromX ? originalX - 1.0f : originalX + 1.0f;
        float offsetY = originalY < fromY ? originalY - 1.0f : originalY + 1.0f;
        return new ResultPoint(offsetX, offsetY);
    }

    /**
     * Maps the half-unit cell centres at the corners of a dimensionX by dimensionY grid onto the
     * four points, paired top-left, top-right, bottom-right, bottom-left. GridSampler then reads
     * each cell from the image and may throw NotFoundException.
     */
    private static BitMatrix sampleGrid(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft, ResultPoint bottomRight, ResultPoint topRight,
                                  int dimensionX, int dimensionY) throws NotFoundException {
        GridSampler transform = GridSampler.getInstance();
        return transform.sampleGrid(image, dimensionX, dimensionY,
                0.5f, 0.5f,
                ((float) dimensionX) - 0.5f, 0.5f,
                ((float) dimensionX) - 0.5f, ((float) dimensionY) - 0.5f,
                0.5f, ((float) dimensionY) - 0.5f,
                topLeft.c(), topLeft.d(),
                topRight.c(), topRight.d(),
                bottomRight.c(), bottomRight.d(),
                bottomLeft.c(), bottomLeft.d());
    }

    /**
     * Returns the point 1/(steps+1) of the way from a to b. For a = (0, 0), b = (10, 20) and steps
     * = 4, the offset is (2, 4), so the result is (2, 4). Every caller passes (count+1)*4 or more,
     * so the divisor is at least 5.
     */
    private static ResultPoint interpolate(ResultPoint a, ResultPoint b, int steps) {
        float dx = (b.c() - a.c()) / ((float) (steps + 1));
        float dy = (b.d() - a.d()) / ((float) (steps + 1));
        return new ResultPoint(a.c() + dx, a.d() + dy);
    }

    /**
     * Recomputes the four corners for sampling. Each corner is first pushed one unit away from the
     * mean of all four by offsetPoint. It is then moved 1/(i+1) toward one neighbour and 1/(i2+1)
     * toward another, where i and i2 come from transition counts plus one. A new array in the same
     * topLeft, bottomLeft, bottomRight, topRight order is returned, and the input is only read.
     */
    private ResultPoint[] expandCorners(ResultPoint[] corners) {
        ResultPoint topLeft = corners[0];
        ResultPoint bottomLeft = corners[1];
        ResultPoint bottomRight = corners[2];
        ResultPoint topRight = corners[3];

        int width = countTransitions(topLeft, topRight) + 1;
        ResultPoint widthLeft = interpolate(topLeft, bottomLeft, (countTransitions(bottomRight, topRight) + 1) * 4);
        ResultPoint widthRight = interpolate(bottomRight, bottomLeft, width * 4);
        int height = countTransitions(widthLeft, topRight) + 1;
        int widthRightTransitions = countTransitions(widthRight, topRight) + 1;
        // Both counts are rounded up to even, so 7 becomes 8, which makes i and i2 multiples of 8.
        // height comes from widthLeft rather than from the width variable.
        if ((height & 1) == 1) {
            height++;
        }
        if ((widthRightTransitions & 1) == 1) {
            widthRightTransitions++;
        }
        // The centre is the plain average of the four corners and only decides which way each
        // one-unit offset goes.
        float centerX = (topLeft.c() + bottomLeft.c() + bottomRight.c() + topRight.c()) / 4.0f;
        float centerY = (topLeft.d() + bottomLeft.d() + bottomRight.d() + topRight.d()) / 4.0f;
        ResultPoint offsetTopLeft = offsetPoint(topLeft, centerX, centerY);
        ResultPoint offsetBottomLeft = offsetPoint(bottomLeft, centerX, centerY);
        ResultPoint offsetBottomRight = offsetPoint(bottomRight, centerX, centerY);
        ResultPoint offsetTopRight = offsetPoint(topRight, centerX, centerY);
        int i = widthRightTransitions * 4;
        ResultPoint interpolateNewTop = interpolate(offsetTopLeft, offsetBottomLeft, i);
        int i2 = height * 4;
        return new ResultPoint[]{
                interpolate(interpolateNewTop, offsetTopRight, i2),
                interpolate(interpolate(offsetBottomLeft, offsetTopLeft, i), offsetBottomRight, i2),
                interpolate(interpolate(offsetBottomRight, offsetTopRight, i), offsetBottomLeft, i2),
                interpolate(interpolate(offsetTopRight, offsetBottomRight, i), offsetTopLeft, i2),
        };
    }

    /**
     * Walks the integer points on the line from start to end with Bresenham's algorithm and counts
     * how often the value of image.f changes between consecutive samples. Coordinates are
     * truncated to int, and end's d is capped at i() - 1. The end point itself is never sampled,
     * so equal start and end give 0. For start (0, 0) and end (4, 2), the samples are (0, 0), (1,
     * 0), (2, 1) and (3, 1).
     */
    private int countTransitions(ResultPoint start, ResultPoint end) {
        int fromX = (int) start.c();
        int fromY = (int) start.d();
        int toX = (int) end.c();
        int toY = Math.min(this.image.i() - 1, (int) end.d());
        // When the line is steeper than 45 degrees, the axes are swapped so the loop steps along
        // the longer one; each f call swaps them back.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int i = fromX;
            fromX = fromY;
            fromY = i;
            int i2 = toX;
            toX = toY;
            toY = i2;
        }
        int deltaX = Math.abs(toX - fromX);
        int deltaY = Math.abs(toY - fromY);
        int error = (-deltaX) / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;
        int transitions = 0;
        boolean inBlack = this.image.f(steep ? fromY : fromX, steep ? fromX : fromY);
        for (int x = fromX; x != toX; x += xStep) {
            boolean isBlack = this.image.f(steep ? fromY : x, steep ? x : fromY);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += deltaY;
            if (error > 0) {
                // Once the minor coordinate has reached its target, another step would overshoot,
                // so the walk ends early.
                if (fromY == toY) {
                    break;
                }
                fromY += yStep;
                error -= deltaX;
            }
        }
        return transitions;
    }

    /**
     * Throws NotFoundException when neither fourth-corner candidate lies in the image. Exceptions
     * from the sampler and GridSampler propagate unchanged.
     */
    public DetectorResult detect() throws NotFoundException {
        ResultPoint[] corners = rotateCorners(sortCorners(this.sampler.detect()));
        corners[3] = findFourthCorner(corners);
        if (corners[3] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        corners = expandCorners(corners);
        ResultPoint topLeft = corners[0];
        ResultPoint bottomLeft = corners[1];
        ResultPoint bottomRight = corners[2];
        ResultPoint topRight = corners[3];
        // Grid size is the transition count plus one along the topLeft to topRight line and along
        // the bottomRight to topRight line, each rounded up to even.
        int dimensionX = countTransitions(topLeft, topRight) + 1;
        int dimensionY = countTransitions(bottomRight, topRight) + 1;
        if ((dimensionX & 1) == 1) {
            dimensionX++;
        }
        if ((dimensionY & 1) == 1) {
            dimensionY++;
        }
        // If neither size is 1.5 times the other or more, the grid becomes square at the larger
        // size. For example, 10 and 14 give 14 by 14 (40 < 84 and 56 < 60), while 10 and 16 stay
        // apart because 64 is not below 60.
        if (dimensionX * 4 < dimensionY * 6 && dimensionY * 4 < dimensionX * 6) {
            dimensionX = Math.max(dimensionX, dimensionY);
            dimensionY = dimensionX;
        }
        BitMatrix bits = sampleGrid(this.image, topLeft, bottomLeft, bottomRight, topRight, dimensionX, dimensionY);
        return new DetectorResult(bits, new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight});
    }
}
