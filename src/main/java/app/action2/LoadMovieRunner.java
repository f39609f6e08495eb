package app.action2;

import android.net.Uri;

import app.core.NoResult;
import kotlin.coroutines.Continuation;
import app.functions.Callback2;
import app.intrinsics.SuspendState;
import app.suspending.ContinuationImpl;
import app.text.StringUtils;
import app.util.ResultUtils;
import kotlinx.coroutines.a0_2;
import kr.co.sysavan.cocos2dx.common.MoviePlayerProxy;
import kr.co.sysavan.exoplayer_npk.ExoPlayerHelper;
import kr.co.sysavan.sscore.Logger2;

/**
 * Loads a movie path into the current player. When no player exists the path is only logged.
 */
public final class LoadMovieRunner extends ContinuationImpl implements Callback2 {
	public final String $filePath;

	public LoadMovieRunner(String path, Continuation continuation) {
		super(2, continuation);
		$filePath = path;
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((LoadMovieRunner) create((a0_2) scope, (Continuation) completion)).invokeSuspend(NoResult.INSTANCE);
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		return new LoadMovieRunner($filePath, continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Uri uri;
		SuspendState state = SuspendState.COROUTINE_SUSPENDED;
		ResultUtils.throwOnFailure(result);
		Logger2 logger = MoviePlayerProxy.logger;
		String path = $filePath;
		Logger2.logVerbose(logger, "loadMovie: " + path);
		ExoPlayerHelper helper = MoviePlayerProxy.exoPlayerHelper;
		if (helper != null) {
			if (StringUtils.startsWith(path, "http://") || StringUtils.startsWith(path, "https://")) {
				uri = Uri.parse(path);
			} else {
				// Anything that is not a web URL is loaded from the APK assets
				uri = Uri.parse("file:///android_asset/" + StringUtils.trimChar(StringUtils.startsWith(path, "assets/") ? StringUtils.substringAfter(path, "assets/") : path, '/'));
			}
			helper.loadUri(uri);
		}
		return NoResult.INSTANCE;
	}
}
