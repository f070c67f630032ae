/*
 * Plays the video named in the launching intent and steps through the other MediaStore videos
 * whose path contains Show_Data.albumname, held in a cursor ordered by date taken, newest first.
 * onCreate wires every control; each prepare passes through a prepared listener that rebuilds the
 * audio track list via audioTracksListener, starts or pauses playback, sets the seek bar range and
 * end time, and posts the onEverySecond ticker. The ticker moves the seek bar and elapsed-time
 * text, and calls NextVideo when the elapsed text equals the end text. Touches on the video view
 * drive the gesture listeners: taps toggle the bars, double tap also toggles playback, horizontal
 * drags seek, vertical drags change brightness or volume, and pinches resize. currentpostion must
 * name the cursor row of the playing file, and static Show_Data flags carry bar and pause state
 * between handlers.
 */
package com.rensavex.videoplayer.UI;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rensavex.videoplayer.R;
import com.rensavex.videoplayer.VideoEditorUtils.FVP_SpeedDialog;
import com.rensavex.videoplayer.VideoEditorUtils.Show_Data;
import com.rensavex.videoplayer.VideoEditorUtils.VerticalSeekBar;
import com.rensavex.videoplayer.VideoEditorUtils.VideoPlayStatus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Path from the intent's "videofilename" extra; it is used only to start the first video and
     * set its title.
     */
    String mFilename = "";
    private MainActivity activity;
    /**
     * True between the lock and unlock buttons; while set, pinch resizing and double-tap
     * play/pause are ignored.
     */
    boolean screenbLockFlag = false;
    MediaPlayer mediaPlayer;
    TextView tvTimeStart, tvTimeEnd, tvBettryCharger, tvTime, tvSongName;
    /**
     * Seek bar progress saved in onPause and put back in onResume.
     */
    int stopProgress = 0;
    /**
     * Videos matching the album filter; previous, next and Properties move this cursor and read
     * its DATA column.
     */
    Cursor videocursor;
    /**
     * currentpostion is the cursor row of the playing video and videosongcount is the row count
     * that previous and next wrap around.
     */
    private int zoominoutpostion = 0, currentpostion, videosongcount;
    private VodView videoView;
    /**
     * Holds the path being played; each switch sets it first and then passes it back to
     * setVideoPath.
     */
    private VideoPlayStatus playerState = new VideoPlayStatus();
    ImageButton imageView, imgZoomInOut, imgShare;
    String strVideofilename;
    ImageButton imgPlayPush, imgPrevise, imgNext, imgScreenlock, imgUnsreecnlock, imgRotate;
    ImageButton imgBack, imgCrop, imgFullScreen, imgHundred, imgAdditionfuncanality;
    /**
     * Layout params of root_view; the crop, 100%, fit and pinch paths write their width and height
     * straight into this object.
     */
    private FrameLayout.LayoutParams mRootParam;
    LinearLayout llBottomLayout, llHeader;
    private TextView textScreenSize;
    private ProgressBar mCenterProgress;
    private VerticalSeekBar SeekBarBrightness, SeekbarVolume;
    private TextView textvolume, textbrightness;
    private AudioManager mAudioManager;
    /**
     * A pinch that shrinks the width below this many pixels snaps back to the view's current size.
     */
    static final int MIN_WIDTH = 100;
    ImageView ic_audio_tracks, imgAudio, speed;
    /**
     * Pixel size of the video, stored only by the first prepare in onCreate.
     */
    private int videowidth, videoheight;
    SeekBar seekBarPlay;
    /**
     * Last choice in the mute dialog (0 Enabled, 1 Disable); it starts at 0, so Enabled is
     * pre-checked the first time.
     */
    private int audioChoice;
    private boolean mCanControlBrightness, mCanControlVolume;

    /**
     * Display names, kept parallel to audioTracksIndexes, which holds each name's index in the
     * player's full track list; both are rebuilt on each prepare.
     */
    List<String> audioTracksList;
    List<Integer> audioTracksIndexes;
    /** Lists the prepared player's audio tracks and keeps the player; every prepare calls it. */
    MediaPlayer.OnPreparedListener audioTracksListener;
    /** Index of selected audio track */
    int selectedAudioTrack;

    /**
     * onScroll uses this width to split the screen into left and right halves.
     */
    public static int getDeviceWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mDisplayMetrics.widthPixels;
    }

    /**
     * onScroll divides the vertical drag by this height to get a fraction of the screen.
     */
    public static int getDeviceHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mDisplayMetrics.heightPixels;
    }

    /**
     * Formats milliseconds as minutes and seconds; 65,400 ms gives "01:05" and 754,000 ms gives
     * "12:34". Minutes do not roll into hours, so 3,700,000 ms gives "61:40". With the flag false
     * a single-digit minute gets no leading zero, as in "1:05".
     */
    public static String getTimeForTrackFormat(int timeInMills, boolean display2DigitsInMinsSection) {
        String finalTimerString = "";
        String secondsString = "";
        // Integer division drops the remainder, so 65,400 ms gives 1 minute, and the leftover
        // 5,400 ms gives 5 seconds.
        int minutes = timeInMills / (1000 * 60);
        int seconds = (timeInMills - (minutes * 60 * 1000)) / 1000;

        if (display2DigitsInMinsSection) {
            if (minutes < 10)
                finalTimerString = "0";
        }
        // Prepending 0 to minutes if it is one digit
        finalTimerString = finalTimerString + minutes + ":";

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            // secondsString is still empty here, so this just turns a seconds value of 10 to 59
            // into text.
            secondsString = secondsString + "" + seconds;
        }

        finalTimerString = finalTimerString + secondsString;

        // return timer string
        return finalTimerString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        speed = findViewById(R.id.speed);
        // The dialog gets mediaPlayer, which is null until the first prepare on SDK 16 or later;
        // till then no dialog opens.
        speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("mediaplayer",String.valueOf(mediaPlayer));
                if (mediaPlayer == null) return;
                final FVP_SpeedDialog fvp_speeddialog = new FVP_SpeedDialog(MainActivity.this, mediaPlayer);
                fvp_speeddialog.setCancelable(false);
                fvp_speeddialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                fvp_speeddialog.show();
            }
        });
        activity = MainActivity.this;
        // getOrientation returns the display rotation; 90 locks landscape and 180 locks portrait,
        // while 0 and 270 leave the orientation unrequested.
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        switch (display.getOrientation()) {
            case Surface.ROTATION_90:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case Surface.ROTATION_180:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                break;
        }

        imgRotate = findViewById(R.id.imgRotate);
        imgRotate.setOnClickListener(this);

        // getExtras must be non-null; the position is meant to be a row of the cursor built below,
        // and a missing "songpostion" reads as 0.
        currentpostion = getIntent().getExtras().getInt("songpostion");
        strVideofilename = getIntent().getExtras().getString("videofilename");
        final String[] projection = {
                BaseColumns._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.DATE_ADDED
        };
        // The %...% wildcards match any path that contains the album name anywhere, not only as a
        // whole folder name.
        final String selection = MediaStore.Video.Media.DATA + " like?";
        final String[] selectionArgs = { "%"+ Show_Data.albumname +"%"};
        // The sort order sets what previous and next mean: a higher row is an older video.
        videocursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, "datetaken DESC");
        videosongcount = videocursor.getCount();
        // moveToPosition does nothing useful if the position is past the last row; later reads
        // move the cursor again before use.
        videocursor.moveToPosition(currentpostion);

        mFilename = strVideofilename;
        playerState.setFilename(mFilename);
        tvSongName = findViewById(R.id.tvSongName);
        imgZoomInOut = findViewById(R.id.imgZoomInOut);
        final File videoFile = new File(mFilename);
        // The title is the last path segment, taken from the intent path rather than from the
        // cursor row.
        tvSongName.setText(videoFile.getName());
        imgUnsreecnlock = findViewById(R.id.imgUnsreecnlock);
        // The cast needs root_view to sit inside a FrameLayout, or it throws ClassCastException.
        mRootParam = (FrameLayout.LayoutParams) findViewById(R.id.root_view).getLayoutParams();
        videoView = findViewById(R.id.vodView1);
        // The view gets the screen-based size before the first video prepares.
        setDefaultSize();

        mScaleGestureDetector = new ScaleGestureDetector(this, new MyScaleGestureListener());
        mGestureDetector = new GestureDetector(this, new MySimpleOnGestureListener());

        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event goes to both detectors, the tap and scroll detector first, so a
                // pinch can also show up as a scroll.
                mGestureDetector.onTouchEvent(event);
                mScaleGestureDetector.onTouchEvent(event);
                // Returning true consumes the touch only while unlocked; while locked the
                // detectors above have still seen the event.
                return imgUnsreecnlock.getVisibility() != View.VISIBLE;
            }
        });

        seekBarPlay = findViewById(R.id.seekBarPlay);

        seekBarPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; the ticker's setProgress calls report fromUser
                // false, so they do not seek the player back.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }
        });

        tvTime = findViewById(R.id.tvTime);

        tvTimeStart = findViewById(R.id.tvTimeStart);

        tvTimeEnd = findViewById(R.id.tvTimeEnd);

        ic_audio_tracks = findViewById(R.id.ic_audio_tracks);

        // Building the audio track list needs SDK 16 (getTrackInfo). mp is kept in mediaPlayer for
        // the speed dialog and track selection; below SDK 16, mediaPlayer stays null.
        audioTracksListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                audioTracksList = new ArrayList<>();
                audioTracksIndexes = new ArrayList<>();
                selectedAudioTrack = -1;

                // getTrackInfo and selectTrack need SDK 16, so below that the list stays empty and
                // selectedAudioTrack stays -1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    MediaPlayer.TrackInfo[] trackInfoArray = mp.getTrackInfo();
                    int j = 0;
                    for (int i = 0; i < trackInfoArray.length; i++) {
                        if (trackInfoArray[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                            String language_name = trackInfoArray[i].getLanguage();
                            // "und" is the code for an undetermined language; such tracks and
                            // blank ones are named in order, as "Audio track #1", "Audio track
                            // #2".
                            if (language_name.equals("und") || language_name.isEmpty()) {
                                j++;
                                language_name = "Audio track #" + j;
                            } else {
                                // Tracks give ISO 639-2 codes ("fra"); the name needs the
                                // two-letter locale ("fr") to be in the language itself.
                                for (String iso : Locale.getISOLanguages()) {
                                    // The loop has no break, so the last matching code wins; if
                                    // nothing matches, the three-letter code goes to Locale
                                    // unchanged.
                                    if (new Locale(iso).getISO3Language().equals(language_name)) {
                                        language_name = iso;
                                    }
                                }
                                Locale loc = new Locale(language_name);
                                language_name = loc.getDisplayLanguage(loc);
                            }

                            // Save details of AudioTrack
                            audioTracksList.add(language_name);
                            // i is the index across all tracks, video and subtitle included, which
                            // is what selectTrack takes, not the position among audio tracks.
                            audioTracksIndexes.add(i);

                            Log.d("AudioTrack", i + " : " + language_name);
                        }
                    }

                    // Initialize first selected audio track
                    if (!audioTracksIndexes.isEmpty()) {
                        // The first audio track is only marked as selected here; selectTrack is
                        // not called for it.
                        selectedAudioTrack = audioTracksIndexes.get(0);
                    }

                    mediaPlayer = mp;
                }
            }
        };

        // This listener handles the file from the intent; previous and next install their own
        // listeners.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                audioTracksListener.onPrepared(mp);
                // A prepare that finds the player already running pauses it; otherwise it records
                // the size, shows the clock and starts.
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {

                    videowidth = mp.getVideoWidth();
                    videoheight = mp.getVideoHeight();
                    // Setting 1 makes the next single tap use the second pair of animations in
                    // onSingleTapConfirmed.
                    Show_Data.slideshow = 1;

                    long timeInMillis = System.currentTimeMillis();
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTimeInMillis(timeInMillis);

                    // "hh:mm a" is a 12-hour clock with a marker, so 14:05 shows as "02:05 PM";
                    // only this prepare sets it, and the ticker never refreshes it.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");

                    String gettime = dateFormat.format(cal1.getTime());
                    tvTime.setText(gettime);
                    videoView.start();
                }

                // The seek bar range is the duration in milliseconds, so the ticker can set
                // progress straight from the player position.
                seekBarPlay.setMax(videoView.getDuration());
                tvTimeEnd.setText(getTimeForTrackFormat(videoView.getDuration(), true));
                // The first tick comes one second after prepare; each tick then decides whether to
                // post the next.
                seekBarPlay.postDelayed(onEverySecond, 1000);
            }
        });

        // The path is set after the listener, so the asynchronous prepare that setVideoPath starts
        // reaches that listener.
        videoView.setVideoPath(playerState.getFilename());

        imgPlayPush = findViewById(R.id.imgPlayPush);
        imgPlayPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // stopsongstop 1 marks a pause chosen by the user, so the ticker posted here runs
                // once and stops; 0 lets the ticker keep running.
                if (videoView.isPlaying()) {
                    if (videoView != null) {
                        Show_Data.stopsongstop = 1;
                        videoView.pause();
                        seekBarPlay.postDelayed(onEverySecond, 1000);
                        imgPlayPush.setBackground(activity.getResources().getDrawable(R.drawable.cricle));
                    }
                } else {
                    if (videoView != null) {
                        Show_Data.stopsongstop = 0;
                        videoView.start();
                        seekBarPlay.postDelayed(onEverySecond, 1000);
                        imgPlayPush.setBackground(activity.getResources().getDrawable(R.drawable.ic_play_black_24dp));
                    }
                }
            }
        });

        imgNext = findViewById(R.id.imgNext);
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NextVideo();
            }
        });

        imgPrevise = findViewById(R.id.imgPrevise);
        imgPrevise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps around, so row 0 goes to the last row. The cursor is moved and read before
                // setVideoPath, and currentpostion changes only afterwards.
                if (currentpostion > 0) {

                    int dataColumn = videocursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    videocursor.moveToPosition(currentpostion - 1);
                    String filename = videocursor.getString(dataColumn);
                    playerState.setFilename(filename);
                    final File videoFile = new File(filename);
                    tvSongName.setText(videoFile.getName());
                    // This listener replaces the earlier one; it restores the default size but
                    // neither stores the video size nor refreshes the clock.
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            audioTracksListener.onPrepared(mp);
                            if (videoView.isPlaying()) {
                                videoView.pause();
                            } else {
                                videoView.start();
                            }
                            setDefaultSize();
                            seekBarPlay.setMax(videoView.getDuration());
                            tvTimeEnd.setText(getTimeForTrackFormat(videoView.getDuration(), true));
                            seekBarPlay.postDelayed(onEverySecond, 1000);
                        }
                    });

                    // The path is set after the new listener is in place, so the coming prepare
                    // uses it.
                    videoView.setVideoPath(playerState.getFilename());

                    currentpostion = currentpostion - 1;
                } else {
                    int dataColumn = videocursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    // With no rows this asks for position -1, and the read that follows has no row
                    // to read.
                    videocursor.moveToPosition(videosongcount - 1);
                    String filename = videocursor.getString(dataColumn);
                    playerState.setFilename(filename);
                    final File videoFile = new File(filename);
                    tvSongName.setText(videoFile.getName());
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            audioTracksListener.onPrepared(mp);
                            if (videoView.isPlaying()) {
                                videoView.pause();
                            } else {
                                videoView.start();
                            }

                            setDefaultSize();
                            seekBarPlay.setMax(videoView.getDuration());
                            tvTimeEnd.setText(getTimeForTrackFormat(videoView.getDuration(), true));
                            seekBarPlay.postDelayed(onEverySecond, 1000);
                        }
                    });

                    videoView.setVideoPath(playerState.getFilename());

                    currentpostion = videosongcount - 1;
                }

            }
        });

        llBottomLayout = findViewById(R.id.llBottomLayout);
        llHeader = findViewById(R.id.llHeader);
        // Clicks on either bar only show it again; hiding is done by the taps and the lock
        // buttons.
        llBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llBottomLayout.setVisibility(View.VISIBLE);
            }
        });

        llHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                llHeader.setVisibility(View.VISIBLE);
                imgRotate.setVisibility(View.VISIBLE);

            }
        });

        imgScreenlock = findViewById(R.id.imgScreenlock);
        imgScreenlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Locking toggles both bars and shows the unlock button; tap handlers then check
                // that button's visibility and will not show the bars again until unlock.
                screenbLockFlag = true;

                // The animation starts first, then visibility flips, so the same animation plays
                // whether the bar is hiding or showing.
                Animation slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.side_di_animation);
                llBottomLayout.startAnimation(slide_down);

                if (llBottomLayout.getVisibility() == View.VISIBLE) {
                    llBottomLayout.setVisibility(View.GONE);
                } else {
                    llBottomLayout.setVisibility(View.VISIBLE);
                }

                Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.top_slide_up_animation);
                llHeader.startAnimation(slide_up);

                int visibilitytwo = llHeader.getVisibility();
                if (visibilitytwo == View.VISIBLE) {
                    llHeader.setVisibility(View.GONE);
                    imgRotate.setVisibility(View.GONE);
                } else {
                    llHeader.setVisibility(View.VISIBLE);
                    imgRotate.setVisibility(View.VISIBLE);
                }

                imgUnsreecnlock.setVisibility(View.VISIBLE);
                // Show_Data.unhidealllayout holds 55 while locked and goes back to 0 on unlock.
                Show_Data.unhidealllayout = 55;
            }
        });

        // This looks up the same view as before and adds its click handler.
        imgUnsreecnlock = findViewById(R.id.imgUnsreecnlock);
        imgUnsreecnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlocking hides its own button and toggles the bars, then sets slideshow to 1 so
                // the next tap uses the second animation pair.
                screenbLockFlag = false;
                imgUnsreecnlock.setVisibility(View.GONE);
                Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.translate_animation);
                llBottomLayout.startAnimation(slide_up);

                int visibilityone = llBottomLayout.getVisibility();
                if (visibilityone == View.VISIBLE) {
                    llBottomLayout.setVisibility(View.GONE);
                } else {
                    llBottomLayout.setVisibility(View.VISIBLE);
                }
                Animation slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.top_slide_animation);
                llHeader.startAnimation(slide_down);

                int visibilitytwo = llHeader.getVisibility();
                if (visibilitytwo == View.VISIBLE) {
                    llHeader.setVisibility(View.GONE);
                    imgRotate.setVisibility(View.GONE);
                } else {
                    llHeader.setVisibility(View.VISIBLE);
                    imgRotate.setVisibility(View.VISIBLE);
                }
                Show_Data.unhidealllayout = 0;
                Show_Data.slideshow = 1;
            }
        });


        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);

        textScreenSize = findViewById(R.id.textScreenSize);
        imgCrop = findViewById(R.id.imgCrop);
        imgCrop.setOnClickListener(this);

        imgFullScreen = findViewById(R.id.imgFullScreen);
        imgFullScreen.setOnClickListener(this);

        imgHundred = findViewById(R.id.imgHundred);
        imgHundred.setOnClickListener(this);

        textvolume = findViewById(R.id.textvolume);
        textvolume.setVisibility(View.INVISIBLE);
        textbrightness = findViewById(R.id.textbrightness);
        textbrightness.setVisibility(View.INVISIBLE);
        SeekBarBrightness = findViewById(R.id.SeekBarBrightness);
        SeekbarVolume = findViewById(R.id.SeekbarVolume);
        mCenterProgress = findViewById(R.id.progress_center);
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The stream maximum scales vertical swipes into volume steps in updateVolume.
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        imgAdditionfuncanality = findViewById(R.id.imgAdditionfuncanality);
        imgAdditionfuncanality.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {

                // Opening the menu pauses as the play button would, with stopsongstop 1, so the
                // ticker will not resume playback; the user must press play again.
                Show_Data.stopsongstop = 1;
                videoView.pause();
                seekBarPlay.postDelayed(onEverySecond, 1000);
                imgPlayPush.setBackground(activity.getResources().getDrawable(R.drawable.cricle));

                PopupMenu menu = new PopupMenu(MainActivity.this, imgAdditionfuncanality);
                menu.getMenu().add("Night Mode");
                menu.getMenu().add("Speed");
                menu.getMenu().add("Properties");
                menu.show();

                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public boolean onMenuItemClick(final MenuItem menuItem) {
                        if (menuItem.getTitle().equals("Night Mode")) {
                            WindowManager.LayoutParams lp = MainActivity.this.getWindow().getAttributes();
                            // 0 / 100.0f is 0, which the clamp below lifts to 0.01, the dimmest
                            // override this screen uses.
                            lp.screenBrightness = 0 / 100.0f;
                            if (lp.screenBrightness > 1) {
                                lp.screenBrightness = 1;
                            } else if (lp.screenBrightness < 0.01) {
                                lp.screenBrightness = 0.01f;
                            }

                            MainActivity.this.getWindow().setAttributes(lp);
                        } else if (menuItem.getTitle().equals("Speed")) {

                            // Returning true marks the item handled even when no player exists yet
                            // and no dialog opens.
                            if (mediaPlayer == null) return true;
                            final FVP_SpeedDialog fvp_speeddialog = new FVP_SpeedDialog(MainActivity.this, mediaPlayer);
                            fvp_speeddialog.setCancelable(false);
                            fvp_speeddialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            fvp_speeddialog.show();
                        } else if (menuItem.getTitle().equals("Properties")) {

                            // The details come from the cursor row at currentpostion, not from
                            // playerState.
                            int dataColumn = videocursor.getColumnIndex(MediaStore.Video.Media.DATA);
                            videocursor.moveToPosition(currentpostion);
                            String mFilenamepro = videocursor.getString(dataColumn);
                            File videoFile = new File(mFilenamepro);
                            String fileName = videoFile.getName();
                            String parent = videoFile.getParent();

                            // length() is in bytes; 15,728,640 bytes is 15,360 KB, which is 15.0
                            // MB.
                            double bytes = videoFile.length();
                            double kilobytes = (bytes / 1024);
                            double megabytes = (kilobytes / 1024);

                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

                            alertDialogBuilder.setTitle("Properties List");

                            LinearLayout layout = new LinearLayout(activity);

                            layout.setOrientation(LinearLayout.VERTICAL);

                            TextView fileView = new TextView(getApplicationContext());

                            fileView.setText("File");

                            fileView.setTextSize(20);

                            fileView.setTextColor(Color.parseColor("#000000"));

                            layout.addView(fileView);

                            TextView filedelites = new TextView(getApplicationContext());

                            // Math.round(megabytes * 100) / 100.0 keeps two decimals: 12.3456
                            // becomes 1234.56, rounds to 1235 and shows as 12.35.
                            filedelites.setText("\t\tFile\t\t\t\t\t" + fileName
                                    + "\n\t\tLocation\t\t\t" + parent
                                    + "\n\t\tSize\t\t\t\t\t" + Math.round(megabytes * 100) / 100.0 + " MB"
                                    + "\n\t\tDate\t\t\t\t\t" + sdf.format(videoFile.lastModified()));

                            filedelites.setTextSize(15);

                            filedelites.setTextColor(Color.parseColor("#000000"));

                            layout.addView(filedelites);




                            alertDialogBuilder.setView(layout).setCancelable(false)

                                    .setNegativeButton("Ok",

                                            new DialogInterface.OnClickListener() {

                                                // The only button just closes the dialog;
                                                // setCancelable(false) blocks back-button dismissal.
                                                public void onClick(DialogInterface dialog, int id) {

                                                    dialog.cancel();
                                                }
                                            });

                            AlertDialog alertDialog = alertDialogBuilder.create();

                            alertDialog.show();
                        }

                        return true;
                    }
                });
            }
        });

        imgAudio = findViewById(R.id.imgAudio);
        imgAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CharSequence[] items = {"Enabled", "Disable"};

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("audio track");
                // Item 0 unmutes and item 1 mutes STREAM_MUSIC through AudioManager, which applies
                // to the whole stream, not only this player. audioChoice keeps the choice so it is
                // pre-checked next time.
                builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (items[item].equals("Enabled")) {

                            audioChoice = item;
                            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

                            dialog.dismiss();
                        } else {

                            audioChoice = item;
                            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);

                            dialog.dismiss();
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                // getListView is read after show, when the dialog has built its list, to pre-check
                // the previous choice.
                alert.getListView().setItemChecked(audioChoice, true);
            }
        });
    }

    /**
     * Shows a radio list of the audio tracks from the last prepare with the selected one checked;
     * picking one switches the player's track. It calls onPause itself to save the position and
     * pause, and its dismiss listener calls onResume to seek back and start again.
     */
    public void enlistAudioTracks(View view)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            if (audioTracksList == null || audioTracksList.size() <= 0) {
                Toast.makeText(this, "No Audio track found", Toast.LENGTH_SHORT).show();
                return;
            }

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.fvp_audiotracks_dialog);
            onPause();

            final RadioGroup rg = dialog.findViewById(R.id.radio_group);
            RadioButton rb;
            for (int i = 0; i < audioTracksList.size(); i++) {
                rb = new RadioButton(this);
                rb.setText(audioTracksList.get(i));
                rb.setTextColor(getResources().getColor(R.color.white));
                // The Integer from the list unboxes for the comparison with the int field.
                if (audioTracksIndexes.get(i) == selectedAudioTrack) {
                    rb.setChecked(true);
                    rb.setButtonDrawable(R.drawable.fvp_ic_radio_button_checked);
                } else {
                    rb.setButtonDrawable(R.drawable.fvp_ic_radio_button_unchecked);
                }
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    RadioButton rb = rg.findViewById(checkedId);
                    // Buttons were added in list order, so the child position is the list
                    // position; with indexes [1, 2], picking the second button gives
                    // selectTrack(2).
                    int index = rg.indexOfChild(rb);
                    selectedAudioTrack = audioTracksIndexes.get(index);
                    rb.setButtonDrawable(R.drawable.fvp_ic_radio_button_checked);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // mediaPlayer is set by the same SDK 16 prepare that fills the list, so it
                        // is non-null whenever this dialog can open.
                        mediaPlayer.selectTrack(selectedAudioTrack);
                    }
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    MainActivity.this.onResume();
                }
            });
            dialog.show();
        } else {
            Toast.makeText(this, "No Audio track found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resizes the video by pinch: mW and mH start at the view's size when a pinch begins and are
     * multiplied by each step's scale factor. For example, a 1080 px width with factor 1.1 becomes
     * 1188, and a following 0.9 gives 1069. A width under MIN_WIDTH resets both to the current
     * view size.
     */
    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        private int mH, mW;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // While locked the pinch is still consumed but nothing is resized.
            if (!screenbLockFlag) {
                // Compound assignment casts back to int, so each step drops the fraction before
                // the next factor is applied.
                mW *= detector.getScaleFactor();
                mH *= detector.getScaleFactor();
                if (mW < MIN_WIDTH) {
                    mW = videoView.getWidth();
                    mH = videoView.getHeight();
                }
                Log.d("onScale", "scale=" + detector.getScaleFactor() + ", w=" + mW + ", h=" + mH);

                // The same size goes to the video view and to the root view's params.
                videoView.setFixedVideoSize(mW, mH);
                mRootParam.width = mW;
                mRootParam.height = mH;
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The start size is read at each pinch, so earlier pinches carry over through the
            // view's current size.
            mW = videoView.getWidth();
            mH = videoView.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + mW + ", h=" + mH);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + mW + ", h=" + mH);
        }
    }

    /**
     * Wraps from the last row to row 0. The ticker calls this at the end of each video, so the
     * whole list loops; with a single row, the same video replays.
     */
    private void NextVideo() {
        if (currentpostion < videosongcount - 1) {
            int dataColumn = videocursor.getColumnIndex(MediaStore.Video.Media.DATA);
            videocursor.moveToPosition(currentpostion + 1);
            String filename = videocursor.getString(dataColumn);
            playerState.setFilename(filename);
            File videoFile = new File(filename);
            tvSongName.setText(videoFile.getName());
            // Same prepare handling as the previous button: refresh tracks, start, default size,
            // seek bar range, end time, ticker.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    audioTracksListener.onPrepared(mp);
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    } else {
                        videoView.start();
                    }

                    setDefaultSize();
                    seekBarPlay.setMax(videoView.getDuration());
                    tvTimeEnd.setText(getTimeForTrackFormat(videoView.getDuration(), true));
                    seekBarPlay.postDelayed(onEverySecond, 1000);
                }
            });

            videoView.setVideoPath(playerState.getFilename());

            // The index changes only after the cursor was read and the path set, matching the
            // previous button.
            currentpostion = currentpostion + 1;
        } else {
            int dataColumn = videocursor.getColumnIndex(MediaStore.Video.Media.DATA);
            videocursor.moveToPosition(0);
            String filename = videocursor.getString(dataColumn);
            playerState.setFilename(filename);
            File videoFile = new File(filename);
            tvSongName.setText(videoFile.getName());
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    audioTracksListener.onPrepared(mp);
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    } else {
                        videoView.start();
                    }

                    setDefaultSize();
                    seekBarPlay.setMax(videoView.getDuration());
                    tvTimeEnd.setText(getTimeForTrackFormat(videoView.getDuration(), true));
                    seekBarPlay.postDelayed(onEverySecond, 1000);
                }
            });

            videoView.setVideoPath(playerState.getFilename());

            currentpostion = 0;
        }
    }


    /**
     * Shared click handler for back, the three size buttons and rotate. The size buttons form a
     * cycle of crop, then 100%, then fit, each hiding itself and showing the next, and each shows
     * its label for one second.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                Animation rotat = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.rotead_in_animation);
                // The activity finishes right after starting the animation.
                imgBack.startAnimation(rotat);
                activity.finish();
                break;
            case R.id.imgCrop:
                textScreenSize.setVisibility(View.VISIBLE);
                textScreenSize.setText("CROP");
                textScreenSize.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textScreenSize.setVisibility(View.GONE);
                    }
                }, 1000);
                setCropSize();
                imgCrop.setVisibility(View.GONE);
                imgHundred.setVisibility(View.VISIBLE);
                imgFullScreen.setVisibility(View.GONE);

                break;

            case R.id.imgFullScreen:

                textScreenSize.setVisibility(View.VISIBLE);
                textScreenSize.setText("FIT TO SCREEN");
                textScreenSize.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textScreenSize.setVisibility(View.GONE);
                    }
                }, 1000);
                setFitToScreenSize();
                imgFullScreen.setVisibility(View.GONE);
                imgHundred.setVisibility(View.GONE);
                imgCrop.setVisibility(View.VISIBLE);
                break;

            case R.id.imgHundred:
                textScreenSize.setVisibility(View.VISIBLE);
                textScreenSize.setText("100 %");
                textScreenSize.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textScreenSize.setVisibility(View.GONE);
                    }
                }, 1000);

                setHundredPercentSize();
                imgCrop.setVisibility(View.GONE);
                imgFullScreen.setVisibility(View.VISIBLE);
                imgHundred.setVisibility(View.GONE);
                break;
            case R.id.imgRotate:
                // getRotation is read at click time: at 90 or 270 portrait is requested, otherwise
                // landscape, and the orientation then stays fixed at that choice.
                int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Leaves a 50 px margin in each direction; a 1080 x 1920 screen gives 1030 x 1870.
     */
    public void setCropSize() {
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int width1 = dm1.widthPixels - 50;
        int height1 = dm1.heightPixels - 50;

        videoView.setFixedVideoSize(width1, height1);
        mRootParam.width = width1;
        mRootParam.height = height1;
    }


    /**
     * Takes 300 px off the width and 100 px off the height; a 1080 x 1920 screen gives 780 x 1820.
     */
    public void setHundredPercentSize() {
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int width1 = dm1.widthPixels - 300;
        int height1 = dm1.heightPixels - 100;
        videoView.setFixedVideoSize(width1, height1);
        mRootParam.width = width1;
        mRootParam.height = height1;
    }

    /**
     * Uses the full display metrics; unlike setDefaultSize this also writes the root params.
     */
    public void setFitToScreenSize() {

        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int width1 = dm1.widthPixels;
        int height1 = dm1.heightPixels;
        videoView.setFixedVideoSize(width1, height1);
        mRootParam.width = width1;
        mRootParam.height = height1;
    }

    /**
     * Sizes only the video view, not the root params; when Show_Data.rotationscreen is 1 it takes
     * 500 px off the height, so 1080 x 1920 becomes 1080 x 1420.
     */
    public void setDefaultSize() {

        if (Show_Data.rotationscreen == 1) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            int height = dm.heightPixels;
            int width = dm.widthPixels;
            videoView.setFixedVideoSize(width, height - 500);
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            int width = dm.widthPixels;

            videoView.setFixedVideoSize(width, height);
        }
    }

    /**
     * Player position saved in onPause; onResume and the ticker's auto-resume seek back to it.
     */
    private int stopPosition;

    /**
     * Besides the system, enlistAudioTracks calls this directly to pause while its dialog is open.
     */
    @Override

    public void onPause() {

        Log.d("VideoShow.........", "onPause called");

        super.onPause();
        // The position and progress are read before pause so onResume can restore them.
        stopPosition = videoView.getCurrentPosition();
        stopProgress = seekBarPlay.getProgress();
        System.out.println("VideoShow........1.." + stopPosition + ".........." + seekBarPlay.getProgress());
        videoView.pause();

    }


    /**
     * Ticker for the seek bar and clock text. It is posted after every prepare, play, pause and
     * menu open; each run first drops the other pending runs, so one ticker runs at a time, and
     * reposts itself only while playing. The end of a video is found by
     * comparing text, not by a completion listener: when the current position formats to the same
     * "mm:ss" as tvTimeEnd, the next video starts. For example, a duration of 65,400 ms shows
     * "01:05", so any position from 65,000 to 65,999 ms triggers the advance.
     */
    private Runnable onEverySecond = new Runnable() {
        @Override
        public void run() {
            if (seekBarPlay != null) {
                // Removing pending runs first keeps two posts from giving two tickers.
                seekBarPlay.removeCallbacks(onEverySecond);
                seekBarPlay.setProgress(videoView.getCurrentPosition());
                tvTimeStart.setText(getTimeForTrackFormat(videoView.getCurrentPosition(), true));
            }
            System.out.println("hi........................." + getTimeForTrackFormat(videoView.getCurrentPosition(), true));
            String strCount = getTimeForTrackFormat(videoView.getCurrentPosition(), true);
            String strtvEndCount = tvTimeEnd.getText().toString();
            if (strCount.equals(strtvEndCount)) {
                NextVideo();
            } else {
                if (videoView.isPlaying()) {
                    seekBarPlay.postDelayed(onEverySecond, 1000);
                } else {
                    // A pause chosen by the user (stopsongstop 1) ends the ticking until play is
                    // pressed again.
                    if (Show_Data.stopsongstop == 1) {

                    } else {
                        if (strCount.equals(strtvEndCount)) {
                            NextVideo();
                        } else {

                            // Any other stop, such as after onPause, resumes from stopPosition and
                            // keeps the ticker going.
                            videoView.seekTo(stopPosition);
                            videoView.start();
                            seekBarPlay.postDelayed(onEverySecond, 1000);
                        }
                    }
                }
            }
        }
    };

    /**
     * Seeks to the position saved in onPause, restores the progress and starts; the audio track
     * dialog's dismiss also calls it.
     */
    @Override
    public void onResume() {
        super.onResume();
        videoView.seekTo(stopPosition);
        seekBarPlay.setProgress(stopProgress);
        videoView.start();
    }

    /**
     * Tap and scroll handling on the video view; each handler first drops the cached volume and
     * brightness and hides the level overlays where shown.
     */
    private class MySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {


            // -1 makes the next brightness or volume swipe read the current level again.
            mCurVolume = -1;
            mCurBrightness = -1;

            SeekbarVolume.setVisibility(View.GONE);
            textvolume.setVisibility(View.GONE);
            SeekBarBrightness.setVisibility(View.GONE);
            textbrightness.setVisibility(View.GONE);
            textScreenSize.setVisibility(View.GONE);


            // Show_Data.slideshow picks which animation pair plays and flips on every tap, so the
            // pairs alternate.
            if (Show_Data.slideshow == 0) {

                Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.translate_animation);
                llBottomLayout.startAnimation(slide_up);

                int visibilityone = llBottomLayout.getVisibility();
                if (visibilityone == View.VISIBLE) {
                    llBottomLayout.setVisibility(View.GONE);
                } else {
                    // While locked the unlock button is visible, so a tap can hide the bar but not
                    // show it.
                    if (imgUnsreecnlock.getVisibility() == View.VISIBLE) {

                    } else {
                        llBottomLayout.setVisibility(View.VISIBLE);
                    }
                }

                Animation slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.top_slide_animation);
                llHeader.startAnimation(slide_down);

                int visibilitytwo = llHeader.getVisibility();
                if (visibilitytwo == View.VISIBLE) {
                    llHeader.setVisibility(View.GONE);
                    imgRotate.setVisibility(View.GONE);
                } else {
                    if (imgUnsreecnlock.getVisibility() == View.VISIBLE) {

                    } else {
                        llHeader.setVisibility(View.VISIBLE);
                        imgRotate.setVisibility(View.VISIBLE);
                    }
                }
                Show_Data.slideshow = 1;
            } else {
                Animation slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.side_di_animation);
                llBottomLayout.startAnimation(slide_down);

                int visibilityone = llBottomLayout.getVisibility();
                if (visibilityone == View.VISIBLE) {
                    llBottomLayout.setVisibility(View.GONE);
                } else {
                    if (imgUnsreecnlock.getVisibility() == View.VISIBLE) {

                    } else {
                        llBottomLayout.setVisibility(View.VISIBLE);
                    }
                }

                Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.top_slide_up_animation);
                llHeader.startAnimation(slide_up);

                int visibilitytwo = llHeader.getVisibility();
                if (visibilitytwo == View.VISIBLE) {
                    llHeader.setVisibility(View.GONE);
                    imgRotate.setVisibility(View.GONE);
                } else {
                    if (imgUnsreecnlock.getVisibility() == View.VISIBLE) {

                    } else {
                        llHeader.setVisibility(View.VISIBLE);
                        imgRotate.setVisibility(View.VISIBLE);
                    }
                }
                Show_Data.slideshow = 0;
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @SuppressLint("NewApi")
        @Override
        public boolean onDoubleTap(MotionEvent e) {



            if (Show_Data.slideshow == 0) {

                Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.translate_animation);
                llBottomLayout.startAnimation(slide_up);

                int visibilityone = llBottomLayout.getVisibility();
                if (visibilityone == View.VISIBLE) {
                    llBottomLayout.setVisibility(View.GONE);
                } else {
                    if (imgUnsreecnlock.getVisibility() == View.VISIBLE) {

                    } else {
                        llBottomLayout.setVisibility(View.VISIBLE);
                    }
                }

                Animation slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.top_slide_animation);
                llHeader.startAnimation(slide_down);

                int visibilitytwo = llHeader.getVisibility();
                if (visibilitytwo == View.VISIBLE) {
                    llHeader.setVisibility(View.GONE);
                    imgRotate.setVisibility(View.GONE);
                } else {
                    if (imgUnsreecnlock.getVisibility() == View.VISIBLE) {

                    } else {
                        llHeader.setVisibility(View.VISIBLE);
                        imgRotate.setVisibility(View.VISIBLE);
                    }
                }
                Show_Data.slideshow = 1;
            } else {
                Animation slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.side_di_animation);
                llBottomLayout.startAnimation(slide_down);

                int visibilityone = llBottomLayout.getVisibility();
                if (visibilityone == View.VISIBLE) {
                    llBottomLayout.setVisibility(View.GONE);
                } else {
                    if (imgUnsreecnlock.getVisibility() == View.VISIBLE) {

                    } else {
                        llBottomLayout.setVisibility(View.VISIBLE);
                    }
                }

                Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.top_slide_up_animation);
                llHeader.startAnimation(slide_up);

                int visibilitytwo = llHeader.getVisibility();
                if (visibilitytwo == View.VISIBLE) {
                    llHeader.setVisibility(View.GONE);
                    imgRotate.setVisibility(View.GONE);
                } else {
                    if (imgUnsreecnlock.getVisibility() == View.VISIBLE) {

                    } else {
                        llHeader.setVisibility(View.VISIBLE);
                        imgRotate.setVisibility(View.VISIBLE);
                    }
                }
                Show_Data.slideshow = 0;
            }

            if (screenbLockFlag) {

            } else {
                if (videoView.isPlaying()) {
                    if (videoView != null) {
                        // Same pause and resume as the play button, including the stopsongstop
                        // flag the ticker reads.
                        Show_Data.stopsongstop = 1;
                        videoView.pause();
                        seekBarPlay.postDelayed(onEverySecond, 1000);
                        imgPlayPush.setBackground(activity.getResources().getDrawable(R.drawable.cricle));
                    }
                } else {
                    if (videoView != null) {
                        Show_Data.stopsongstop = 0;
                        videoView.start();
                        seekBarPlay.postDelayed(onEverySecond, 1000);
                        imgPlayPush.setBackground(activity.getResources().getDrawable(R.drawable.ic_play_black_24dp));
                    }
                }
            }

            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {

            mCurVolume = -1;
            mCurBrightness = -1;

            SeekbarVolume.setVisibility(View.GONE);
            textvolume.setVisibility(View.GONE);
            SeekBarBrightness.setVisibility(View.GONE);
            textbrightness.setVisibility(View.GONE);
            textScreenSize.setVisibility(View.GONE);

            System.out.println("MotionEvent...........................onDown");
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            System.out.println("MotionEvent...........................onFling");
            mCurVolume = -1;
            mCurBrightness = -1;

            SeekbarVolume.setVisibility(View.GONE);
            textvolume.setVisibility(View.GONE);
            SeekBarBrightness.setVisibility(View.GONE);
            textbrightness.setVisibility(View.GONE);
            textScreenSize.setVisibility(View.GONE);

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.e("scroltouch", "ywes");
            System.out.println("MotionEvent...........................onScroll");
            mIsScrolling = true;

            float mOldX = e1.getRawX();
            float mOldY = e1.getRawY();

            float x = e2.getRawX();
            float y = e2.getRawY();

            float mx = (mOldX - x);
            float my = mOldY - y;

            // The larger axis wins; mx below 0 means the finger moved right, which seeks forward.
            if (Math.abs(mx) > Math.abs(my)) {
                if (Math.abs(mx) > 60) {
                    // Slides the bars into place on every horizontal scroll event past the
                    // threshold.
                    show();

                    textScreenSize.setVisibility(View.VISIBLE);

                    // Each scroll event seeks another 500 ms, so a long drag seeks many times.
                    onHorizontalScroll(mx < 0);
                    if (mx < 0) {
                        // The label shows the sign of the direction and the position read right
                        // after the seek call.
                        textScreenSize.setText(" + " + getTimeForTrackFormat(videoView.getCurrentPosition(), true));
                    } else {
                        textScreenSize.setText(" - " + getTimeForTrackFormat(videoView.getCurrentPosition(), true));
                    }
                }

            } else {

                if (Math.abs(my) > 60) {
                    // my above 0 means the finger moved up; dividing by screen height gives a
                    // fraction, so 576 px up on a 1920 px screen is 0.3. A touch exactly at the
                    // middle does neither.
                    if (e1.getX() < getDeviceWidth(activity) * 0.5) {//left side
                        onVerticalScroll(my / getDeviceHeight(activity), 1);
                    } else if (e1.getX() > getDeviceWidth(activity) * 0.5) {//right side
                        onVerticalScroll(my / getDeviceHeight(activity), 2);
                    }
                }
            }
            return true;
        }
    }

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Seek target for horizontal scrolls, separate from currentpostion, the cursor row.
     */
    private int currentPosition;
    private boolean mIsScrolling = false;
    private boolean mSignalTap = false;
    /**
     * mCurVolume and mCurBrightness are -1 until the first swipe step of a gesture reads them.
     */
    private int mMaxVolume, mCurVolume;
    private float mCurBrightness;
    /**
     * Length in milliseconds of the bar slide animations in hide and show.
     */
    private final static long ANIMATE_TIME = 300;

    /**
     * Seeks 500 ms from the current position only while playing; a paused video ignores horizontal
     * drags.
     */
    public void onHorizontalScroll(boolean seekForward) {

        if (videoView.isPlaying()) {
            if (seekForward) {

                currentPosition = videoView.getCurrentPosition() + 500;
                videoView.seekTo(currentPosition);
            } else {

                currentPosition = videoView.getCurrentPosition() - 500;
                videoView.seekTo(currentPosition);
            }
        }
    }

    /**
     * Signal 1 changes brightness; any other value changes volume.
     */
    public void onVerticalScroll(float percent, int signal) {
        if (signal == 1) {
            updateBrightness(percent);
        } else {
            updateVolume(percent);
        }
    }

    /**
     * The starting brightness is read once per gesture, because onDown resets the cache to -1.
     * Since percent is cumulative, the result is start plus total swipe, not a sum of steps. For
     * example, a start of 0.5 and an upward swipe over 30% of the screen height give 0.8, shown as
     * 80. A window with no brightness override reads -1 and starts from the system brightness
     * (0..255) instead; the 0.01 floor keeps the cache off the -1 sentinel once set.
     */
    private void updateBrightness(float percent) {

        if (mCurBrightness == -1) {
            mCurBrightness = activity.getWindow().getAttributes().screenBrightness;
            if (mCurBrightness < 0) {
                mCurBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
            }
            if (mCurBrightness <= 0.01f) {
                mCurBrightness = 0.01f;
            }
        }

        SeekBarBrightness.setVisibility(View.VISIBLE);
        textbrightness.setVisibility(View.VISIBLE);
        textvolume.setVisibility(View.GONE);

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = mCurBrightness + percent;
        if (lp.screenBrightness >= 1.0f) {
            lp.screenBrightness = 1.0f;
        } else if (lp.screenBrightness <= 0.01f) {
            lp.screenBrightness = 0.01f;
        }
        activity.getWindow().setAttributes(lp);

        // Progress and text show brightness as a whole percent, truncated by the int cast.
        float p = lp.screenBrightness * 100;
        mCenterProgress.setProgress((int) p);
        SeekBarBrightness.setProgress((int) p);
        textbrightness.setText(String.valueOf((int) p));
    }

    /**
     * Adds the swipe fraction of the stream maximum to the volume read at the gesture start. With
     * a maximum of 15, a start of 7 and 0.3 up, (int) 4.5 gives 4, so the volume is 11, shown as
     * 11 * 100 / 15 = 73. The cast truncates toward zero, so a swipe under one step, such as 0.05
     * giving 0.75, changes nothing.
     */
    private void updateVolume(float percent) {

        SeekBarBrightness.setVisibility(View.GONE);
        textbrightness.setVisibility(View.GONE);
        SeekbarVolume.setVisibility(View.VISIBLE);
        textvolume.setVisibility(View.VISIBLE);

        if (mCurVolume == -1) {
            mCurVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mCurVolume < 0) {
                mCurVolume = 0;
            }
        }

        // percent is negative for downward swipes; 15 * -0.3 = -4.5 truncates to -4.
        int v = (int) (mMaxVolume * percent) + mCurVolume;
        if (v > mMaxVolume) {
            v = mMaxVolume;
        }
        if (v < 0) {
            v = 0;
        }
        // Flag 0 sets the volume without showing the system volume UI.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);

        // Integer division turns the step into a percent, rounding down.
        int mVolumeProgress = v * 100 / mMaxVolume;

        SeekbarVolume.setProgress(mVolumeProgress);
        mCenterProgress.setProgress(mVolumeProgress);
        textvolume.setText(String.valueOf(mVolumeProgress));
    }


    /**
     * Slides the header up and the bottom bar down by their own heights over ANIMATE_TIME, moving
     * both off their places together.
     */
    private void hide() {
        ViewAnimator.putOn(llHeader)
                .animate()
                .translationY(-llHeader.getHeight())
                .duration(ANIMATE_TIME)
                .andAnimate(llBottomLayout)
                .translationY(llBottomLayout.getHeight())
                .duration(ANIMATE_TIME)
                .end(new ViewAnimator.Listeners.End() {
                    @Override
                    public void onEnd() {

                    }
                });
    }

    private void show() {
        // waitForSize waits until the bars are measured, so their heights give the off-screen
        // offsets.
        ViewAnimator.putOn(llHeader)
                .waitForSize(new ViewAnimator.Listeners.Size() {
                    @Override
                    public void onSize(ViewAnimator viewAnimator) {
                        // Each bar runs from its off-screen offset back to 0, the reverse of hide.
                        viewAnimator.animate()
                                .translationY(-llHeader.getHeight(), 0)
                                .duration(ANIMATE_TIME)
                                .andAnimate(llBottomLayout)
                                .translationY(llBottomLayout.getHeight(), 0)
                                .duration(ANIMATE_TIME)
                                .start(new ViewAnimator.Listeners.Start() {
                                    @Override
                                    public void onStart() {
                                    }
                                });
                    }
                });
    }
}
