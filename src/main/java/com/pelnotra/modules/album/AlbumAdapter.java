/*
 * Binds album PlayList items into grid cells, forces each cover image to a square whose side is
 * computed once from the screen width, and registers the more button so its taps reach the
 * child-click listener.
 */
package com.pelnotra.modules.album;

import android.view.ViewGroup;

import com.pelnotra.R;
import com.pelnotra.app.App;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.common.BaseDataBindingAdapter;
import com.pelnotra.databinding.ItemAlbumBinding;
import com.pelnotra.utils.DensityUtils;

public class AlbumAdapter extends BaseDataBindingAdapter<PlayList, ItemAlbumBinding> {
    private int itemSize;

    public AlbumAdapter() {
        super(R.layout.item_album);
        int widthPixels = DensityUtils.getDisplayMetrics(App.getContext()).widthPixels;
        // Half the screen width minus 60dp: on a 1080px-wide screen where dp2px gives 180px, the
        // side is 540 - 180 = 360px.
        itemSize = widthPixels / 2 - DensityUtils.dp2px(App.getContext(), 60.0F);
    }

    @Override
    protected void convert(ItemAlbumBinding binding, PlayList item) {
        ViewGroup.LayoutParams layoutParams = binding.ivPlayList.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        binding.setPlayList(item);
        binding.setPlaceDrawableId(R.drawable.ic_default_list);
    }

    @Override
    protected void onBeforeBindItem(BaseBindingViewHolder<ItemAlbumBinding> holder, PlayList item) {
        super.onBeforeBindItem(holder, item);
        // Without this registration, taps on iv_more would not reach the adapter's child-click
        // listener.
        holder.addOnClickListener(R.id.iv_more);
    }
}
