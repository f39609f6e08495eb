package fc;

/** An OkHttp interface CommonHelper implements; none of its members is overridden there. */
public interface m_2 {
}
