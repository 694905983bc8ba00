/*
 * Holds one song as plain fields filled through setters. TrackListAdapter reads the title, artist
 * and sort letter back through getters.
 */
package com.cyroza.hitechlauncher.music;

/**
 * One audio row of MediaStore, filled by Launcher.LoadSongsTask. The sort letter is "#" or A to Z.
 */
public class Track {
    long id;
    long albumId;
    String title;
    String artist;
    String duration;
    String path;
    String album;
    /**
     * TrackListAdapter.getPositionForSection compares only its first character, so it must be
     * non-null and non-empty for every track in the list.
     */
    String sortLetter;

    public void setId(long id) {
        this.id = id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}
