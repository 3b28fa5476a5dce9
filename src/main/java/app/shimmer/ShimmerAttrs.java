/*
 * Holds one fixed int value in a shared static array.
 */
package app.shimmer;

public final class ShimmerAttrs {

    public static final int[] attrs = { 2130969347 };
}
