/*
 * Returns the ViewModel's own coroutine scope, which is cancelled when the ViewModel is cleared;
 * repeated calls for one ViewModel give the same scope.
 */
package lifecyclescope;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/** androidx.lifecycle.ViewModelKt.getViewModelScope under a decompiled name. */
public final class ImageRequestKt {
    private ImageRequestKt() {
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
