package listeners;

import android.view.View;

import app.membership.NoticeViewHolder;

/** The click lambdas R8 merged into one class; kind 4 opens or closes a notice row's description. */
public final class ClickLambda implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NoticeViewHolder holder = (NoticeViewHolder) target;
        boolean open = holder.descriptionView.getVisibility() == View.VISIBLE;
        holder.descriptionView.setVisibility(open ? View.GONE : View.VISIBLE);
        holder.narrowImage.setRotation(open ? 0f : 180f);
    }
}
