/*
 * Robolectric tests of MainActivity playing the Holiday album from Device: setUp stores the
 * videos, taps the first album card, and keeps the started player and its VodView. Helpers check
 * the title, end time and playing state, click a view and run due tasks, and collect text from a
 * view tree. The tests cover the clock and seek bar, pause and play, next and previous with
 * wraparound, seeking by drag and swipe, the menu, the speed and audio dialogs, and the time
 * format.
 */
package com.rensavex.videoplayer.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rensavex.videoplayer.R;
import com.rensavex.videoplayer.VideoEditorUtils.FVP_SpeedDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private MainActivity player;
    private VodView video;

    @Before
    public void setUp() throws Exception {
        Device.putVideos();
        player = Device.play(0);
        video = (VodView) player.findViewById(R.id.vodView1);
    }

    private void assertPlaying(String title, String end) {
        // tvSongName holds the file name and tvTimeEnd the whole length as mm:ss.
        assertEquals(title, player.tvSongName.getText().toString());
        assertEquals(end, player.tvTimeEnd.getText().toString());
        assertTrue(video.isPlaying());
    }

    private void click(View view) {
        view.performClick();
        // idle(0) runs what the click posted before the test reads the result.
        Device.idle(0);
    }

    @Test
    public void playsTheFileFromTheIntent() {
        assertPlaying("two_langs.mp4", "00:03");
        // The seek bar's maximum is the length in milliseconds, 3000 for the 3 s clip; after one
        // second of looper time, both the label and the progress stand at one second.
        assertEquals(3000, player.seekBarPlay.getMax());
        assertTrue(player.tvTime.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
        Device.idle(1000);
        assertEquals("00:01", player.tvTimeStart.getText().toString());
        assertEquals(1000, player.seekBarPlay.getProgress());
    }

    @Test
    public void playButtonAndDoubleTapPauseAndPlayButNotWhileLocked() {
        click(player.imgPlayPush);
        assertFalse(video.isPlaying());
        // While paused the button shows cricle, and the position stays put over two seconds of
        // clock.
        assertEquals(R.drawable.cricle, shadowOf(player.imgPlayPush.getBackground()).getCreatedFromResId());
        int position = video.getCurrentPosition();
        Device.idle(2000);
        assertEquals(position, video.getCurrentPosition());
        click(player.imgPlayPush);
        assertTrue(video.isPlaying());
        assertEquals(R.drawable.ic_play_black_24dp, shadowOf(player.imgPlayPush.getBackground()).getCreatedFromResId());

        // Two taps whose downs are 100 ms apart form a double tap, which toggles playback; once
        // imgScreenlock is clicked, the same double tap leaves it playing.
        Device.tap(video);
        Device.tap(video);
        assertFalse(video.isPlaying());
        Device.tap(video);
        Device.tap(video);
        assertTrue(video.isPlaying());
        click(player.imgScreenlock);
        Device.tap(video);
        Device.tap(video);
        assertTrue(video.isPlaying());
    }

    @Test
    public void nextAndPreviousWrapAtBothEndsAndAnEndStartsTheNext() {
        // Holiday plays newest first: two_langs, unlabelled, silent. Previous from the first wraps
        // to silent, and next from silent wraps to two_langs.
        click(player.imgPrevise);
        assertPlaying("silent.mp4", "00:04");
        click(player.imgNext);
        assertPlaying("two_langs.mp4", "00:03");
        click(player.imgNext);
        assertPlaying("unlabelled.mp4", "00:02");
        // unlabelled.mp4 lasts 2 s, so within 3 s it ends and silent.mp4 starts; one more second
        // puts silent at about 2 of its 4 s, so it still plays.
        Device.idle(3000);
        assertPlaying("silent.mp4", "00:04");
        Device.idle(1000);
        assertPlaying("silent.mp4", "00:04");
    }

    @Test
    public void oneTickerRunsAfterPauseAndPlayAndPrevious() {
        final int[] ticks = {0};
        player.tvTimeStart.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ticks[0]++;
            }
            public void afterTextChanged(Editable s) {}
        });
        click(player.imgPlayPush);
        click(player.imgPlayPush);
        click(player.imgPrevise);
        Device.idle(3500);
        // 3.5 s at one tick a second gives 3 label changes; any extra ticker left running by
        // pause, play or previous would raise the count.
        assertEquals(3, ticks[0]);
    }

    @Test
    public void aSingleVideoAlbumWrapsToItself() {
        // Card 1 is the Music album, whose only video is single.mp4, so next and previous both
        // land on it.
        player = Device.play(1);
        video = (VodView) player.findViewById(R.id.vodView1);
        click(player.imgNext);
        assertPlaying("single.mp4", "00:04");
        click(player.imgPrevise);
        assertPlaying("single.mp4", "00:04");
    }

    @Test
    public void seekBarDragAndHorizontalSwipesSeek() {
        SeekBar bar = player.seekBarPlay;
        Device.touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 4f, bar.getHeight() / 2f);
        Device.touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 4f, bar.getHeight() / 2f);
        Device.idle(0);
        int start = bar.getProgress();
        // A touch at a quarter of the bar gives about a quarter of 3000 ms, within 150, and the
        // video seeks to the same position.
        assertEquals(750, start, 150);
        assertEquals(start, video.getCurrentPosition());

        // Moves of 30, 60, 90 and 120 px: only the last two pass the 60 px dead zone. The video
        // plays on meanwhile, as the clock goes.
        assertSwipeSeeks(120, 1000, " + ");
        assertSwipeSeeks(-120, -1000, " - ");
        click(player.imgPlayPush);
        // Paused, the swipe still shows the + sign in textScreenSize, but the position is expected
        // to stay unchanged.
        assertSwipeSeeks(120, 0, " + ");
    }

    private void assertSwipeSeeks(float dx, int seek, String sign) {
        int before = video.getCurrentPosition();
        long start = SystemClock.uptimeMillis();
        Device.swipe(video, 150, 200, dx, 0, 4);
        // Time played during the swipe counts only while the video plays; the swipe's idles add up
        // to 4 * 10 + 250 ms.
        long played = video.isPlaying() ? SystemClock.uptimeMillis() - start : 0;
        assertEquals(before + seek + played, video.getCurrentPosition(), 50);
        assertTrue(text(R.id.textScreenSize).startsWith(sign));
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void menuPausesAndOffersNightModeSpeedAndTheRowsProperties() {
        click(player.imgNext);
        click(player.imgAdditionfuncanality);
        // Opening the menu pauses the video; its items are read from the latest PopupMenu and
        // clicked through its listener.
        assertFalse(video.isPlaying());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(menu).getOnMenuItemClickListener();
        assertEquals("Night Mode", menu.getMenu().getItem(0).getTitle());
        listener.onMenuItemClick(menu.getMenu().getItem(0));
        // Night Mode sets window brightness to 0.01.
        assertEquals(0.01f, player.getWindow().getAttributes().screenBrightness, 0.0001f);
        assertEquals("Speed", menu.getMenu().getItem(1).getTitle());
        listener.onMenuItemClick(menu.getMenu().getItem(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof FVP_SpeedDialog);
        assertEquals("Properties", menu.getMenu().getItem(2).getTitle());
        listener.onMenuItemClick(menu.getMenu().getItem(2));
        String properties = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Properties describes unlabelled.mp4, reached by one next; its Date is its modified time
        // of 2000 s, formatted as MM/dd/yyyy HH:mm:ss in the default zone.
        assertTrue(properties, properties.contains("\t\tFile\t\t\t\t\tunlabelled.mp4\n"
                + "\t\tLocation\t\t\t" + Device.HOLIDAY.getPath() + "\n"
                + "\t\tSize\t\t\t\t\t0.0 MB\n"
                + "\t\tDate\t\t\t\t\t" + new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(2000 * 1000L)));
    }

    private static String texts(View view) {
        // Collects TextView texts depth first, each followed by |; views that are neither
        // TextViews nor groups add nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void speedDialogSetsTheSpeedOfThePlayerPlaying() {
        click(player.imgNext);
        click(player.speed);
        FVP_SpeedDialog dialog = (FVP_SpeedDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.speedSeekbar)).setProgress(100);
        assertEquals(1.5f, player.mediaPlayer.getPlaybackParams().getSpeed(), 0.001f);
        dialog.findViewById(R.id.speed_dailog_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void speedBeforeTheFirstPrepareOpensNoDialog() {
        // create() alone runs only onCreate, so no video has been prepared yet, and a speed tap
        // must show no dialog.
        MainActivity early = Robolectric.buildActivity(MainActivity.class, player.getIntent()).create().get();
        early.speed.performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void audioButtonMutesAndUnmutesAndChecksTheLastChoice() {
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        click(player.imgAudio);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Row 1 mutes the music stream and closes the dialog; reopening shows row 1 checked, and
        // row 0 unmutes.
        items.performItemClick(null, 1, 1);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(player.imgAudio);
        items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, items.getCheckedItemPosition());
        items.performItemClick(null, 0, 0);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void audioTracksListTheFilesTracksAndSelectTheChosenOne() {
        click(player.ic_audio_tracks);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = (RadioGroup) dialog.findViewById(R.id.radio_group);
        // two_langs.mp4 has an English and a French audio track; the first is checked, and opening
        // the dialog pauses the video.
        assertEquals("English|français|", texts(group));
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        assertFalse(video.isPlaying());
        click(group.getChildAt(1));
        // Picking the second button selects track index 2 in the player's track list, closes the
        // dialog and resumes playback.
        assertEquals(2, player.mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO));
        assertFalse(dialog.isShowing());
        assertTrue(video.isPlaying());

        click(player.imgNext);
        click(player.ic_audio_tracks);
        // unlabelled.mp4's one untitled track is shown as Audio track #1, while silent.mp4, with
        // no audio track, gives a toast instead.
        assertEquals("Audio track #1|", texts(ShadowDialog.getLatestDialog().findViewById(R.id.radio_group)));
        ShadowDialog.getLatestDialog().dismiss();
        click(player.imgNext);
        click(player.ic_audio_tracks);
        assertEquals("No Audio track found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timesShowMinutesAndSecondsWithoutHours() {
        // Minutes and seconds only: the flag pads minutes to two digits, the part second of 720999
        // ms is dropped, and 3725000 ms gives 62 minutes rather than an hour.
        assertEquals("02:05", MainActivity.getTimeForTrackFormat(125000, true));
        assertEquals("2:05", MainActivity.getTimeForTrackFormat(125000, false));
        assertEquals("12:00", MainActivity.getTimeForTrackFormat(720999, true));
        assertEquals("62:05", MainActivity.getTimeForTrackFormat(3725000, true));
    }
}
