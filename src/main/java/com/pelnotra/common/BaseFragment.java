/*
 * Fragment base that obtains its view model in onCreate, through the subclass's getViewModel(),
 * before any view exists, and keeps it in mViewModel. View models that also implement
 * LifecycleObserver are registered with the fragment's lifecycle.
 */
package com.pelnotra.common;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/** CommonFragment with a view model, made in onCreate so it is ready in onActivityCreated. */
public abstract class BaseFragment<B extends ViewDataBinding, VM extends ViewModel>
        extends CommonFragment<B> implements MvvmControlBehavior<VM> {

    protected VM mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    /** Same as BaseActivity.getViewModel(Class), scoped to this fragment. */
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // The provider is scoped to this fragment, so repeated calls with the same class return
        // the same instance for the fragment's lifetime.
        T viewModel = new ViewModelProvider(this).get(modelClass);
        // Only models that implement LifecycleObserver are registered. The others get no lifecycle
        // events.
        if (LifecycleObserver.class.isAssignableFrom(modelClass)) {
            getLifecycle().addObserver((LifecycleObserver) viewModel);
        }
        return viewModel;
    }

    @Override
    public void initViewModel() {
        mViewModel = getViewModel();
    }

    /**
     * Attaches the ad to its view first, then makes the view visible.
     */
    protected void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
        adView.setVisibility(View.VISIBLE);
    }
}
