/*
 * Lists reverb preset names and highlights the one row whose position equals checkedIndex, or none
 * when it is -1.
 */
package com.pelnotra.modules.equalizer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnotra.R;

import java.util.List;

public class ReverbAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Stays -1 until the activity sets a selection; any value outside the row range also leaves
     * every row unhighlighted.
     */
    private int checkedIndex = -1;

    public ReverbAdapter(@Nullable List<String> data) {
        super(R.layout.item_eq_reverb, data);
    }

    public void setCheckedIndex(int index) {
        checkedIndex = index;
        // Redraws every row, so the old highlight is cleared as well as the new one drawn.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
        helper.setBackgroundRes(R.id.tv_title, checkedIndex == helper.getAdapterPosition() ? R.drawable.eq_checked_bg : R.drawable.eq_unchecked_bg);
    }

}
