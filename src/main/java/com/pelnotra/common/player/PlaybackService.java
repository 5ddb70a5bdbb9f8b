/*
 * Runs playback as an Android service that wraps the shared Player singleton, forwarding the
 * IPlayback calls to it and registering itself as one of its callbacks. Player events such as a
 * status change, a song switch or a completion come back through onPlayStatusChanged,
 * onSwitchLast, onSwitchNext and onComplete, which rebuild the foreground notification and the
 * lock-screen metadata. Notification buttons and startCommand send intents whose action is
 * dispatched in onStartCommand and then echoed in a delayed status broadcast. It also owns the
 * audio effects attached to the player's audio session, which are created in onCreate through
 * initEqualizer and released in onDestroy. Clients bound through LocalBinder get this service
 * instance directly.
 */
package com.pelnotra.common.player;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.RemoteControlClient;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;
import com.pelnotra.R;
import com.pelnotra.app.App;
import com.pelnotra.bean.PlayHistory;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.image.GlideApp;
import com.pelnotra.modules.playdetails.PlayDetailsActivity;
import com.pelnotra.receiver.NoisyAudioStreamReceiver;
import com.pelnotra.receiver.RemoteControlReceiver;
import com.pelnotra.utils.AudioFocusManager;
import com.pelnotra.utils.MediaSessionManager;
import com.pelnotra.utils.MusicUtils;
import com.pelnotra.utils.PreferenceManager;

public class PlaybackService extends Service implements IPlayback, IPlayback.Callback {

    /**
     * Read in the static initializer, so App.getContext() must already return a context when this
     * class is first loaded; every ACTION_ string below is this prefix plus a suffix.
     */
    public static final String PACKAGE_NAME = App.getContext().getPackageName();

    /**
     * Action to play/pause music
     */
    public static final String ACTION_PLAY_TOGGLE = PACKAGE_NAME + ".ACTION.PLAY_TOGGLE";
    /**
     * Action to pause current song
     */
    public static final String ACTION_PLAY_PAUSE = PACKAGE_NAME + ".ACTION.PLAY_PAUSE";
    /**
     * Action to start playing
     */
    public static final String ACTION_PLAY_START = PACKAGE_NAME + ".ACTION.PLAY_START";
    /**
     * Action to play last song
     */
    public static final String ACTION_PLAY_LAST = PACKAGE_NAME + ".ACTION.PLAY_LAST";
    /**
     * Action to play next song
     */
    public static final String ACTION_PLAY_NEXT = PACKAGE_NAME + ".ACTION.PLAY_NEXT";
    /**
     * Action to stop current music
     */
    public static final String ACTION_STOP_SERVICE = PACKAGE_NAME + ".ACTION.STOP_SERVICE";

    /**
     * The shared Player singleton, set in onCreate; every forwarding method depends on onCreate
     * having run.
     */
    private Player player;
    private MediaSessionManager mediaSessionManager;
    private AudioFocusManager audioFocusManager;
    private Notification notification;
    private Equalizer equalizer;
    /**
     * Center frequency of each equalizer band in Hz, filled by initEqualizer; stays null if the
     * equalizer could not be created.
     */
    private int[] bands;
    /**
     * Lowest and highest band level in millibels as reported by the equalizer; both stay 0 until
     * initEqualizer succeeds.
     */
    private short minEqualizer;
    private short maxEqualizer;
    private BassBoost bassBoost;
    private Virtualizer virtualizer;
    private PresetReverb presetReverb;
    private LoudnessEnhancer loudnessEnhancer;
    private RemoteViews remoteViews;
    /**
     * A view id from the timer screen; it is only stored and read back, and has no effect on the
     * player.
     */
    private int timedCheck = 0;
    private final Binder binder = new LocalBinder();
    private final NoisyAudioStreamReceiver noisyAudioStreamReceiver = new NoisyAudioStreamReceiver();

    /**
     * On Android O and later this registers a channel with no sound, lights or vibration; creating
     * a channel whose id already exists does not add a second one, so calling this on every
     * notification update is harmless. On older versions the id is still returned, and
     * NotificationCompat ignores it there.
     */
    private String createServiceChannelId(final NotificationManager notificationManager) {
        final String packageName = getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel = new NotificationChannel(packageName +
                    "_service", packageName + "_service_name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("no sound");
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return packageName + "_service";
    }

    /**
     * Disables each effect before releasing it and then nulls its field, so the getters report 0
     * and the setters do nothing afterwards; a second call finds every field null and does
     * nothing.
     */
    public void destroyEqualizer() {
        if (equalizer != null) {
            equalizer.setEnabled(false);
            equalizer.release();
            equalizer = null;
        }
        if (bassBoost != null) {
            bassBoost.setEnabled(false);
            bassBoost.release();
            bassBoost = null;
        }
        if (virtualizer != null) {
            virtualizer.setEnabled(false);
            virtualizer.release();
            virtualizer = null;
        }
        if (presetReverb != null) {
            presetReverb.setEnabled(false);
            presetReverb.release();
            presetReverb = null;
        }

        if (loudnessEnhancer != null) {
            loudnessEnhancer.setEnabled(false);
            loudnessEnhancer.release();
            loudnessEnhancer = null;

        }
    }

    /**
     * Each PendingIntent re-delivers the given action to onStartCommand. They all share request
     * code 0, but their intents differ by action, so Android keeps them as separate PendingIntents
     * instead of merging them.
     */
    private PendingIntent createActionIntent(String action) {
        Intent intent = new Intent(this, PlaybackService.class).setAction(action);
        return PendingIntent.getService(this, 0, intent, 0);
    }

    /**
     * The layout is built and its click intents are bound only once; text and icons are refreshed
     * on every call. updateNotification calls this twice per build and gets the same instance both
     * times.
     */
    private RemoteViews buildRemoteViews() {
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.remote_view_small_music_player);
            bindRemoteViewActions(remoteViews);
        }
        updateRemoteViews(remoteViews);
        return remoteViews;
    }

    /**
     * Does nothing unless audio focus is granted. On Lollipop and later it pushes the current song
     * to the media session; on older versions it registers a RemoteControlClient whose
     * media-button broadcasts go to RemoteControlReceiver.
     */
    private void requestPlaybackFocus() {
        if (audioFocusManager.requestAudioFocus()) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            final ComponentName remoteComponentName = new ComponentName(getPackageName(), RemoteControlReceiver.class.getName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (getPlayingSong() != null) {
                    mediaSessionManager.updateMetaData(getPlayingSong());
                    mediaSessionManager.updatePlaybackState();
                }
            } else {
                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(remoteComponentName);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, mediaButtonIntent, 0);
                RemoteControlClient remoteControlClient = new RemoteControlClient(pendingIntent);
                audioManager.registerRemoteControlClient(remoteControlClient);
            }
        }
    }

    /**
     * The broadcast uses the triggering action as its own action, so receivers can tell which
     * command caused it; isService marks it as coming from this service.
     */
    private void sendStatusBroadcast(final String actionFrom) {
        final Intent statusIntent = new Intent(actionFrom);
        statusIntent.putExtra("isService", true);
        statusIntent.putExtra("song", getPlayingSong());
        statusIntent.putExtra("isPlaying", isPlaying());
        sendBroadcast(statusIntent);
    }

    /**
     * Reads the player state 100 ms after the command rather than at once. new Handler() binds to
     * the calling thread's Looper, so this must be called on a thread that has one.
     */
    private void sendStatusBroadcastDelayed(final String actionFrom) {
        Handler handler = new Handler();
        handler.postDelayed(() -> sendStatusBroadcast(actionFrom), 100);
    }

    /**
     * Updates the lock screen only when that preference is on and a song exists; a null song
     * leaves the last metadata in place.
     */
    private void updateLockScreen(final Song song) {
        if (PreferenceManager.isOpenLockState()) {
            if (song != null) {
                mediaSessionManager.updateMetaData(song);
                mediaSessionManager.updatePlaybackState();
            }
        }
    }

    /**
     * The play-toggle icon is not set here, because updateRemoteViews chooses it on every refresh
     * from isPlaying().
     */
    private void bindRemoteViewActions(final RemoteViews remoteViews) {
        remoteViews.setImageViewResource(R.id.image_view_close, R.drawable.ic_remote_view_close);
        remoteViews.setImageViewResource(R.id.image_view_play_last, R.drawable.ic_play_last);
        remoteViews.setImageViewResource(R.id.image_view_play_next, R.drawable.ic_play_next);
        remoteViews.setOnClickPendingIntent(R.id.image_view_close,
                createActionIntent(ACTION_STOP_SERVICE));
        remoteViews.setOnClickPendingIntent(R.id.image_view_play_last,
                createActionIntent(ACTION_PLAY_LAST));
        remoteViews.setOnClickPendingIntent(R.id.image_view_play_next,
                createActionIntent(ACTION_PLAY_NEXT));
        remoteViews.setOnClickPendingIntent(R.id.image_view_play_toggle,
                createActionIntent(ACTION_PLAY_TOGGLE));

    }

    /**
     * Rebuilds the whole notification each time. startForeground both keeps the service in the
     * foreground and replaces the notification shown under id 1002. buildRemoteViews runs inside
     * the builder chain, before the new notification is assigned, so updateRemoteViews sees the
     * previous notification object, or null on the very first build.
     */
    private void updateNotification() {
        final String serviceChannelId = createServiceChannelId((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        final Intent intent = PlayDetailsActivity.newIntent(this);
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        notification = new NotificationCompat.Builder(this, serviceChannelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setCustomContentView(buildRemoteViews())
                .setCustomBigContentView(buildRemoteViews())
                .setPriority(Notification.PRIORITY_MAX)
                .setOngoing(true)
                .build();
        // Id 1002 must match the id given to the NotificationTarget in updateRemoteViews, so that
        // the loaded album art is re-posted onto this same notification.
        startForeground(1002, notification);
    }

    /**
     * A null song leaves the views as they were. Album art is only requested once a notification
     * object exists, so the first build shows no cover.
     */
    private void updateRemoteViews(RemoteViews remoteViews) {
        if (remoteViews == null) {
            return;
        }
        final Song song = player.getPlayingSong();
        if (song != null) {
            remoteViews.setTextViewText(R.id.text_view_name, song.getDisplayName());
            remoteViews.setTextViewText(R.id.text_view_artist, song.getArtist());
            remoteViews.setImageViewResource(R.id.image_view_play_toggle,
                    isPlaying() ? R.drawable.ic_toggle_pause : R.drawable.ic_toggle_play);
            if (notification != null) {
                // Only a positive album id is looked up in MediaStore; 0 or a negative id falls
                // back to the default song icon.
                if (song.getAlbumId() > 0) {
                    Uri albumArtUri = MusicUtils.getMediaStoreAlbumCoverUri(song.getAlbumId());
                    GlideApp.with(getApplicationContext())
                            .asBitmap()
                            .apply(new RequestOptions().override(100, 100))
                            .load(albumArtUri)
                            .into(new NotificationTarget(PlaybackService.this,
                                    R.id.image_view_album,
                                    remoteViews,
                                    notification,
                                    1002));
                } else {
                    // The default icon is set directly on the shared RemoteViews and appears with
                    // the next notification build.
                    remoteViews.setImageViewResource(R.id.image_view_album,
                            R.drawable.ic_default_song);
                }
            }
        }
    }

    /**
     * From Android O a background start must use startForegroundService, and the service must then
     * call startForeground, which onStartCommand does first through updateNotification.
     */
    public static void startCommand(Context context, String action) {
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    public int[] getBands() {
        return bands;
    }

    /**
     * Returns 0 when the effect is missing or disabled, even if a strength was set earlier.
     */
    public short getBassBoost() {
        if (bassBoost != null && bassBoost.getEnabled()) {
            return bassBoost.getRoundedStrength();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    /**
     * Returns null when the system equalizer could not be created or has been destroyed.
     */
    public Equalizer getEqualizer() {
        return equalizer;
    }

    public short getMaxEqualizer() {
        return maxEqualizer;
    }

    public short getMinEqualizer() {
        return minEqualizer;
    }

    @Override
    public PlayList getPlayList() {
        return player.getPlayList();
    }

    @Override
    public Song getPlayingSong() {
        return player.getPlayingSong();
    }

    @Override
    public int getProgress() {
        return player.getProgress();
    }

    @Override
    public long getTime() {
        return player.getTime();
    }

    /**
     * Once the timer has fired, Off is reported, so the timer screen shows it and any duration
     * starts a new timer.
     */
    public int getTimedCheck() {
        // getTime() returns the countdown's remaining seconds, or 0 once resetState has dropped
        // the countdown. For example, after a 30-minute timer fires, this returns R.id.rb_close
        // whatever value setTimedCheck stored.
        return getTime() > 0 ? this.timedCheck : R.id.rb_close;
    }

    public Virtualizer getVirtualizer() {
        return virtualizer;
    }

    /**
     * Returns 0 when the virtualizer is missing or disabled.
     */
    public short getVirtualizerStrength() {
        if (virtualizer != null && virtualizer.getEnabled()) {
            return virtualizer.getRoundedStrength();
        }
        return 0;
    }

    /**
     * Attaches every effect to the player's audio session with priority Integer.MAX_VALUE. If any
     * constructor or query throws a RuntimeException, the rest is skipped and a toast is shown
     * instead. Effects created before the failure keep their objects, later ones stay null, and
     * bands stays null if it had not been filled yet.
     */
    public void initEqualizer() {
        try {
            equalizer = new Equalizer(Integer.MAX_VALUE, player.getAudioSessionId());
            bassBoost = new BassBoost(Integer.MAX_VALUE, player.getAudioSessionId());
            virtualizer = new Virtualizer(Integer.MAX_VALUE, player.getAudioSessionId());
            presetReverb = new PresetReverb(Integer.MAX_VALUE, player.getAudioSessionId());
            // LoudnessEnhancer exists only from KitKat; below that it stays null, which
            // setEqEnabled and setLoudnessEnhancer both check for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                loudnessEnhancer = new LoudnessEnhancer(player.getAudioSessionId());
            }
            boolean isEnable = PreferenceManager.isEqualizerOpen();
            // The saved enabled state is applied before the band data is read; if the effects were
            // not all created, setEqEnabled returns without changing anything.
            setEqEnabled(isEnable);
            minEqualizer = equalizer.getBandLevelRange()[0];
            maxEqualizer = equalizer.getBandLevelRange()[1];
            bands = new int[equalizer.getNumberOfBands()];
            for (short i = 0; i < bands.length; i++) {
                // getCenterFreq reports milliHertz, so dividing by 1000 gives Hz; for example,
                // 60000 becomes 60.
                bands[i] = equalizer.getCenterFreq(i) / 1000;
            }
        } catch (final RuntimeException e) {
            Toast.makeText(getApplicationContext(), "The system equalizer is not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * next is null when the list has no song left; the lock screen then keeps its last metadata,
     * but the notification is still rebuilt.
     */
    @Override
    public void onComplete(@Nullable Song next) {
        updateLockScreen(next);
        updateNotification();
    }

    /**
     * The player must be fetched first, because initEqualizer needs its audio session id and
     * requestPlaybackFocus reads its playing song.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        player = Player.getInstance();
        player.registerCallback(this);

        audioFocusManager = new AudioFocusManager(this);
        mediaSessionManager = new MediaSessionManager(this);

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Headset plug and becoming-noisy events go to NoisyAudioStreamReceiver; it must be
        // unregistered in onDestroy, which does so.
        registerReceiver(noisyAudioStreamReceiver, intentFilter);

        initEqualizer();
        requestPlaybackFocus();
    }

    /**
     * Undoes onCreate: gives up focus, releases the media session, unregisters the receiver, then
     * releases the player and the effects. unregisterReceiver throws if the receiver was never
     * registered, so this relies on onCreate having completed.
     */
    @Override
    public void onDestroy() {
        audioFocusManager.abandonAudioFocus();
        mediaSessionManager.release();
        unregisterReceiver(noisyAudioStreamReceiver);
        releasePlayer();
        destroyEqualizer();
        super.onDestroy();
    }

    @Override
    public void onPlaying(int duration, int progress) {
        // do nothing
    }

    /**
     * The history row is written on the disk executor so the database insert stays off the calling
     * thread. The path is captured before submitting, so the row names the song that started even
     * if the list changes before the write runs.
     */
    @Override
    public void onPlayingStart(final int duration) {
        final String path = getPlayingSong().getPath();
        App.getAppExecutors().diskIO().execute(() -> App.getDatabase().songDao()
                .insertHistory(new PlayHistory(path, System.currentTimeMillis())));
    }

    /**
     * called when play status changed, update notification here
     *
     * @param isPlaying is playing or not
     */
    @Override
    public void onPlayStatusChanged(final boolean isPlaying) {
        updateNotification();
        updateLockScreen(getPlayingSong());
    }

    /**
     * updateNotification runs before anything else, so startForeground happens on every start,
     * including START_STICKY restarts that deliver a null intent. An unknown non-empty action
     * changes nothing but is still broadcast; an empty action is not broadcast.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateNotification();
        if (intent == null) {
            return START_STICKY;
        }
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            if (ACTION_PLAY_TOGGLE.equals(action)) {
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
            } else if (ACTION_PLAY_START.equals(action)) {
                play();
            } else if (ACTION_PLAY_PAUSE.equals(action)) {
                pause();
            } else if (ACTION_PLAY_NEXT.equals(action)) {
                playNext();
            } else if (ACTION_PLAY_LAST.equals(action)) {
                playLast();
            } else if (ACTION_STOP_SERVICE.equals(action)) {
                if (isPlaying()) {
                    pause();
                }
                stopForeground(true);
            }
            sendStatusBroadcastDelayed(action);
        }
        return START_STICKY;
    }

    /**
     * Refreshes the lock screen with the song that was switched to, then rebuilds the
     * notification.
     */
    @Override
    public void onSwitchLast(@Nullable Song last) {
        updateLockScreen(last);
        updateNotification();
    }

    @Override
    public void onSwitchNext(@Nullable Song next) {
        updateLockScreen(next);
        updateNotification();
    }

    @Override
    public boolean pause() {
        return player.pause();
    }

    @Override
    public boolean play() {
        return player.play();
    }

    @Override
    public boolean playLast() {
        return player.playLast();
    }

    @Override
    public boolean playNext() {
        return player.playNext();
    }

    @Override
    public void registerCallback(final Callback callback) {
        player.registerCallback(callback);
    }

    /**
     * Releases the shared Player, which also clears its singleton, so a later Player.getInstance()
     * returns a new instance with no callbacks registered.
     */
    @Override
    public void releasePlayer() {
        player.releasePlayer();
        super.onDestroy();
    }

    @Override
    public void removeCallbacks() {
        player.removeCallbacks();
    }

    @Override
    public boolean seekTo(int progress) {
        return player.seekTo(progress);
    }

    /**
     * Ignored unless the bass boost exists and is enabled; BassBoost strengths run from 0 to 1000.
     */
    public void setBassBoost(short strength) {
        if (bassBoost != null && bassBoost.getEnabled()) {
            bassBoost.setStrength(strength);
        }
    }

    /**
     * If any of the four core effects is missing, nothing is changed; the loudness enhancer is
     * optional and toggled only when present.
     */
    public void setEqEnabled(final boolean enabled) {
        if (virtualizer == null || equalizer == null || bassBoost == null
                || presetReverb == null) {
            return;
        }
        equalizer.setEnabled(enabled);
        bassBoost.setEnabled(enabled);
        virtualizer.setEnabled(enabled);
        presetReverb.setEnabled(enabled);
        if (loudnessEnhancer != null)
            loudnessEnhancer.setEnabled(enabled);
    }

    /**
     * progress is in whole decibels and the equalizer takes millibels, so band 2 with progress 5
     * is set to 500 mB. A band index at or beyond bands.length is ignored.
     */
    public void setEqualizerBandLevel(final int myBand, final int progress) {
        if (equalizer != null && equalizer.getEnabled()
                && myBand < bands.length) {
            equalizer.setBandLevel((short) myBand, (short) (progress * 100));
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setLoudnessEnhancer(@IntRange(from = 0, to = 100) int progress) {
        if (loudnessEnhancer != null && loudnessEnhancer.getEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            loudnessEnhancer.setTargetGain(progress * 100);
        }
    }

    @Override
    public void setPlayList(PlayList playList) {
        player.setPlayList(playList);
    }

    @Override
    public void setPlayMode(int playMode) {
        player.setPlayMode(playMode);
    }

    /**
     * The preset is applied only while the reverb exists and is enabled.
     */
    public void setPresetReverb(short preset) {
        if (presetReverb != null && presetReverb.getEnabled()) {
            presetReverb.setPreset(preset);
        }
    }

    /**
     * minute is passed as minutes; 0 cancels the countdown.
     */
    @Override
    public void setTime(long minute) {
        player.setTime(minute);
    }

    @Override
    public void setTimeMode(boolean timed) {
        player.setTimeMode(timed);
    }

    public void setTimedCheck(int timedCheck) {
        this.timedCheck = timedCheck;
    }

    public void setVirtualizerStrength(short strength) {
        if (virtualizer != null && virtualizer.getEnabled()) {
            virtualizer.setStrength(strength);
        }
    }

    /**
     * Before the normal stop, this drops the foreground notification and detaches this service
     * from the player's callbacks so it stops receiving events.
     */
    @Override
    public boolean stopService(Intent name) {
        stopForeground(true);
        unregisterCallback(this);
        return super.stopService(name);
    }

    @Override
    public void unregisterCallback(final Callback callback) {
        player.unregisterCallback(callback);
    }

    /**
     * The ACTION_PLAY_START broadcast is sent 100 ms later whether or not play succeeded, and it
     * carries whatever state the player has by then.
     */
    @Override
    public boolean play(PlayList playList) {
        boolean success = player.play(playList);
        sendStatusBroadcastDelayed(ACTION_PLAY_START);
        return success;
    }

    /**
     * Applies one level per band from bandsProgress, which needs at least bands.length entries,
     * each scaled from dB to millibels. Unlike the single-band version it does not check whether
     * the equalizer is enabled, and it rebuilds the notification afterwards.
     */
    public void setEqualizerBandLevel(final int[] bandsProgress) {
        if (bands == null) {
            return;
        }
        for (int i = 0; i < bands.length; i++) {
            equalizer.setBandLevel((short) i, (short) (bandsProgress[i] * 100));
        }
        updateNotification();
    }

    @Override
    public boolean play(PlayList playList, int startIndex) {
        boolean success = player.play(playList, startIndex);
        sendStatusBroadcastDelayed(ACTION_PLAY_START);
        return success;
    }

    /**
     * Unlike the list-based play methods, these two send no status broadcast.
     */
    @Override
    public boolean play(Song song) {
        return player.play(song);
    }

    @Override
    public boolean play(int startIndex) {
        return player.play(startIndex);
    }

    /**
     * In-process binding only: getService hands the caller this service object, and all calls run
     * directly on it.
     */
    public class LocalBinder extends Binder {
        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }
}
