/*
 * Holds the timer layout's custom-time radio button, two radio groups and toolbar, plus the
 * TimedActivity variable. A subclass finds the views and passes them in; its setActivity stores
 * the activity, which it uses to set the custom-time button's click listener.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.modules.timed.TimedActivity;

/** Binding of activity_timed. */
public abstract class ActivityTimedBinding extends ViewDataBinding {
    @NonNull public final RadioButton rbTimeDiy;
    @NonNull public final RadioGroup rgTimed;
    @NonNull public final RadioGroup rgTimedMode;
    @NonNull public final Toolbar toolbar;

    @Bindable
    protected TimedActivity mActivity;

    protected ActivityTimedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButton rbTimeDiy, RadioGroup rgTimed, RadioGroup rgTimedMode, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbTimeDiy = rbTimeDiy;
        this.rgTimed = rgTimed;
        this.rgTimedMode = rgTimedMode;
        this.toolbar = toolbar;
    }

    public abstract void setActivity(@Nullable TimedActivity activity);
}
