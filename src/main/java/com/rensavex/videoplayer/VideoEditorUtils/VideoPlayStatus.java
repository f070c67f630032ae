/*
 * Holds one file name, which is null until setFilename is first called.
 */
package com.rensavex.videoplayer.VideoEditorUtils;

/**
 * The file the player is playing.
 */
public class VideoPlayStatus {
    private String filename;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
