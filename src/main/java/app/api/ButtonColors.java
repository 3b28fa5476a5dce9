package app.api;

/** The colours the distributor home's menu buttons cycle through, normal and while pressed. */
public class ButtonColors {

    public static int[] normalColors = {0xFF3F51B5, 0xFF009688, 0xFFFF9800, 0xFF9C27B0, 0xFF4CAF50, 0xFFF44336};
    public static int[] highlightedColors = {0xFF1A237E, 0xFF004D40, 0xFFE65100, 0xFF4A148C, 0xFF1B5E20, 0xFFB71C1C};
    public static int normalColorIndex, highlightedColorIndex;
}
