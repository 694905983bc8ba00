/*
 * Self-rescheduling task that, every 100 ms, reads the player's position and publishes it to
 * Launcher.playbackPosition. While playing, it also updates the elapsed text, the progress bar and
 * the saved seek progress. lastPlayPosition keeps the last read position between runs.
 */
package com.cyroza.hitechlauncher;

class PlaybackProgressTask implements Runnable{
    long lastPlayPosition = 0;
    long songDuration = 0;

    PlaybackProgressTask(){
    }


    @Override
    public void run() {
        if (Launcher.player != null) {
            // Resets a stale position to zero when it falls outside 0..duration, e.g. after
            // switching to a shorter track.
            if (lastPlayPosition < 0 || lastPlayPosition > Launcher.player.getDuration()) {
                lastPlayPosition = 0;
            }
            songDuration = Launcher.player.getDuration();

            /*Reading the current playback position*/
            if (Launcher.player.isPlaying()) {
                lastPlayPosition = Launcher.player.getCurrentPosition();
            }
            else {
                lastPlayPosition = Launcher.player.getCurrentPosition();
            }

            /*Reading the position once after the seek bar was touched and clearing the flag*/
            if (!Launcher.player.isPlaying() && Launcher.preferences.getBoolean(AppState.seekBarTouchedKey, true)) {
                lastPlayPosition = Launcher.player.getCurrentPosition();
                Launcher.preferences.edit().putBoolean(AppState.seekBarTouchedKey, false).apply();
            }


            /*when the position reaches the song duration it is reset to zero*/

            if (songDuration == lastPlayPosition) {
                Launcher.playbackPosition = 0;
            } else {
                Launcher.playbackPosition = lastPlayPosition;
            }

            /*Set elapsed time as current playback progress*/
            if (Launcher.player.isPlaying()) {
                Launcher.elapsedText.setText(AppUtils.formatTime(Launcher.playbackPosition));
            }


            // The duration is written on every run, even while paused.
            Launcher.durationText.setText(AppUtils.formatTime(songDuration));


            if (Launcher.player.isPlaying()) {

                int progress = AppUtils.getProgress(Launcher.playbackPosition, Launcher.player);

                Launcher.progressBar.setProgress(progress);
                Launcher.preferences.edit().putInt(AppState.seekTimerKey, progress).apply();
            }

            if (!Launcher.player.isPlaying()) {
                // When paused, this drops pending posts of Launcher.progressUpdater; the line
                // below still reposts this task.
                Launcher.progressHandler.removeCallbacks(Launcher.progressUpdater);
            }

        }
        // Runs even when the player is null, so polling continues until another caller removes it.
        Launcher.progressHandler.postDelayed(this, 100);
    }
}
