/*
 * The contract for handling activity results, holding a payload to resume later, and watching
 * login events, all tied to an activity.
 */
package purchaseflow;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public interface PurchaseResultHandler {
  void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  void setPendingPayload(String payload);

  void observeLogin(FragmentActivity activity);

  String getPendingPayload();
}
