/*
 * Sets the music stream volume through a 0 to 100 seek bar. The constructor keeps the context,
 * which is later used to get the AudioManager, and the starting value. onCreate shows that value
 * in the bar and the label, then converts each bar change into a stream volume scaled to the
 * device's maximum. A close icon dismisses the dialog.
 */
package com.rensavex.video_class;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rensavex.videoplayer.R;

public class FVP_VolumeDialog extends Dialog {
    Context context;
    SeekBar volumeSeekbar;
    TextView volumeText;
    /**
     * Starting percent, not a raw stream index. It is placed on the bar before the listener is
     * attached, so opening the dialog does not change the volume.
     */
    private int mCurVolume;
    ImageView volume_dailog_close;

    public FVP_VolumeDialog(@NonNull Context context, int mCurVolume) {
        super(context);
        this.context = context;
        this.mCurVolume = mCurVolume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fvp_custom_volume_dailog);
        volumeSeekbar = findViewById(R.id.volumeSeekbar);
        volumeText = findViewById(R.id.volumeText);
        volume_dailog_close = findViewById(R.id.volume_dailog_close);

        volumeSeekbar.setMax(100);
        volumeSeekbar.setProgress(mCurVolume);
        volumeText.setText("" + mCurVolume);
        final AudioManager audioManager = (AudioManager)
                context.getSystemService(Context.AUDIO_SERVICE);
        volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Integer division truncates the result: with a stream maximum of 15, progress 50
            // gives 750 / 100 = 7, and progress 100 gives the full 15.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress is a percent of getStreamMaxVolume. Flags 0 means no system volume UI
                // and no sound.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
                volumeText.setText(""+progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        volume_dailog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }
}
