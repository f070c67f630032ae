/*
 * Shared fixture for the UI tests. putVideos copies clips from the test resources into two folders
 * on external storage, sets their modified times, registers the media provider and resets the
 * player's static flags. albums and play start the app's screens through Robolectric. touch,
 * swipe, tap and idle drive the views and the paused main looper, so time passes only when a test
 * says.
 */
package com.rensavex.videoplayer.UI;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.rensavex.videoplayer.R;
import com.rensavex.videoplayer.VideoEditorUtils.Show_Data;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import device.MediaStoreProvider;

/**
 * The test videos on the emulated external storage, under the media store stand-in, and the app
 * started over them as a user starts it. Holiday holds three videos, newest first: two_langs.mp4
 * (3 s, English and French audio), unlabelled.mp4 (2 s, one unlabelled audio track) and
 * silent.mp4 (4 s, no audio). Music holds one, older: single.mp4 (4 s).
 */
class Device {
    static File HOLIDAY;

    static void putVideos() throws Exception {
        HOLIDAY = new File(Environment.getExternalStorageDirectory(), "Holiday");
        // Modified times are 3000, 2000, 1000 and 500 s, so two_langs.mp4 is newest and single.mp4
        // oldest.
        put("two_langs.mp4", HOLIDAY, "two_langs.mp4", 3000);
        put("unlabelled.mp4", HOLIDAY, "unlabelled.mp4", 2000);
        put("silent.mp4", HOLIDAY, "silent.mp4", 1000);
        put("silent.mp4", new File(HOLIDAY.getParentFile(), "Music"), "single.mp4", 500);
        // Registers MediaStoreProvider under the media authority, which AlbumActivity's media
        // store query goes to.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The player's flags are static: each test starts as a new process would.
        Show_Data.slideshow = Show_Data.stopsongstop = 0;
    }

    private static void put(String video, File folder, String name, long modifiedSeconds) throws Exception {
        File file = new File(folder, name);
        folder.mkdirs();
        try (InputStream in = Device.class.getResourceAsStream("/videos/" + video)) {
            Files.copy(in, file.toPath());
        }
        // File times are in milliseconds, so the seconds are multiplied by 1000.
        file.setLastModified(modifiedSeconds * 1000);
    }

    static AlbumActivity albums() {
        AlbumActivity albums = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Runs the tasks the setup posted, such as layout, so the list's cards exist when a test
        // reads them.
        idle(0);
        return albums;
    }

    /** Taps the album's card and starts the activity that the tap asks for. */
    static MainActivity play(int card) {
        AlbumActivity albums = albums();
        ((RecyclerView) albums.findViewById(R.id.albums)).getChildAt(card).performClick();
        MainActivity player = Robolectric.buildActivity(MainActivity.class,
                shadowOf(albums).getNextStartedActivity()).setup().get();
        idle(0);
        return player;
    }

    /** Sends the view one finger's touch event at the clock's time. */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime; the last argument is the meta
        // state, 0 for no keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Touches down at (x, y) and moves by (dx, dy) in the given number of steps 10 ms apart, then
     * holds still for 250 ms and lifts, so that the swipe ends in no fling.
     */
    static void swipe(View view, float x, float y, float dx, float dy, int steps) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= steps; i++) {
            idle(10);
            // Move i sits at i / steps of the way, e.g. steps 4 and dx 120 give x + 30, x + 60, x
            // + 90 and x + 120.
            touch(view, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps);
        }
        idle(250);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
        idle(0);
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        idle(50);
        touch(view, MotionEvent.ACTION_UP, 100, 100);
        idle(50);
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then; idle(0) runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
