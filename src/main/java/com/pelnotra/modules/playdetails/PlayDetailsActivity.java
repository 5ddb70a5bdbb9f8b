/*
 * Runs the now-playing screen. Playback callbacks from the bound service drive the seek bar, time
 * labels, lyrics view, cover and blurred background, and user taps go back to the service. Once
 * the service is bound, the intent's audio uri is resolved through an async MediaStore query and
 * that song is played. Favorite state moves through the view model's LiveData, which redraws the
 * heart icon. A horizontal swipe on the lyrics area switches between cover and lyrics, and the
 * playlist sheet is kept so it can be told about song changes.
 */
package com.pelnotra.modules.playdetails;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseActivity;
import com.pelnotra.common.image.ImageLoaderManager;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.databinding.ActivityPlayDetailsBinding;
import com.pelnotra.modules.bottomlist.BottomListFragment;
import com.pelnotra.modules.equalizer.EqualizerActivity;
import com.pelnotra.modules.playlist.PlayListActivity;
import com.pelnotra.utils.AdManager;
import com.pelnotra.utils.GestureController;
import com.pelnotra.utils.MusicUtils;
import com.pelnotra.utils.SystemUtils;
import com.pelnotra.utils.Utils;

import java.io.File;

public class PlayDetailsActivity extends BaseActivity<ActivityPlayDetailsBinding, PlayDetailsViewModel> {

    /**
     * Set only when the playlist sheet is opened, and replaced by a new instance on each open;
     * onSongUpdated forwards changes to it while it is non-null.
     */
    private BottomListFragment bottomListFragment;

    public static Intent newIntent(Context context) {
        return new Intent(context, PlayDetailsActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_details;
    }

    @Override
    public void initView() {
        initToolbar(mViewDataBinding.toolbar, "");

        // The layout gets this activity, whose public click methods take a View as click handlers
        // do.
        mViewDataBinding.setActivity(this);
        mViewDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; progress set from onPlaying also fires this
                // callback and must not feed back into the service.
                if (fromUser) {
                    mPlayService.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Lyrics jump to the released position once, not on every drag step.
                mViewDataBinding.lrcView.updateTime(seekBar.getProgress());
            }
        });

        // The view model posts from its disk thread, and the observer then runs on the main
        // thread.
        mViewModel.mObservableFavorite.observe(this, isFavorite -> updateFavoriteIcon(isFavorite));

        // Swiping left on the lyrics area shows lyrics, swiping right shows the cover; vertical
        // swipes do nothing.
        new GestureController(mViewDataBinding.flLrc).setGestureEventListener(new GestureController.GestureEventListener() {
            @Override
            public void onScrollLeft() {
                toggleLrc(true);
            }

            @Override
            public void onScrollRight() {
                toggleLrc(false);
            }

            @Override
            public void onScrollTop() {
            }

            @Override
            public void onScrollBottom() {
            }
        });
    }

    @Override
    public void onServiceBind() {
        // Loading waits for the bind because playing the intent's song needs mPlayService.
        loadSongFromIntent();
    }

    @Override
    public void onPlayStatus(boolean isPlaying) {
        mViewDataBinding.ivTogglePlay.setImageResource(isPlaying ? R.drawable.ic_details_pause : R.drawable.ic_details_play);
    }

    @Override
    public void onComplete(@Nullable Song playingSong) {
        super.onComplete(playingSong);
        // Moves the lyrics back to the start when a song finishes.
        mViewDataBinding.lrcView.updateTime(0L);
    }

    @Override
    public void onPlaying(int duration, int current) {
        super.onPlaying(duration, current);
        long currentTime = current;
        mViewDataBinding.lrcView.updateTime(currentTime);
        setSeekBarProgress(mViewDataBinding.seekBar, current);
        mViewDataBinding.tvProgressTime.setText(Utils.formatDuration(currentTime));
    }

    @Override
    public void onPlayingStart(int duration) {
        super.onPlayingStart(duration);
        // The seek bar range is the song duration, so progress from onPlaying and values given to
        // seekTo share one unit.
        mViewDataBinding.seekBar.setMax(duration);
        mViewDataBinding.tvProgressTime.setText(Utils.formatDuration(0L));
        mViewDataBinding.tvAllTime.setText(Utils.formatDuration(duration));
    }

    @Override
    public void updatePlayMode(int mode) {
        initPlayMode(mViewDataBinding.ivPlayMode, mode);
    }

    @Override
    public void onSongUpdated(Song song) {
        // With no song, only the background is reset to the default blurred image; title, artist
        // and lyrics keep what they showed.
        if (song == null) {
            ImageLoaderManager.getImageLoader().loadBlurImage(this, R.drawable.play_details_bg, mViewDataBinding.ivBg, R.drawable.play_details_bg);
            return;
        }

        mViewDataBinding.tvSongName.setText(song.getTitle());
        mViewDataBinding.tvSinger.setText(song.getArtist());

        // The lookup runs on a disk thread and answers through mObservableFavorite.
        mViewModel.loadSongFavorite(song.getPath());

        Uri albumCoverUri = MusicUtils.getMediaStoreAlbumCoverUri(song.getAlbumId());
        ImageLoaderManager.getImageLoader().loadImageEx(this, albumCoverUri.toString(), mViewDataBinding.ivPhoto, R.drawable.ic_play_default);
        // Only a positive album id gets its cover blurred as background; otherwise the bundled
        // background is blurred.
        if (song.getAlbumId() > 0) {
            ImageLoaderManager.getImageLoader().loadBlurImage(this, albumCoverUri.toString(), mViewDataBinding.ivBg, R.drawable.play_details_bg);
        } else {
            ImageLoaderManager.getImageLoader().loadBlurImage(this, R.drawable.play_details_bg, mViewDataBinding.ivBg, R.drawable.play_details_bg);
        }

        String lrcFilePath = song.getPath();
        if (!TextUtils.isEmpty(lrcFilePath)) {
            // Swaps the extension for lrc, so /music/a.mp3 becomes /music/a.lrc; a path with no
            // dot gives lastIndexOf -1, and substring(0, 0) leaves just "lrc".
            lrcFilePath = lrcFilePath.substring(0, lrcFilePath.lastIndexOf(".") + 1) + "lrc";
            File lrcFile = new File(lrcFilePath);
            mViewDataBinding.lrcView.loadLrc(lrcFile);
        }

        if (bottomListFragment != null) {
            bottomListFragment.onSongUpdated();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.play_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_equalizer) {
            // The equalizer opens from the ad callback. The code it passes is not used by
            // openEqualizer.
            AdManager.getInstance().showInterstitialAd(false, code -> openEqualizer(code));
        }
        return true;
    }

    @Override
    public PlayDetailsViewModel getViewModel() {
        return getViewModel(PlayDetailsViewModel.class);
    }

    /**
     * Shares the playing song's display name, and does nothing when no song is playing.
     */
    public void clickShare(View view) {
        Song playingSong = mPlayService.getPlayingSong();
        if (playingSong != null) {
            SystemUtils.share(this, playingSong.getDisplayName());
        }
    }

    public void clickAddPlayList(View view) {
        Song currentSong = mPlayService.getPlayingSong();
        if (currentSong != null) {
            // Passes the playing song's path to the playlist screen.
            PlayListActivity.actionStart(this, currentSong.getPath());
        }
    }

    public void clickLast(View view) {
        mPlayService.playLast();
    }

    public void clickTogglePlay(View view) {
        // Both the service and a current song are needed, since with no song there is nothing to
        // play or pause.
        if (mPlayService == null) {
            return;
        }
        if (mPlayService.getPlayingSong() == null) {
            return;
        }
        if (mPlayService.isPlaying()) {
            mPlayService.pause();
        } else {
            mPlayService.play();
        }
    }

    public void clickNext(View view) {
        mPlayService.playNext();
    }

    public void clickFavorite(View view) {
        Song playingSong = mPlayService.getPlayingSong();
        if (playingSong != null) {
            // The toggle and the icon refresh both go through the view model, so the icon follows
            // the stored state instead of a local flip.
            mViewModel.toggleSongFavorite(playingSong.getPath());
        }
    }

    public void clickPlayMode(View view) {
        initPlayMode();
    }

    public void clickPlayList(View view) {
        // A new sheet is made on each tap and kept for onSongUpdated.
        bottomListFragment = new BottomListFragment();
        bottomListFragment.show(getSupportFragmentManager(), "bottomListFragment");
    }

    public void toggleLrc(boolean isLrc) {
        // With nothing playing the cover stays shown.
        if (mPlayService.getPlayingSong() == null) {
            return;
        }
        // Cover and lyrics swap with INVISIBLE, so both keep their space in the layout; the two
        // dot indicators swap colors to mark the active page.
        mViewDataBinding.ivPhoto.setVisibility(isLrc ? View.INVISIBLE : View.VISIBLE);
        mViewDataBinding.lrcView.setVisibility(isLrc ? View.VISIBLE : View.INVISIBLE);
        mViewDataBinding.ivAlbum.setImageResource(isLrc ? R.drawable.oval_gray : R.drawable.oval_white);
        mViewDataBinding.ivLrc.setImageResource(isLrc ? R.drawable.oval_white : R.drawable.oval_gray);
    }

    private void updateFavoriteIcon(Boolean isFavorite) {
        // A null value leaves the icon as it is.
        if (isFavorite == null) {
            return;
        }
        mViewDataBinding.ivFavorite.setImageResource(
                isFavorite ? R.drawable.ic_play_favorite_pre : R.drawable.ic_play_favorite_nor);
    }

    private void openEqualizer(int code) {
        startActivity(new Intent(this, EqualizerActivity.class));
    }

    // Plays the audio file or content uri this activity was opened with
    private void loadSongFromIntent() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // With no data uri nothing is queried.
        if (uri != null) {
            String scheme = uri.getScheme();
            // The handler runs the query off the main thread and calls onQueryComplete on the
            // thread that created it, here the main thread.
            AsyncQueryHandler queryHandler = new AsyncQueryHandler(getContentResolver()) {
                @Override
                protected void onQueryComplete(int token, Object cookie, Cursor c) {
                    // Only the first row is used.
                    if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                        // Other authorities get a full-column query and may have no DATA
                        // column; their content is not played.
                        int dataIndex = c.getColumnIndex(MediaStore.Audio.Media.DATA);
                        // getColumnIndex gives -1 for a missing column, which is handled like an
                        // empty path.
                        String pathname = dataIndex < 0 ? null : c.getString(dataIndex);
                        if (TextUtils.isEmpty(pathname)) {
                            c.close();
                            return;
                        }
                        File file = new File(pathname);
                        // A row whose file is no longer on disk is not played.
                        if (!file.exists()) {
                            c.close();
                            return;
                        }
                        // These columns must exist; getColumnIndexOrThrow throws
                        // IllegalArgumentException when the cursor lacks one.
                        String title = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                        String artist = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                        String album = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                        long albumId = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                        long duration = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                        String displayName = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                        long size = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));

                        Song song = new Song();
                        song.setTitle(title);
                        song.setArtist(artist);
                        song.setAlbum(album);
                        song.setAlbumId(albumId);
                        song.setDuration(duration);
                        song.setPath(pathname);
                        song.setDisplayName(displayName);
                        song.setSize(size);

                        // Copied to a local so the null check and the call see the same reference.
                        PlaybackService service = mPlayService;
                        if (service != null) {
                            service.play(song);
                        }
                    }
                    // Closes the cursor after playing and when the row check fails; the early
                    // returns close it themselves.
                    if (c != null) {
                        c.close();
                    }
                }
            };

            if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                // MediaStore uris are read with the app's projection.
                if (uri.getAuthority().equals(MediaStore.AUTHORITY)) {
                    // try the normal query
                    queryHandler.startQuery(0, null, uri, MusicUtils.PROJECTION, null, null, null);
                } else {
                    queryHandler.startQuery(0, null, uri, null, null, null, null);
                }
            } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                // A file uri is matched against the DATA column of external audio media; a file
                // that is not indexed gives an empty cursor and nothing plays.
                String path = uri.getPath();
                queryHandler.startQuery(0, null, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MusicUtils.PROJECTION, MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null);
            }
        }
    }
}
