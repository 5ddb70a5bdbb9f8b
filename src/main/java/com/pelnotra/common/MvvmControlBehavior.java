package com.pelnotra.common;

/** Screens that own a view model: getViewModel() supplies it, initViewModel() stores it. */
public interface MvvmControlBehavior<VM> {

    VM getViewModel();

    void initViewModel();
}
