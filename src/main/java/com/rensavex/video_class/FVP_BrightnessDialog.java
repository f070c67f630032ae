/*
 * Lets the user set the brightness of the dialog's own window with a 0 to 100 seek bar. The
 * constructor stores the starting value. onCreate shows that value in both the label and the bar,
 * then attaches a listener so each change updates the label and the window's screenBrightness. A
 * close icon dismisses the dialog.
 */
package com.rensavex.video_class;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rensavex.videoplayer.R;

public class FVP_BrightnessDialog extends Dialog{
    SeekBar britSeekbar;
    /**
     * Starting value shown when the dialog opens, expected in the bar's 0..100 range; moving the
     * bar does not update it.
     */
    private int brightness;
    ImageView brightness_dailog_close;
    TextView britText;

    public FVP_BrightnessDialog(@NonNull Context context, int brightness) {
        super(context);
        this.brightness = brightness;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fvp_custom_brightness_dailog);
        britSeekbar = findViewById(R.id.britSeekbar);
        brightness_dailog_close = findViewById(R.id.brightness_dailog_close);

        britText = findViewById(R.id.britText);
        britText.setText("" + brightness);
        britSeekbar.setMax(100);
        // Progress is set before the listener is attached, so opening the dialog shows the value
        // without changing the window brightness.
        britSeekbar.setProgress(brightness);

        britSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                britText.setText(""+progress);
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                // Seek bar runs 0..100, window brightness expects 0..1
                layoutParams.screenBrightness = progress / 100f;
                // With max 100 the quotient stays within 0..1. Progress 0 gives 0, which is raised
                // to the 0.01 floor; progress 1 already gives 0.01 and is kept.
                if (layoutParams.screenBrightness > 1) {
                    layoutParams.screenBrightness = 1;
                } else if (layoutParams.screenBrightness < 0.01f) {
                    layoutParams.screenBrightness = 0.01f;
                }
                // Writing the params back to the window is what makes the new brightness take
                // effect.
                getWindow().setAttributes(layoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        brightness_dailog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }
}
