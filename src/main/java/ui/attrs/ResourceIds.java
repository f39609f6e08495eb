/*
 * Holds two constant int arrays of identifier values, filled once when the class loads and exposed
 * as public static fields.
 */
package ui.attrs;

public abstract class ResourceIds {
    public static final int[] ids;
    public static final int[] styleableIds;

    static {
        ids = new int[]{2130969156, 2130969534};
        styleableIds = new int[]{16842931, 2130969167, 2130969168, 2130969169, 2130969218, 2130969228, 2130969229};
    }
}
