package com.cyroza.hitechlauncher.swipe;

// Told by PlaybackObserver when the user leaves the launcher's page through a system key.
public interface PageSwipeListener {

    // The Home key was pressed.
    void showMainPage();

    // The recent apps key was pressed.
    void onPageReleased();
}
