/*
 * Small helpers that turn HTML into styled text, read the first locale of a list, and complete a
 * CompletableFuture with a value or an error.
 */
package app.membership;

import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import errors.MediaException;

public abstract class CompatUtils {

  public static Spanned toSpanned(final String value) {
    // This fromHtml overload needs API 24, which is why NoticeAdapter uses the one-argument form
    // below that level.
    return Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY);
  }

  public static Locale getFirstLocale(LocaleList list) {
    return list.get(0);
  }

  public static void completeFuture(final CompletableFuture future, Object value) {
    // complete has no effect if the future is already done, and its boolean result is dropped.
    future.complete(value);
  }

  public static void failFuture(final CompletableFuture future, Throwable throwable) {
    future.completeExceptionally(throwable);
  }

  /**
   * Same as failFuture, but typed to MediaException.
   */
  public static void failFutureWithError(final CompletableFuture future,
      final MediaException exception) {
    future.completeExceptionally(exception);
  }
}
