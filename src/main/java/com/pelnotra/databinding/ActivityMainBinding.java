/*
 * Declares the main screen's drawer, the binding of its included content layout and the navigation
 * view, plus the activity variable that a subclass binds. include is a whole nested binding rather
 * than a view, so the content layout's own views are reached through it.
 */
package com.pelnotra.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.pelnotra.modules.main.MainActivity;

/** Binding of activity_main: the drawer, its included content_main and the navigation view. */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final ContentMainBinding include;
    public final NavigationView navView;

    @Bindable
    protected MainActivity mActivity;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DrawerLayout drawerLayout, ContentMainBinding include, NavigationView navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.include = include;
        this.navView = navView;
    }

    public abstract void setActivity(@Nullable MainActivity activity);
}
