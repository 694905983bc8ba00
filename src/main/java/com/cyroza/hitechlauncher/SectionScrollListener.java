/*
 * Index-bar callback that jumps the track list to the first song under the chosen section's first
 * character; a result of -1 means no match, so the list stays put.
 */
package com.cyroza.hitechlauncher;

import com.cyroza.hitechlauncher.music.LetterIndexView;

class SectionScrollListener implements LetterIndexView.SectionSelectListener {
    final Launcher.LoadSongsTask context;

    SectionScrollListener(Launcher.LoadSongsTask _context){
        context=_context;
    }

    @Override
    public void onSectionSelected(String section) {
        int position = Launcher.trackAdapter.getPositionForSection(section.charAt(0));
        if (position != -1) Launcher.trackList.setSelection(position);
    }
}
