package com.pelnotra.modules.setting;

import com.pelnotra.R;
import com.pelnotra.common.CommonActivity;
import com.pelnotra.databinding.ActivitySettingBinding;
import com.pelnotra.utils.PreferenceManager;

/**
 * Settings screen. Each switch is seeded from PreferenceManager before its listener is attached,
 * and every toggle is written back straight away.
 */
public class SettingActivity extends CommonActivity<ActivitySettingBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        mViewDataBinding.setActivity(this);

        initToolbar(mViewDataBinding.toolbar, getString(R.string.setting));

        // The checked state is set before the listener exists, so seeding the switch does not
        // write the stored value back.
        mViewDataBinding.switchShakeSong.setChecked(PreferenceManager.isShakeState());
        mViewDataBinding.switchShakeSong.setOnCheckedChangeListener((compoundButton, b) -> {
            PreferenceManager.setShakeState(b);
        });

        mViewDataBinding.switchLockScreen.setChecked(PreferenceManager.isOpenLockState());
        mViewDataBinding.switchLockScreen.setOnCheckedChangeListener((compoundButton, b) -> {
            PreferenceManager.setLockState(b);
        });

        mViewDataBinding.switchHeadsetUp.setChecked(PreferenceManager.isHeadsetUpOpen());
        mViewDataBinding.switchHeadsetUp.setOnCheckedChangeListener((compoundButton, b) -> {
            PreferenceManager.setHeadsetUpOpen(b);
        });

        mViewDataBinding.switchHeadsetDown.setChecked(PreferenceManager.isHeadsetDownOpen());
        mViewDataBinding.switchHeadsetDown.setOnCheckedChangeListener((compoundButton, b) -> {
            PreferenceManager.setHeadsetDownOpen(b);
        });

        mViewDataBinding.switchHeadsetControl.setChecked(PreferenceManager.isHeadsetControlOpen());
        mViewDataBinding.switchHeadsetControl.setOnCheckedChangeListener((compoundButton, b) -> {
            PreferenceManager.setHeadsetControlOpen(b);
        });
    }

}
