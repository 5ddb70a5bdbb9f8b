/*
 * Drives the music-scan screen through MainViewModel. Two filter checkboxes save a minimum time
 * and size to preferences before a scan. The single button starts the scan, then becomes a back
 * button once the view model reports the end. While the scan runs, a scanning image sweeps up and
 * down and the name of each song found is shown.
 */
package com.pelnotra.modules.scan;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pelnotra.R;
import com.pelnotra.common.BaseActivity;
import com.pelnotra.databinding.ActivityScanBinding;
import com.pelnotra.modules.main.MainViewModel;
import com.pelnotra.utils.PreferenceManager;

public class ScanActivity extends BaseActivity<ActivityScanBinding, MainViewModel> {

    private ObjectAnimator scanAnimator;
    /**
     * Mirrors the last end flag received. clickScan uses it to choose between closing the screen
     * and starting a scan.
     */
    private boolean scanFinished;

    private void showSongName(String songName) {
        if (!TextUtils.isEmpty(songName)) {
            mViewDataBinding.tvEndSongs.setText(songName);
        }
    }

    /**
     * A null value carries no state and is skipped. True means the scan has ended; false means it
     * is running.
     */
    private void onScanStateChanged(Boolean endScan) {
        if (endScan == null) {
            return;
        }
        scanFinished = endScan;
        // The button is disabled while scanning, so clickScan cannot start a second scan mid-run.
        mViewDataBinding.tvScan.setEnabled(endScan);
        mViewDataBinding.tvTip.setVisibility(endScan ? View.VISIBLE : View.INVISIBLE);
        if (endScan) {
            // Stops the endlessly repeating sweep that the false branch started. A screen recreated
            // after the scan has none.
            if (scanAnimator != null) {
                scanAnimator.end();
            }
            mViewDataBinding.tvEndSongs.setText(
                String.format(getString(R.string.song_), mViewModel.mSongNumber.get()));
            mViewDataBinding.tvScan.setText(getString(R.string.back));
        } else {
            mViewDataBinding.tvScan.setText(getString(R.string.scanning));
            // Hides both filters once scanning starts, so they cannot change during the run.
            mViewDataBinding.cbTime.setVisibility(View.GONE);
            mViewDataBinding.cbSize.setVisibility(View.GONE);
            startScanAnimation();
        }
    }

    /**
     * Moves the image from -200 to 200 and back to -200 on translationY. Each cycle takes 1000 ms
     * at constant speed, and it repeats until onScanStateChanged ends it.
     */
    private void startScanAnimation() {
        scanAnimator = ObjectAnimator.ofFloat(mViewDataBinding.ivScanView,
            "translationY",
            -200, 200, -200);
        scanAnimator.setDuration(1000);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.start();
    }

    /**
     * Bound from the layout. It starts a scan or, after the end, leaves the screen.
     */
    public void clickScan(View v) {
        if (scanFinished) {
            finish();
        } else {
            mViewModel.insertSongsCall(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public MainViewModel getViewModel() {
        return getViewModel(MainViewModel.class);
    }

    @Override
    public void initView() {
        mViewDataBinding.setActivity(this);
        initToolbar(mViewDataBinding.toolbar, getString(R.string.scan_music));
        mViewModel.mObservableSongName.observe(this, this::showSongName);
        mViewModel.mObservableEnd.observe(this, this::onScanStateChanged);

        // The boxes show the stored filters, so a box left unchecked means no filter.
        mViewDataBinding.cbTime.setChecked(PreferenceManager.getFilterTime() == 30L);
        // A box is ticked only when the stored value equals the value it saves when checked: 30
        // for time, 50 for size.
        mViewDataBinding.cbSize.setChecked(PreferenceManager.getFilterSize() == 50L);
        // Unticking saves 1 rather than clearing the preference. A saved 1 reads back as unticked.
        mViewDataBinding.cbTime.setOnCheckedChangeListener(
            (buttonView, isChecked) -> PreferenceManager.saveFilterTime(isChecked ? 30L : 1L));
        mViewDataBinding.cbSize.setOnCheckedChangeListener(
            (buttonView, isChecked) -> PreferenceManager.saveFilterSize(isChecked ? 50L : 1L));
    }
}
