/*
 * Holds one shared static f6.h_2 built with the argument 2.
 */
package jc;

public abstract class e_2 {
    public static final f6.h_2 a = new f6.h_2(2);
}
