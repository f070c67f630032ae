/*
 * Shows a seek bar that maps its progress to a playback speed and applies each change at once to
 * the MediaPlayer given at construction, showing the speed as text; the close image dismisses the
 * dialog. Each time the dialog is created it shows 1.0 and the middle position, whatever speed the
 * player has.
 */
package com.rensavex.videoplayer.VideoEditorUtils;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rensavex.videoplayer.R;

/**
 * Dialog with a 0..100 seek bar that sets the player's playback speed, from 0.5 at 0 through 1.0
 * at the middle to 1.5 at 100.
 */
public class FVP_SpeedDialog extends Dialog {
    SeekBar speedSeekbar;
    TextView speedText;
    ImageView speed_dailog_close;
    private MediaPlayer mediaPlayer;

    public FVP_SpeedDialog(@NonNull Context context, MediaPlayer mediaPlayer) {
        super(context);
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fvp_custom_speed_dailog);
        speedSeekbar = findViewById(R.id.speedSeekbar);
        speedText = findViewById(R.id.speedText);
        speed_dailog_close = findViewById(R.id.speed_dailog_close);

        speedSeekbar.setMax(100);
        // Set before the listener is attached, so opening the dialog changes no speed.
        speedSeekbar.setProgress(50);
        speedText.setText("1.0");
        speedSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // speed = (progress + 50) / 100, e.g. 0 gives 0.5, 75 gives 1.25 and 100 gives
                // 1.5.
                float speed = (progress + 50) / 100f;
                // A new PlaybackParams, as getPlaybackParams() can answer null.
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                // Shows the float as Java prints it, such as 1.25 or 0.5.
                speedText.setText("" + speed);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        speed_dailog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
