package app.membership2;

import coroutine.Resumable;

/**
 * One suspending reload, resumed through cont.
 */
public interface ReloadableSource {
    Object reload(Resumable cont);
}
