package qc;

/** okio.Timeout under the name the decompiled files use. */
public class v_2 extends okio.Timeout {
}
