/*
 * Robolectric tests that drive the video player screen only through clicks, taps, swipes and
 * hand-built multi-finger touch events, then read back window brightness, stream volume, view
 * visibility, view size and requested orientation. setUp opens a new player and records the screen
 * size, and the swipe and pinch helpers place every finger relative to that size. Most inputs are
 * followed by Device.idle with a fixed number of milliseconds before anything is asserted. The
 * expected numbers in each test follow from the starting values that test sets.
 */
package com.rensavex.videoplayer.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rensavex.videoplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    private MainActivity player;
    private VodView video;
    /**
     * Screen size read once per test from MainActivity; swipes start 10 px above its bottom edge
     * and pinches are centred on it.
     */
    private int width, height;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own player activity from Device.play(0), and all later lookups go
        // through this activity and its vodView1.
        Device.putVideos();
        player = Device.play(0);
        video = (VodView) player.findViewById(R.id.vodView1);
        width = MainActivity.getDeviceWidth(player);
        height = MainActivity.getDeviceHeight(player);
    }

    /**
     * Lets 100 ms pass through Device.idle after the click, so the caller can assert straight
     * away.
     */
    private void click(View view) {
        view.performClick();
        Device.idle(100);
    }

    private int visibility(int id) {
        return player.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /**
     * The header, rotate button and bottom layout are always expected to share one visibility.
     */
    private void assertBars(int visibility) {
        assertEquals(visibility, player.llHeader.getVisibility());
        assertEquals(visibility, player.imgRotate.getVisibility());
        assertEquals(visibility, player.llBottomLayout.getVisibility());
    }

    /**
     * At x, a negative dy moves the finger up that many pixels from 10 px above the bottom; the
     * tests use x = 50 for brightness and width - 50 for volume.
     */
    private void verticalSwipe(float x, float dy) {
        Device.swipe(video, x, height - 10, 0, dy, 3);
    }

    private float brightness() {
        return player.getWindow().getAttributes().screenBrightness;
    }

    @Test
    public void verticalSwipesSetBrightnessOnTheLeftAndVolumeOnTheRight() {
        // The window has no brightness of its own: the first swipe starts from the system's.
        Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        // From 102 of 255, which is 0.4, a swipe over 0.3 of the height is expected to add 0.3,
        // giving 0.7 and the label "70".
        verticalSwipe(50, -0.3f * height);
        assertEquals(0.7f, brightness(), 0.005f);
        assertEquals(View.VISIBLE, visibility(R.id.SeekBarBrightness));
        assertEquals("70", text(R.id.textbrightness));
        // 0.7 plus 0.8 would be 1.5; the level is expected to stop at 1, and a short 50 px swipe
        // down must not move it off 1.
        verticalSwipe(50, -0.8f * height);
        assertEquals(1f, brightness(), 0.0001f);
        verticalSwipe(50, 50);
        assertEquals(1f, brightness(), 0.0001f);
        // A swipe from near the top over the full height is expected to floor at 0.01 rather than
        // 0, which shows as "1".
        Device.swipe(video, 50, 10, 0, height, 3);
        assertEquals(0.01f, brightness(), 0.0001f);
        assertEquals("1", text(R.id.textbrightness));

        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // From 7, a swipe over 0.2 of the height is expected to add 3 steps, 0.2 of the 15-step
        // range that the later full swipe reaches; 10 of 15 shows as "66" after truncation, and
        // the brightness bar is expected to hide once the volume bar shows.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        verticalSwipe(width - 50, -0.2f * height);
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, visibility(R.id.SeekbarVolume));
        assertEquals(View.GONE, visibility(R.id.SeekBarBrightness));
        assertEquals("66", text(R.id.textvolume));
        verticalSwipe(width - 50, -height);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        Device.swipe(video, width - 50, 10, 0, height, 3);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Swipes on the right side must leave the brightness at the 0.01 set earlier.
        assertEquals(0.01f, brightness(), 0.0001f);

        // A fresh touch down is expected to hide both the volume bar and its label.
        Device.touch(video, MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(View.GONE, visibility(R.id.SeekbarVolume));
        assertEquals(View.GONE, visibility(R.id.textvolume));
    }

    @Test
    public void singleTapHidesAndShowsTheBars() {
        Device.tap(video);
        Device.idle(300);
        assertBars(View.GONE);
        Device.tap(video);
        Device.idle(300);
        assertBars(View.VISIBLE);
    }

    @Test
    public void lockHidesTheBarsUntilUnlock() {
        // While locked, a tap on the video is expected to leave the bars hidden; only the unlock
        // button shows, and clicking it restores the bars and hides itself.
        click(player.imgScreenlock);
        assertBars(View.GONE);
        assertEquals(View.VISIBLE, player.imgUnsreecnlock.getVisibility());
        Device.tap(video);
        Device.idle(300);
        assertBars(View.GONE);
        click(player.imgUnsreecnlock);
        assertBars(View.VISIBLE);
        assertEquals(View.GONE, player.imgUnsreecnlock.getVisibility());
    }

    /**
     * Checks the label and the video size right after the click, then expects the label gone after
     * 1000 ms more, so each later step starts with the label hidden.
     */
    private void assertSize(String label, int videoWidth, int videoHeight) {
        assertEquals(label, text(R.id.textScreenSize));
        assertEquals(View.VISIBLE, visibility(R.id.textScreenSize));
        assertEquals(videoWidth, video.getWidth());
        assertEquals(videoHeight, video.getHeight());
        Device.idle(1000);
        assertEquals(View.GONE, visibility(R.id.textScreenSize));
    }

    @Test
    public void sizeButtonsCycleCropHundredAndFitToScreen() {
        // Crop is expected to shrink the video by 50 px each way and 100 % by 300 x 100 px, both
        // measured from the screen size setUp read; fit to screen restores the full size and
        // leaves the crop button shown.
        click(player.imgCrop);
        assertSize("CROP", width - 50, height - 50);
        click(player.imgHundred);
        assertSize("100 %", width - 300, height - 100);
        click(player.imgFullScreen);
        assertSize("FIT TO SCREEN", width, height);
        assertEquals(View.VISIBLE, player.imgCrop.getVisibility());
    }

    /** Two fingers on a level line through the centre, moving from one span apart to another. */
    private void pinch(float fromSpan, float toSpan) {
        // Finger 0 goes down alone, then finger 1 joins as pointer index 1; four moves step the
        // span evenly, so 300 to 500 gives 350, 400, 450 and 500, and the fingers lift in reverse
        // order.
        fingers(MotionEvent.ACTION_DOWN, 1, fromSpan);
        fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, fromSpan);
        for (int i = 1; i <= 4; i++) {
            fingers(MotionEvent.ACTION_MOVE, 2, fromSpan + (toSpan - fromSpan) * i / 4);
        }
        fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, toSpan);
        fingers(MotionEvent.ACTION_UP, 1, toSpan);
        Device.idle(100);
    }

    private void fingers(int action, int count, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Finger 0 sits at the centre minus span/2 and finger 1 at the centre plus span/2, so
            // they are exactly span apart; with count 1 only the left finger is sent.
            coords[i].x = (width + (i == 0 ? -span : span)) / 2;
            coords[i].y = height / 2f;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with pressure and size 1 and the touchscreen
        // source, so every event of a pinch looks like a fresh gesture timestamp.
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
        Device.idle(10);
    }

    @Test
    public void pinchScalesTheVideoButNotBelow100PxNorWhileLocked() {
        pinch(300, 500);
        // The scale starts once the span has grown past the slop, at the first move's 350 px.
        assertEquals(width * 500 / 350f, video.getWidth(), 4);
        assertEquals(height * 500 / 350f, video.getHeight(), 4);
        // Four inward pinches from 500 to 300 px shrink the video again and again; after each the
        // width must stay at or above MainActivity.MIN_WIDTH.
        for (int i = 0; i < 4; i++) {
            pinch(500, 300);
            assertTrue(video.getWidth() >= MainActivity.MIN_WIDTH);
        }
        int zoomed = video.getWidth();
        // Once locked, an outward pinch is expected to leave the width exactly as it was.
        click(player.imgScreenlock);
        pinch(300, 500);
        assertEquals(zoomed, video.getWidth());
    }

    @Test
    public void rotateAsksForTheOtherOrientationAndBackCloses() {
        // With the default display rotation the first click is expected to ask for landscape; the
        // display is then set to report a 90 degree rotation, and the next click is expected to
        // ask for portrait.
        click(player.imgRotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        shadowOf(((WindowManager) player.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay())
                .setRotation(Surface.ROTATION_90);
        click(player.imgRotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        // Back is expected to finish the activity.
        click(player.imgBack);
        assertEquals(true, player.isFinishing());
    }
}
