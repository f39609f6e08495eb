/*
 * Resolves a movie path to a Uri and hands it to the shared ExoPlayerHelper in one coroutine body
 * that never suspends. Web URLs pass through unchanged, and other paths map into the APK asset
 * folder. With no helper the path is only logged.
 */
package app.action2;

import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kr.co.sysavan.cocos2dx.common.MoviePlayerProxy;
import kr.co.sysavan.exoplayer_npk.ExoPlayerHelper;
import kr.co.sysavan.sscore.TaggedLogger;

public final class LoadMovieRunner extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Captured path, copied into each new instance that create makes.
	 */
	public final String $filePath;

	public LoadMovieRunner(String path, Continuation continuation) {
		super(2, continuation);
		$filePath = path;
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((LoadMovieRunner) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		return new LoadMovieRunner($filePath, continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Uri uri;
		CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(result);
		TaggedLogger logger = MoviePlayerProxy.logger;
		String path = $filePath;
		TaggedLogger.verbose(logger, "loadMovie: " + path);
		ExoPlayerHelper helper = MoviePlayerProxy.exoPlayerHelper;
		if (helper != null) {
			if (StringsKt.startsWith(path, "http://", false) || StringsKt.startsWith(path, "https://", false)) {
				uri = Uri.parse(path);
			} else {
				// Anything that is not a web URL is loaded from the APK assets
				uri = Uri.parse("file:///android_asset/" + StringsKt.trim(StringsKt.startsWith(path, "assets/", false) ? StringsKt.substringAfter(path, "assets/", path) : path, '/'));
			}
			helper.loadUri(uri);
		}
		return Unit.INSTANCE;
	}
}
