// Filled by issue 13.
package app.api;

public class ButtonColors {

    public static int[] normalColors, highlightedColors;
    public static int normalColorIndex, highlightedColorIndex;
}
