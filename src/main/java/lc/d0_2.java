package lc;

import java.io.IOException;

/** A checked exception the HTTP codec throws while reading response headers. */
public class d0_2 extends IOException {
}
