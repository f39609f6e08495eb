/*
 * Title-less dialog that lists the required and optional permissions as image rows, with notices
 * below them. Its confirm button closes the dialog and passes the click to the listener given at
 * construction. Sections are built in onCreate from the PermissionParam lists, and show() declines
 * to display once the owning activity is finishing.
 */
package app.permission;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatDialog;

import kr.co.sysavan.ssgamelib.R;

import section.SectionAdapter;

import checks.NullChecks;

public final class PermissionDialog extends AppCompatDialog {
    public static final int DEFAULT_THEME;
    public final PermissionParam param;
    public SectionAdapter sectionAdapter;
    public final View.OnClickListener confirmListener;

    static {
        // A theme id of zero lets the dialog resolve its theme from the activity's dialog theme
        // attribute.
        DEFAULT_THEME = 0;
    }

    public PermissionDialog(PermissionParam param, ConfirmClickListener confirmListener) {
        super(param.activity, DEFAULT_THEME);
        NullChecks.checkParameterNotNull(param, "param");
        this.param = param;
        this.confirmListener = confirmListener;
    }

    // Lets the show runnable reach the base implementation of show()
    public static final void showNow(PermissionDialog dialog) {
        dialog.superShow();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sspermission_dialog);
        View root = findViewById(R.id.permission_main);
        NullChecks.checkNotNull(root);
        RelativeLayout main = (RelativeLayout) root;
        View layout = findViewById(R.id.confirm);
        NullChecks.checkNotNull(layout);
        ImageButton btn = (ImageButton) layout;
        btn.setOnClickListener(v -> {
            // The dialog is dismissed before the click is forwarded, so it is already closing when
            // the listener resumes the waiting code.
            dismiss();
            confirmListener.onClick(v);
        });
        SectionAdapter adapter = new SectionAdapter();
        // An empty list adds no section, so no header appears for it.
        if (!param.requiredPerms.isEmpty()) {
            adapter.addSection(new PermissionItemSection(this, R.drawable.sspermission_required_title, param.requiredPerms));
        }
        if (!param.optionalPerms.isEmpty()) {
            adapter.addSection(new PermissionItemSection(this, R.drawable.sspermission_optional_title, param.optionalPerms));
            // The option description follows the optional items and appears only when there are
            // optional permissions.
            adapter.addSection(new NoticeSection(this, 1));
        }
        // The general notice is always the last section.
        adapter.addSection(new NoticeSection(this, 0));
        sectionAdapter = adapter;
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recyclerview);
        if (recycler != null) {
            recycler.getContext();
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            SectionAdapter currentAdapter = sectionAdapter;
            if (currentAdapter == null) {
                NullChecks.throwUninitializedProperty("sectionAdapter");
                throw null;
            }
            recycler.setAdapter(currentAdapter);
        }
        NullChecks.checkNotNull(recycler);
    }

    @Override
    public final void show() {
        // Shown only while param.activity is alive; showNow reaches the base show.
        if (!param.activity.isFinishing()) {
            showNow(this);
        }
    }

    private void superShow() {
        super.show();
    }
}
