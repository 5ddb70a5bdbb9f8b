/*
 * Binds each PlayList into the item_play_list layout through data binding, passing a shared
 * visibility flag and a default song drawable, and registers the more button of each row for child
 * click handling.
 */
package com.pelnotra.modules.main;

import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.common.BaseDataBindingAdapter;
import com.pelnotra.databinding.ItemPlayListBinding;

public class PlayListAdapter extends BaseDataBindingAdapter<PlayList, ItemPlayListBinding> {

    /**
     * Read at bind time, so a change through setShow reaches rows only as they are bound again.
     */
    private boolean show = true;

    public PlayListAdapter() {
        super(R.layout.item_play_list);
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    protected void convert(ItemPlayListBinding binding, PlayList item) {
        binding.setIsShow(show);
        binding.setPlayList(item);
        binding.setPlaceDrawableId(R.drawable.ic_default_song);
    }

    @Override
    protected void onBeforeBindItem(BaseBindingViewHolder<ItemPlayListBinding> holder, PlayList item) {
        super.onBeforeBindItem(holder, item);
        holder.addOnClickListener(R.id.iv_more);
    }
}
