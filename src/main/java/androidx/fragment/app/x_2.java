package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

import viewmodelextras.ViewModelExtras;

/** androidx.fragment.app.FragmentActivity under its R8 name (on AppCompatActivity, as the hosts are). */
public class x_2 extends AppCompatActivity {
    @Override
    public ViewModelExtras getDefaultViewModelCreationExtras() {
        return new ViewModelExtras(super.getDefaultViewModelCreationExtras());
    }
}
