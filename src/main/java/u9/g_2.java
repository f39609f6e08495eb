package u9;

/** A marker interface CommonHelper implements (a CoroutineContext.Key, likely). */
public interface g_2 {
}
