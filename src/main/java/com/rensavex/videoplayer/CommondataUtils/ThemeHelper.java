/*
 * Supplies the app's primary and accent colours, a base theme id and the album placeholder
 * drawable, all read through the Context given at construction. The colour getters return 0 until
 * updateTheme has run, so callers must call it first.
 */
package com.rensavex.videoplayer.CommondataUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.rensavex.videoplayer.R;

/**
 * The app's theme: its colours and the album picture placeholder, read from the resources.
 */
public class ThemeHelper {
    public static final int LIGHT_THEME = 1;

    private final Context context;
    private int primaryColor, accentColor;

    public ThemeHelper(Context context) {
        this.context = context;
    }

    /**
     * Reads both colours again from the current resources; call it again whenever the resources
     * may have changed.
     */
    public void updateTheme() {
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
        accentColor = ContextCompat.getColor(context, R.color.colorAccent);
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public int getBaseTheme() {
        return LIGHT_THEME;
    }

    public Drawable getPlaceHolder() {
        return ContextCompat.getDrawable(context, R.drawable.placeholder);
    }
}
