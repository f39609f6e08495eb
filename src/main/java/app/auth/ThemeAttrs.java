/*
 * Shared static array of five attribute ids; any write to it affects every reader.
 */
package app.auth;

public abstract class ThemeAttrs {
    public static final int[] themeAttrs = new int[]{2130969499, 2130969500, 2130969501, 2130969502, 2130969503};
}
