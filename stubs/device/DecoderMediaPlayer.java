package device;

import android.content.Context;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MediaBox;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device's media decoder, on Robolectric's ShadowMediaPlayer. A file plays for
 * the duration its MP4 header gives; getTrackInfo() answers the header's tracks (video, audio and
 * the audio languages). selectTrack and the playback params are remembered, and refused on a
 * released player as Android refuses them.
 */
@Implements(MediaPlayer.class)
public class DecoderMediaPlayer extends ShadowMediaPlayer {
    private MediaPlayer.TrackInfo[] tracks = new MediaPlayer.TrackInfo[0];
    private final Map<Integer, Integer> selectedTracks = new HashMap<>();
    private PlaybackParams playbackParams = new PlaybackParams().setSpeed(1f);

    /** The duration in milliseconds that an MP4 file's movie header gives. */
    public static int readDuration(String path) throws IOException {
        try (IsoFile file = new IsoFile(path)) {
            return duration(file);
        }
    }

    private static int duration(IsoFile file) {
        MovieHeaderBox header = file.getMovieBox().getMovieHeaderBox();
        return (int) (header.getDuration() * 1000 / header.getTimescale());
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        try (IsoFile file = new IsoFile(uri.getPath())) {
            List<TrackBox> boxes = file.getMovieBox().getBoxes(TrackBox.class);
            // Only MP4 files can be read here, through IsoFile, whereas Android's MediaPlayer also
            // opens other containers and streams.
            tracks = new MediaPlayer.TrackInfo[boxes.size()];
            for (int i = 0; i < tracks.length; i++) {
                MediaBox media = boxes.get(i).getMediaBox();
                String handler = media.getHandlerBox().getHandlerType();
                int type = handler.equals("soun") ? MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO
                        : handler.equals("vide") ? MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO
                        : MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_UNKNOWN;
                if (!selectedTracks.containsKey(type)) {
                    selectedTracks.put(type, i);
                }
                MediaFormat format = new MediaFormat();
                format.setString(MediaFormat.KEY_LANGUAGE, media.getMediaHeaderBox().getLanguage());
                tracks[i] = ReflectionHelpers.callConstructor(MediaPlayer.TrackInfo.class,
                        ClassParameter.from(int.class, type), ClassParameter.from(MediaFormat.class, format));
            }
            addMediaInfo(DataSource.toDataSource(context, uri, headers), new MediaInfo(duration(file), 0));
        }
        super.setDataSource(context, uri, headers);
    }

    @Implementation
    protected MediaPlayer.TrackInfo[] getTrackInfo() {
        refuseWhenReleased();
        return tracks;
    }

    @Implementation
    protected void selectTrack(int index) {
        refuseWhenReleased();
        selectedTracks.put(tracks[index].getTrackType(), index);
    }

    @Implementation
    protected int getSelectedTrack(int trackType) {
        refuseWhenReleased();
        Integer index = selectedTracks.get(trackType);
        return index == null ? -1 : index;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        refuseWhenReleased();
        // Only stores the params for getPlaybackParams to hand back, unlike Android's MediaPlayer,
        // which applies their speed and pitch to playback.
        playbackParams = params;
    }

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        refuseWhenReleased();
        return playbackParams;
    }

    private void refuseWhenReleased() {
        if (getState() == State.END) {
            throw new IllegalStateException("the player is released");
        }
    }
}
