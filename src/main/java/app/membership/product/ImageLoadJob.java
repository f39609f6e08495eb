/*
 * Coroutine block that loads one remote image into a FragmentImageTarget's view through Glide.
 * invoke builds a fresh copy via create and runs its body at once. The body builds a request from
 * the target's fragment and the URL, applies the popup loading and error drawables, and hands it
 * the view. It then returns NoResult without suspending.
 */
package app.membership.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import core.NoResult;
import functions.Callback2;
import kr.co.sysavan.pinkfongid.membership.data.ImageUrl;
import kr.co.sysavan.ssgamelib.R;
import result.Results;
import suspendblocks.SuspendBlock;

public final class ImageLoadJob extends SuspendBlock implements Callback2 {
    public final FragmentImageTarget target;
    public final ImageUrl url;

    public ImageLoadJob(FragmentImageTarget target, ImageUrl url, Continuation completion) {
        super(2, completion);
        this.target = target;
        this.url = url;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        // Each invocation gets a new instance that keeps this target and URL but binds the given
        // completion, so this object acts only as a template.
        ImageLoadJob job = (ImageLoadJob) this.create(coroutineScope, (Continuation) completion);
        Object unit = NoResult.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        FragmentImageTarget receiverTarget = this.target;
        ImageUrl u = this.url;
        return new app.membership.product.ImageLoadJob(receiverTarget, u, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendFlag = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Results.throwOnFailure(result);
        FragmentImageTarget target = this.target;
        ImageUrl imageUrl = this.url;

        // Everything from building the request to handing it the view sits inside the try. A throw
        // anywhere there is caught below, and the method still returns NoResult.
        try {
            com.bumptech.glide.p_2 manager = com.bumptech.glide.b_2.f(target.fragment);

            String url = imageUrl.getUrl();

            Context context = manager.B;
            com.bumptech.glide.b_2 glide = manager.A;
            com.bumptech.glide.n_2 builder = new com.bumptech.glide.n_2(glide, manager, Drawable.class, context).C(url);

            // Uses the same two drawables, in the same order, as PopupDialogFragment's request.
            com.bumptech.glide.n_2 placeholderBuilder = (com.bumptech.glide.n_2) builder.l(R.drawable.popup_loading);

            com.bumptech.glide.n_2 finalBuilder = (com.bumptech.glide.n_2) placeholderBuilder.f(R.drawable.popup_loading_error);

            // The cast holds because FragmentImageTarget's constructor only accepts an ImageView,
            // even though the field is declared as View.
            finalBuilder.A((ImageView) target.view);

        } catch (Throwable t) {
            Results.createFailure(t);
        }

        return NoResult.INSTANCE;
    }
}
