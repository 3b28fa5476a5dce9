/*
 * Holds seven fixed int values, in set order, in a shared static array.
 */
package app.theme;

public final class ThemeAttrs {
  public static final int[] attrs = new int[] { 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345 };
}
