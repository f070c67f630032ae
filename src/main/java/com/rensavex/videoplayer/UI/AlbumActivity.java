/*
 * Queries the media store for every video path, newest first, and groups the paths by parent
 * folder into Album objects kept in query order, so the folder with the newest video comes first.
 * An AlbumAdapter shows them. Its click listener stores the folder in Show_Data.albumname and
 * starts MainActivity on the album's newest video. Its long-click listener flips the album's
 * selection and redraws only that card.
 */
package com.rensavex.videoplayer.UI;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rensavex.videoplayer.Adapter.AlbumAdapter;
import com.rensavex.videoplayer.R;
import com.rensavex.videoplayer.VideoEditorUtils.Show_Data;
import com.rensavex.videoplayer.data.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The launcher: the device's video folders as albums. A tap plays the album from its newest
 * video; a long press selects or clears the album.
 */
public class AlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        // Newest first, as MainActivity orders them, so each album's first video is its newest.
        LinkedHashMap<String, Album> albums = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, "datetaken DESC");
        while (cursor.moveToNext()) {
            String video = cursor.getString(0);
            String folder = new File(video).getParent();
            // Only the first row seen for a folder creates its Album, so that Album keeps the
            // folder's newest path; e.g. rows /v/H/a, /v/H/b, /v/M/c give H with a and count 2,
            // then M with c and count 1.
            if (!albums.containsKey(folder)) {
                albums.put(folder, new Album(folder, video));
            }
            albums.get(folder).addVideo();
        }
        cursor.close();

        final RecyclerView recyclerView = findViewById(R.id.albums);
        final AlbumAdapter adapter = new AlbumAdapter(new ArrayList<>(albums.values()), this);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card's album_name view carries its Album as a tag, which both listeners
                // read.
                Album album = (Album) view.findViewById(R.id.album_name).getTag();
                Show_Data.albumname = album.getPath();
                Intent intent = new Intent(AlbumActivity.this, MainActivity.class);
                intent.putExtra("songpostion", 0);
                intent.putExtra("videofilename", album.getNewestVideo());
                startActivity(intent);
            }
        });
        adapter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Album album = (Album) view.findViewById(R.id.album_name).getTag();
                album.setSelected(!album.isSelected());
                adapter.notifyItemChanged(recyclerView.getChildAdapterPosition(view));
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
