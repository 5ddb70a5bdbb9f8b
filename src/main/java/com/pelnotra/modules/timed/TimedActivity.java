/*
 * Lets the user pick a timer length in minutes (off, 15, 30, 45, 60 or a custom value) and an end
 * mode, and passes each choice to the play service. The service keeps the checked radio id, and
 * the screen follows that stored id. onSongUpdated and onPlayStatus check it again on screen, and
 * onTimedChanged ignores any change to the id already stored. A custom value comes from
 * SetTimedDialog, where 0 turns the timer off.
 */
package com.pelnotra.modules.timed;

import android.view.View;
import android.widget.RadioGroup;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.CommonActivity;
import com.pelnotra.databinding.ActivityTimedBinding;

/**
 * 定时播放
 */
public class TimedActivity extends CommonActivity<ActivityTimedBinding> {

    private void applyDiyTime(int time) {
        // 0 checks the off button, and that button's change callback then sets the time to 0.
        if (time == 0) {
            mViewDataBinding.rgTimed.check(R.id.rb_close);
        } else {
            // The stored id is set before the custom button is checked. If the group's callback
            // fires for that button, the ids match and it returns early instead of clearing the
            // custom check and label.
            mPlayService.setTimedCheck(R.id.rb_time_diy);
            mViewDataBinding.rbTimeDiy.setChecked(true);
            mViewDataBinding.rbTimeDiy.setText(time + getString(R.string.minute));
            mPlayService.setTime(time);
        }
    }

    /**
     * 设置定时
     *
     * @param id
     */
    private void onTimedChanged(RadioGroup group, int id) {
        if (mPlayService == null) {
            return;
        }
        // Showing the kept choice again when the screen reopens must not restart its timer.
        if (id == mPlayService.getTimedCheck()) {
            return;
        }
        // Any new choice clears the custom button and resets its label. The custom id has no case
        // below, so reaching the switch with it sets no time.
        mPlayService.setTimedCheck(id);
        mViewDataBinding.rbTimeDiy.setChecked(false);
        mViewDataBinding.rbTimeDiy.setText(getString(R.string.diy));
        switch (id) {
            case R.id.rb_close:
                mPlayService.setTime(0);
                break;
            case R.id.rb_time15:
                mPlayService.setTime(15);
                break;
            case R.id.rb_time30:
                mPlayService.setTime(30);
                break;
            case R.id.rb_time45:
                mPlayService.setTime(45);
                break;
            case R.id.rb_time60:
                mPlayService.setTime(60);
                break;
        }
    }

    /**
     * 定时结束模式
     *
     * @param group
     * @param id
     */
    private void onTimedModeChanged(RadioGroup group, int id) {
        if (mPlayService == null) {
            return;
        }
        // rb_stop passes true and rb_playing_stop passes false to setTimeMode; any other id
        // changes nothing.
        switch (id) {
            case R.id.rb_stop:
                mPlayService.setTimeMode(true);
                break;
            case R.id.rb_playing_stop:
                mPlayService.setTimeMode(false);
                break;
        }
    }

    public void clickDiy(View view) {
        // 先清除选中，打开对话框，结束后设置给定的选中
        mViewDataBinding.rgTimed.clearCheck();
        SetTimedDialog setTimedDialog = SetTimedDialog.newInstance();
        setTimedDialog.show(getSupportFragmentManager(), "setTimedDialog");
        // The listener is set right after show. The dialog's onAttach only replaces it with a host
        // that implements the interface, which this activity does not, so this listener stays.
        setTimedDialog.setChoiceClickListener((minutes) -> applyDiyTime(minutes));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_timed;
    }

    @Override
    public void initView() {
        mViewDataBinding.setActivity(this);
        initToolbar(mViewDataBinding.toolbar, getString(R.string.timed));
        mViewDataBinding.rgTimed.setOnCheckedChangeListener(this::onTimedChanged);
        mViewDataBinding.rgTimedMode.setOnCheckedChangeListener(this::onTimedModeChanged);
    }

    @Override
    public void onPlayStatus(boolean isPlaying) {
        super.onPlayStatus(isPlaying);
        // A fired timer pauses playback, and the choices then show Off again.
        onSongUpdated(null);
    }

    @Override
    public void onSongUpdated(Song song) {
        // 如果选的是自定义时间，直接选中
        if (mPlayService.getTimedCheck() == R.id.rb_time_diy) {
            mViewDataBinding.rbTimeDiy.setChecked(true);
        } else {
            mViewDataBinding.rgTimed.check(mPlayService.getTimedCheck());
        }
    }

}
