package m3;

/** datatransport's Priority. */
public enum c_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
