/*
 * Plays one entry of an npk archive. The archive file path and entry name become an npk Uri, which
 * is handed to the shared ExoPlayerHelper. With no helper the call does nothing. The body never
 * suspends and returns Unit.
 */
package app.action2;

import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import java.io.File;
import kotlinx.coroutines.CoroutineScope;
import kr.co.sysavan.cocos2dx.common.MoviePlayerProxy;
import kr.co.sysavan.exoplayer_npk.ExoPlayerHelper;

public final class PlayNpkMovieRunner extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * The archive path and entry name are both copied into each instance that create makes.
	 */
	public final String $filePath;
	public final String $entryName;

	public PlayNpkMovieRunner(String path, String entryName, Continuation continuation) {
		super(2, continuation);
		$filePath = path;
		$entryName = entryName;
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((PlayNpkMovieRunner) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		return new PlayNpkMovieRunner($filePath, $entryName, continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(result);
		ExoPlayerHelper helper = MoviePlayerProxy.exoPlayerHelper;
		if (helper != null) {
			// getAbsolutePath resolves a relative path against the process working directory.
			File file = new File($filePath);
			String entryName = $entryName;
			// npk:<absolute path>?entity=<entry name>
			Uri uri = new Uri.Builder().scheme("npk").path(file.getAbsolutePath()).appendQueryParameter("entity", entryName)
					.build();
			// Example: "/data/a.npk" with entry "intro 1" gives npk:/data/a.npk?entity=intro%201,
			// because the builder encodes the query value.
			helper.loadUri(uri);
		}
		return Unit.INSTANCE;
	}
}
