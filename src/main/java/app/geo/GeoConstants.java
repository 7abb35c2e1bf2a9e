/*
 * Holds fixed numeric limits for geographic coordinates: the earth radius in meters, longitude and
 * latitude ranges, degree counts for half and full turns, and Mercator latitude bounds.
 */
package app.geo;

public class GeoConstants {

    public static final int earthRadiusMeters = 6378137;

    public static final double minLongitude = -180.0D;
    public static final double maxLongitude = 180.0D;

    /**
     * This is the most negative finite double, unlike Double.MIN_VALUE, which is the smallest
     * positive value.
     */
    public static final double negativeMaxDouble = -Double.MAX_VALUE;
    public static final double maxDouble = Double.MAX_VALUE;

    public static final double minLatitude = -90.0D;
    public static final double maxLatitude = 90.0D;

    public static final double halfTurn = 180.0D;
    public static final double fullTurn = 360.0D;

    public static final double mercatorMaxLatitude = 85.05112877980659D;
    public static final double mercatorMinLatitude = -mercatorMaxLatitude;

    private GeoConstants() {
    }
}
