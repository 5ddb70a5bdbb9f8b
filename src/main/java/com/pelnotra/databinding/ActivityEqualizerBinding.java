/*
 * Holds a typed reference to each view with an id in the equalizer screen layout, plus one layout
 * variable, the EqualizerActivity. The view references are final and set once in the constructor.
 * A concrete subclass implements setActivity and evaluates the layout expressions.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.pelnotra.modules.equalizer.EqualizerActivity;
import com.pelnotra.widget.RotateView;

/** Binding of activity_equalizer. */
public abstract class ActivityEqualizerBinding extends ViewDataBinding {
    @NonNull public final ProgressBar circleBassProgressbar;
    @NonNull public final ProgressBar circleVirtualizerProgressbar;
    /**
     * Five sliders of the same widget type, numbered 1 to 5 like the two rows of labels declared
     * below.
     */
    @NonNull public final VerticalRangeSeekBar equalizerSeekBar1;
    @NonNull public final VerticalRangeSeekBar equalizerSeekBar2;
    @NonNull public final VerticalRangeSeekBar equalizerSeekBar3;
    @NonNull public final VerticalRangeSeekBar equalizerSeekBar4;
    @NonNull public final VerticalRangeSeekBar equalizerSeekBar5;
    @NonNull public final ImageView ivEqSelect;
    /**
     * A platform SeekBar, unlike the range seek bars above.
     */
    @NonNull public final SeekBar loudnessEnhancerSeekbar;
    @NonNull public final ImageView presetIv;
    @NonNull public final TextView presetTv;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final RotateView rotateBassView;
    @NonNull public final RotateView rotateVirtualizerView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvBottomSeekBar1;
    @NonNull public final TextView tvBottomSeekBar2;
    @NonNull public final TextView tvBottomSeekBar3;
    @NonNull public final TextView tvBottomSeekBar4;
    @NonNull public final TextView tvBottomSeekBar5;
    @NonNull public final TextView tvLoudnessEnhancer;
    @NonNull public final TextView tvTopSeekBar1;
    @NonNull public final TextView tvTopSeekBar2;
    @NonNull public final TextView tvTopSeekBar3;
    @NonNull public final TextView tvTopSeekBar4;
    @NonNull public final TextView tvTopSeekBar5;

    @Bindable
    protected EqualizerActivity mActivity;

    /**
     * The view arguments follow the same alphabetical order as the fields, and a subclass must
     * pass them in exactly this sequence. _localFieldCount tells the base class how many
     * observable fields the layout expressions track.
     */
    protected ActivityEqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar circleBassProgressbar, ProgressBar circleVirtualizerProgressbar,
            VerticalRangeSeekBar equalizerSeekBar1, VerticalRangeSeekBar equalizerSeekBar2,
            VerticalRangeSeekBar equalizerSeekBar3, VerticalRangeSeekBar equalizerSeekBar4,
            VerticalRangeSeekBar equalizerSeekBar5, ImageView ivEqSelect, SeekBar loudnessEnhancerSeekbar,
            ImageView presetIv, TextView presetTv, RecyclerView recyclerView, RotateView rotateBassView,
            RotateView rotateVirtualizerView, Toolbar toolbar, TextView tvBottomSeekBar1,
            TextView tvBottomSeekBar2, TextView tvBottomSeekBar3, TextView tvBottomSeekBar4,
            TextView tvBottomSeekBar5, TextView tvLoudnessEnhancer, TextView tvTopSeekBar1,
            TextView tvTopSeekBar2, TextView tvTopSeekBar3, TextView tvTopSeekBar4, TextView tvTopSeekBar5) {
        // Java requires the base constructor to run first. It keeps the root view and the binding
        // component.
        super(_bindingComponent, _root, _localFieldCount);
        this.circleBassProgressbar = circleBassProgressbar;
        this.circleVirtualizerProgressbar = circleVirtualizerProgressbar;
        this.equalizerSeekBar1 = equalizerSeekBar1;
        this.equalizerSeekBar2 = equalizerSeekBar2;
        this.equalizerSeekBar3 = equalizerSeekBar3;
        this.equalizerSeekBar4 = equalizerSeekBar4;
        this.equalizerSeekBar5 = equalizerSeekBar5;
        this.ivEqSelect = ivEqSelect;
        this.loudnessEnhancerSeekbar = loudnessEnhancerSeekbar;
        this.presetIv = presetIv;
        this.presetTv = presetTv;
        this.recyclerView = recyclerView;
        this.rotateBassView = rotateBassView;
        this.rotateVirtualizerView = rotateVirtualizerView;
        this.toolbar = toolbar;
        this.tvBottomSeekBar1 = tvBottomSeekBar1;
        this.tvBottomSeekBar2 = tvBottomSeekBar2;
        this.tvBottomSeekBar3 = tvBottomSeekBar3;
        this.tvBottomSeekBar4 = tvBottomSeekBar4;
        this.tvBottomSeekBar5 = tvBottomSeekBar5;
        this.tvLoudnessEnhancer = tvLoudnessEnhancer;
        this.tvTopSeekBar1 = tvTopSeekBar1;
        this.tvTopSeekBar2 = tvTopSeekBar2;
        this.tvTopSeekBar3 = tvTopSeekBar3;
        this.tvTopSeekBar4 = tvTopSeekBar4;
        this.tvTopSeekBar5 = tvTopSeekBar5;
    }

    /**
     * Accepts null, which leaves the layout with no activity to refer to.
     */
    public abstract void setActivity(@Nullable EqualizerActivity activity);
}
