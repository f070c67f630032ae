/*
 * Robolectric tests of the player's helper classes: the brightness and volume dialogs, and
 * FVP_FileDataHelper's size and duration formats, option popups and rename dialog. Each test
 * builds its views on one plain Activity set up in the field, then reads results back from the
 * window, the AudioManager or the widgets.
 */
package com.rensavex.video_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.rensavex.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void brightnessBarSetsItsWindowWithFloorAndCloseDismisses() {
        FVP_BrightnessDialog dialog = new FVP_BrightnessDialog(activity, 40);
        dialog.show();
        // The dialog shows the starting value it was built with.
        assertEquals("40", dialog.britText.getText().toString());
        dialog.britSeekbar.setProgress(50);
        // Progress 50 of the bar gives window brightness 0.5, i.e. progress divided by 100.
        assertEquals(0.5f, dialog.getWindow().getAttributes().screenBrightness, 0.001f);
        dialog.britSeekbar.setProgress(0);
        // Progress 0 is held at a floor of 0.01 while the text still reads 0.
        assertEquals(0.01f, dialog.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals("0", dialog.britText.getText().toString());
        dialog.brightness_dailog_close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void volumeBarSetsMusicVolumeInProportion() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        FVP_VolumeDialog dialog = new FVP_VolumeDialog(activity, 30);
        dialog.show();
        dialog.volumeSeekbar.setProgress(40);
        // Volume follows the bar in proportion to the stream's maximum: 100 gives 15, so 40 gives
        // 40 * 15 / 100 = 6.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        dialog.volumeSeekbar.setProgress(100);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("100", dialog.volumeText.getText().toString());
        dialog.volume_dailog_close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sizeAndDurationFormats() {
        // Zero and negative sizes print as 0; 1536 is 1.5 * 1024 bytes and 1572864 is 1.5 * 1024 *
        // 1024.
        assertEquals("0", FVP_FileDataHelper.getFileSize(0));
        assertEquals("0", FVP_FileDataHelper.getFileSize(-5));
        assertEquals("500 B", FVP_FileDataHelper.getFileSize(500));
        assertEquals("1.5 KB", FVP_FileDataHelper.getFileSize(1536));
        assertEquals("1.5 MB", FVP_FileDataHelper.getFileSize(1572864));
        // 3599999 ms is 59 min 59.999 s: the part second is dropped, and hours appear only from
        // 3600000 ms on, as 01:00:00; 3725000 ms is 1 h 2 min 5 s.
        assertEquals("59:59", FVP_FileDataHelper.getFileDurationFormated(3599999));
        assertEquals("01:00:00", FVP_FileDataHelper.getFileDurationFormated(3600000));
        assertEquals("01:02:05", FVP_FileDataHelper.getFileDurationFormated(3725000));
    }

    @Test
    public void optionsPopupsListTheirItemsInOrder() {
        FVP_FileDataHelper helper = new FVP_FileDataHelper();
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor);
        assertItems(helper.createFileSelectionOptions(activity, anchor), "Properties", "Rename", "Delete");
        assertItems(helper.createFileSelectionOptionsforVideo(activity, anchor),
                "Properties", "Rename", "Delete", "Copy to", "Move to");
    }

    private void assertItems(ListPopupWindow popup, String... titles) {
        // Shows the popup so its list view exists, then checks the row count, and that each row is
        // a TextView with id item_text and the expected title, in order.
        popup.show();
        assertEquals(titles.length, popup.getListView().getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            TextView item = (TextView) popup.getListView().getAdapter().getView(i, null, popup.getListView());
            assertEquals(R.id.item_text, item.getId());
            assertEquals(titles[i], item.getText().toString());
        }
    }

    @Test
    public void renameDialogHoldsTheCurrentName() {
        EditText input = new EditText(activity);
        AlertDialog dialog = new FVP_FileDataHelper().createRenameDialog(activity, "clip.mp4", input);
        dialog.show();
        assertEquals("clip.mp4", input.getText().toString());
        // The EditText must be put into the dialog, so it has a parent once shown.
        assertNotNull(input.getParent());
        assertEquals("Ok", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
