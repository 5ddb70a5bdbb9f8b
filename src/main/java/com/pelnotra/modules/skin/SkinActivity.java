/*
 * Lets the user pick the app background from a horizontal strip of skins and toggle blur from the
 * menu. Position 0 opens a color picker and position 1 an image picker, and every other position
 * is a preset drawable. Whatever is chosen becomes currentSkin, is saved with
 * PreferenceManager.setSkinState and is drawn into ivBg by SkinBgUtils.initBgImage with the blur
 * flag. The adapter's selected index drives the check mark, and the activity keeps its own copy to
 * ignore taps on the preset already chosen.
 */
package com.pelnotra.modules.skin;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.common.BaseDataBindingAdapter;
import com.pelnotra.common.CommonActivity;
import com.pelnotra.databinding.ActivitySkinBinding;
import com.pelnotra.databinding.ItemSkinListBinding;
import com.pelnotra.utils.GifSizeFilter;
import com.pelnotra.utils.Glide4Engine;
import com.pelnotra.utils.PreferenceManager;
import com.pelnotra.utils.SkinBgUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

import petrov.kristiyan.colorpicker.ColorPicker;

public class SkinActivity extends CommonActivity<ActivitySkinBinding> {

    private SkinActivity.SkinAdapter skinAdapter;
    /**
     * Index of the chosen strip item: 0 for a picked color, 1 for a picked photo, otherwise the
     * preset's list index.
     */
    private int selectedPosition;
    /**
     * Read once from preferences, flipped by the blur menu item and passed to every initBgImage
     * call.
     */
    private boolean isBlurOpen;

    private SkinBean currentSkin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin;
    }

    @Override
    public void initView() {
        initToolbar(mViewDataBinding.toolbar, getString(R.string.skin));

        isBlurOpen = PreferenceManager.isOpenBlur();

        List<SkinBean> dataList = SkinBgUtils.getInstance().getSkinBgList();
        skinAdapter = new SkinActivity.SkinAdapter(dataList);

        mViewDataBinding.recyclerView.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mViewDataBinding.recyclerView.setLayoutManager(manager);
        mViewDataBinding.recyclerView.setAdapter(skinAdapter);

        currentSkin = PreferenceManager.getSkinState();
        // Maps the saved skin to a strip index. A preset (type 0) is found by its drawable id, so
        // a saved id equal to the item at index 3 gives 3; type 1 maps to 0 and type 2 to 1. With
        // no match, an empty list or any other type, the field keeps its default 0, and if several
        // presets share the id the last one wins.
        for (SkinBean bean : dataList) {
            if (currentSkin.getSkinType() == 0) {
                if (bean.getDrawableId() == currentSkin.getDrawableId()) {
                    selectedPosition = dataList.indexOf(bean);
                }
            } else if (currentSkin.getSkinType() == 1) {
                selectedPosition = 0;
            } else if (currentSkin.getSkinType() == 2) {
                selectedPosition = 1;
            }
        }

        skinAdapter.setSelectedPosition(selectedPosition);
        mViewDataBinding.recyclerView.scrollToPosition(selectedPosition);

        SkinBgUtils.getInstance().initBgImage(currentSkin, mViewDataBinding.ivBg, isBlurOpen);

        skinAdapter.setOnItemClickListener((adapter, view, position) -> {
            onSkinItemClick(adapter, view, position);
        });
    }

    private void onSkinItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions 0 and 1 only open a picker, and tapping them again always reopens it; the
        // check mark and the saved skin change later, when the picker hands back a result.
        if (position == 0) {
            pickColor();
            selectedPosition = 0;
        } else if (position == 1) {
            chooseImage();
            selectedPosition = 1;
        } else if (selectedPosition == position) {
            // A preset that is already selected is ignored, so it is neither saved nor redrawn
            // again.
            return;
        } else {
            selectedPosition = position;
            currentSkin = skinAdapter.getItem(position);
            skinAdapter.setSelectedPosition(selectedPosition);
            skinAdapter.setData(position, currentSkin);
            mViewDataBinding.recyclerView.scrollToPosition(position);
            PreferenceManager.setSkinState(currentSkin);
            SkinBgUtils.getInstance().initBgImage(currentSkin, mViewDataBinding.ivBg, isBlurOpen);
        }
    }

    private void pickColor() {
        ColorPicker colorPicker = new ColorPicker(this);
        colorPicker.show();
        colorPicker.setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
            @Override
            public void onChooseColor(int position, int color) {
                // A chosen color is stored in the drawable id field with skin type 1, which the
                // start-up mapping sends back to position 0.
                currentSkin = new SkinBean();
                currentSkin.setDrawableId(color);
                currentSkin.setSkinType(1);
                skinAdapter.setSelectedPosition(0);
                PreferenceManager.setSkinState(currentSkin);
                SkinBgUtils.getInstance().initBgImage(currentSkin, mViewDataBinding.ivBg, isBlurOpen);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void chooseImage() {
        // Opens a single-image picker that can also take a photo through the app's file provider,
        // whose authority is the package name plus ".fileprovider"; the result arrives in
        // onActivityResult under request code 1000.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .maxSelectable(1)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new Glide4Engine())
                .forResult(1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is used, as type 2, which maps back to position 1; a
        // cancelled pick or an empty path list changes nothing.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            List<String> pathList = Matisse.obtainPathResult(data);
            if (pathList != null && pathList.size() > 0) {
                currentSkin = new SkinBean();
                currentSkin.setPath(pathList.get(0));
                currentSkin.setSkinType(2);
                skinAdapter.setSelectedPosition(1);
                PreferenceManager.setSkinState(currentSkin);
                SkinBgUtils.getInstance().initBgImage(currentSkin, mViewDataBinding.ivBg, isBlurOpen);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.skin, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_blur) {
            // Flips, saves and redraws with the current skin; invalidateOptionsMenu makes
            // onPrepareOptionsMenu run again and swap the icon.
            isBlurOpen = !isBlurOpen;
            PreferenceManager.setOpenBlur(isBlurOpen);
            SkinBgUtils.getInstance().initBgImage(currentSkin, mViewDataBinding.ivBg, isBlurOpen);
            invalidateOptionsMenu();
        }


        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem blurItem = menu.findItem(R.id.action_blur);
        if (isBlurOpen) {
            blurItem.setIcon(R.drawable.ic_blur_open);
        } else {
            blurItem.setIcon(R.drawable.ic_blur_close);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Non-static so it can read string resources through the activity; rows 0 and 1 carry an extra
     * icon and label for the color and photo entries.
     */
    private class SkinAdapter extends BaseDataBindingAdapter<SkinBean, ItemSkinListBinding> {

        private int selectedPosition = -1;

        public SkinAdapter(@Nullable List<SkinBean> data) {
            super(R.layout.item_skin_list, data);
        }

        @Override
        protected void convert(ItemSkinListBinding binding, SkinBean item) {
            binding.setSkinBean(item);
        }

        @Override
        protected void onBeforeBindItem(BaseBindingViewHolder<ItemSkinListBinding> holder, SkinBean item) {
            super.onBeforeBindItem(holder, item);
            int position = holder.getAdapterPosition();
            // The label and icon are set on every row but shown only on rows 0 and 1: row 0 gets
            // the color label and icon, row 1 the photo ones.
            holder.setVisible(R.id.iv_check, selectedPosition == position)
                    .setVisible(R.id.iv_other, position == 0 || position == 1)
                    .setVisible(R.id.tv_other, position == 0 || position == 1)
                    .setText(R.id.tv_other, position == 0 ? getString(R.string.color) : getString(R.string.photo))
                    .setImageResource(R.id.iv_other, position == 0 ? R.drawable.ic_skin_color : R.drawable.ic_skin_photo);

        }

        /**
         * Refreshes the whole strip, because both the old and the new check mark must change.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
}
