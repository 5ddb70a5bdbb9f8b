/*
 * Drives the equalizer screen: five band sliders, a preset picker, rotary knobs for bass boost and
 * virtualizer strength, a loudness slider and a horizontal reverb list. Each user change is
 * written to PreferenceManager and, when mPlayService is bound, forwarded to the playback service.
 * onServiceBind fills the band frequency labels and calls refreshState, which redraws the toggle
 * icon, sets up or destroys the service equalizer and restores every control from stored values.
 * Preset index 0 means the custom levels held in stored state, and moving a slider while another
 * preset is selected first copies that preset into the custom state and switches the selection to
 * 0.
 */
package com.pelnotra.modules.equalizer;

import android.os.Build;
import android.os.Vibrator;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.pelnotra.R;
import com.pelnotra.common.CommonActivity;
import com.pelnotra.databinding.ActivityEqualizerBinding;
import com.pelnotra.utils.PreferenceManager;
import com.pelnotra.widget.RotateView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 均衡器Activity
 */
public class EqualizerActivity extends CommonActivity<ActivityEqualizerBinding> {
    private EqPopup eqPopup;//均衡器预设选择弹窗
    /**
     * Gives a 100 ms buzz for slider and knob changes.
     */
    private Vibrator vibrator;
    private float sliderValue;//均衡器滑块最近一次滑动的值

    private ArrayList<TextView> topSeekBarLabels = new ArrayList<>();//均衡器滑块上方标签的集合
    private ReverbAdapter reverbAdapter;//混响选项列表的Adapter
    private ArrayList<EqualizerBean> presets = new ArrayList<>();//均衡器预设方式的集合

    @Override
    public int getLayoutId() {
        return R.layout.activity_equalizer;
    }

    @Override
    public void initView() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Both knobs start with the off image; updateEqualizerUi later picks on or off from the
        // stored angles.
        mViewDataBinding.rotateBassView.setRotatDrawableResource(R.drawable.bass_off);
        mViewDataBinding.rotateVirtualizerView.setRotatDrawableResource(R.drawable.bass_off);

        mViewDataBinding.setActivity(this);
        // The loudness slider and its label are shown only on KitKat or later and are gone below
        // that.
        mViewDataBinding.loudnessEnhancerSeekbar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        mViewDataBinding.tvLoudnessEnhancer.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);

        initToolbar(mViewDataBinding.toolbar, getString(R.string.equalizer));

        //均衡器滑块上方标签的集合
        topSeekBarLabels.add(mViewDataBinding.tvTopSeekBar1);
        topSeekBarLabels.add(mViewDataBinding.tvTopSeekBar2);
        topSeekBarLabels.add(mViewDataBinding.tvTopSeekBar3);
        topSeekBarLabels.add(mViewDataBinding.tvTopSeekBar4);
        topSeekBarLabels.add(mViewDataBinding.tvTopSeekBar5);

        setupReverbList();

        eqPopup = new EqPopup(this);
        // The popup's own list, so a position it reports indexes presets directly.
        presets = eqPopup.getEqualizers();

        // Stored selected preset index, where 0 is the custom entry.
        int selectedEqIndex = PreferenceManager.getEqualizerDefault();

        //防止初始值为数组外的值，导致越界异常
        if (selectedEqIndex < 0 || selectedEqIndex > presets.size() - 1) {
            selectedEqIndex = 0;
        }

        // Shows the selected preset's name and icon; the band levels are applied later in
        // applyEqualizerSettings.
        mViewDataBinding.presetTv.setText(presets.get(selectedEqIndex).getTitle());
        mViewDataBinding.presetIv.setImageResource(presets.get(selectedEqIndex).getDrawableId());

        //给下拉框列表添加点击事件
        eqPopup.setOnPopupClickListener(this::applyPreset);

        //给均衡器滑块添加滑动事件
        bindBandSeekBar(mViewDataBinding.equalizerSeekBar1, 0);
        bindBandSeekBar(mViewDataBinding.equalizerSeekBar2, 1);
        bindBandSeekBar(mViewDataBinding.equalizerSeekBar3, 2);
        bindBandSeekBar(mViewDataBinding.equalizerSeekBar4, 3);
        bindBandSeekBar(mViewDataBinding.equalizerSeekBar5, 4);

        //给"低音增强"选项添加滑动事件
        mViewDataBinding.rotateBassView.setOnChangeListener(new RotateView.OnChangeListener() {
            @Override
            public void onChangeAngle(final float angle) {
                // Runs on every angle change, so a drag buzzes repeatedly.
                vibrator.vibrate(100);
                // The angle is treated as degrees out of 360 and shown as a percentage: 90 degrees
                // gives progress 25.
                mViewDataBinding.circleBassProgressbar.setProgress((int) (100 * (angle / 360)));
                mViewDataBinding.rotateBassView.setRotatDrawableResource(angle == 0 ? R.drawable.bass_off : R.drawable.bass_on);
            }

            @Override
            public void onChangeEnd(float angle) {
                // Only the final angle is saved, as degrees; the service gets it scaled by
                // 1000/360, so 180 degrees becomes 500.
                PreferenceManager.setBassBoost(angle);
                if (mPlayService != null) {
                    mPlayService.setBassBoost((short) (1000 * (angle / 360)));
                }
            }
        });

        //给"立体化"选项添加滑动事件
        mViewDataBinding.rotateVirtualizerView.setOnChangeListener(new RotateView.OnChangeListener() {
            @Override
            public void onChangeAngle(float angle) {
                vibrator.vibrate(100);
                // Same degrees-to-percentage mapping as the bass knob.
                mViewDataBinding.circleVirtualizerProgressbar.setProgress((int) (100 * (angle / 360)));
                mViewDataBinding.rotateVirtualizerView.setRotatDrawableResource(angle == 0 ? R.drawable.bass_off : R.drawable.bass_on);
            }

            @Override
            public void onChangeEnd(float angle) {
                // Stored in degrees and sent scaled by 1000/360, as for bass boost.
                PreferenceManager.setVirtualizerStrength(angle);
                if (mPlayService != null) {
                    mPlayService.setVirtualizerStrength((short) (1000 * (angle / 360)));
                }
            }
        });

        //给"放大器"选项添加滑动事件
        mViewDataBinding.loudnessEnhancerSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags buzz, so setProgress calls from updateEqualizerUi stay silent.
                if (fromUser) {
                    vibrator.vibrate(100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The raw progress is stored and sent with no scaling once the user lets go.
                PreferenceManager.setLoudnessEnhancer(seekBar.getProgress());
                if (mPlayService != null) {
                    mPlayService.setLoudnessEnhancer(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Fills the horizontal reverb list from the reverb string array; a row's position is the
     * reverb preset index sent to the service and stored.
     */
    private void setupReverbList() {
        List<String> reverb = Arrays.asList(getResources().getStringArray(R.array.reverb));
        reverbAdapter = new ReverbAdapter(reverb);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mViewDataBinding.recyclerView.setAdapter(reverbAdapter);
        reverbAdapter.setOnItemClickListener(this::onReverbClick);
    }

    /**
     * Wires one band slider; index is the band number used for the service call, the stored state
     * and topSeekBarLabels.
     */
    private void bindBandSeekBar(VerticalRangeSeekBar seekBar, int index) {
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The field is shared by all five sliders, so it holds the value of whichever
                // slider moved last, and onStopTrackingTouch reads it back.
                sliderValue = leftValue;
                if (isFromUser) {
                    vibrator.vibrate(100);
                }
                // Runs only for user moves while a fixed preset is selected; once the stored index
                // is 0, later moves in the same drag skip this block.
                if (PreferenceManager.getEqualizerDefault() != 0 && isFromUser) {
                    // The custom setting starts from the preset being heard.
                    int[] levels = presets.get(PreferenceManager.getEqualizerDefault()).getEqualizerArray();
                    for (int band = 0; band < levels.length; band++) {
                        PreferenceManager.setEqualizerState(band, levels[band]);
                    }
                    mViewDataBinding.presetTv.setText(presets.get(0).getTitle());
                    mViewDataBinding.presetIv.setImageResource(presets.get(0).getDrawableId());
                    PreferenceManager.setEqualizerDefault(0);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Without a bound service the drag end is dropped: no level is sent, saved or
                // shown.
                if (mPlayService == null) {
                    return;
                }
                // Treats the slider value as 0 to 100 and maps it to -15 to 15, and the cast
                // truncates toward zero: 75 gives 7.5 and then 7, 25 gives -7.5 and then -7.
                int level = (int) (sliderValue / 100 * 30 - 15);
                mPlayService.setEqualizerBandLevel(index, level);
                PreferenceManager.setEqualizerState(index, level);
                topSeekBarLabels.get(index).setText(String.valueOf(level));
            }
        });
    }

    /**
     * Brings the whole screen in line with stored state; called after the open flag changes and
     * when the service binds.
     */
    private void refreshState() {
        invalidateOptionsMenu();//request to call onCreateOptionsMenu()
        updateEqualizerUi();
        restoreReverbSelection();
    }

    private void updateEqualizerUi() {
        boolean isEqOpen = PreferenceManager.isEqualizerOpen();
        // With a bound service, an open equalizer is set up and then given the stored levels and
        // effects, and a closed one is destroyed.
        if (mPlayService != null) {
            if (isEqOpen) {
                mPlayService.initEqualizer();
                applyEqualizerSettings(mPlayService.getMaxEqualizer(), mPlayService.getMinEqualizer());
            } else {
                mPlayService.destroyEqualizer();
            }
        }

        // Every effect control follows the open flag, and when closed the knobs also show zero
        // while the stored angles are kept.
        mViewDataBinding.ivEqSelect.setEnabled(isEqOpen);
        mViewDataBinding.equalizerSeekBar1.setEnabled(isEqOpen);
        mViewDataBinding.equalizerSeekBar2.setEnabled(isEqOpen);
        mViewDataBinding.equalizerSeekBar3.setEnabled(isEqOpen);
        mViewDataBinding.equalizerSeekBar4.setEnabled(isEqOpen);
        mViewDataBinding.equalizerSeekBar5.setEnabled(isEqOpen);
        mViewDataBinding.rotateBassView.setEnabled(isEqOpen);
        mViewDataBinding.rotateVirtualizerView.setEnabled(isEqOpen);
        mViewDataBinding.loudnessEnhancerSeekbar.setEnabled(isEqOpen);

        float bassBoost = PreferenceManager.getBassBoost();
        float virtualizerStrength = PreferenceManager.getVirtualizerStrength();

        mViewDataBinding.rotateBassView.setDegree(isEqOpen ? bassBoost : 0);
        mViewDataBinding.rotateBassView.setRotatDrawableResource(isEqOpen && bassBoost != 0 ? R.drawable.bass_on : R.drawable.bass_off);
        mViewDataBinding.circleBassProgressbar.setProgress(isEqOpen ? (int) (100 * (bassBoost / 360)) : 0);

        mViewDataBinding.rotateVirtualizerView.setDegree(isEqOpen ? virtualizerStrength : 0);
        mViewDataBinding.rotateVirtualizerView.setRotatDrawableResource(!isEqOpen || virtualizerStrength == 0 ? R.drawable.bass_off : R.drawable.bass_on);
        mViewDataBinding.circleVirtualizerProgressbar.setProgress(isEqOpen ? (int) (100 * (virtualizerStrength / 360)) : 0);

        // The loudness slider shows the stored value whether or not the equalizer is open.
        mViewDataBinding.loudnessEnhancerSeekbar.setProgress(PreferenceManager.getLoudnessEnhancer());
    }

    /**
     * Values above 999 are shown in thousands with a K suffix: 1000 becomes 1.0K and 14000 becomes
     * 14.0K. Smaller values print as they are.
     */
    private String formatBandLabel(int frequency) {
        if (frequency > 999) {
            return frequency / 1000f + "K";
        } else {
            return String.valueOf(frequency);
        }
    }

    /**
     * Writes up to five bottom labels in order. A null or empty array changes nothing, a shorter
     * array leaves the later labels as they were, and extra entries are ignored.
     */
    private void showBandFrequencies(int[] frequencies) {
        if (frequencies == null) {
            return;
        }

        if (frequencies.length < 1) {
            return;
        } else {
            mViewDataBinding.tvBottomSeekBar1.setText(formatBandLabel(frequencies[0]));
            if (frequencies.length < 2) {
                return;
            } else {
                mViewDataBinding.tvBottomSeekBar2.setText(formatBandLabel(frequencies[1]));
                if (frequencies.length < 3) {
                    return;
                } else {
                    mViewDataBinding.tvBottomSeekBar3.setText(formatBandLabel(frequencies[2]));
                    if (frequencies.length < 4) {
                        return;
                    } else {
                        mViewDataBinding.tvBottomSeekBar4.setText(formatBandLabel(frequencies[3]));
                        if (frequencies.length >= 5) {
                            mViewDataBinding.tvBottomSeekBar5.setText(formatBandLabel(frequencies[4]));
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the stored custom levels for index 0 or the preset's fixed array otherwise, and moves
     * the sliders to match. With a bound service it sends those levels plus the stored bass,
     * virtualizer and loudness values, using the same 1000/360 scaling as the knobs.
     */
    private void applyEqualizerSettings(short max, short min) {
        int selectedEqIndex = PreferenceManager.getEqualizerDefault();
        int[] state;
        if (selectedEqIndex == 0) {
            state = PreferenceManager.getEqualizerState();
        } else {
            state = presets.get(selectedEqIndex).getEqualizerArray();
        }

        updateBandSeekBars(state);

        if (mPlayService != null) {
            mPlayService.setEqualizerBandLevel(state);
            mPlayService.setBassBoost((short) (1000 * (PreferenceManager.getBassBoost() / 360)));
            mPlayService.setVirtualizerStrength((short) (1000 * (PreferenceManager.getVirtualizerStrength() / 360)));
            mPlayService.setLoudnessEnhancer(PreferenceManager.getLoudnessEnhancer());
        }
    }

    /**
     * Ignored unless the equalizer is open and the service is bound, so in that case neither the
     * highlight nor the stored reverb changes.
     */
    private void onReverbClick(BaseQuickAdapter adapter, View view, int position) {
        if (PreferenceManager.isEqualizerOpen() && mPlayService != null) {
            reverbAdapter.setCheckedIndex(position);
            mPlayService.setPresetReverb((short) position);
            PreferenceManager.setReverb(position);
        }
    }

    private void restoreReverbSelection() {
        // -1 matches no row, so a closed equalizer shows no highlighted reverb.
        int index = PreferenceManager.isEqualizerOpen() ? PreferenceManager.getReverb() : -1;
        reverbAdapter.setCheckedIndex(index);

        if (PreferenceManager.isEqualizerOpen()) {
            mViewDataBinding.recyclerView.scrollToPosition(PreferenceManager.getReverb());
        }
    }

    /**
     * 开关均衡器
     */
    private void toggleEqualizer(View view) {
        // The flag is flipped in storage first, so the service call and refreshState below read
        // the new value.
        PreferenceManager.setEqualizerOpen(!PreferenceManager.isEqualizerOpen());

        if (mPlayService != null) {
            mPlayService.setEqEnabled(PreferenceManager.isEqualizerOpen());
        }

        refreshState();
    }

    /**
     * Needs at least five levels. Each level from -15 to 15 maps to slider progress 0 to 100, so 7
     * gives 22/30*100, truncated to 73, and the raw level goes into the label above that slider.
     */
    private void updateBandSeekBars(int[] levels) {
        for (short band = 0; band < 5; band++) {
            int bandLevel = levels[band];
            int progress = (int) ((float)(bandLevel + 15) / 30 * 100);
            if (band == 0) {
                mViewDataBinding.equalizerSeekBar1.setProgress(progress);
            } else if (band == 1) {
                mViewDataBinding.equalizerSeekBar2.setProgress(progress);
            } else if (band == 2) {
                mViewDataBinding.equalizerSeekBar3.setProgress(progress);
            } else if (band == 3) {
                mViewDataBinding.equalizerSeekBar4.setProgress(progress);
            } else {
                mViewDataBinding.equalizerSeekBar5.setProgress(progress);
            }
            topSeekBarLabels.get(band).setText(String.valueOf(bandLevel));
        }
    }

    /**
     * Handles a pick from the popup: it stores the index, updates the label and sliders, and sends
     * the levels, leaving bass, virtualizer and loudness as they are.
     */
    private void applyPreset(final int itemPosition) {
        mViewDataBinding.presetTv.setText(presets.get(itemPosition).getTitle());
        mViewDataBinding.presetIv.setImageResource(presets.get(itemPosition).getDrawableId());
        PreferenceManager.setEqualizerDefault(itemPosition);
        // Entry 0 reads the stored custom levels, which may have changed since the popup was built.
        int[] state = itemPosition == 0 ? PreferenceManager.getEqualizerState() : presets.get(itemPosition).getEqualizerArray();
        updateBandSeekBars(state);
        if (mPlayService != null) {
            mPlayService.setEqualizerBandLevel(state);
        }
    }

    /**
     * Shows the preset popup anchored to the given view.
     */
    public void clickShowPop(View v) {
        eqPopup.showPopupWindow(v);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.equalizer, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The toggle is an action view, so its icon and click handler are set each time the menu
        // is prepared, which refreshState triggers through invalidateOptionsMenu.
        View view = menu.findItem(R.id.action_toggle).getActionView();
        ImageView iv = view.findViewById(R.id.iv_eq);
        iv.setImageResource(PreferenceManager.isEqualizerOpen() ? R.drawable.eq_on : R.drawable.eq_off);
        iv.setOnClickListener((v) -> toggleEqualizer(v));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onServiceBind() {
        // mPlayService is used here without a null check. The band labels are filled before
        // refreshState pushes the stored settings.
        showBandFrequencies(mPlayService.getBands());
        refreshState();
    }
}
