package com.google.android.material.textfield;

import android.view.View;

import com.google.android.material.internal.CollapsingTextHelper;

/**
 * The members of Material's text field classes that their package keeps to itself, for the
 * decompiled animator listener (app/bottomsheet/AnimatorUpdater).
 */
public final class TextFieldFields {
    private TextFieldFields() {
    }

    /** The end icon of an EndIconDelegate (the clear-text icon fades in and out). */
    public static View endIconView(Object endIconDelegate) {
        return ((EndIconDelegate) endIconDelegate).endIconView;
    }

    public static CollapsingTextHelper collapsingTextHelper(TextInputLayout layout) {
        return layout.collapsingTextHelper;
    }
}
