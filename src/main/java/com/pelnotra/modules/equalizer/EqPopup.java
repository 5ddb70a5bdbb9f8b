/*
 * Builds a popup that lists 22 equalizer presets and reports which one the user taps. The
 * constructor inflates the dialog layout and pairs each name from the eqs string array with an
 * icon and five band levels. It then shows the list in a vertical RecyclerView. Entry 0 takes its
 * levels from the stored custom state as read at construction, while entries 1 to 21 use fixed
 * arrays. A tap passes the row position to the registered listener and closes the popup, and
 * getEqualizers hands out this same list so callers can index it with that position.
 */
package com.pelnotra.modules.equalizer;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnotra.R;
import com.pelnotra.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class EqPopup extends BasePopupWindow {

    private OnEqPopupClickListener clickListener;
    /**
     * Row order here is the position reported on click and the index stored as the selected
     * preset, because the adapter shows this list itself.
     */
    private ArrayList<EqualizerBean> equalizers = new ArrayList<>();

    public EqPopup(Context context) {
        super(context);
        // The content view has to be set before findViewById below, which looks up the
        // RecyclerView inside it.
        setContentView(onCreateContentView());
        // The array must hold at least 22 names, since indexes 0 to 21 are read below and a
        // shorter one throws ArrayIndexOutOfBoundsException.
        String[] names = context.getResources().getStringArray(R.array.eqs);
        equalizers.add(new EqualizerBean(names[0], R.drawable.ic_eq0, PreferenceManager.getEqualizerState()));
        // Each array gives one level per band slider in slider order, and the equalizer screen
        // maps levels onto its sliders over -15 to 15.
        equalizers.add(new EqualizerBean(names[1], R.drawable.ic_eq1, makeBands(5, 3, -2, 4, 4)));
        equalizers.add(new EqualizerBean(names[2], R.drawable.ic_eq2, makeBands(6, 0, 2, -2, 1)));
        equalizers.add(new EqualizerBean(names[3], R.drawable.ic_eq3, makeBands(0, 0, 0, 0, 0)));
        equalizers.add(new EqualizerBean(names[4], R.drawable.ic_eq4, makeBands(2, 0, 0, 2, -1)));
        equalizers.add(new EqualizerBean(names[5], R.drawable.ic_eq5, makeBands(4, 1, 9, 3, 0)));
        equalizers.add(new EqualizerBean(names[6], R.drawable.ic_eq6, makeBands(5, 3, 0, 1, 3)));
        equalizers.add(new EqualizerBean(names[7], R.drawable.ic_eq7, makeBands(4, 2, -2, 2, 5)));
        equalizers.add(new EqualizerBean(names[8], R.drawable.ic_eq8, makeBands(-1, 2, 5, 1, -2)));
        equalizers.add(new EqualizerBean(names[9], R.drawable.ic_eq9, makeBands(5, 3, -1, 3, 5)));
        equalizers.add(new EqualizerBean(names[10], R.drawable.ic_eq10, makeBands(7, 3, 0, 4, 4)));
        equalizers.add(new EqualizerBean(names[11], R.drawable.ic_eq11, makeBands(10, 8, 2, 0, 0)));
        equalizers.add(new EqualizerBean(names[12], R.drawable.ic_eq12, makeBands(0, 0, 2, 6, 8)));
        equalizers.add(new EqualizerBean(names[13], R.drawable.ic_eq13, makeBands(8, 3, -1, 3, 8)));
        equalizers.add(new EqualizerBean(names[14], R.drawable.ic_eq14, makeBands(-5, -4, 4, 3, -3)));
        equalizers.add(new EqualizerBean(names[15], R.drawable.ic_eq15, makeBands(7, 6, -2, 4, -2)));
        equalizers.add(new EqualizerBean(names[16], R.drawable.ic_eq16, makeBands(6, 0, 3, 0, -8)));
        equalizers.add(new EqualizerBean(names[17], R.drawable.ic_eq17, makeBands(7, 0, 0, 0, 7)));
        equalizers.add(new EqualizerBean(names[18], R.drawable.ic_eq18, makeBands(2, 0, -1, 0, 2)));
        equalizers.add(new EqualizerBean(names[19], R.drawable.ic_eq19, makeBands(6, 0, -1, -5, 5)));
        equalizers.add(new EqualizerBean(names[20], R.drawable.ic_eq20, makeBands(-3, 0, 4, -2, 3)));
        equalizers.add(new EqualizerBean(names[21], R.drawable.ic_eq21, makeBands(4, 1, 1, 6, 6)));

        RecyclerView popupRview = findViewById(R.id.recyclerView);
        EqOptionAdapter eqOptionAdapter = new EqOptionAdapter(equalizers);
        popupRview.setLayoutManager(new LinearLayoutManager(context));
        popupRview.setAdapter(eqOptionAdapter);
        eqOptionAdapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Exactly five levels are expected, because the activity fills its sliders by index 0 to 4.
     */
    private int[] makeBands(int x1, int x2, int x3, int x4, int x5) {
        return new int[] {x1, x2, x3, x4, x5};
    }

    /**
     * The listener is optional: with none set, a tap only dismisses the popup.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (clickListener != null) {
            clickListener.onEqPopupClick(position);
        }
        dismiss();
    }

    /**
     * Returns the field itself, so the activity and this popup share one list and the same
     * indexes.
     */
    public ArrayList<EqualizerBean> getEqualizers() {
        return equalizers;
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_eq);
    }

    public void setOnPopupClickListener(OnEqPopupClickListener listener) {
        clickListener = listener;
    }

    /**
     * Receives the tapped row position, which is also the preset index in getEqualizers.
     */
    public interface OnEqPopupClickListener {

        void onEqPopupClick(int position);
    }

    /**
     * 均衡器选项列表的适配器
     */
    private class EqOptionAdapter extends BaseQuickAdapter<EqualizerBean, BaseViewHolder> {

        public EqOptionAdapter(@Nullable List<EqualizerBean> data) {
            super(R.layout.item_dialog_eq_option, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, EqualizerBean item) {
            // Rows show only the preset icon and name, not its band levels.
            helper.setImageResource(R.id.iv_title, item.getDrawableId()).setText(R.id.tv_title, item.getTitle());
        }
    }
}
