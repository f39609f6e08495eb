package qc;

import java.util.logging.Logger;

/** okio.Okio under its decompiled name: a is its logger. */
public final class m_2 {
    public static final Logger a = Logger.getLogger(okio.Okio.class.getName());

    private m_2() {
    }
}
