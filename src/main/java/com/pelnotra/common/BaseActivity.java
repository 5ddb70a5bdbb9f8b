/*
 * Gives an activity a view model on top of CommonActivity's binding setup. CommonActivity.onCreate
 * calls initViewModel before initView, and this override stores the no-argument getViewModel
 * result in mViewModel.
 */
package com.pelnotra.common;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseActivity<B extends ViewDataBinding,VM extends ViewModel>
        extends CommonActivity<B> implements MvvmControlBehavior<VM> {

    protected VM mViewModel;

    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        T viewModel = new ViewModelProvider(this).get(modelClass);
        // A view model that is also a lifecycle observer is attached to this activity's lifecycle.
        if (LifecycleObserver.class.isAssignableFrom(modelClass)) {
            getLifecycle().addObserver((LifecycleObserver) viewModel);
        }
        return viewModel;
    }

    @Override
    public void initViewModel() {
        mViewModel = getViewModel();
    }
}
