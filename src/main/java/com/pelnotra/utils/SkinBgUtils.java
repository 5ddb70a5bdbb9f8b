/*
 * Provides one shared instance that lists the skins a picker can show and draws a chosen SkinBean
 * into an ImageView. Type 1 paints drawableId as a colour, type 2 loads the photo path, and any
 * other type loads drawableId as a resource; blur affects only the loaded cases.
 */
package com.pelnotra.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.pelnotra.R;
import com.pelnotra.common.image.ImageLoaderManager;
import com.pelnotra.modules.skin.SkinBean;

import java.util.ArrayList;
import java.util.List;

/** The skin choices and drawing a skin as a screen background. */
public class SkinBgUtils {

    /**
     * Created eagerly when the class loads; the class holds no instance state.
     */
    private static final SkinBgUtils INSTANCE = new SkinBgUtils();

    /** Drawable skins offered after the colour and photo entries. */
    private static final int[] SKINS = {R.drawable.play_details_bg, R.drawable.ic_first_tip1, R.drawable.ic_first_tip2};

    public static SkinBgUtils getInstance() {
        return INSTANCE;
    }

    /** Position 0 is the colour entry (type 1), 1 the photo entry (type 2), then the drawable skins (type 0). */
    public List<SkinBean> getSkinBgList() {
        // A new list is built on every call, so callers may change it; with three skins it holds
        // five entries.
        List<SkinBean> list = new ArrayList<>();
        // For the colour and photo entries, drawableId holds the picker icon, not a colour or a
        // photo.
        list.add(newSkin(1, R.drawable.ic_skin_color));
        list.add(newSkin(2, R.drawable.ic_skin_photo));
        for (int drawableId : SKINS) {
            list.add(newSkin(0, drawableId));
        }
        return list;
    }

    private SkinBean newSkin(int type, int drawableId) {
        SkinBean bean = new SkinBean();
        bean.setSkinType(type);
        bean.setDrawableId(drawableId);
        return bean;
    }

    public void initBgImage(SkinBean skin, ImageView imageView, boolean blur) {
        Context context = imageView.getContext();
        if (skin.getSkinType() == 1) {
            // The int is used directly as an ARGB colour, so it must not be a resource id here.
            imageView.setImageDrawable(new ColorDrawable(skin.getDrawableId()));
        } else if (skin.getSkinType() == 2) {
            if (blur) {
                ImageLoaderManager.getImageLoader().loadBlurImage(context, skin.getPath(), imageView, R.drawable.play_details_bg);
            } else {
                ImageLoaderManager.getImageLoader().loadImageEx(context, skin.getPath(), imageView, R.drawable.play_details_bg);
            }
        } else if (blur) {
            ImageLoaderManager.getImageLoader().loadBlurImage(context, skin.getDrawableId(), imageView, skin.getDrawableId());
        } else {
            ImageLoaderManager.getImageLoader().loadImage(context, skin.getDrawableId(), imageView);
        }
    }
}
