/*
 * Static fields live for the whole process, so any screen can set or read them.
 */
package com.rensavex.videoplayer.VideoEditorUtils;

/**
 * State shared between the screens: the album being played and the player's flags.
 */
public class Show_Data {
    /** Folder of the album whose videos the player walks through. */
    public static String albumname = "";
    public static int slideshow, stopsongstop, unhidealllayout, rotationscreen;
}
