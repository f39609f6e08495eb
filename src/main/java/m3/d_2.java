package m3;

/** A library interface CommonHelper implements; none of its members is overridden there. */
public interface d_2 {
}
