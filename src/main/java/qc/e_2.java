package qc;

import okio.Buffer;

/**
 * okio.Buffer under the name the decompiled files use. okio's Buffer is final, so this holds one
 * and each member hands on to it.
 */
public final class e_2 {
    public final Buffer A = new Buffer();
}
