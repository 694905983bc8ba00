/*
 * Adapts a list of Track objects to a list view. getView builds a two-line row only when no
 * recycled row is offered, and otherwise refills the given row's two texts from the track at that
 * position. getPositionForSection finds the first track whose sort letter begins with a given
 * character.
 */
package com.cyroza.hitechlauncher.music;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.hitechlauncher.AppUtils;
import com.cyroza.hitechlauncher.Launcher;

import java.util.ArrayList;

/**
 * A row per track: the title over the artist, built in code with sizes from the screen width.
 */
public class TrackListAdapter extends BaseAdapter {
    final ArrayList<Track> tracks;
    final Context context;

    public TrackListAdapter(ArrayList<Track> tracks, Context context) {
        this.tracks = tracks;
        this.context = context;
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public Object getItem(int position) {
        return tracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the sizes it was built with and only its texts change. The cast
        // assumes every convertView came from this adapter.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            // With a screen width of 1080: padding 36 at the sides and 18 above and below, title
            // size 54, and artist size 41 after integer division.
            int pad = Launcher.screenWidth / 30;
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.addView(createText(Launcher.screenWidth / 20, Color.BLACK));
            row.addView(createText(Launcher.screenWidth / 26, Color.DKGRAY));
        }
        ((TextView) row.getChildAt(0)).setText(tracks.get(position).getTitle());
        ((TextView) row.getChildAt(1)).setText(tracks.get(position).getArtist());
        return row;
    }

    private TextView createText(int size, int color) {
        TextView text = new TextView(context);
        text.setMaxLines(1);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setTextColor(color);
        AppUtils.applyFont(text, size, Launcher.digitalFont, Typeface.NORMAL);
        return text;
    }

    // The first position whose sort letter starts with the section character, -1 when none does.
    public int getPositionForSection(int section) {
        for (int i = 0; i < tracks.size(); i++) {
            // section is a character code, so 'A' arrives as 65 and matches a sort letter starting
            // with A; the scan returns the first match in list order.
            if (tracks.get(i).getSortLetter().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
