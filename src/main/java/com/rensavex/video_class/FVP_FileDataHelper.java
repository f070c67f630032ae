/*
 * Formats file sizes and millisecond durations, and builds the popup menus and rename dialog shown
 * for a file. The two static formatters are pure and independent of each other. Each instance
 * method builds and returns a new UI object without showing it. The popups list fixed titles bound
 * through a SimpleAdapter to one menu-item layout, and they are sized and placed against the given
 * anchor view. The rename dialog wraps an EditText supplied by the caller. None of these objects
 * gets item or button handlers here.
 */
package com.rensavex.video_class;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.SimpleAdapter;

import com.rensavex.videoplayer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Contains helper functions for getting formatting & getting file data
 */
public class FVP_FileDataHelper {

    /**
     * Returns the size of a file in human readable format
     */
    public static String getFileSize(long size) {
        // Zero and negative sizes return "0" with no unit, which also keeps log10 below from
        // receiving a non-positive value.
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit index is the floor of log base 1024 of the size. For 1536 bytes,
        // log10(1536)/log10(1024) ≈ 1.06, which truncates to 1 and selects KB.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // Divides by 1024 to the power of the index and keeps at most one decimal with grouping.
        // So 1536 becomes "1.5 KB", and 1000 (index 0, since 3/3.01 < 1) becomes "1,000 B".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Formats duration of a file in milli-seconds into hours:minutes:secons format
     */
    public static String getFileDurationFormated(int duration) {
        // Minutes come from the remainder after whole hours, divided by 60000. For 3,725,000 ms:
        // hour 1, remainder 125,000, minute 2, sec 5, giving "01:02:05".
        int minute = (duration % (1000 * 60 * 60)) / (1000 * 60);
        int sec = ((duration % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        int hour = duration / (1000 * 60 * 60);
        // Hours are shown only when nonzero, so 65,000 ms gives the two-field "01:05".
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, sec);
        } else {
            return String.format("%02d:%02d", minute, sec);
        }
    }

    /**
     * Creates file options listpopup for specified anchor view
     * @return ListPopwindows
     */
    public ListPopupWindow createFileSelectionOptions(Context context, View mAnchorView) {
        ListPopupWindow mListPopupWindow;
        mListPopupWindow = new ListPopupWindow(context);
        List<HashMap<String, Object>> fillMaps = new ArrayList<>();
        if (fillMaps.isEmpty()) {
            fillMaps.clear();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("item_title", "Properties");
            fillMaps.add(map);
            map = new HashMap<String, Object>();
            map.put("item_title", "Rename");
            fillMaps.add(map);
            map = new HashMap<String, Object>();
            map.put("item_title", "Delete");
            fillMaps.add(map);
        }
        // Each map's item_title value is bound to the item_text view of the fvp_media_menu_item
        // row; list positions 0..2 follow insertion order.
        SimpleAdapter adapter = new SimpleAdapter(context, fillMaps, R.layout.fvp_media_menu_item, new String[]{"item_title"}, new int[]{R.id.item_text});
        mListPopupWindow.setAnchorView(mAnchorView);
        mListPopupWindow.setAdapter(adapter);
        // Converts 130 dp to pixels, rounding by adding 0.5 before truncation; a density of 2.0
        // gives 260 px.
        mListPopupWindow.setWidth((int) (130 * context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f));
        // Lines the popup's right edge up with the anchor's: a 400 px anchor and a 260 px popup
        // give a 140 px shift. The anchor's current width is used, so the anchor should already be
        // laid out.
        mListPopupWindow.setHorizontalOffset(mAnchorView.getWidth() - mListPopupWindow.getWidth());

        return mListPopupWindow;
    }

    /**
     * Creates file options listpopup for specified anchor view
     * @param context current context
     * @param mAnchorView anchor view for popup window
     * @return ListPopwindows
     */
    public  ListPopupWindow createFileSelectionOptionsforVideo(Context context, View mAnchorView) {
        // Same construction as createFileSelectionOptions, with "Copy to" and "Move to" added
        // after "Delete", so positions 0..4 follow this order.
        ListPopupWindow mListPopupWindow;
        mListPopupWindow = new ListPopupWindow(context);
        List<HashMap<String, Object>> fillMaps = new ArrayList<>();
        if (fillMaps.isEmpty()) {
            fillMaps.clear();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("item_title", "Properties");
            fillMaps.add(map);
            map = new HashMap<String, Object>();
            map.put("item_title", "Rename");
            fillMaps.add(map);
            map = new HashMap<String, Object>();
            map.put("item_title", "Delete");
            fillMaps.add(map);
            map = new HashMap<String, Object>();
            map.put("item_title", "Copy to");
            fillMaps.add(map);
            map = new HashMap<String, Object>();
            map.put("item_title", "Move to");
            fillMaps.add(map);

        }
        SimpleAdapter adapter = new SimpleAdapter(context, fillMaps, R.layout.fvp_media_menu_item, new String[]{"item_title"}, new int[]{R.id.item_text});
        mListPopupWindow.setAnchorView(mAnchorView);
        mListPopupWindow.setAdapter(adapter);
        mListPopupWindow.setWidth((int) (130 * context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f));
        mListPopupWindow.setHorizontalOffset(mAnchorView.getWidth() - mListPopupWindow.getWidth());
        return mListPopupWindow;
    }

    /**
     * Creates AlertDialog to rename a file
     * @param context current context
     * @param currentFileName name of file
     * @param input input for new file name
     * @return Alertdialog
     */
    public AlertDialog createRenameDialog(Context context,String currentFileName,EditText input)
    {
        AlertDialog.Builder fileDialog;
        fileDialog = new AlertDialog.Builder(context);
        fileDialog.setTitle("Rename file");
        // The caller's EditText is prefilled with the current name and becomes the dialog's
        // content, so the new name is read back from that same EditText.
        input.setText(currentFileName);
        fileDialog.setView(input);
        // With null listeners, both buttons just dismiss the dialog.
        fileDialog.setPositiveButton("Ok", null);
        fileDialog.setNegativeButton("Cancel", null);
        return fileDialog.create();
    }
}
