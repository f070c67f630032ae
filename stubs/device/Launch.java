package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rensavex.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command, with Robolectric as the Android host (not part of the test suite):
 * mvn -q test -Dtest=Launch -Dvideos=FOLDER [-Dtap=N] [-Dseconds=S]
 * Starts the manifest's launcher activity over the device stand-ins, prints each album card and
 * draws the screen to target/albums.png. With tap, it taps the N-th card (from 0), lets S seconds
 * (3) of playback pass, prints the player's title and times and draws it to target/player.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Context context = RuntimeEnvironment.getApplication();
        Activity albums = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        RecyclerView list = albums.findViewById(R.id.albums);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            System.out.println("album " + i + ": " + text(card, R.id.album_name) + ", " + text(card, R.id.album_photos_count));
        }
        draw(albums, "albums.png");

        String tap = System.getProperty("tap");
        if (tap != null) {
            list.getChildAt(Integer.parseInt(tap)).performClick();
            Activity player = start(shadowOf(albums).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 3)));
            View screen = player.getWindow().getDecorView();
            System.out.println("playing: " + text(screen, R.id.tvSongName) + ", "
                    + text(screen, R.id.tvTimeStart) + " / " + text(screen, R.id.tvTimeEnd));
            draw(player, "player.png");
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }

    private static void draw(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen drawn to target/" + name);
    }
}
