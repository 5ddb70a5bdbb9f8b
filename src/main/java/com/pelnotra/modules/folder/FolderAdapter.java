/*
 * Binds each PlayList row of the folder list to the item_folder layout through data binding,
 * giving the binding the list and a default placeholder drawable.
 */
package com.pelnotra.modules.folder;

import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.common.BaseDataBindingAdapter;
import com.pelnotra.databinding.ItemFolderBinding;

/** Folder rows of FolderFragment. */
public class FolderAdapter extends BaseDataBindingAdapter<PlayList, ItemFolderBinding> {

    public FolderAdapter() {
        super(R.layout.item_folder);
    }

    @Override
    protected void convert(ItemFolderBinding binding, PlayList item) {
        binding.setPlayList(item);
        binding.setPlaceDrawableId(R.drawable.ic_default_list);
    }

    @Override
    protected void onBeforeBindItem(BaseBindingViewHolder<ItemFolderBinding> holder, PlayList item) {
        super.onBeforeBindItem(holder, item);
        // Registered on every bind so clicks on the more button reach the adapter's child click
        // handling rather than only the row.
        holder.addOnClickListener(R.id.iv_more);
    }
}
