/*
 * Declares the view fields of the main screen's content binding. Each field is assigned once in
 * the constructor from views the subclass takes out of its slot array; no variables are declared,
 * so the binding only gives typed access to views.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnotra.widget.BottomMusicView;

/** Binding of content_main (included by activity_main): background, toolbar, tabs, pages, player bar. */
public abstract class ContentMainBinding extends ViewDataBinding {
    public final BottomMusicView bottomMusicView;
    public final ImageView ivBgView;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    /**
     * The subclass passes views in this parameter order, which differs from their slot numbers.
     */
    protected ContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomMusicView bottomMusicView, ImageView ivBgView, TabLayout tabLayout, Toolbar toolbar,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomMusicView = bottomMusicView;
        this.ivBgView = ivBgView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
