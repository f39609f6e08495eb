/*
 * Gathers small two-argument callbacks into one class; each shared constant fixes a kind, and
 * invoke switches on it. Kind 0 fails a pending DataStore update with the given error or a
 * cancellation. Kinds 1 to 3 act as fold steps over coroutine context elements: kind 1 joins
 * element names into a comma list, and kinds 2 and 3 merge an element into an accumulated context
 * through combine. Kinds 4 to 8 return, count or drop their first argument. Kinds 9 and 10 react
 * to player events by logging, then notifying the movie player proxy or queuing a movie-error
 * task.
 */
package app.callbacks;

import java.util.concurrent.CancellationException;

import app.coroutine.CombinedContext;
import app.coroutine.ContextElement;
import app.coroutine.CoroutineContext;
import app.coroutine.Element;
import app.coroutine.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import keys.ContinuationInterceptor;
import kr.co.sysavan.cocos2dx.common.MoviePlayerProxy;
import kr.co.sysavan.ssgamelib.SharedGLQueue;
import patcher.task.PatcherTask;
import com.google.android.exoplayer2.PlaybackException;
import kotlin.jvm.internal.Lambda;
import kr.co.sysavan.sscore.TaggedLogger;
import work.Values;

// Two-argument callback; kind selects the behaviour.
public final class ContextFolder extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final ContextFolder CANCEL_HANDLER = new ContextFolder(0);
    public static final ContextFolder CLEAR_AND_RETURN_NULL = new ContextFolder(7);
    public static final ContextFolder COMBINE_CONTEXTS = new ContextFolder(2);
    public static final ContextFolder COMBINE_CONTEXTS_ALT = new ContextFolder(3);
    public static final ContextFolder CONCAT_NAMES = new ContextFolder(1);
    public static final ContextFolder INCREMENT_INT = new ContextFolder(5);
    public static final ContextFolder ON_PLAYER_ERROR = new ContextFolder(10);
    public static final ContextFolder ON_PLAYING_CHANGED = new ContextFolder(9);
    public static final ContextFolder RETURN_FIRST = new ContextFolder(6);
    public static final ContextFolder RETURN_FLAG = new ContextFolder(4);
    public static final ContextFolder RETURN_NODE = new ContextFolder(8);
    /**
     * Any value not handled by an earlier case in invoke, including 10, runs the player-error
     * branch.
     */
    public final int kind;

    public ContextFolder(int kind) {
        super(2);
        this.kind = kind;
    }

    /**
     * Returns the accumulated context with element added. Only kind 2 uses the custom merge;
     * COMBINE_CONTEXTS_ALT has kind 3, reaches the default branch and relies on plus.
     */
    public final CoroutineContext combine(Element element, CoroutineContext coroutineContext) {
        switch (this.kind) {
            case 2:
                // Dropping any existing entry with the element's key first means the new element
                // replaces it rather than appearing twice.
                CoroutineContext minusKey = coroutineContext.minusKey(element.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                // If the accumulated context held nothing but that key, the element alone is the
                // result.
                if (minusKey == emptyCoroutineContext) {
                    return element;
                }
                // keep the interceptor element outermost
                ContextElement contextElement = (ContextElement) minusKey.get(ContinuationInterceptor.Key);
                if (contextElement == null) {
                    return new CombinedContext(element, minusKey);
                }
                CoroutineContext minusKey2 = minusKey.minusKey(ContinuationInterceptor.Key);
                return minusKey2 == emptyCoroutineContext ? new CombinedContext(contextElement, element) : new CombinedContext(contextElement, new CombinedContext(element, minusKey2));
            default:
                return coroutineContext.plus(element);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit noResult = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                DataStoreMessage message = (DataStoreMessage) obj;
                Throwable error = (Throwable) obj2;
                // Only o_2 messages are failed, through their b deferred; other message types are
                // left untouched.
                if (message instanceof o_2) {
                    o_2 updateMessage = (o_2) message;
                    // A null error means the scope ended without one, so a CancellationException
                    // is used as the cause.
                    Throwable cause = error == null
                            ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                            : error;
                    updateMessage.b.completeExceptionally(cause);
                }
                return noResult;
            case 1:
                String names = (String) obj;
                Element element = (Element) obj2;
                // An empty accumulator marks the first element: folding A then B yields "A", then
                // "A, B".
                return names.length() == 0 ? element.toString() : names + ", " + element;
            case 2:
                return combine((Element) obj2, (CoroutineContext) obj);
            case 3:
                return combine((Element) obj2, (CoroutineContext) obj);
            case 4:
                boolean flag = (Boolean) obj;
                return flag;
            case 5:
                // Any Number is accepted and truncated to int, so a running count of 3 becomes 4.
                int count = ((Number) obj).intValue();
                return count + 1;
            case 6:
                return obj;
            case 7:
                Values.consume(obj);
                return null;
            case 8:
                kotlinx.coroutines.internal.LockFreeLinkedListNode node = (kotlinx.coroutines.internal.LockFreeLinkedListNode) obj;
                return node;
            case 9:
                // The new playing flag is only logged; notifyPlayingInfo receives true whatever
                // its value.
                boolean isPlaying = (Boolean) obj2;
                MoviePlayerProxy.logger.debug("onIsPlayingChanged: " + isPlaying);
                MoviePlayerProxy.INSTANCE.notifyPlayingInfo(true);
                return noResult;
            default:
                // The second argument must be a PlaybackException, or this cast throws
                // ClassCastException.
                PlaybackException playbackError = (PlaybackException) obj2;
                MoviePlayerProxy.logger.error("onPlayerError", playbackError);
                SharedGLQueue.INSTANCE.enqueue(PatcherTask.ON_MOVIE_ERROR);
                return noResult;
        }
    }
}
