/*
 * Base activity that shows a data-binding layout, connects to PlaybackService and relays playback
 * events to a mini-player bar and a bottom song list. onCreate sets the layout, runs initViewModel
 * and initView, and only then binds the service. Once connected, the activity registers as the
 * service's callback, runs onServiceBind and replays the current duration, song, status and
 * progress, so a newly opened screen shows what is already playing. Service callbacks and
 * BottomMusicView clicks converge on onSongUpdated and on play controls that ignore input until a
 * service and a song exist. The play mode is read from PreferenceManager on every onStart and
 * cycled by initPlayMode.
 */
package com.pelnotra.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.player.IPlayback;
import com.pelnotra.common.player.PlayMode;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.modules.bottomlist.BottomListFragment;
import com.pelnotra.modules.playdetails.PlayDetailsActivity;
import com.pelnotra.utils.AdManager;
import com.pelnotra.utils.PreferenceManager;
import com.pelnotra.widget.BottomMusicView;

public abstract class CommonActivity<B extends ViewDataBinding> extends AppCompatActivity implements IPlayback.Callback, BottomMusicView.OnBottomViewClickListener {

    /**
     * Set in onCreate from getLayoutId(); null before then.
     */
    protected B mViewDataBinding;
    /**
     * Set when the service connects and cleared on unbind, so callers must check it for null.
     */
    public PlaybackService mPlayService;

    /**
     * True from the bind request until unbindPlaybackService runs; it keeps the service from being
     * unbound twice.
     */
    private boolean serviceBound;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast assumes the service returns its own LocalBinder.
            mPlayService = ((PlaybackService.LocalBinder) iBinder).getService();
            mPlayService.registerCallback(CommonActivity.this);
            onServiceBind();
            // Pushes the service's current state into the views as if the callbacks had just
            // fired.
            syncPlaybackState();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Also unregisters the callback and clears the reference, so the later onDestroy finds
            // the flag false and does not unbind again.
            unbindPlaybackService();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hook for subclasses to act before the layout is inflated.
        beforeSetContentView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mViewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        
        // Runs before initView so a subclass's view model is ready while it builds its views.
        initViewModel();
        initView();
        // Binding comes last, so connection callbacks arrive only after initView has built the
        // views.
        bindPlaybackService();
    }

    private void syncPlaybackState(){
        // Skipped while nothing is loaded; otherwise duration goes first, then the song, status
        // and position.
        if(mPlayService != null && mPlayService.getPlayingSong() != null){
            onPlayingStart(mPlayService.getDuration());
            onSongUpdated(mPlayService.getPlayingSong());
            onPlayStatusChanged(mPlayService.isPlaying());
            onPlaying(mPlayService.getDuration(), mPlayService.getProgress());
        }
    }

    public void onServiceBind() {
        // do nothing
    }

    protected void beforeSetContentView(){

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the play-mode display each time the activity becomes visible, so a mode
        // changed on another screen shows here.
        retrieveLastPlayMode();
    }

    @Override
    protected void onDestroy() {
        // Unregisters and unbinds before the superclass tears the activity down.
        unbindPlaybackService();
        super.onDestroy();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    private void bindPlaybackService(){
        Intent intent = new Intent(this, PlaybackService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Set when binding is requested, so an unbind before the connection completes still
        // releases it.
        serviceBound = true;

    }

    private void onBackClicked(View view) {
        // Back waits for the interstitial ad flow; finish runs from its callback whatever error
        // code that callback reports.
        AdManager.getInstance().showInterstitialAd(false, this::finishAfterAd);
    }

    private void finishAfterAd(int errorCode) {
        finish();
    }

    private void unbindPlaybackService() {
        if (serviceBound) {
            if (mPlayService != null) {
                mPlayService.unregisterCallback(this);
            }
            unbindService(serviceConnection);
            // Resetting the flag and the reference together keeps a second call from unbinding
            // again.
            serviceBound = false;
            mPlayService = null;
        }
    }

    /**
     * Cycles to the next play mode, saves it, and applies it to both the service and the view; it
     * does nothing while no service is bound.
     */
    public void initPlayMode() {
        if (null == mPlayService) {
            return;
        }
        int currentMode = PreferenceManager.lastPlayMode();
        currentMode = PlayMode.switchNextMode(currentMode);
        PreferenceManager.setPlayMode(currentMode);
        mPlayService.setPlayMode(currentMode);
        updatePlayMode(currentMode);

    }

    protected void initViewModel(){

    }

    // do nothing here; subclasses that show the play mode override it
    public void updatePlayMode(int currentMode) {

    }

    /**
     * Any value other than SINGLE, LOOP or SHUFFLE leaves the current image unchanged.
     */
    public void initPlayMode(ImageView ivPlayMode, int playModePref) {

        if (playModePref == PlayMode.SINGLE) {
            ivPlayMode.setImageResource(R.drawable.ic_play_single);
        } else if (playModePref == PlayMode.LOOP) {
            ivPlayMode.setImageResource(R.drawable.ic_play_loop);
        } else if (playModePref == PlayMode.SHUFFLE) {
            ivPlayMode.setImageResource(R.drawable.ic_play_shuffle);
        }
    }

    /**
     * Only the display is updated here; the service's mode is set only by initPlayMode.
     */
    public void retrieveLastPlayMode() {
        //update UI such as playing mode
        int currentMode = PreferenceManager.lastPlayMode();
        updatePlayMode(currentMode);
    }

    protected void initToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The toolbar's back arrow goes through the same ad flow before finishing.
        toolbar.setNavigationOnClickListener(this::onBackClicked);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    private BottomMusicView bottomMusicView;
    /**
     * Registers this activity as the bar's click listener, so the argument must not be null.
     */
    public void setBottomMusicView(BottomMusicView bottomMusicView) {
        this.bottomMusicView = bottomMusicView;
        this.bottomMusicView.setListener(this);
    }

    /**
     * Previous, next and completion events all just refresh the displayed song.
     */
    @Override
    public void onSwitchLast(@Nullable Song song) {
        onSongUpdated(song);
    }

    @Override
    public void onSwitchNext(@Nullable Song song) {
        onSongUpdated(song);
    }

    @Override
    public void onComplete(@Nullable Song song) {
        onSongUpdated(song);
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        onPlayStatus(isPlaying);
    }

    public void onPlayStatus(boolean isPlaying) {
        if (null != bottomMusicView) {
            bottomMusicView.setPlaying(isPlaying);
        }
    }

    @Override
    public void onPlaying(int duration, int currentPosition) {
        // Only the position is shown here; the bar's duration is set in onPlayingStart.
        if (null != bottomMusicView) {
            bottomMusicView.setSongProgress(currentPosition);
        }
    }

    @Override
    public void onPlayingStart(int duration) {
        if (null != bottomMusicView) {
            bottomMusicView.setSongDuration(duration);
        }
        // Reads the song back from the service, which must be bound when this runs.
        onSongUpdated(mPlayService.getPlayingSong());
    }

    public void onSongUpdated(Song song){
        // isDestroyed exists only from API 17; on older versions updates go ahead even after
        // destruction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }

        if (null != bottomMusicView) {
            bottomMusicView.setSong(song);
        }

        // Forwards to the most recently shown list fragment, if one was shown.
        if(bottomListFragment != null){
            bottomListFragment.onSongUpdated();
        }
    }

    private BottomListFragment bottomListFragment;
    @Override
    public void onShowBottomList() {
        // A new fragment is made on every call, and the field keeps only the latest one.
        bottomListFragment = new BottomListFragment();
        bottomListFragment.show(getSupportFragmentManager(), "bottomListFragment");
    }

    @Override
    public void onSeekTo(int progress) {
        // Seeking is ignored while no service is bound or no song is loaded.
        if (null == mPlayService || null == mPlayService.getPlayingSong()) {
            return;
        }

        mPlayService.seekTo(progress);
    }

    public void setSeekBarProgress(@NonNull SeekBar seekBar, int progress) {
        // The animated setProgress overload exists only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            seekBar.setProgress(progress, true);
        }else {
            seekBar.setProgress(progress);
        }
    }

    @Override
    public void onClickBottomView() {
        Intent intent = new Intent(this, PlayDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClickTogglePlay() {
        // Play and pause are ignored while no service is bound or no song is loaded.
        if(mPlayService == null || mPlayService.getPlayingSong() == null){
            return;
        }

        // Toggles from the service's own playing state rather than from the button's state.
        if(mPlayService.isPlaying()){
            mPlayService.pause();
        } else {
            mPlayService.play();
        }
    }
}
