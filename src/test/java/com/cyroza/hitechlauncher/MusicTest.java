/*
 * Drives the launcher's music page through Robolectric. A content provider registered under the
 * media authority serves audio rows, and the shadow media player is given a duration for each file
 * path. Each test fills the rows with addSong, grants or withholds storage permission, and starts
 * the launcher through TestHost. It then taps views and advances the main looper with
 * TestHost.idle, so posted playback and progress work can run. Assertions read the launcher's
 * static views and state, such as titleText, currentIndex and player. setUpHost clears the shared
 * static rows before every test so songs never carry over from one test to the next.
 */
package com.cyroza.hitechlauncher;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyroza.hitechlauncher.dashboard.MusicFragment;
import com.cyroza.hitechlauncher.music.Track;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The music page (pager page 0): the device's media store and player are the host's part. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /** The device's media store: audio rows for MediaStore.Audio.Media, sorted as asked. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Column order matters: addSong fills each row by position against this array, and query
         * sorts on index 1, the title.
         */
        static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ALBUM_KEY};
        /**
         * Static so the provider instance Robolectric builds and the static test helpers share one
         * list; setUpHost clears it before each test.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Sorts a copy, so the shared rows keep the order in which the test added them and
            // each query starts from that order.
            List<Object[]> sorted = new ArrayList<>(rows);
            // Only the exact title-ascending order string is honoured; any other order, including
            // null, returns rows as added. Example: Moon, Alpha, Beta come back as Alpha, Beta,
            // Moon.
            if ((MediaStore.Audio.Media.TITLE + " ASC").equals(sortOrder)) {
                sorted.sort(Comparator.comparing(row -> (String) row[1]));
            }
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            for (Object[] row : sorted) {
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Returning true reports a successful load; the provider needs no setup of its own.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Type lookups and writes answer null or zero; only query returns data.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUpHost() {
        MediaStoreProvider.rows.clear();
        // Registers the provider under the "media" authority, which MediaStore content URIs use,
        // so the launcher's audio queries reach these rows.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // Runs AsyncTask work inline on the calling thread, so song loading finishes inside the
        // start call; theControlsWorkWhileTheSongsReload swaps in a queue to hold a load back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A new player on the device answers getDuration with 0 and no error; the shadow reads the
        // duration from media info, which a player without a source lacks: give it an empty one.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(""), new ShadowMediaPlayer.MediaInfo(0, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("")));
    }

    /**
     * Adds one media-store row and registers the same path's duration with the player shadow, so
     * the stored duration and the duration the player reports agree.
     */
    static void addSong(long id, String title, String artist, int durationMs) {
        // The path is built from the id, so each song needs its own id or two songs would share
        // one path and one media info.
        String path = "/sdcard/Music/" + id + ".mp3";
        // Values follow COLUMNS; the duration is stored as a string, and the album id reuses the
        // song id.
        MediaStoreProvider.rows.add(new Object[]{id, title, artist, String.valueOf(durationMs), path, "Album", id, "key"});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** The storage permission the controls request (code 23). */
    static void grantStorage() {
        // Must run before TestHost.startLauncher for songs to load on start;
        // withoutStorageTheControlsAskAndGrantingLoadsTheSongs covers the launcher starting
        // without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Three songs, given unsorted; the launcher starts with storage permission. */
    static Launcher startWithSongs() {
        // The ids are given out of title order, so only the provider's sort puts Alpha first;
        // Alpha's 3000 ms length is short enough to finish within the seek test's idle time.
        addSong(1, "Moon", "Mia", 200000);
        addSong(2, "Alpha", "Ann", 3000);
        addSong(3, "Beta", "Ben", 180000);
        grantStorage();
        return TestHost.startLauncher();
    }

    /** The music page's image button showing this drawable. */
    static ImageView button(int drawable) {
        // Looks only at direct children of rootLayout, not nested views, and fails the test when
        // none matches.
        ViewGroup root = MusicFragment.rootLayout;
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ImageView
                    && shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId() == drawable) {
                return (ImageView) child;
            }
        }
        throw new AssertionError("no button");
    }

    /** A triangle pointing left has more of its drawn pixels in its right half. */
    static boolean pointsLeft(ImageView button) {
        // Draws the button into a bitmap of its laid-out size; real pixels need NATIVE graphics
        // mode, as nextAndPreviousMoveThroughTheList sets.
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        int balance = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Every non-transparent pixel left of centre counts -1 and every one at or right
                // of it +1; for a 10-pixel-wide image, columns 0 to 4 count left and 5 to 9 count
                // right.
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) balance += x < bitmap.getWidth() / 2 ? -1 : 1;
            }
        }
        // A positive balance means more ink on the right, where a left-pointing triangle has its
        // wide base.
        return balance > 0;
    }

    static int icon() {
        // The play/pause icon's source resource id, compared with R.drawable.play or
        // R.drawable.pause_white in the tests.
        return shadowOf(Launcher.playButton.getDrawable()).getCreatedFromResId();
    }

    static void tapSong(int position) {
        // The adapter builds a row view so performItemClick has one to pass; the position doubles
        // as the item id.
        Launcher.trackList.performItemClick(Launcher.trackAdapter.getView(position, null, Launcher.trackList), position, position);
        // 300 ms of looper time lets the posted playback and text updates run before the test
        // asserts.
        TestHost.idle(300);
    }

    static void tap(View view) {
        view.performClick();
        TestHost.idle(300);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the event goes straight to the view
        // rather than through its parents.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static String[] titles() {
        // The length comes from Launcher.tracks while the titles come from the list view, so a
        // mismatch between the two fails here.
        String[] titles = new String[Launcher.tracks.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((Track) Launcher.trackList.getItemAtPosition(i)).getTitle();
        }
        return titles;
    }

    @Test
    public void songsLoadSortedAndThePlaylistButtonShowsThem() {
        // Opening the playlist shows the panel and hides the bottom bar; before anything plays the
        // title shows Alpha, the first song in sorted order.
        startWithSongs();
        tap(button(R.drawable.playlist));
        assertEquals(View.VISIBLE, Launcher.allSongsPanel.getVisibility());
        assertEquals(View.GONE, MusicFragment.bottomBar.getVisibility());
        assertArrayEquals(new String[]{"Alpha", "Beta", "Moon"}, titles());
        assertEquals(View.GONE, Launcher.emptyText.getVisibility());
        assertEquals("Alpha", Launcher.titleText.getText().toString());
    }

    @Test
    public void tappingASongPlaysItAndPlayPauseToggles() {
        startWithSongs();
        // Position 1 in the sorted list is Beta, whose 180000 ms length shows as 03:00.
        tapSong(1);
        assertTrue(Launcher.player.isPlaying());
        assertEquals("Beta", Launcher.titleText.getText().toString());
        assertEquals("Ben", Launcher.artistText.getText().toString());
        assertEquals(R.drawable.pause_white, icon());
        assertEquals(View.GONE, Launcher.allSongsPanel.getVisibility());
        // After 2000 ms of looper time the elapsed text reads 00:02 in the same minutes:seconds
        // form.
        TestHost.idle(2000);
        assertEquals("03:00", Launcher.durationText.getText().toString());
        assertEquals("00:02", Launcher.elapsedText.getText().toString());

        // The click listener sits on the play icon's parent, so the test taps the parent, as a
        // finger on the icon would.
        View playPause = (View) Launcher.playButton.getParent();
        tap(playPause);
        assertFalse(Launcher.player.isPlaying());
        assertEquals(R.drawable.play, icon());
        tap(playPause);
        assertTrue(Launcher.player.isPlaying());
        assertEquals(R.drawable.pause_white, icon());
        assertEquals("Beta", Launcher.titleText.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nextAndPreviousMoveThroughTheList() {
        startWithSongs();
        // The check reads the drawn pixels, so it fails if the two images are swapped or mirrored,
        // whatever their names are.
        assertTrue("previous, on the left, points left", pointsLeft(Launcher.previousButton));
        assertFalse("next, on the right, points right", pointsLeft(Launcher.nextButton));
        // At index 0, previous shows a toast rather than wrapping to the last song.
        tap(Launcher.previousButton);
        assertEquals("No previous song to play", ShadowToast.getTextOfLatestToast());
        tap(Launcher.nextButton);
        assertEquals("Beta", Launcher.titleText.getText().toString());
        assertTrue(Launcher.player.isPlaying());
        tap(Launcher.nextButton);
        assertEquals("Moon", Launcher.titleText.getText().toString());
        tap(Launcher.previousButton);
        assertEquals("Beta", Launcher.titleText.getText().toString());
        assertEquals(1, Launcher.currentIndex);
        // Trace: Alpha 0, next Beta 1, next Moon 2, previous Beta 1, then next to Moon 2 and next
        // again past the end. Past the end, playback wraps to index 0 and stops, showing the play
        // icon.
        tap(Launcher.nextButton);
        tap(Launcher.nextButton);
        assertEquals(0, Launcher.currentIndex);
        assertEquals("Alpha", Launcher.titleText.getText().toString());
        assertFalse(Launcher.player.isPlaying());
        assertEquals(R.drawable.play, icon());
    }

    @Test
    public void withNoSongsTheListIsEmptyAndTheControlsSaySo() {
        // No addSong call, so the provider returns zero rows and the launcher starts with an empty
        // library.
        grantStorage();
        TestHost.startLauncher();
        tap(button(R.drawable.playlist));
        assertEquals(View.VISIBLE, Launcher.emptyText.getVisibility());
        // With no songs the letter index is hidden along with the list, and each control reports
        // its own toast below.
        assertEquals(View.GONE, Launcher.letterIndexView.getVisibility());
        tap((View) Launcher.playButton.getParent());
        assertEquals("No song to play", ShadowToast.getTextOfLatestToast());
        tap(Launcher.nextButton);
        assertEquals("No song to play next", ShadowToast.getTextOfLatestToast());
        tap(Launcher.previousButton);
        assertEquals("No previous song to play", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedIndexPastTheEndOfTheLibraryFallsBackToTheFirstSong() {
        // Saves index 7 before start; with three songs it is past the end, so the launcher falls
        // back to index 0, Alpha, and next goes on from there.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.cyroza.hitechlauncher", 0)
                .edit().putInt(AppState.songIndexKey, 7).commit();
        startWithSongs();
        assertEquals(0, Launcher.currentIndex);
        assertEquals("Alpha", Launcher.titleText.getText().toString());
        tap(Launcher.nextButton);
        assertEquals("Beta", Launcher.titleText.getText().toString());
    }

    @Test
    public void draggingTheSeekBarSeeksAndAFinishedTrackStartsTheNext() {
        startWithSongs();
        tapSong(1);
        View bar = Launcher.progressBar;
        // A press and release at the bar's centre seek to about half of Beta's 180000 ms, or 90000
        // ms; the check allows 2000 ms either side.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f);
        TestHost.idle(300);
        int position = Launcher.player.getCurrentPosition();
        assertTrue("position " + position, position >= 88000 && position <= 92000);
        assertEquals("01:30", Launcher.elapsedText.getText().toString());

        // Alpha lasts 3000 ms, so 3500 ms of looper time lets it finish, and completion moves on
        // to index 1, Beta, which then plays.
        tapSong(0);
        TestHost.idle(3500);
        assertEquals(1, Launcher.currentIndex);
        assertEquals("Beta", Launcher.titleText.getText().toString());
        assertTrue(Launcher.player.isPlaying());
    }

    // Coming back to the page reloads the songs; the list that the controls read keeps its songs
    // until the new ones are in.
    @Test
    public void theControlsWorkWhileTheSongsReload() {
        startWithSongs();
        List<Runnable> loading = new ArrayList<>();
        // From here AsyncTask work is queued rather than run, so the reload started by coming back
        // to page 0 waits in this list.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        // Leaving for page 2 and returning to page 0 starts exactly one reload.
        Launcher.pager.setCurrentItem(2);
        TestHost.idle(300);
        Launcher.pager.setCurrentItem(0);
        TestHost.idle(300);
        assertEquals(1, loading.size());
        // The held load has not run yet, so next still moves through the songs loaded at start.
        tap(Launcher.nextButton);
        assertEquals("Beta", Launcher.titleText.getText().toString());
        assertTrue(Launcher.player.isPlaying());
        // Running the held load refreshes the list in sorted order and keeps the playing title
        // unchanged.
        loading.get(0).run();
        TestHost.idle(300);
        assertArrayEquals(new String[]{"Alpha", "Beta", "Moon"}, titles());
        assertEquals("Beta", Launcher.titleText.getText().toString());
    }

    @Test
    public void touchingALetterScrollsTheListToIt() {
        // Twenty "Air" titles and twenty "Zed" titles around a single Moon, so scrolling to M is a
        // visible jump.
        for (int i = 0; i < 20; i++) {
            addSong(10 + i, "Air " + (char) ('a' + i), "Ann", 60000);
        }
        addSong(40, "Moon", "Mia", 60000);
        for (int i = 0; i < 20; i++) {
            addSong(50 + i, "Zed " + (char) ('a' + i), "Zoe", 60000);
        }
        // "9 to 5" sorts before every letter title, as the digit 9 precedes A, so Moon lands at
        // position 21, after it and the twenty Air songs.
        addSong(41, "9 to 5", "Nina", 60000);
        grantStorage();
        TestHost.startLauncher();
        tap(button(R.drawable.playlist));
        View index = Launcher.letterIndexView;
        // Splits the index height into 27 equal slots; a y of 13.5 slots is the centre of slot 13,
        // which the assertion below expects to be M.
        float slot = index.getHeight() / 27f;
        touch(index, MotionEvent.ACTION_DOWN, index.getWidth() / 2f, slot * 13.5f);
        assertEquals("M", Launcher.letterBubbleText.getText().toString());
        assertEquals(View.VISIBLE, Launcher.letterBubbleText.getVisibility());
        TestHost.idle(100);
        // 100 ms lets the posted scroll run before the first visible row is read.
        assertEquals(21, Launcher.trackList.getFirstVisiblePosition());
        touch(index, MotionEvent.ACTION_UP, index.getWidth() / 2f, slot * 13.5f);
        assertEquals(View.GONE, Launcher.letterBubbleText.getVisibility());
    }

    @Test
    public void withoutStorageTheControlsAskAndGrantingLoadsTheSongs() {
        addSong(1, "Moon", "Mia", 200000);
        // Without grantStorage, start loads nothing.
        Launcher launcher = TestHost.startLauncher();
        tap((View) Launcher.playButton.getParent());
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        // Tapping play asks for storage with request code 23, and the library stays empty until
        // the answer.
        assertEquals(23, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(0, Launcher.tracks.size());

        // The grant is applied to the application shadow before the callback, so permission checks
        // inside the callback see it.
        grantStorage();
        // Delivers the system's answer as the framework would, which loads the one song and shows
        // its title.
        launcher.onRequestPermissionsResult(23, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestHost.idle(300);
        assertEquals(1, Launcher.tracks.size());
        assertEquals("Moon", Launcher.titleText.getText().toString());
    }

    @Test
    public void homeReturnsToTheDashboardAndBackClosesTheListFirst() {
        Launcher launcher = startWithSongs();
        Launcher.pager.setCurrentItem(0);
        // The home button on the music page takes the pager back to page 1, the dashboard.
        tap(button(R.drawable.home));
        assertEquals(1, Launcher.pager.getCurrentItem());

        Launcher.pager.setCurrentItem(0);
        tap(button(R.drawable.playlist));
        // With the song list open, the first back only closes the list and restores the bottom
        // bar, staying on page 0; the second back returns to the dashboard.
        launcher.onBackPressed();
        assertEquals(View.GONE, Launcher.allSongsPanel.getVisibility());
        assertEquals(View.VISIBLE, MusicFragment.bottomBar.getVisibility());
        assertEquals(0, Launcher.pager.getCurrentItem());
        launcher.onBackPressed();
        assertEquals(1, Launcher.pager.getCurrentItem());
    }
}
