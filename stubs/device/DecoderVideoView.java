package device;

import android.view.SurfaceHolder;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

/**
 * Stand-in for the device's video surface: the real VideoView code runs (Robolectric's own
 * VideoView shadow never opens a MediaPlayer), and the surface is created once the view is
 * attached to a window, which opens the player.
 */
@Implements(VideoView.class)
public class DecoderVideoView extends ShadowSurfaceView {

    @Implementation
    protected void onAttachedToWindow() {
        // Only surfaceCreated is called, right at attach; Android also calls surfaceChanged after
        // surfaceCreated.
        for (SurfaceHolder.Callback callback : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(getFakeSurfaceHolder());
        }
    }
}
