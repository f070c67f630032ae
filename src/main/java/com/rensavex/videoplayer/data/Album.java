/*
 * Values for one album card: the path and newest video are fixed at construction, while the video
 * count starts at 0 and grows by one per addVideo.
 */
package com.rensavex.videoplayer.data;

import java.io.File;

/**
 * A folder of videos: its path, its newest video and how many videos it holds.
 */
public class Album {
    private final String path, newestVideo;
    private int count;
    private boolean selected;

    public Album(String path, String newestVideo) {
        this.path = path;
        this.newestVideo = newestVideo;
    }

    public String getName() {
        // The folder's last path segment, e.g. Holiday for /v/Holiday.
        return new File(path).getName();
    }

    public String getPath() {
        return path;
    }

    public String getNewestVideo() {
        return newestVideo;
    }

    public int getCount() {
        return count;
    }

    public void addVideo() {
        count++;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
