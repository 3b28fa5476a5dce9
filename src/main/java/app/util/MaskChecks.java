package app.util;

/** The character tests that MaskTextWatcher applies to its mask. */
public class MaskChecks {

    // a mask slot that takes one typed letter or digit, e.g. "##-##"
    public static boolean isPlaceholder(char maskChar) {
        return maskChar == '#';
    }
}
