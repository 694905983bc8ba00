/*
 * Receives the AmbilWarnaDialog result for ColorPickerClickListener and applies it through
 * ThemeHelper.applyTheme with that listener's preferences and activity; cancelling leaves the
 * theme as it was.
 */
package com.cyroza.hitechlauncher.dialogs;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickerClickListener parent;

    ColorPickerCallback(ColorPickerClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // Masking with 0xFFFFFF drops alpha: 0xFF00FF00 gives '#00FF00', then '00FF00'.
        String format = String.format("#%06X", 16777215 & color);
        ThemeHelper.applyTheme(this.parent.preferences, this.parent.activity, format.substring(1));
    }
}
