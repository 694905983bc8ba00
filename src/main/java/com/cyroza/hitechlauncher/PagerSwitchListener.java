/*
 * Swipe callback that returns the launcher's pager to page 1, skipping the call when the pager is
 * null or already there; releasing a page does nothing.
 */
package com.cyroza.hitechlauncher;

import com.cyroza.hitechlauncher.swipe.PageSwipeListener;

class PagerSwitchListener implements PageSwipeListener{
    final Launcher context;

    PagerSwitchListener(Launcher _context){
        context = _context;
    }

    @Override
    public void showMainPage() {
        if (Launcher.pager != null) {
            if (Launcher.pager.getCurrentItem() != 1) {
                Launcher.pager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onPageReleased(){

    }

}
