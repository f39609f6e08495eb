package events;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.util.CommonHelper;

/** The fragments' event observers R8 merged; kind 9 opens a service page (a URL) behind the parental gate. */
public final class EventObserver implements Observer<Object> {
    public final int kind;
    public final Fragment fragment;

    public EventObserver(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Activity activity = fragment.getActivity();
        if (activity != null && value instanceof String) {
            CommonHelper.showDialogMessage(activity, (String) value);
        }
    }
}
