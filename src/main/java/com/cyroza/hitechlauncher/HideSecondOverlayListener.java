/*
 * Click listener that sets the shared menu overlay to GONE, removing it from view and layout until
 * shown again.
 */
package com.cyroza.hitechlauncher;

import android.view.View;

class HideSecondOverlayListener implements View.OnClickListener{
    final Launcher context;

    HideSecondOverlayListener(Launcher _context){
        context = _context;
    }

    @Override
    public void onClick(View v) {
        AppState.menuOverlay.setVisibility(View.GONE);
    }
}
