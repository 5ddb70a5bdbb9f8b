/*
 * Holds the user on a full-screen prompt until storage read and write permissions are granted.
 * onCreate sets up the window and ads, then either opens the main screen at once or clicks the
 * request button to start asking. The button's text is the shared state: after a permanent denial
 * it reads open_setting and sends the user to system settings, and returning from there asks
 * again. Once permissions are granted, openMainActivity starts song insertion, launches the main
 * screen and finishes this one.
 */
package com.pelnotra.modules;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnotra.R;
import com.pelnotra.modules.main.MainActivity;
import com.pelnotra.modules.main.MainViewModel;
import com.pelnotra.utils.AdManager;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class FirstActivity extends AppCompatActivity {

    private Button requestButton;
    private ImageView titleImage;
    private TextView exitView;
    private MainViewModel viewModel = new MainViewModel();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Because super is never called, no key, Back included, reaches the window or its views.
        return true; // 拦截所有按键事件
    }

    /**
     * 请求权限
     */
    private void askPermissions() {
        String[] permissions =
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(this::onPermissionsGranted)
                .onDenied(this::onPermissionsDenied)
                .start();
    }

    /**
     * 权限开启
     */
    private void onPermissionsGranted(List<String> permissions) {
        openMainActivity();
    }

    /**
     * 权限被拒
     */
    private void onPermissionsDenied(List<String> permissions) {
        //被彻底拒绝
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            // This text is what onRequestClicked compares against, so setting it switches the
            // button to opening the settings screen.
            requestButton.setText(getString(R.string.open_setting));
            titleImage.setImageResource(R.drawable.ic_first_tip2);
            exitView.setVisibility(View.VISIBLE);
            return;
        }
        // A plain denial restores the request text and hides the exit view, so the next click asks
        // again.
        requestButton.setText(getString(R.string.permission_ok));
        titleImage.setImageResource(R.drawable.ic_first_tip1);
        exitView.setVisibility(View.GONE);
    }

    private void onExitClicked(View view) {
        finish();
    }

    private void onRequestClicked(View view) {
        //权限弹窗拒绝后，请求按钮变成打开设置页
        boolean isOpenSettingButton = requestButton.getText().toString().equals(getString(R.string.open_setting));
        // The mode is read from the button label, so this comparison and onPermissionsDenied must
        // use the same open_setting string.
        if (isOpenSettingButton) {
            // Request code 123 is matched in onActivityResult to ask again once the user returns
            // from settings.
            AndPermission.with(this)
                    .runtime()
                    .setting()
                    .start(123);
        } else {
            askPermissions();
        }
    }

    /**
     * 打开主页面
     */
    private void openMainActivity() {
        viewModel.insertSongsCall(false);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            askPermissions();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the window rejects the feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first);
        // Ads are initialised before the permission check, so they are set up on both the granted
        // and the asking path.
        AdManager.getInstance().initInterstitialAds(this,
                "<INTERSTITIAL_AD_UNIT_ID_1>",
                "<INTERSTITIAL_AD_UNIT_ID_2>",
                "<INTERSTITIAL_AD_UNIT_ID_3>");
        requestButton = findViewById(R.id.bt_request);
        titleImage = findViewById(R.id.iv_title);
        exitView = findViewById(R.id.tv_exit);
        exitView.setOnClickListener(this::onExitClicked);
        requestButton.setOnClickListener(this::onRequestClicked);
        // If both permissions are already held, the main screen opens directly. Otherwise the
        // simulated click runs onRequestClicked, which asks for permissions unless the button
        // already reads open_setting.
        if (AndPermission.hasPermissions(this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openMainActivity();
        } else {
            requestButton.performClick();
        }
    }
}
