/*
 * Holds the settings row: seven no-argument callbacks and the views they belong to.
 * ActionClickListener reads the callbacks by variant, 0 to 6, in the order they are declared here.
 * This constructor only looks up the views and attaches no listeners.
 */
package app.membership;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import callbacks.Callback;

import checks.NullChecks;

import kr.co.sysavan.ssgamelib.R;

import recycler.ItemViewHolder;

public final class SettingsViewHolder extends ItemViewHolder {

  public final Callback onClickHidden;

  public final Callback onClickContact;

  public final Callback onClickRestore;

  public final Callback onClickBrandService;

  public final Callback onClickInteractiveService;

  public final Callback onClickPrivacy;

  public final Callback onClickOpensource;

  /**
   * The views below are looked up once, and none of them is wired to a callback in this class.
   */
  public final View hiddenArea;

  public final ImageView contactIcon;

  public final ImageView restoreIcon;

  public final TextView brandServiceText;

  public final TextView interactiveServiceText;

  public final TextView privacyText;

  public final TextView opensourceText;

  /**
   * Parameters are checked in declaration order, so the first null one is the one reported. The
   * fourth is checked under the name onClickBrandService, the field it is stored in.
   */
  public SettingsViewHolder(final View itemView,
      final Callback onClickHidden,
      final Callback onClickContact,
      final Callback onClickRestore,
      final Callback onClickPinkfongService,
      final Callback onClickInteractiveService,
      final Callback onClickPrivacy,
      final Callback onClickOpensource) {
    super(itemView);
    NullChecks.checkParameter(onClickHidden, "onClickHidden");
    NullChecks.checkParameter(onClickContact, "onClickContact");
    NullChecks.checkParameter(onClickRestore, "onClickRestore");
    NullChecks.checkParameter(onClickPinkfongService, "onClickBrandService");
    NullChecks.checkParameter(onClickInteractiveService, "onClickInteractiveService");
    NullChecks.checkParameter(onClickPrivacy, "onClickPrivacy");
    NullChecks.checkParameter(onClickOpensource, "onClickOpensource");
    this.onClickHidden = onClickHidden;
    this.onClickContact = onClickContact;
    this.onClickRestore = onClickRestore;
    this.onClickBrandService = onClickPinkfongService;
    this.onClickInteractiveService = onClickInteractiveService;
    this.onClickPrivacy = onClickPrivacy;
    this.onClickOpensource = onClickOpensource;
    // hiddenArea is kept as a plain View, so its id may name any view type. The other views are
    // cast and must be an ImageView or a TextView.
    this.hiddenArea = itemView.findViewById(R.id.hidden_area);
    this.contactIcon = (ImageView) itemView.findViewById(R.id.contact);
    this.restoreIcon = (ImageView) itemView.findViewById(R.id.restore);
    this.brandServiceText = (TextView) itemView.findViewById(R.id.pinkfong_service);
    this.interactiveServiceText = (TextView) itemView.findViewById(R.id.interactive_service);
    this.privacyText = (TextView) itemView.findViewById(R.id.privacy);
    itemView.findViewById(R.id.divider_3);
    this.opensourceText = (TextView) itemView.findViewById(R.id.opensource);
  }
}
