/*
 * Holds the settings layout's five switches and toolbar, plus the SettingActivity variable. A
 * subclass finds the views and passes them in; its setActivity stores the activity and requests a
 * rebind. The layout binds no switch to the activity, so these public fields are how the switches
 * are reached.
 */
package com.pelnotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.modules.setting.SettingActivity;

/** Binding of activity_setting. */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull public final SwitchCompat switchHeadsetControl;
    @NonNull public final SwitchCompat switchHeadsetDown;
    @NonNull public final SwitchCompat switchHeadsetUp;
    @NonNull public final SwitchCompat switchLockScreen;
    @NonNull public final SwitchCompat switchShakeSong;
    @NonNull public final Toolbar toolbar;

    /**
     * Bindable, so BR.activity change notices reach observers; stored by setActivity but not read
     * by any of the subclass's bindings.
     */
    @Bindable
    protected SettingActivity mActivity;

    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwitchCompat switchHeadsetControl, SwitchCompat switchHeadsetDown, SwitchCompat switchHeadsetUp,
            SwitchCompat switchLockScreen, SwitchCompat switchShakeSong, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchHeadsetControl = switchHeadsetControl;
        this.switchHeadsetDown = switchHeadsetDown;
        this.switchHeadsetUp = switchHeadsetUp;
        this.switchLockScreen = switchLockScreen;
        this.switchShakeSong = switchShakeSong;
        this.toolbar = toolbar;
    }

    public abstract void setActivity(@Nullable SettingActivity activity);
}
