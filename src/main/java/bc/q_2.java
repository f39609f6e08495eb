package bc;

/** An AppAuth interface CommonHelper implements; none of its members is overridden there. */
public interface q_2 {
}
