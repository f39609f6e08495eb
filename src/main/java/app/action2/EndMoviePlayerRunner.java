/*
 * Tears down movie playback: it logs, switches the cocos2d-x GL surface to opaque format, releases
 * the shared ExoPlayerHelper, clears it from MoviePlayerProxy and empties the placeholder view
 * group. The body never suspends, so each run ends with Unit.
 */
package app.action2;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kr.co.sysavan.cocos2dx.common.MoviePlayerProxy;
import kr.co.sysavan.exoplayer_npk.ExoPlayerHelper;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public final class EndMoviePlayerRunner extends SuspendLambda implements Function2<Object, Object, Object> {

	public EndMoviePlayerRunner(Continuation continuation) {
		super(2, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// Each call builds a fresh instance for the given completion and runs its body at once
		// with Unit as input.
		return ((EndMoviePlayerRunner) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		return new EndMoviePlayerRunner(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(result);
		MoviePlayerProxy.logger.debug("endMoviePlayer", null);
		Cocos2dxGLSurfaceView.setFormatOpaque();
		ExoPlayerHelper helper = MoviePlayerProxy.exoPlayerHelper;
		if (helper != null) {
			helper.release();
		}
		// The field is cleared even when it was already null, so the load and play runners then
		// find no player and skip their work.
		MoviePlayerProxy.exoPlayerHelper = null;
		// The placeholder reference may yield null, and then no views are removed.
		ViewGroup viewGroup = (ViewGroup) MoviePlayerProxy.placeHolder.get();
		if (viewGroup != null) {
			viewGroup.removeAllViews();
		}
		return Unit.INSTANCE;
	}
}
