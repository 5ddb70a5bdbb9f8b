// Stand-in for Matisse's SelectionCreator: the options chain; options the system picker has no counterpart for are accepted and ignored.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the added filters and launches a single-item system picker for the chosen MIME type.
 * Unlike Matisse, the theme, count, capture, size and engine options have no effect.
 */
public final class SelectionCreator {
    private final Matisse matisse;
    private final String type;
    private final List<Filter> filters = new ArrayList<>();

    SelectionCreator(Matisse matisse, String type) {
        this.matisse = matisse;
        this.type = type;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Matisse.filters = filters;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE);
        matisse.activity.startActivityForResult(intent, requestCode);
    }
}
