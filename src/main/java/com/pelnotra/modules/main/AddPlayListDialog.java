/*
 * Shows a dialog in which the user types a playlist name, either blank for a new list or prefilled
 * for a rename, and hands the trimmed name to an OnChoiceClickListener. newInstance stores the
 * current name in the arguments, onCreate reads it back, and onActivityCreated picks the title and
 * prefill from it, so the dialog should be built through newInstance. The OK button and the
 * keyboard's Done action both lead to submitName, which rejects empty input with a toast and
 * otherwise notifies the listener and dismisses.
 */
package com.pelnotra.modules.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.common.BaseDialogFragment;
import com.pelnotra.databinding.DialogAddPlayListBinding;
import com.pelnotra.utils.ToastUtils;

/**
 * 创建/修改播放列表
 */
public class AddPlayListDialog extends BaseDialogFragment<DialogAddPlayListBinding> {

    /**
     * Current name read from the "key_content" argument; null or empty means a new list is being
     * created.
     */
    private String content;

    /**
     * Set in onAttach when the host implements the interface, or through setChoiceClickListener;
     * cleared again in onDetach.
     */
    private OnChoiceClickListener choiceClickListener;

    /**
     * 取消
     */
    public void clickCancel(View view) {
        dismiss();
    }

    /**
     * 确定
     */
    public void clickOk(View view) {
        submitName();
    }

    /**
     * 隐藏输入法并提交输入的名称
     */
    private void submitName() {
        // getCurrentFocus can return null when no view holds focus; the exception is swallowed so
        // the name is still submitted.
        try {
            ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
            // Ignore.
        }

        // Trimmed so that input made only of spaces counts as empty; "  Rock " is submitted as
        // "Rock".
        String name = mViewDataBinding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getContext(), getString(R.string.input_no_null));
        } else {
            onButtonPressed(name);
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setDialog(this);

        Handler handler = new Handler();
        // Runs showInput 100 ms later on this thread's looper rather than immediately.
        handler.postDelayed(this::showInput, 100);

        if (TextUtils.isEmpty(content)) {
            mViewDataBinding.tvTip.setText(getString(R.string.new_song_list));

        } else {
            mViewDataBinding.tvTip.setText(getString(R.string.edit_song_list_name));
            mViewDataBinding.etName.setText(content);
        }

        // Routes the keyboard action through onEditorAction so Done submits just like the OK
        // button.
        mViewDataBinding.etName.setOnEditorActionListener((textView, id, keyEvent) -> onEditorAction(textView, id, keyEvent));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnChoiceClickListener) {
            choiceClickListener = (OnChoiceClickListener) context;
        }
    }

    public void onButtonPressed(String name) {
        // With no listener the name is dropped, though submitName still dismisses the dialog.
        if (choiceClickListener != null) {
            choiceClickListener.onChoiceClick(name);
        }
    }

    /**
     * Dialog 展开输入法
     */
    private void showInput() {
        mViewDataBinding.etName.setFocusable(true);
        mViewDataBinding.etName.requestFocus();
        ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(mViewDataBinding.etName, 0);
    }

    /**
     * TextView输入事件
     */
    private boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Returning true consumes Done; other actions return false and keep their default
        // handling.
        if (id == EditorInfo.IME_ACTION_DONE) {
            submitName();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("key_content");
        }
    }


    public static AddPlayListDialog newInstance(String content) {
        AddPlayListDialog fragment = new AddPlayListDialog();
        Bundle args = new Bundle();
        args.putString("key_content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        choiceClickListener = null;
    }

    @Override
    public boolean getCancelable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_play_list;
    }

    /**
     * A listener set here is replaced in onAttach by a host that implements the interface, and is
     * cleared in onDetach.
     */
    public void setChoiceClickListener(OnChoiceClickListener choiceClickListener) {
        this.choiceClickListener = choiceClickListener;
    }

    public interface OnChoiceClickListener {

        void onChoiceClick(String name);

    }
}
