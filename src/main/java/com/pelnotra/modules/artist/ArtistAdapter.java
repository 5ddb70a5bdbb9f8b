/*
 * Fills the artist grid with play lists, sizing each cell's image as a square from the screen
 * width, and registers the more button so the hosting screen receives child clicks.
 */
package com.pelnotra.modules.artist;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.pelnotra.R;
import com.pelnotra.app.App;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.common.BaseDataBindingAdapter;
import com.pelnotra.databinding.ItemArtistBinding;
import com.pelnotra.utils.DensityUtils;

/**
 * 艺术家列表的适配器
 */
public class ArtistAdapter extends BaseDataBindingAdapter<PlayList, ItemArtistBinding> {

    // 列表项的大小
    private int itemSize;

    public ArtistAdapter() {
        super(R.layout.item_artist);
        // 获取屏幕信息
        DisplayMetrics metrics = DensityUtils.getDisplayMetrics(App.getContext());
        // Half the screen width minus DensityUtils.dp2px of 60; with a 1080 px wide screen and
        // dp2px returning 180, each image is 540 - 180 = 360 px.
        itemSize = metrics.widthPixels / 2 - DensityUtils.dp2px(App.getContext(), 60.0F);
    }

    @Override
    protected void convert(ItemArtistBinding binding, PlayList item) {
        // 设置宽高
        ViewGroup.LayoutParams params = binding.ivPlayList.getLayoutParams();
        // Width and height get the same value, so every image is square.
        params.width = itemSize;
        params.height = itemSize;

        binding.setPlayList(item);
        binding.setPlaceDrawableId(R.drawable.ic_default_list);
    }

    @Override
    protected void onBeforeBindItem(BaseBindingViewHolder<ItemArtistBinding> holder,
                                    PlayList item) {
        super.onBeforeBindItem(holder, item);
        // Without this registration, taps on iv_more would not reach the adapter's child-click
        // listener.
        holder.addOnClickListener(R.id.iv_more);
    }
}
