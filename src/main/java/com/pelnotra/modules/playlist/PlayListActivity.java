/*
 * Shows every saved play list and acts on the one the user taps. PlayListViewModel reads the lists
 * from the database into a LiveData that the activity observes. What a tap does depends on the
 * optional song path passed to actionStart. With no path, the tapped list's name goes back to the
 * caller as the activity result. With a path, the song is stored in that list, the list's song
 * count is refreshed, and the screen closes.
 */
package com.pelnotra.modules.playlist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseActivity;
import com.pelnotra.databinding.ActivityPlayListBinding;
import com.pelnotra.modules.main.PlayListAdapter;
import com.pelnotra.utils.ToastUtils;

import java.util.List;

public class PlayListActivity extends BaseActivity<ActivityPlayListBinding, PlayListViewModel> {

    public static final String PLAY_LIST_NAME = "play_list_name";

    private PlayListAdapter adapter;
    private String path;


    /**
     * Starts the picker with an optional song path. The path decides, in onPlayListClicked,
     * whether a tap adds the song or only returns the list's name.
     */
    public static void actionStart(Context context, String path) {
        Intent intent = new Intent(context, PlayListActivity.class);
        intent.putExtra("key_path", path);
        context.startActivity(intent);
    }

    private void showPlayLists(List<PlayList> playLists) {
        adapter.setNewData(playLists);
    }

    /**
     * The adapter parameter is ignored and the field is used instead. A position with no item does
     * nothing, and the screen stays open.
     */
    private void onPlayListClicked(BaseQuickAdapter adapter, View view, int position) {
        PlayList playList = this.adapter.getItem(position);
        if (playList == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            // no song path: return the chosen play list to the caller
            Intent intent = new Intent();
            intent.putExtra(PLAY_LIST_NAME, playList.getName());
            setResult(RESULT_OK, intent);
        } else {
            // Stores the song-to-list pairing first. Then the count refresh is submitted, so it
            // can count the new row. Both run on the disk executor, off the main thread.
            ListAndSong listAndSong = new ListAndSong(playList.getName(), path);
            mViewModel.insertPlayList(listAndSong);
            mViewModel.updatePlayList(playList.getName());
            ToastUtils.showToast(getApplicationContext(), getString(R.string.add_success));
        }
        // Closes the screen in both branches. With a path no result is set, so the caller gets the
        // default result.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_list;
    }

    @Override
    public PlayListViewModel getViewModel() {
        return getViewModel(PlayListViewModel.class);
    }

    @Override
    public void initView() {
        path = getIntent().getStringExtra("key_path");
        initToolbar(mViewDataBinding.toolbar, getString(R.string.list));
        adapter = new PlayListAdapter();
        // The false flag passed to setShow is this adapter's own display switch.
        adapter.setShow(false);
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewDataBinding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);
        // Subscribes before the load starts, so the first list the view model posts is shown.
        mViewModel.mObservablePlayLists.observe(this, this::showPlayLists);
        mViewModel.loadPlayLists();
        adapter.setOnItemClickListener(this::onPlayListClicked);
    }
}
