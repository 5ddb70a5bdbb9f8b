/*
 * Holds the scan layout's two check boxes, image, toolbar and three text views, plus the
 * ScanActivity variable. A subclass finds the views and passes them in; its setActivity stores the
 * activity, which the subclass uses to wire the click on the scan text.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.modules.scan.ScanActivity;

/** Binding of activity_scan. */
public abstract class ActivityScanBinding extends ViewDataBinding {
    @NonNull public final CheckBox cbSize;
    @NonNull public final CheckBox cbTime;
    @NonNull public final ImageView ivScanView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvEndSongs;
    @NonNull public final TextView tvScan;
    @NonNull public final TextView tvTip;

    /**
     * Bindable, so the subclass's notifyPropertyChanged with BR.activity reaches listeners; null
     * is accepted and leads the subclass to clear the scan click.
     */
    @Bindable
    protected ScanActivity mActivity;

    protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbSize,
            CheckBox cbTime, ImageView ivScanView, Toolbar toolbar, TextView tvEndSongs, TextView tvScan,
            TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSize = cbSize;
        this.cbTime = cbTime;
        this.ivScanView = ivScanView;
        this.toolbar = toolbar;
        this.tvEndSongs = tvEndSongs;
        this.tvScan = tvScan;
        this.tvTip = tvTip;
    }

    public abstract void setActivity(@Nullable ScanActivity activity);
}
