/*
 * Click listener that sets the shared wallpaper overlay to GONE, so it stops drawing and takes no
 * layout space.
 */
package com.cyroza.hitechlauncher;

import android.view.View;

class HideFirstOverlayListener implements View.OnClickListener {
    final Launcher context;

    HideFirstOverlayListener(Launcher _context){
        context = _context;
    }

    @Override
    public void onClick(View v) {
        AppState.wallpaperOverlay.setVisibility(View.GONE);
    }
}
