/*
 * Hosts the main screen: a drawer menu, a toolbar with random play and search, a five-tab pager, a
 * header ad and a rating prompt. initView wires these up, starts the playback service, registers
 * the accelerometer and asks MainViewModel to load songs, whose LiveData fills the list used for
 * random play. Playback callbacks from the base activity are passed on to the song tab's fragment
 * while it is added, and shakes become next-track commands through a Handler owned by the
 * activity. onDestroy clears pending messages and unregisters the sensor.
 */
package com.pelnotra.modules.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.navigation.NavigationView;
import com.mobshift.sdk.MobShift;
import com.mobshift.sdk.MobShiftIconAd;
import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseActivity;
import com.pelnotra.common.player.PlayMode;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.databinding.ActivityMainBinding;
import com.pelnotra.modules.album.AlbumFragment;
import com.pelnotra.modules.artist.ArtistFragment;
import com.pelnotra.modules.folder.FolderFragment;
import com.pelnotra.modules.history.PlayHistoryActivity;
import com.pelnotra.modules.list.PlayListFragment;
import com.pelnotra.modules.scan.ScanActivity;
import com.pelnotra.modules.search.SearchActivity;
import com.pelnotra.modules.setting.SettingActivity;
import com.pelnotra.modules.skin.SkinActivity;
import com.pelnotra.modules.skin.SkinBean;
import com.pelnotra.modules.song.SongListFragment;
import com.pelnotra.modules.timed.TimedActivity;
import com.pelnotra.utils.AdManager;
import com.pelnotra.utils.PreferenceManager;
import com.pelnotra.utils.SkinBgUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel>
        implements NavigationView.OnNavigationItemSelectedListener, SensorEventListener {

    private String[] tabTitles;
    /**
     * Holds the activity only through a weak reference, so queued messages do not keep a destroyed
     * activity alive.
     */
    private final MainActivityHandler handler = new MainActivityHandler(this);
    private SensorManager sensorManager;
    /**
     * Created in initView before the pager adapter so tab 0 returns this instance; instantiateItem
     * swaps in a restored one.
     */
    private SongListFragment songListFragment;
    /**
     * Filled by the ViewModel observer; stays null until the first load arrives, so playRandom
     * does nothing until then.
     */
    private List<Song> songs;
    private Random random;


    static class MainActivityHandler extends Handler {
        WeakReference<MainActivity> activityWeakReference;

        MainActivityHandler(MainActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, messages are dropped.
            if (activityWeakReference.get() == null) {
                return;
            }
            MainActivity activity = activityWeakReference.get();
            // Both message kinds arrive here, but handlePlayNext acts only on what 0; what 1
            // exists only to be found by hasMessages.
            activity.handlePlayNext(msg);
        }
    }

    /**
     * 点击菜单项目
     */
    private void navigateTo(int itemId, int code) {
        // Runs after the interstitial ad callback; ids not listed here do nothing.
        if (itemId == R.id.nav_scan) {
            startActivity(new Intent(this, ScanActivity.class));
        } else if (itemId == R.id.nav_random_play) {
            playRandom();
        } else if (itemId == R.id.nav_history) {
            startActivity(new Intent(this, PlayHistoryActivity.class));
        } else if (itemId == R.id.nav_skin) {
            startActivity(new Intent(this, SkinActivity.class));
        } else if (itemId == R.id.nav_sleep) {
            startActivity(new Intent(this, TimedActivity.class));
        } else if (itemId == R.id.nav_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    private void playRandom() {
        // random is created in initView before songs can be set, so passing this guard means it is
        // ready.
        if (songs == null || songs.size() <= 0 || mPlayService == null) {
            return;
        }

        // Picks a starting index from 0 to size − 1; with 10 songs, one of 0 through 9.
        int position = random.nextInt(songs.size());
        PlayList playList = new PlayList();
        playList.setSongs(songs);
        playList.setNumOfSongs(songs.size());
        // The list is built from all loaded songs, in shuffle mode.
        playList.setPlayMode(PlayMode.SHUFFLE);
        mPlayService.play(playList, position);
    }

    private void handlePlayNext(Message msg) {
        if (mPlayService == null) {
            return;
        }

        // Skips when nothing is playing, so a shake never starts playback by itself.
        if (msg.what == 0 && mPlayService.getPlayingSong() != null) {
            mPlayService.playNext();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Drops the queued skip and the one-second shake marker so nothing reaches handlePlayNext
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        mViewDataBinding.drawerLayout.closeDrawer(GravityCompat.START);
        int itemId = item.getItemId();
        // Exit stops the playback service and then ends the whole process instead of finishing the
        // activity.
        if (itemId == R.id.nav_exit) {
            PlaybackService.startCommand(this, PlaybackService.ACTION_STOP_SERVICE);
            System.exit(0);
        } else {
            // Every other drawer item waits for the interstitial ad flow to call back before
            // navigating.
            AdManager.getInstance().showInterstitialAd(false, code -> navigateTo(itemId, code));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_random) {
            playRandom();
        } else if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
        }
        return true;
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        super.onPlayStatusChanged(isPlaying);
        // Forwarded only while the fragment is added, since its views exist only then.
        if (songListFragment != null && songListFragment.isAdded()) {
            songListFragment.notifyPlaying(isPlaying);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The shake preference is read on each event, so turning it off takes effect without
        // re-registering the sensor.
        if (!PreferenceManager.isShakeState()) {
            return;
        }

        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Any one axis above 17 (m/s², gravity included) counts as a shake. One shake produces
        // several events, so message 1 marks the next second, in which they skip nothing more.
        if ((Math.abs(x) > 17.0F || Math.abs(y) > 17.0F
                || Math.abs(z) > 17.0F) && !handler.hasMessages(1)) {
            // A phone at rest reads about 9.8 on one axis, so only a jolt passes; for example z at
            // 19 sends what 0 now and what 1 due in 1000 ms.
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onServiceBind() {
        super.onServiceBind();
        // The play list may still be null right after binding, so the highlighted row is synced
        // only when one exists.
        if (songListFragment != null && songListFragment.isAdded() && mPlayService.getPlayList() != null) {
            songListFragment.setPosition(mPlayService.getPlayList().getPlayingIndex());
        }
    }

    @Override
    public void onSongUpdated(Song song) {
        super.onSongUpdated(song);
        if (songListFragment != null && songListFragment.isAdded()) {
            songListFragment.notifySong(song);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        SkinBean skinBean = PreferenceManager.getSkinState();
        // Reapplied on every start, so a skin or blur change made in another screen shows on
        // return.
        SkinBgUtils.getInstance().initBgImage(skinBean, mViewDataBinding.include.ivBgView,
                PreferenceManager.isOpenBlur());

        // 显示评级对话框
        if (PreferenceManager.isTimeShowRate()) {
            MobShift.showRateDialog(this, new MobShift.RateDialogListener() {
                @Override
                public void onClick(int rate) {
                    // Any rating stores -1, while closing the dialog instead stores the current
                    // time.
                    PreferenceManager.setTimeShowRate(-1L);
                    // A rating of 4 or 5 is passed to clickToRate; 3 or lower opens a mail chooser
                    // whose body lists device model, brand, Android release and country.
                    if (rate >= 4) {
                        MobShift.clickToRate(MainActivity.this);
                    } else {
                        Uri uri = Uri.parse("mailto:feedback@mail.example");
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        intent.putExtra(Intent.EXTRA_SUBJECT, MainActivity.this.getString(R.string.feedback));
                        String msg = "---- Information below is helpful for us " +
                                "to fix bugs ----" + " " + "Model: " + Build.MODEL + " " + "Band: " + Build.BRAND +
                                " " + "Android version: " + Build.VERSION.RELEASE + " " + "Country: " +
                                Locale.getDefault().getCountry();
                        intent.putExtra(Intent.EXTRA_TEXT, msg);
                        MainActivity.this.startActivity(Intent.createChooser(intent,
                                MainActivity.this.getString(R.string.check_email_app)));
                    }
                }

                @Override
                public void onClose() {
                    // Stored in epoch seconds, not milliseconds.
                    PreferenceManager.setTimeShowRate(System.currentTimeMillis() / 1000L);
                }

                @Override
                public void onShow(boolean isInit) {

                }
            });
        }

    }

    @Override
    public MainViewModel getViewModel() {
        return getViewModel(MainViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 点击广告按钮
     */
    private void onAdClick(int adid, View v) {
        MobShiftIconAd.clickAdId(this, adid);
    }

    @Override
    public void initView() {
        mViewDataBinding.setActivity(this);
        songListFragment = new SongListFragment();

        PlaybackService.startCommand(this, "");

        setSupportActionBar(mViewDataBinding.include.toolbar);

        // 获取传感器管理器
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // Devices without an accelerometer skip registration, and shake-to-skip then never
            // fires.
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
        random = new Random();


        mViewDataBinding.include.toolbar.setTitleTextColor(Color.WHITE);
        setBottomMusicView(mViewDataBinding.include.bottomMusicView);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mViewDataBinding.drawerLayout, mViewDataBinding.include.toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        mViewDataBinding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // The toggle still tracks drawer state, but its indicator is replaced by a custom icon
        // whose click opens the drawer through openDrawer.
        toggle.setDrawerIndicatorEnabled(false);
        mViewDataBinding.include.toolbar.setNavigationIcon(R.drawable.ic_menu_main);

        mViewDataBinding.include.toolbar.setNavigationOnClickListener(this::openDrawer);
        mViewDataBinding.navView.setNavigationItemSelectedListener(this);
        // A null tint leaves the menu icons in their own colors.
        mViewDataBinding.navView.setItemIconTintList(null);
        mViewDataBinding.navView.setItemTextColor(
                ContextCompat.getColorStateList(this, R.color.selector_main_nav_item)
        );

        View headerView = mViewDataBinding.navView.inflateHeaderView(R.layout.nav_header_main);

        ImageView ivAd = headerView.findViewById(R.id.iv_ad);
        TextView tvAd = headerView.findViewById(R.id.tv_ad);
        // 获取广告位id为1的广告列表
        List<Integer> list = MobShiftIconAd.getAdIdList(this, 1);
        // Both header ad views hide when slot 1 has no ads.
        ivAd.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        tvAd.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);

        // 显示广告
        if (list.size() > 0) {
            // Each id overwrites the image, name and click listener of the same two views, so with
            // several ads only the last in the list is shown.
            for (Integer adId : list) {
                ivAd.setImageBitmap(MobShiftIconAd.getImageBitmap(this, adId));
                tvAd.setText(MobShiftIconAd.getName(adId));
                View.OnClickListener listener = v -> onAdClick(adId, v);
                ivAd.setOnClickListener(listener);
                tvAd.setOnClickListener(listener);
            }

        }

        // Must be set before the adapter, because getCount and getPageTitle read it; its order
        // matches getItem's positions.
        tabTitles = new String[]{
                getString(R.string.song),
                getString(R.string.album),
                getString(R.string.artist),
                getString(R.string.list),
                getString(R.string.folder)
        };
        FragmentManager fragmentManager = getSupportFragmentManager();
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(fragmentManager);
        // Linking before setAdapter still fills the tabs, since setupWithViewPager listens for the
        // pager's adapter changes.
        mViewDataBinding.include.tabLayout.setupWithViewPager(mViewDataBinding.include.viewPager);
        mViewDataBinding.include.viewPager.setAdapter(pagerAdapter);
        // With five tabs, a limit of 4 keeps every page alive around the current one, so switching
        // tabs does not recreate fragments.
        mViewDataBinding.include.viewPager.setOffscreenPageLimit(4);

        mViewModel.mObservableSongs.observe(this, this::setSongs);

        // The observer is registered first so the first result lands in songs.
        mViewModel.loadSongs();
    }

    /**
     * 点击打开侧滑菜单
     */
    private void openDrawer(View v) {
        mViewDataBinding.drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        if (mViewDataBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mViewDataBinding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Leaves the activity running in the background instead of finishing it when the
            // drawer is already closed.
            moveTaskToBack(false);
        }
    }

    private class MainPagerAdapter extends FragmentStatePagerAdapter {

        MainPagerAdapter(@NonNull FragmentManager fm) {
            // Only the visible page is moved to RESUMED; the other pages stay STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 reuses the single song fragment; the other tabs get a new fragment each
            // time the adapter asks.
            if (position == 0) {
                return songListFragment;
            } else if (position == 1) {
                return new AlbumFragment();
            } else if (position == 2) {
                return new ArtistFragment();
            } else if (position == 3) {
                return new PlayListFragment();
            } else {
                return new FolderFragment();
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            // A restored pager hands back its saved song fragment, which then gets the callbacks.
            if (position == 0) {
                songListFragment = (SongListFragment) fragment;
            }
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by tab position, in the same order as getItem.
            return tabTitles[position];
        }
    }

    private void setSongs(List loadedSongs) {
        songs = loadedSongs;
    }
}
