/*
 * Bundles many single-argument callbacks into one class: kind picks the branch in invoke, and
 * target holds the object that branch acts on. Completion handlers (kinds 0, 1, 2, 11, 13 and any
 * unmatched kind) pass the Throwable to dispatchError. That method records a disk cache failure,
 * settles a load request's future, runs a callback, cancels a job or dismisses a dialog. The
 * remaining kinds format strings, forward clicks and purchase states to view holders, map a logout
 * result to a code, and build a delete-confirmation dialog. They also log membership exposure or a
 * launch failure.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.CancellationException;

import app.auth.PidAuthManager;
import app.membership.NoticeListViewHolder;
import app.membership.ProductViewHolder2;
import app.membership.PurchaseState;
import app.membership.product.DismissClickListener;
import app.membership.product.ItemListFragment;
import app.membership.product.ProductItem;
import app.membership.product.PurchaseConfirmListener;
import app.permission.PermissionDialog;
import app.weblog.EventLogger;
import collections.BaseCollection;
import core.NoResult;
import dialog.AlertBuilder;
import dialog.AlertParams;
import functions.Callback0;
import functions.Callback1;
import futures.ResultFuture;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kr.co.sysavan.pinkfongid.membership.data.LogoutResult;
import kr.co.sysavan.pinkfongid.membership.data.Result;
import kr.co.sysavan.pinkfongid.membership.ui.interactive.ProductActivity;
import lambda.ContinuationBase;
import kotlin.ranges.IntRange;
import tasks.CancellableJob;
import kotlin.text.StringsKt;
import kr.co.sysavan.sscore.TaggedLogger;
import work.LoadRequest;

// One-argument callback; kind selects which behaviour runs on the captured target.
public final class DispatchLambda extends ContinuationBase implements Callback1 {
    public final int kind;
    /**
     * Its type depends on kind and each branch casts it, so a mismatched kind and target fail with
     * ClassCastException only when invoked. For kinds 6 and 14 it may be null.
     */
    public final Object target;

    public DispatchLambda(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    /**
     * A null error means normal completion. Only kinds 0 and 1 look at the error; the other
     * branches act on the target and ignore it.
     */
    public final void dispatchError(Throwable error) {
        switch (this.kind) {
            case 0:
                // Only a failure is published to the cache's state flow; in both cases the file's
                // absolute path is removed from the active set.
                if (error != null) {
                    ((DiskCache) this.target).stateFlow.setValue(new FinalExceptionState(error));
                }
                Object lock = DiskCache.activeFilesLock;
                DiskCache diskCache = (DiskCache) this.target;
                // The removal is done while holding activeFilesLock, the lock object DiskCache
                // keeps beside activeFiles.
                synchronized (lock) {
                    DiskCache.activeFiles.remove(diskCache.getFile().getAbsolutePath());
                }
                return;
            case 1:
                Object request = this.target;
                if (error == null) {
                    // On normal completion the future must already be settled; otherwise this
                    // throws "Failed requirement.".
                    if (!((LoadRequest) request).future.isDone()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                } else {
                    boolean cancelled = error instanceof CancellationException;
                    LoadRequest loadRequest = (LoadRequest) request;
                    if (cancelled) {
                        // The true argument allows an in-progress computation to be interrupted.
                        loadRequest.future.cancel(true);
                    } else {
                        ResultFuture future = loadRequest.future;
                        Throwable cause = error.getCause();
                        // Records the unwrapped cause when there is one: a wrapper around an
                        // IOException sets the IOException on the future.
                        future.setException(cause != null ? cause : error);
                    }
                }
                return;
            case 2:
                ((Callback0) this.target).invoke();
                return;
            case 11:
                ((CancellableJob) this.target).cancel();
                return;
            case 13:
                ((AlertDialog) this.target).dismiss();
                return;
            // This branch runs for every kind not listed above, including the one invoke sends
            // through its own default branch.
            default:
                ((PermissionDialog) this.target).dismiss();
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                dispatchError(th);
                return NoResult.INSTANCE;
            case 1:
                Throwable th2 = (Throwable) obj;
                dispatchError(th2);
                return NoResult.INSTANCE;
            case 2:
                dispatchError((Throwable) obj);
                return NoResult.INSTANCE;
            case 3:
                // An element that is the collection itself prints as "(this Collection)" instead
                // of recursing into its own toString.
                return obj == (BaseCollection) this.target ? "(this Collection)" : String.valueOf(obj);
            case 4:
                String str = (String) obj;
                return ((String) this.target) + str;
            case 5:
                IntRange range = (IntRange) obj;
                // The range is inclusive at both ends: a target of "hello" with 1..3 gives "ell".
                return StringsKt.substring((CharSequence) this.target, range);
            case 6:
                Result result = (Result) obj;
                LogoutResult logoutResult;
                if (result instanceof Result.Success) {
                    logoutResult = LogoutResult.Ok;
                } else {
                    if (!(result instanceof Result.Error)) {
                        // Result must be Success or Error; any other subtype throws
                        // NoWhenBranchMatchedException.
                        throw new NoWhenBranchMatchedException();
                    }
                    logoutResult = LogoutResult.Failure;
                }
                int code = logoutResult.getCode();
                Callback1 callback = (Callback1) this.target;
                // With a null target callback the code is computed but dropped.
                if (callback != null) {
                    callback.invoke(code);
                }
                return NoResult.INSTANCE;
            case 7:
                String str2 = (String) obj;
                ((NoticeListViewHolder) this.target).onClickNotice.invoke(str2);
                return NoResult.INSTANCE;
            case 8:
                PurchaseState purchaseState = (PurchaseState) obj;
                ((ProductViewHolder2) this.target).onClickPurchase.invoke(purchaseState);
                return NoResult.INSTANCE;
            case 9:
                ProductItem productItem = (ProductItem) obj;
                ItemListFragment itemListFragment = (ItemListFragment) this.target;
                Context context = itemListFragment.G();
                AlertBuilder alertBuilder = new AlertBuilder(context);
                String message = productItem.productName + "를 삭제하시겠습니까??";
                AlertParams params = alertBuilder.params;
                params.message = message;
                // The negative button only dismisses the dialog; the positive button gives the
                // item and fragment to PurchaseConfirmListener.
                DismissClickListener dismissClickListener = new DismissClickListener();
                params.negativeButtonText = "취소";
                params.negativeButtonListener = dismissClickListener;
                PurchaseConfirmListener purchaseConfirmListener = new PurchaseConfirmListener(productItem, itemListFragment);
                params.positiveButtonText = "삭제";
                params.positiveButtonListener = purchaseConfirmListener;
                alertBuilder.create().show();
                return NoResult.INSTANCE;
            case 10:
                Boolean bool = (Boolean) obj;
                // Logs only when the flag is true, recording the token expiry under "signin" and
                // the view model's current purchased and subscribed values.
                if (bool.booleanValue()) {
                    Pair[] pairs = new Pair[3];
                    PidAuthManager pidAuthManager = PidAuthManager.instance;
                    pairs[0] = new Pair("signin", PidAuthManager.tokenExpiry);
                    int stableFlags = ProductActivity.stableFlags;
                    pairs[1] = new Pair("purchased", ((ProductActivity) this.target).getViewModel().purchased.getValue());
                    pairs[2] = new Pair("subscribed", ((ProductActivity) this.target).getViewModel().subscribed.getValue());
                    EventLogger.INSTANCE.logEvent("exposed_mem", pairs);
                }
                return NoResult.INSTANCE;
            case 11:
                dispatchError((Throwable) obj);
                return NoResult.INSTANCE;
            case 12:
                TaggedLogger getLogger = (TaggedLogger) obj;
                // Here the roles are swapped: the captured target is the failure and the argument
                // is the logger.
                getLogger.error("Uri.launch failed", (Throwable) this.target);
                return NoResult.INSTANCE;
            case 13:
                dispatchError((Throwable) obj);
                return NoResult.INSTANCE;
            case 14:
                View view = (View) obj;
                View.OnClickListener onClickListener = (View.OnClickListener) this.target;
                // A null listener makes the click a no-op.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                return NoResult.INSTANCE;
            default:
                dispatchError((Throwable) obj);
                return NoResult.INSTANCE;
        }
    }
}
