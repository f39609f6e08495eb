package lc;

import java.io.IOException;

/** A checked exception the HTTP codec throws while writing request headers. */
public class a_2 extends IOException {
}
