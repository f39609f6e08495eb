/*
 * A single RecyclerView adapter that serves four kinds of list, picked by variant: notices (0),
 * product items with an ownership label (1), oblerio product items (2), and image URLs shown in
 * stretched ImageViews (3 and any other value). owner holds the click callback for variants 0 to 2
 * and the fragment for variant 3, while items holds the rows. Every method switches on variant, so
 * owner, items and the holders created here must all match it. Notice clicks go out through
 * NoticeClickListener and product clicks through DispatchClickListener.
 */
package app.membership;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import functions.Callback1;

import checks.NullChecks;

import coroutines.CoroutineLauncher;

import app.membership.product.FragmentImageTarget;
import app.membership.product.ImageLoadJob;
import app.membership.product.ProductItem;
import app.membership.product.ProductViewHolder;
import kotlin.NoWhenBranchMatchedException;

import kr.co.sysavan.pinkfongid.membership.data.ImageUrl;
import kr.co.sysavan.pinkfongid.membership.data.Notice;
import kr.co.sysavan.ssgamelib.R;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

public final class NoticeAdapter extends ItemAdapter {

  public final int variant;

  /**
   * Sets variant 3 and keeps the given list itself as items; the fragment later supplies the
   * lifecycle scope for image loads.
   */
  public NoticeAdapter(List items, androidx.fragment.app.u_2 fragment) {
    this.variant = 3;
    NullChecks.checkParameter(fragment, "fragment");
    this.items = items;
    this.owner = fragment;
  }

  /**
   * variant comes from i. Variants 1 and 2 store the callback with a new empty list, and every
   * other value, including the 0 passed by NoticeListViewHolder, takes the default branch.
   */
  public NoticeAdapter(Callback1 callback1, int i) {
    this.variant = i;
    switch (i) {
      case 1:
        Callback1 onClick = callback1;
        NullChecks.checkParameter(onClick, "onClick");
        this.owner = onClick;
        this.items = new ArrayList();
        break;
      case 2:
        Callback1 onClickItem = callback1;
        NullChecks.checkParameter(onClickItem, "onClick");
        this.owner = onClickItem;
        this.items = new ArrayList();
        break;
      default:
        Callback1 onClickNotice = callback1;
        NullChecks.checkParameter(onClickNotice, "onClickNotice");
        this.owner = onClickNotice;
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        if (!arrayList.isEmpty()) {
          arrayList.clear();
        }
        notifyDataSetChanged();
        break;
    }
  }

  @Override
  public final int getItemCount() {
    // Every branch returns the size of items, so the count does not depend on variant.
    switch (this.variant) {
      case 0:
        return this.items.size();
      case 1:
        return this.items.size();
      case 2:
        return this.items.size();
      case 3:
        return this.items.size();
      default:
        return this.items.size();
    }
  }

  @Override
  public final void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
    switch (this.variant) {
      case 0:
        NoticeViewHolder noticeViewHolder = (NoticeViewHolder) itemViewHolder;
        Notice notice = (Notice) this.items.get(i);
        NullChecks.checkParameter(notice, "item");
        String title = notice.getTitle();
        TextView textView = noticeViewHolder.titleView;
        textView.setText(title);
        // The title and the arrow image each get their own listener, variants 0 and 1. Both may
        // report the notice id and then run the holder's description listener.
        NoticeClickListener listener = new NoticeClickListener(noticeViewHolder, notice, 0);
        textView.setOnClickListener(listener);
        NoticeClickListener listener2 = new NoticeClickListener(noticeViewHolder, notice, 1);
        ImageView narrowImage = noticeViewHolder.narrowImage;
        narrowImage.setOnClickListener(listener2);
        Spanned spanned;
        // Below API 24 the one-argument fromHtml is used, because the flag overload in CompatUtils
        // exists only from 24.
        if (Build.VERSION.SDK_INT < 24) {
          spanned = Html.fromHtml(notice.getDescription());
        } else {
          spanned = CompatUtils.toSpanned(notice.getDescription());
        }
        noticeViewHolder.descriptionView.setText(spanned);
        break;
      case 1:
        ProductViewHolder holder = (ProductViewHolder) itemViewHolder;
        ProductItem item = (ProductItem) this.items.get(i);
        NullChecks.checkParameter(item, "item");
        TextView textView2 = holder.productNameView;
        String str = item.productName;
        textView2.setText(str);
        String purchaseStatus;
        // A subscribed item bound to the current id gets the first label, a subscribed item that
        // is not bound gets the second, and an item that is not subscribed gets the third.
        if (item.subscribed) {
          if (item.bindingCurrentId) {
            purchaseStatus = "소유됨";
          } else {
            purchaseStatus = "타PID에 바인딩됨";
          }
        } else {
          if (!item.subscribed) {
            purchaseStatus = "구매안됨";
          } else {
            throw new NoWhenBranchMatchedException();
          }
        }
        holder.ownedBadgeView.setText(purchaseStatus);
        // On click, the bound ProductItem goes to the holder's clickHandler.
        DispatchClickListener listener3 = new DispatchClickListener(1, holder, item);
        holder.itemView.setOnClickListener(listener3);
        break;
      case 2:
        oblerio.ProductViewHolder holder2 = (oblerio.ProductViewHolder) itemViewHolder;
        oblerio.ProductItem item2 = (oblerio.ProductItem) this.items.get(i);
        NullChecks.checkParameter(item2, "item");
        holder2.productView.setText(item2.product);
        // On click, the item goes to the oblerio holder's onClick callback.
        DispatchClickListener listener4 = new DispatchClickListener(2, holder2, item2);
        holder2.itemView.setOnClickListener(listener4);
        break;
      default:
        FragmentImageTarget imageTarget = (FragmentImageTarget) itemViewHolder;
        ImageUrl imageUrl = (ImageUrl) this.items.get(i);
        NullChecks.checkParameter(imageUrl, "url");
        View view = imageTarget.view;
        // Only ImageView targets get a load; any other view is left unchanged.
        if (view instanceof ImageView) {
          ImageLoadJob job = new ImageLoadJob(imageTarget, imageUrl, null);
          // The job runs in the fragment's lifecycle scope, so it is cancelled once that lifecycle
          // is destroyed.
          CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(imageTarget.fragment), null, job, 3);
        }
        break;
    }
  }

  @Override
  public final ItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
    // The view type argument i is ignored; the holder kind follows variant alone, so one adapter
    // yields only one kind of holder.
    switch (this.variant) {
      case 0:
        NullChecks.checkParameter(recyclerView, "parent");
        // With attachToRoot false, the parent only supplies layout params, and the RecyclerView
        // attaches the view itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.content_notice_item_view, recyclerView, false);
        NullChecks.checkExpression(inflate, "from(parent.context)\n   …item_view, parent, false)");
        return new NoticeViewHolder(inflate, (Callback1) this.owner);
      case 1:
        NullChecks.checkParameter(recyclerView, "parent");
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.content_nc_item_for_delete, recyclerView, false);
        NullChecks.checkExpression(view, "view");
        return new ProductViewHolder(view, (Callback1) this.owner);
      case 2:
        NullChecks.checkParameter(recyclerView, "parent");
        View view2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.content_legacy_item_for_ptv, recyclerView, false);
        NullChecks.checkExpression(view2, "view");
        return new oblerio.ProductViewHolder(view2, (Callback1) this.owner);
      default:
        NullChecks.checkParameter(recyclerView, "parent");
        Context context = recyclerView.getContext();
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The view is built in code and fills the parent in both directions. FIT_XY stretches the
        // image to the view without keeping its aspect ratio.
        return new FragmentImageTarget(imageView, (androidx.fragment.app.u_2) this.owner);
    }
  }

  /**
   * This is a Callback1 for variants 0 to 2 or a u_2 fragment for variant 3, and the casts above
   * fail if it does not match variant.
   */
  public final Object owner;

  public final List items;
}
