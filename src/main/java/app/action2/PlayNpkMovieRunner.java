package app.action2;

import android.net.Uri;

import app.core.NoResult;
import kotlin.coroutines.Continuation;
import app.functions.Callback2;
import app.intrinsics.SuspendState;
import app.suspending.ContinuationImpl;
import app.util.ResultUtils;
import java.io.File;
import kotlinx.coroutines.a0_2;
import kr.co.sysavan.cocos2dx.common.MoviePlayerProxy;
import kr.co.sysavan.exoplayer_npk.ExoPlayerHelper;
import kr.co.sysavan.exoplayer_npk.NpkDataSource;
import kr.co.sysavan.sscore.Logger2;

/**
 * Plays one entry of an npk archive through the current player. Without a player both values are
 * ignored.
 */
public final class PlayNpkMovieRunner extends ContinuationImpl implements Callback2 {
	public final String $filePath;
	public final String $entryName;

	public PlayNpkMovieRunner(String path, String entryName, Continuation continuation) {
		super(2, continuation);
		$filePath = path;
		$entryName = entryName;
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((PlayNpkMovieRunner) create((a0_2) scope, (Continuation) completion)).invokeSuspend(NoResult.INSTANCE);
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		return new PlayNpkMovieRunner($filePath, $entryName, continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		SuspendState state = SuspendState.COROUTINE_SUSPENDED;
		ResultUtils.throwOnFailure(result);
		ExoPlayerHelper helper = MoviePlayerProxy.exoPlayerHelper;
		if (helper != null) {
			// The path is made absolute, so a relative one resolves against the process working
			// directory.
			File file = new File($filePath);
			String entryName = $entryName;
			Logger2 logger = NpkDataSource.logger;
			// npk:<absolute path>?entity=<entry name>
			Uri uri = new Uri.Builder().scheme("npk").path(file.getAbsolutePath()).appendQueryParameter("entity", entryName)
					.build();
			// For example, archive "/data/x.npk" with entry "intro.mp4" gives
			// npk:/data/x.npk?entity=intro.mp4. The entry name is query-encoded, so spaces or '&'
			// in it survive.
			helper.loadUri(uri);
		}
		return NoResult.INSTANCE;
	}
}
