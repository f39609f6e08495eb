/*
 * Row holder for the option-description layout; the constructor only checks that its image exists
 * and keeps no reference to it.
 */
package app.permission;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.sysavan.ssgamelib.R;

import checks.NullChecks;

public final class OptionDescViewHolder extends RecyclerView.ViewHolder {
    public OptionDescViewHolder(View view) {
        super(view);
        View view2 = view.findViewById(R.id.ivOptionDesc);
        NullChecks.checkExpressionNotNull(view2, "view.findViewById(R.id.ivOptionDesc)");
        ImageView optionDesc = (ImageView) view2;
    }
}
