/*
 * Click handler that switches the launcher's shared pager to the page at index 1, the second page
 * counting from zero.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.view.View;

import com.cyroza.hitechlauncher.Launcher;

class TabTwoClickListener implements View.OnClickListener{

    final MusicFragment fragment;

    TabTwoClickListener(MusicFragment musicFragment)
    {
        fragment = musicFragment;
    }

    @Override
    public void onClick(View view)
    {
        Launcher.pager.setCurrentItem(1);
    }
}
