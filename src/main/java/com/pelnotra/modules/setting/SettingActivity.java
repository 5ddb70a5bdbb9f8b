/*
 * Settings screen for five on/off preferences stored through PreferenceManager: shaking for songs,
 * the lock screen and three headset options. Each switch is first set from the stored value and
 * then given a listener that writes every toggle straight back, so the screen holds no state of
 * its own.
 */
package com.pelnotra.modules.setting;

import com.pelnotra.R;
import com.pelnotra.common.CommonActivity;
import com.pelnotra.databinding.ActivitySettingBinding;
import com.pelnotra.utils.PreferenceManager;

public class SettingActivity extends CommonActivity<ActivitySettingBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // The layout receives this activity through its binding variable.
        mViewDataBinding.setActivity(this);

        initToolbar(mViewDataBinding.toolbar, getString(R.string.setting));

        // Each switch is set before its listener is attached, so showing the stored value does not
        // write it back; the same order holds for the four switches below.
        mViewDataBinding.switchShakeSong.setChecked(PreferenceManager.isShakeState());
        mViewDataBinding.switchShakeSong.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            PreferenceManager.setShakeState(isChecked);
        });

        mViewDataBinding.switchLockScreen.setChecked(PreferenceManager.isOpenLockState());
        mViewDataBinding.switchLockScreen.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            PreferenceManager.setLockState(isChecked);
        });

        mViewDataBinding.switchHeadsetUp.setChecked(PreferenceManager.isHeadsetUpOpen());
        mViewDataBinding.switchHeadsetUp.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            PreferenceManager.setHeadsetUpOpen(isChecked);
        });

        mViewDataBinding.switchHeadsetDown.setChecked(PreferenceManager.isHeadsetDownOpen());
        mViewDataBinding.switchHeadsetDown.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            PreferenceManager.setHeadsetDownOpen(isChecked);
        });

        mViewDataBinding.switchHeadsetControl.setChecked(PreferenceManager.isHeadsetControlOpen());
        mViewDataBinding.switchHeadsetControl.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            PreferenceManager.setHeadsetControlOpen(isChecked);
        });
    }

}
