/*
 * Thin wrappers over Glide that load a drawable resource or a URI string into an ImageView, either
 * plain, circle-cropped or blurred. The given placeholder shows while loading and again if the
 * load fails.
 */
package com.pelnotra.common.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Image loading with Glide; the placeholder also stands in when a load fails. */
public class GlideImageLoader {

    public void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public void loadImageEx(Context context, String uri, ImageView imageView, int placeholder) {
        Glide.with(context).load(uri).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void loadCircleImageEx(Context context, String uri, ImageView imageView, int placeholder) {
        // Glide applies the circle crop to the loaded image only, not to the placeholder drawable.
        Glide.with(context).load(uri).apply(RequestOptions.circleCropTransform())
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void loadBlurImage(Context context, int resId, ImageView imageView, int placeholder) {
        // A new BlurTransformation on each call still matches earlier cache entries, because all
        // instances compare equal.
        Glide.with(context).load(resId).transform(new BlurTransformation())
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void loadBlurImage(Context context, String uri, ImageView imageView, int placeholder) {
        Glide.with(context).load(uri).transform(new BlurTransformation())
                .placeholder(placeholder).error(placeholder).into(imageView);
    }
}
