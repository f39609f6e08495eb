package app.action2;

import android.view.ViewGroup;

import app.core.NoResult;
import kotlin.coroutines.Continuation;
import app.functions.Callback2;
import app.intrinsics.SuspendState;
import app.suspending.ContinuationImpl;
import app.util.ResultUtils;
import kotlinx.coroutines.a0_2;
import kr.co.sysavan.cocos2dx.common.MoviePlayerProxy;
import kr.co.sysavan.exoplayer_npk.ExoPlayerHelper;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Stops movie playback and switches the GL surface back to opaque.
 */
public final class EndMoviePlayerRunner extends ContinuationImpl implements Callback2 {

	public EndMoviePlayerRunner(Continuation continuation) {
		super(2, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((EndMoviePlayerRunner) create((a0_2) scope, (Continuation) completion)).invokeSuspend(NoResult.INSTANCE);
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		return new EndMoviePlayerRunner(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		SuspendState state = SuspendState.COROUTINE_SUSPENDED;
		ResultUtils.throwOnFailure(result);
		MoviePlayerProxy.logger.debug("endMoviePlayer", null);
		Cocos2dxGLSurfaceView.setFormatOpaque();
		ExoPlayerHelper helper = MoviePlayerProxy.exoPlayerHelper;
		if (helper != null) {
			helper.release();
		}
		// Cleared even when it was already null, so later load and play runners find no player and
		// do nothing.
		MoviePlayerProxy.exoPlayerHelper = null;
		// The placeholder may no longer exist; its child views are removed only while it does.
		ViewGroup viewGroup = (ViewGroup) MoviePlayerProxy.placeHolder.get();
		if (viewGroup != null) {
			viewGroup.removeAllViews();
		}
		return NoResult.INSTANCE;
	}
}
