/*
 * Shows a list of Album objects as cards, each with a name, a video count and a selection state.
 * Click and long-click listeners are stored by setters and attached to each card when it is
 * inflated, so cards created earlier keep the listener they had. ThemeHelper supplies colours and
 * a placeholder, and updateTheme refreshes them. The album list is replaced through swapDataSet or
 * setFilter, and both redraw the whole list.
 */
package com.rensavex.videoplayer.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensavex.videoplayer.CommondataUtils.ThemeHelper;
import com.rensavex.videoplayer.R;
import com.rensavex.videoplayer.data.Album;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Album> albums;
    private ThemeHelper theme;
    private View.OnClickListener mOnClickListener;
    private View.OnLongClickListener mOnLongClickListener;
    /**
     * Taken from the theme in updateTheme; the cast requires the theme's placeholder to be a
     * BitmapDrawable.
     */
    private BitmapDrawable placeholder;
    private final Context mContext;

    public AlbumAdapter(ArrayList<Album> albumList, Context context) {
        albums = albumList;
        theme = new ThemeHelper(context);
        mContext=context;
        // Theme state is loaded once at construction; later theme changes need another updateTheme
        // call.
        updateTheme();
    }

    public void updateTheme() {
        theme.updateTheme();
        placeholder = (BitmapDrawable) theme.getPlaceHolder();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View albumCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_album, parent, false);
        // Listeners are read when the card is inflated, not when it is bound, so they must be set
        // before the RecyclerView first creates views.
        albumCardView.setOnClickListener(mOnClickListener);
        albumCardView.setOnLongClickListener(mOnLongClickListener);
        return new ImageViewHolder(albumCardView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {
        System.out.println("getItemViewType................1......."+albums.size());
        // The cast holds because onCreateViewHolder only ever creates ImageViewHolder.
        ImageViewHolder holder = (ImageViewHolder) mholder;
        Album album = albums.get(position);

        // Both text views carry the bound Album as a tag, so code holding either view can recover
        // which album it shows; a recycled view gets its tag replaced here.
        holder.album_name.setTag(album);
        holder.album_photos_count.setTag(album);
        // Colours are compared as six-digit RGB hex strings, with alpha masked off.
        String colorPrimary = String.format("#%06X", (0xFFFFFF & theme.getPrimaryColor()));
        String colorAccent = String.format("#%06X", (0xFFFFFF & theme.getAccentColor()));
        if (colorAccent.equals(colorPrimary)) {
            float[] hsv = new float[3];
            int color = theme.getAccentColor();
            Color.colorToHSV(color, hsv);
            hsv[2] *= 0.72f;
            color = Color.HSVToColor(hsv);
        }
        if (theme.getBaseTheme() != ThemeHelper.LIGHT_THEME) {
        }

        Log.e("albumyes",String.valueOf(album.isSelected()));
        // Selected cards get a check icon and a translucent black overlay on the picture. The else
        // branch removes both, which a recycled holder needs because it may still show the
        // previous album's state.
        if (album.isSelected()) {
            holder.selectedIcon.setBackground(holder.selectedIcon.getContext().getResources().getDrawable(R.drawable.ic_check_black_24dp));
            holder.picture.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
            holder.selectedIcon.setVisibility(View.VISIBLE);
            if (theme.getBaseTheme() == ThemeHelper.LIGHT_THEME) {
                
            }
        } else {
            holder.picture.clearColorFilter();
            holder.selectedIcon.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.album_name.setText(album.getName());
            holder.album_photos_count.setText(album.getCount()+" Video");
        } else {
            holder.album_name.setText(album.getName());
            holder.album_photos_count.setText(album.getCount()+" Video");
        }

    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener longClickListener) {
        mOnLongClickListener = longClickListener;
    }

    /**
     * Skips the redraw when the new list equals the current one by List.equals, meaning equal
     * albums in the same order. Otherwise the adapter keeps the caller's list object itself.
     */
    public void swapDataSet(ArrayList<Album> albums) {
        if (this.albums.equals(albums))
            return;

        this.albums = albums;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * Unlike swapDataSet, this copies the given albums into a new list, so later changes to the
     * caller's list do not reach the adapter, and it always redraws.
     */
    public void setFilter(ArrayList<Album> dispAlbums) {
        albums = new ArrayList<>();
        albums.addAll(dispAlbums);
        notifyDataSetChanged();
    }
    /**
     * Holds the views of one card, looked up once per inflated card so that binding does not
     * search the view tree again.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        TextView album_name, album_photos_count;
        ImageView picture;
        View linear_card_text;
        LinearLayout album_card;
        View selectedIcon;

        ImageViewHolder(View itemView) {
            super(itemView);
            album_card = itemView.findViewById(R.id.album_card);
            picture = itemView.findViewById(R.id.album_preview);
            selectedIcon = itemView.findViewById(R.id.selectedIcon);
            linear_card_text = itemView.findViewById(R.id.linear_card_text);
            album_name = itemView.findViewById(R.id.album_name);
            album_photos_count = itemView.findViewById(R.id.album_photos_count);
        }
    }


}
