/*
 * Routes a click on a settings row to one of the seven callbacks held by a SettingsViewHolder. The
 * callback is chosen by a variant number fixed at construction.
 */
package app.membership;

import android.view.View;

import checks.NullChecks;

public final class ActionClickListener implements View.OnClickListener {

  /**
   * 0 is hidden, 1 contact, 2 restore, 3 brand service, 4 interactive service and 5 privacy. Any
   * other value, not just 6, falls through to the open-source callback.
   */
  public final int variant;

  public ActionClickListener(SettingsViewHolder settingsViewHolder, int i) {
    this.variant = i;
    this.holder = settingsViewHolder;
  }

  @Override
  public final void onClick(View v) {
    SettingsViewHolder settingsViewHolder = this.holder;
    switch (this.variant) {
      case 0:
        // The constructor does not check the holder, so each branch checks it here, at click time,
        // before invoking.
        NullChecks.checkParameter(settingsViewHolder, "this$0");
        settingsViewHolder.onClickHidden.invoke();
        return;
      case 1:
        NullChecks.checkParameter(settingsViewHolder, "this$0");
        settingsViewHolder.onClickContact.invoke();
        return;
      case 2:
        NullChecks.checkParameter(settingsViewHolder, "this$0");
        settingsViewHolder.onClickRestore.invoke();
        return;
      case 3:
        NullChecks.checkParameter(settingsViewHolder, "this$0");
        settingsViewHolder.onClickBrandService.invoke();
        return;
      case 4:
        NullChecks.checkParameter(settingsViewHolder, "this$0");
        settingsViewHolder.onClickInteractiveService.invoke();
        return;
      case 5:
        NullChecks.checkParameter(settingsViewHolder, "this$0");
        settingsViewHolder.onClickPrivacy.invoke();
        return;
      default:
        NullChecks.checkParameter(settingsViewHolder, "this$0");
        settingsViewHolder.onClickOpensource.invoke();
        return;
    }
  }

  public final SettingsViewHolder holder;
}
