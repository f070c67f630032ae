/*
 * Robolectric tests of the album list built over Device's videos: the cards' names and counts, the
 * long-press selection, the tap that opens MainActivity, and the adapter's swapDataSet and
 * setFilter. setUp stores the videos, starts AlbumActivity and keeps its RecyclerView; card reads
 * one visible card as "name, count".
 */
package com.rensavex.videoplayer.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensavex.videoplayer.Adapter.AlbumAdapter;
import com.rensavex.videoplayer.R;
import com.rensavex.videoplayer.VideoEditorUtils.Show_Data;
import com.rensavex.videoplayer.data.Album;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Device.putVideos();
        list = (RecyclerView) Device.albums().findViewById(R.id.albums);
    }

    private String card(int position) {
        View card = list.getChildAt(position);
        return ((TextView) card.findViewById(R.id.album_name)).getText() + ", "
                + ((TextView) card.findViewById(R.id.album_photos_count)).getText();
    }

    @Test
    public void listsEachFolderWithItsCount() {
        assertEquals(2, list.getChildCount());
        // Holiday comes first because its album holds the newest video; it counts its three clips.
        assertEquals("Holiday, 3 Video", card(0));
        assertEquals("Music, 1 Video", card(1));
    }

    @Test
    public void longPressSelectsTheAlbumAndAgainClearsIt() {
        list.getChildAt(1).performLongClick();
        // Runs a second of main-looper time so the item change finishes before the card is read.
        Device.idle(1000);
        View icon = list.getChildAt(1).findViewById(R.id.selectedIcon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // A selected card shows the check icon and puts a colour filter on its preview; the other
        // card stays unselected.
        assertEquals(R.drawable.ic_check_black_24dp, shadowOf(icon.getBackground()).getCreatedFromResId());
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.album_preview)).getColorFilter());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.selectedIcon).getVisibility());

        list.getChildAt(1).performLongClick();
        Device.idle(1000);
        // A second long press clears both the icon and the filter.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.selectedIcon).getVisibility());
        assertNull(((ImageView) list.getChildAt(1).findViewById(R.id.album_preview)).getColorFilter());
    }

    @Test
    public void tapOpensThePlayerOnTheAlbumsNewestVideo() {
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(Device.albums()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("songpostion", -1));
        // Holiday's newest video, two_langs.mp4, is the file handed to the player, starting at
        // position 0.
        assertEquals(new File(Device.HOLIDAY, "two_langs.mp4").getPath(), intent.getStringExtra("videofilename"));
        assertEquals(Device.HOLIDAY.getPath(), Show_Data.albumname);
    }

    @Test
    public void swapDataSetAndSetFilterReplaceTheAlbums() {
        AlbumAdapter adapter = (AlbumAdapter) list.getAdapter();
        final int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        ArrayList<Album> trips = new ArrayList<>();
        trips.add(new Album("/videos/Trips", "/videos/Trips/a.mp4"));
        trips.get(0).addVideo();
        adapter.swapDataSet(trips);
        Device.idle(100);
        assertEquals(1, list.getChildCount());
        assertEquals("Trips, 1 Video", card(0));
        // Swapping in an equal list held in a new ArrayList fires no further change, so the count
        // stays at the one from the first swap.
        adapter.swapDataSet(new ArrayList<>(trips));
        assertEquals(1, changes[0]);

        ArrayList<Album> filtered = new ArrayList<>(trips);
        filtered.add(new Album("/videos/Films", "/videos/Films/b.mp4"));
        adapter.setFilter(filtered);
        // Clearing the caller's list after setFilter still leaves the adapter with two albums, so
        // setFilter keeps its own list.
        filtered.clear();
        Device.idle(100);
        assertEquals(2, adapter.getItemCount());
        // Films got no addVideo, so its count is 0.
        assertEquals("Films, 0 Video", card(1));
    }
}
