/*
 * Asks for a number of minutes and reports it to one listener. The OK button sends a typed value
 * from 0 to 999, while the cancel button, back or a tap outside send 0. The listener comes from
 * the host in onAttach when the host implements OnChoiceClickListener, or from
 * setChoiceClickListener. It is cleared on detach, so nothing is reported after that. Shortly
 * after creation, the time field takes focus and the soft keyboard opens.
 */
package com.pelnotra.modules.timed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.pelnotra.R;
import com.pelnotra.common.BaseDialogFragment;
import com.pelnotra.databinding.DialogSetTimedBinding;
import com.pelnotra.utils.ToastUtils;

public class SetTimedDialog extends BaseDialogFragment<DialogSetTimedBinding> {

    /**
     * 获取 SetTimedDialog 的新实例。
     * 在以下情况下创建对话框：
     * 需要显示用户可以设置音乐播放定时的对话框。
     *
     * @return 新的 SetTimedDialog 实例。
     */
    public static SetTimedDialog newInstance() {
        return new SetTimedDialog();
    }
    /**
     * 选择点击监听接口，用于处理用户的选择点击事件。
     */
    public interface OnChoiceClickListener {
        void onChoiceClick(int minutes);
    }

    /**
     * 选择点击监听器实例，通过 setChoiceClickListener(OnChoiceClickListener choiceClickListener) 方法或 onAttach 设置。
     */
    private OnChoiceClickListener choiceClickListener;

    /**
     * 在给定的活动上附加 SetTimedDialog。
     * 在以下情况下调用此方法：
     * - 将 SetTimedDialog 附加到活动时。
     *
     * @param context 上下文。
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves any listener set earlier through
        // setChoiceClickListener in place.
        if (context instanceof OnChoiceClickListener) {
            choiceClickListener = (OnChoiceClickListener) context;
        }
    }

    /**
     * 在分离片段时调用。
     * 这个方法会将 choiceClickListener 设置为 null。
     */
    @Override
    public void onDetach() {
        super.onDetach();
        choiceClickListener = null;
    }

    public void setChoiceClickListener(OnChoiceClickListener choiceClickListener) {
        this.choiceClickListener = choiceClickListener;
    }

    /**
     * 处理按钮按下事件，并调用相应的选择点击监听器。
     *
     * @param minutes the minutes entered, or 0 on cancel.
     */
    public void onButtonPressed(int minutes) {
        // Without a listener the choice is dropped silently.
        if (choiceClickListener != null) {
            choiceClickListener.onChoiceClick(minutes);
        }
    }

    /**
     * 处理时间输入框获焦
     */
    private void focusTimeInput() {
        // Making the field focusable first lets requestFocus succeed, and showSoftInput then opens
        // the keyboard for that field.
        mViewDataBinding.etTime.setFocusable(true);
        mViewDataBinding.etTime.requestFocus();

        // 获焦的时候 弹出输入框
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mViewDataBinding.etTime, 0);
    }

    /**
     * 处理视图的点击事件。
     *
     * @param view 点击的视图。
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /**
             *  当用户点击确认按钮时，检查输入框中是否有
             *  合法的时间值，如果有，通知监听器并关闭对话框；如果没有，显示一个提示信息。
             */
            case R.id.tv_ok:
                // Surrounding spaces are trimmed, so " 45 " is read as 45. An empty field shows a
                // toast and keeps the dialog open.
                String time = mViewDataBinding.etTime.getText().toString().trim();
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showToast(getContext(), getString(R.string.input_no_null));
                } else {
                    int timeInt = Integer.parseInt(time);
                    // Both bounds are inclusive: 0 and 999 pass, while 1000 shows the range tip
                    // and keeps the dialog open. OK with 0 reports the same value as cancel.
                    if (timeInt < 0 || timeInt > 999) {
                        ToastUtils.showToast(getContext(), getString(R.string.timed_tips));
                        return;
                    }
                    onButtonPressed(timeInt);
                    // dismiss does not run onCancel, so the accepted value is reported once.
                    dismiss();
                }
                break;

                /**
                 * 当用户点击取消按钮时，关闭对话框并通知监听器取消了设置
                 */
            case R.id.tv_cancel:
                onButtonPressed(0);
                dismiss();
                break;
        }
    }

    /**
     * Back or a tap outside counts as the cancel button.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        onButtonPressed(0);
    }

    /**
     * 处理活动创建完成后的回调。
     *
     * @param savedInstanceState 保存的实例状态。
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The binding gets this dialog before the focus step is queued. new Handler() uses the
        // current thread's looper, so focusTimeInput runs on that thread 100 ms later.
        mViewDataBinding.setDialog(this);
        //延迟 100 毫秒后再处理时间输入框获焦。
        new Handler().postDelayed(this::focusTimeInput, 100);
    }

    /**
     * 获取对话框的可取消状态。
     *
     * @return 总是返回 true，表示可以取消。
     */
    @Override
    public boolean getCancelable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_timed;
    }
}
