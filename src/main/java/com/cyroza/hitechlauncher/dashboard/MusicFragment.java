/*
 * Builds the music player page entirely in code. A full-screen circuit-board root holds the title
 * and artist labels, an emblem with album art and previous, next and play buttons, a bottom time
 * bar, two top-right buttons, a bottom decoration and a hidden all-songs panel. Many of the
 * created views are stored in static fields of Launcher, so each build replaces what other code
 * sees. onCreate reads the page value, onCreateView builds the tree, and onActivityCreated starts
 * song loading when storage access allows it. A static handler and update task start when the page
 * becomes visible to the user and are cancelled when it is hidden.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.AppUtils;
import com.cyroza.hitechlauncher.Launcher;
import com.cyroza.hitechlauncher.R;
import com.cyroza.hitechlauncher.customviews.circuit.CircuitBoardView;
import com.cyroza.hitechlauncher.customviews.circuit.EmblemView;
import com.cyroza.hitechlauncher.customviews.circuit.RandomLinesView;
import com.cyroza.hitechlauncher.customviews.circuit.RingView;
import com.cyroza.hitechlauncher.customviews.icons.ShapeIconView;
import com.cyroza.hitechlauncher.music.LetterIndexView;

import androidx.core.content.ContextCompat;

import static com.cyroza.hitechlauncher.Launcher.albumArtView;
import static com.cyroza.hitechlauncher.Launcher.allSongsPanel;
import static com.cyroza.hitechlauncher.Launcher.context;
import static com.cyroza.hitechlauncher.Launcher.artistText;
import static com.cyroza.hitechlauncher.Launcher.durationText;
import static com.cyroza.hitechlauncher.Launcher.elapsedText;
import static com.cyroza.hitechlauncher.Launcher.letterBubbleText;
import static com.cyroza.hitechlauncher.Launcher.letterIndexView;
import static com.cyroza.hitechlauncher.Launcher.nextButton;
import static com.cyroza.hitechlauncher.Launcher.emptyText;
import static com.cyroza.hitechlauncher.Launcher.playButton;
import static com.cyroza.hitechlauncher.Launcher.preferences;
import static com.cyroza.hitechlauncher.Launcher.previousButton;
import static com.cyroza.hitechlauncher.Launcher.screenHeight;
import static com.cyroza.hitechlauncher.Launcher.screenWidth;
import static com.cyroza.hitechlauncher.Launcher.progressBar;
import static com.cyroza.hitechlauncher.Launcher.playbackPosition;
import static com.cyroza.hitechlauncher.Launcher.sideMargin;
import static com.cyroza.hitechlauncher.Launcher.currentIndex;
import static com.cyroza.hitechlauncher.Launcher.trackList;
import static com.cyroza.hitechlauncher.Launcher.titleText;
import static com.cyroza.hitechlauncher.Launcher.themeColor;
import static com.cyroza.hitechlauncher.Launcher.seekBarContainer;

public class MusicFragment extends Fragment {
    /**
     * Page number from the "val" argument, or 1 when the fragment has no arguments.
     */
    int pageValue;
    /**
     * Static, so it always points at the tree from the latest onCreateView call.
     */
    public static CircuitBoardView rootLayout;
    public static RandomLinesView bottomBar;
    /**
     * Shared by every instance. The no-argument constructor binds it to the looper of the thread
     * that first loads this class.
     */
    static Handler handler = new Handler();
    /**
     * A single shared object, so removeCallbacks on the handler cancels any pending post of this
     * same runnable.
     */
    private static Runnable updateTask = new PlaybackWatchdogRunnable();
    Bundle savedState;

    /**
     * The int is stored under "val", which onCreate reads back into pageValue.
     */
    public static MusicFragment newInstance(int val) {
        MusicFragment fragment = new MusicFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds a fresh tree on each call and ignores the inflater, container and saved state.
     * Children draw in the order they are added, so the all-songs panel, added last, covers
     * everything when it is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = new CircuitBoardView(context, themeColor);
        // Sized in screen pixels rather than matched to the parent.
        RelativeLayout.LayoutParams paramsLayout = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        rootLayout.setLayoutParams(paramsLayout);
        rootLayout.setBackgroundColor(Color.TRANSPARENT);
        addTitleLabels(rootLayout);
        addPlaybackControls(rootLayout);
        addProgressBar(rootLayout);
        addTopButtons(rootLayout);
        // Resets the song-completed flag each time the page view is built.
        preferences.edit().putBoolean(AppState.songCompletedKey, false).apply();
        addSearchBar(rootLayout);
        addSongsPanel(rootLayout);
        return rootLayout;
    }

    /**
     * Both buttons share one size and the same x position, a sixth of the screen from the right
     * edge. Example: screenWidth 1080 and sideMargin 30 give btnDimen 180 + 30 = 210, a side of
     * 210 - 30 = 180 and padding 35.
     */
    private void addTopButtons(CircuitBoardView rootLayout) {
        int btnDimen = screenWidth / 6 + sideMargin;
        int h = screenHeight / 5;
        int pad = btnDimen / 6;

        //playlist btn
        ImageView newPlaylistButton = new ImageView(context);
        RelativeLayout.LayoutParams newPlaylistButtonLayoutParams = new RelativeLayout.LayoutParams(btnDimen - (btnDimen / 7), btnDimen - (btnDimen / 7));
        newPlaylistButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        newPlaylistButton.setLayoutParams(newPlaylistButtonLayoutParams);
        newPlaylistButton.setPadding(pad, pad, pad, pad);
        newPlaylistButton.setImageResource(R.drawable.playlist);
        // These views have not been laid out yet, so their left and top are 0. setX and setY
        // therefore act as offsets from the laid-out position. This button is centred vertically,
        // then moved up by screenHeight/19; the home button below is moved down by
        // screenHeight/20.
        newPlaylistButton.setX(screenWidth - screenWidth / 6);
        newPlaylistButton.setY(-screenHeight / 19);
        rootLayout.addView(newPlaylistButton);
        newPlaylistButton.setOnClickListener(new ShowOverlayClickListener(this));
        //home btn
        ImageView backButton = new ImageView(context);
        RelativeLayout.LayoutParams backButtonLayoutParams = new RelativeLayout.LayoutParams(btnDimen - (btnDimen / 7), btnDimen - (btnDimen / 7));
        backButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backButton.setLayoutParams(backButtonLayoutParams);
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setX(screenWidth - screenWidth / 6);
        backButton.setY(screenHeight / 20);
        backButton.setPadding(pad, pad, pad, pad);
        backButton.setImageResource(R.drawable.home);
        rootLayout.addView(backButton);
        backButton.setOnClickListener(new TabTwoClickListener(this));
    }

    private void addProgressBar(CircuitBoardView rootLayout) {

        // For a 1080x1920 screen, the row is 1080 - 72 = 1008 wide and 192 tall. It is pinned to
        // the bottom centre and lifted by 1920/70 = 27.
        int progressBarLayoutWidth = screenWidth - (screenWidth / 15);
        int progressBarLayoutHeight = screenHeight / 10;

        RelativeLayout progressBarLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(progressBarLayoutWidth, progressBarLayoutHeight);
        progressBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        progressBarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        progressBarLayout.setLayoutParams(progressBarLayoutParams);
        progressBarLayout.setGravity(Gravity.CENTER);
        progressBarLayout.setBackgroundColor(Color.TRANSPARENT);
        progressBarLayout.setY(-screenHeight / 70);
        rootLayout.addView(progressBarLayout);
        // the shared seek bar can only have one parent, so detach it from the old row first
        if (progressBar.getParent() != null) {
            ((LinearLayout) progressBar.getParent()).removeAllViews();
            // The cast expects the old parent to be the LinearLayout that createTimeBar built.
            // removeAllViews also drops that row's old time labels, which createTimeBar then
            // replaces.
            progressBarLayout.addView(createTimeBar(context, progressBarLayoutWidth, progressBarLayoutHeight));
        } else {
            // On the first build the seek bar has no parent, so there is nothing to detach.
            progressBarLayout.addView(createTimeBar(context, progressBarLayoutWidth, progressBarLayoutHeight));
        }
    }

    /**
     * Creates new static title and artist labels each build, both starting with the unknown
     * placeholders and cut to one ellipsized line. On a 1080x1920 screen, the title is 540 + 154 =
     * 694 wide at y 1920 - 640 + 19 = 1299. The artist label is 540 wide at y 1920 - 960 + 96 =
     * 1056, above the title.
     */
    private void addTitleLabels(CircuitBoardView rootLayout) {
        titleText = new TextView(context);
        RelativeLayout.LayoutParams songTitleLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 2 + screenWidth / 7, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleText.setLayoutParams(songTitleLayoutParams);
        titleText.setX(sideMargin);
        titleText.setY(screenHeight - screenHeight / 3 + screenHeight / 100);
        titleText.setText(R.string.Song_Unknown);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setMaxLines(1);
        titleText.setTextColor(Color.WHITE);
        AppUtils.styleText(context, screenWidth / 22, titleText, false);
        rootLayout.addView(titleText);

        artistText = new TextView(context);
        RelativeLayout.LayoutParams artistLabelLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
        artistText.setLayoutParams(artistLabelLayoutParams);
        artistText.setX(sideMargin);
        artistText.setY(screenHeight - screenHeight / 2 + screenHeight / 20);
        artistText.setText(R.string.Singer_Unknown);
        artistText.setEllipsize(TextUtils.TruncateAt.END);
        artistText.setMaxLines(1);
        artistText.setTextColor(Color.WHITE);
        AppUtils.styleText(context, screenWidth / 22, artistText, false);
        rootLayout.addView(artistText);
    }

    /**
     * On API 23 and up, songs load only when storage permission is already granted; otherwise
     * nothing is loaded from here. Below 23 the permission comes with install, so loading always
     * starts.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                new Launcher.LoadSongsTask().execute();
            }
        } else {
            new Launcher.LoadSongsTask().execute();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            handler.removeCallbacks(updateTask);
        } else {
            updateTask.run();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing arguments bundle gives pageValue 1, but a bundle without "val" gives getInt's
        // default of 0.
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        this.pageValue = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    /**
     * The panel starts GONE and fills the screen. The header's id anchors both the list and the
     * letter index below it. This also restores currentIndex and playbackPosition from preferences, 0 when
     * unset.
     */
    private void addSongsPanel(CircuitBoardView rootLayout) {
        allSongsPanel = new RelativeLayout(context);
        RelativeLayout.LayoutParams allSongTransparentViewParam = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        allSongsPanel.setLayoutParams(allSongTransparentViewParam);
        allSongsPanel.setVisibility(RelativeLayout.GONE);
        allSongsPanel.setBackgroundColor(Color.WHITE);
        rootLayout.addView(allSongsPanel);

        TextView headerText = new TextView(context);
        // The header is screenWidth/7 tall, for example 154 on a 1080 wide screen.
        RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth / 7);
        headerParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerText.setLayoutParams(headerParam);
        headerText.setId(R.id.all_song_tv_id);
        headerText.setGravity(Gravity.CENTER_VERTICAL);
        // parseColor accepts only forms like #RRGGBB or #AARRGGBB, so themeColor must hold the hex
        // digits without the '#'. Any other value makes it throw IllegalArgumentException.
        headerText.setBackgroundColor(Color.parseColor("#" + themeColor));
        headerText.setText(R.string.All_Songs);
        headerText.setPadding(20, 0, 0, 0);
        AppUtils.styleText(context, screenWidth / 25, headerText, false);
        headerText.setTextColor(Color.WHITE);
        allSongsPanel.addView(headerText);

        trackList = new ListView(context);
        // The list leaves exactly screenWidth/10 on the right for the letter index. On a 1080 wide
        // screen that is 972 for the list and 108 for the index.
        RelativeLayout.LayoutParams songListParam = new RelativeLayout.LayoutParams(screenWidth - screenWidth / 10, screenHeight);
        songListParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        songListParam.addRule(RelativeLayout.BELOW, R.id.all_song_tv_id);
        trackList.setLayoutParams(songListParam);
        trackList.setVerticalScrollBarEnabled(false);
        allSongsPanel.addView(trackList);

        letterIndexView = new LetterIndexView(context);
        RelativeLayout.LayoutParams letterLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 10, screenHeight);
        letterLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        letterLayoutParams.addRule(RelativeLayout.BELOW, R.id.all_song_tv_id);
        letterIndexView.setLayoutParams(letterLayoutParams);
        allSongsPanel.addView(letterIndexView);

        // Starts GONE, centred over the list area.
        emptyText = new TextView(context);
        RelativeLayout.LayoutParams noSongParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        noSongParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyText.setLayoutParams(noSongParam);
        emptyText.setVisibility(RelativeLayout.GONE);
        emptyText.setText(R.string.No_song_in_the_list);
        AppUtils.styleText(context, screenWidth / 25, emptyText, false);
        emptyText.setTextColor(Color.BLACK);
        allSongsPanel.addView(emptyText);

        // A screenWidth/6 square with an oval theme-coloured background, so it draws as a circle.
        // It starts GONE and shows 'A'.
        letterBubbleText = new TextView(context);
        RelativeLayout.LayoutParams indexParam = new RelativeLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
        indexParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        letterBubbleText.setLayoutParams(indexParam);
        letterBubbleText.setVisibility(RelativeLayout.GONE);
        letterBubbleText.setText(String.valueOf('A'));
        letterBubbleText.setGravity(Gravity.CENTER);
        AppUtils.styleText(context, screenWidth / 20, letterBubbleText, false);
        letterBubbleText.setTextColor(Color.WHITE);
        allSongsPanel.addView(letterBubbleText);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.parseColor("#" + themeColor));
        letterBubbleText.setBackgroundDrawable(shape);
        currentIndex = preferences.getInt(AppState.songIndexKey, 0);
        playbackPosition = preferences.getInt(AppState.seekTimerKey, 0);
    }

    /**
     * Builds a square emblem of side screenWidth - sideMargin, centred and moved down by
     * sideMargin. Positions inside it are fractions of that side. Example for a side of 1050: ring
     * 525 - 131 = 394, buttons 150, previous at x 70, next at x 1050 - 150 - 70 = 830, both at y
     * 262 - 21 = 241, and play at y 525 + 87 = 612.
     */
    private void addPlaybackControls(CircuitBoardView view) {
        int padding = (screenWidth - sideMargin) / 30;
        int rootHeight = screenWidth - sideMargin;
        int rootWidth = screenWidth - sideMargin;

        //setup final layout
        EmblemView finalContainer = new EmblemView(context, themeColor);
        RelativeLayout.LayoutParams finalContainerLayoutParam = new RelativeLayout.LayoutParams(rootWidth, rootHeight);
        finalContainerLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        finalContainer.setLayoutParams(finalContainerLayoutParam);
        finalContainer.setBackgroundColor(Color.TRANSPARENT);
        finalContainer.setY(sideMargin);
        view.addView(finalContainer);

        //Ring around image view
        RingView albumArtRing = new RingView(context, themeColor);
        int ringSize = rootHeight / 2 - rootHeight / 8;
        RelativeLayout.LayoutParams albumArtRingLayoutParam = new RelativeLayout.LayoutParams(ringSize, ringSize);
        albumArtRingLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        albumArtRing.setLayoutParams(albumArtRingLayoutParam);
        // Centred in the emblem, then lifted by a fifth of its side, 210 for a side of 1050.
        albumArtRing.setY(-rootHeight / 5);
        albumArtRing.setBackgroundColor(Color.TRANSPARENT);
        finalContainer.addView(albumArtRing);

        //NODE image
        albumArtView = new ImageView(context);
        // Same size as the ring and centred in it, inset by padding on every side. It starts with
        // the music_node drawable.
        RelativeLayout.LayoutParams imageViewParam = new RelativeLayout.LayoutParams(ringSize, ringSize);
        imageViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        albumArtView.setLayoutParams(imageViewParam);
        albumArtView.setPadding(padding, padding, padding, padding);
        albumArtView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        albumArtView.setAdjustViewBounds(true);
        albumArtView.setImageResource(R.drawable.music_node);
        albumArtRing.addView(albumArtView);

        /**
         * Buttons
         */
        //previous button
        RelativeLayout previousContainer = new ShapeIconView(context, themeColor, "rectangle");
        RelativeLayout.LayoutParams previousLayoutParams = new RelativeLayout.LayoutParams(rootWidth / 7, rootWidth / 7);
        previousContainer.setLayoutParams(previousLayoutParams);
        previousContainer.setX(rootWidth / 15);
        previousContainer.setY(rootHeight / 4 - rootHeight / 50);
        previousContainer.setBackgroundColor(Color.TRANSPARENT);
        finalContainer.addView(previousContainer);

        //previous button image
        previousButton = new ImageView(context);
        RelativeLayout.LayoutParams previousImageViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        previousImageViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        previousButton.setLayoutParams(previousImageViewParam);
        previousButton.setPadding(padding, padding, padding, padding);
        previousButton.setImageResource(R.drawable.previous);
        previousContainer.addView(previousButton);
        previousButton.setOnClickListener(new PreviousSongClickListener(this));

        //next button
        RelativeLayout nextContainer = new ShapeIconView(context, themeColor, "rectangle");
        RelativeLayout.LayoutParams nextRelativeLayoutParam = new RelativeLayout.LayoutParams(rootWidth / 7, rootWidth / 7);
        nextContainer.setLayoutParams(nextRelativeLayoutParam);
        nextContainer.setX(rootWidth - rootWidth / 7 - rootWidth / 15);
        nextContainer.setY(rootHeight / 4 - rootHeight / 50);
        nextContainer.setBackgroundColor(Color.TRANSPARENT);
        finalContainer.addView(nextContainer);

        //next button image
        nextButton = new ImageView(context);
        RelativeLayout.LayoutParams nextImageViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nextImageViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        nextButton.setLayoutParams(nextImageViewParam);
        nextButton.setPadding(padding, padding, padding, padding);
        nextButton.setImageResource(R.drawable.next);
        nextContainer.addView(nextButton);
        nextButton.setOnClickListener(new NextSongClickListener(this));

        //play-pause button
        RelativeLayout playPauseContainer = new ShapeIconView(context, themeColor, "rectangle");
        RelativeLayout.LayoutParams playPauseLayoutParam = new RelativeLayout.LayoutParams(rootWidth / 7, rootWidth / 7);
        playPauseLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        playPauseContainer.setLayoutParams(playPauseLayoutParam);
        playPauseContainer.setY(rootHeight / 2 + rootWidth / 12);
        playPauseContainer.setBackgroundColor(Color.TRANSPARENT);
        finalContainer.addView(playPauseContainer);

        //play-pause button image
        playButton = new ImageView(context);
        RelativeLayout.LayoutParams playPauseImageViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        playPauseImageViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        playButton.setLayoutParams(playPauseImageViewParam);
        playButton.setPadding(padding, padding, padding, padding);
        playButton.setImageResource(R.drawable.play);
        playPauseContainer.addView(playButton);
        // The listener is on the square container, unlike previous and next. The image itself is
        // not clickable, so taps on it reach the container.
        playPauseContainer.setOnClickListener(new PlayPauseClickListener(this));

    }

    /**
     * Adds only the lines view: half the screen wide, a seventh of it tall, centred horizontally
     * and placed three quarters of the way down. Each call replaces the static bottomBar.
     */
    public static void addSearchBar(CircuitBoardView view) {
        bottomBar = new RandomLinesView(context, themeColor);
        RelativeLayout.LayoutParams searchContainerParam = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 7);
        searchContainerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomBar.setLayoutParams(searchContainerParam);
        bottomBar.setBackgroundColor(Color.TRANSPARENT);
        bottomBar.setY(screenHeight - screenHeight / 4);
        view.addView(bottomBar);
    }

    /**
     * Replaces the static seekBarContainer, elapsedText and durationText on each call. progressBar
     * must have no parent first, or addView throws IllegalStateException. Order: elapsed at 0,
     * seek bar at 1, duration at 2.
     */
    public static LinearLayout createTimeBar(Context context, int parentWidth, int parentHeight) {
        seekBarContainer = new LinearLayout(context);
        // The row is parentWidth minus a fifteenth of it, for example 1008 - 67 = 941.
        LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(parentWidth - parentWidth / 15, LinearLayout.LayoutParams.WRAP_CONTENT);
        seekBarContainer.setLayoutParams(linearLayoutParam);
        seekBarContainer.setOrientation(LinearLayout.HORIZONTAL);
        seekBarContainer.setBackgroundColor(Color.TRANSPARENT);
        seekBarContainer.setGravity(Gravity.CENTER);

        elapsedText = new TextView(context);
        LinearLayout.LayoutParams elapsedTextLayoutParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        elapsedText.setLayoutParams(elapsedTextLayoutParam);
        elapsedText.setGravity(Gravity.TOP);
        elapsedText.setText("00:00");
        // The text size is derived from the row width, 1008 / 26 = 38 in the example above.
        AppUtils.styleText(context, parentWidth / 26, elapsedText, false);
        elapsedText.setTextColor(Color.WHITE);
        seekBarContainer.addView(elapsedText, 0);
        seekBarContainer.addView(progressBar, 1);

        durationText = new TextView(context);
        LinearLayout.LayoutParams durationTextLayoutParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        durationText.setLayoutParams(durationTextLayoutParam);
        durationText.setGravity(Gravity.BOTTOM);
        durationText.setText("00:00");
        AppUtils.styleText(context, parentWidth / 26, durationText, false);
        durationText.setTextColor(Color.WHITE);
        seekBarContainer.addView(durationText, 2);
        return seekBarContainer;
    }
}
