/*
 * Checks whether any CharSequence, such as a String or a TextView's text, is null or empty.
 */
package text;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
