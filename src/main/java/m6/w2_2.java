package m6;

/** The measurement flags' Supplier (get = d), as CommonHelper implements it. */
public interface w2_2 {
    Object d();
}
