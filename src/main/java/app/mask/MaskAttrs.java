/*
 * Holds one fixed int value in a shared static array.
 */
package app.mask;

public final class MaskAttrs {
  public static final int[] attrs = new int[] { 2130969224 };

}
