/*
 * Shows the user's playlists in a list, with a count in the header and a favorite-song count, both
 * fed by LiveData from AllSongsViewModel. onActivityCreated builds the adapter, subscribes to both
 * observables and only then asks the view model to load them. Tapping a row opens
 * ListDetailsActivity for that playlist. Tapping its more icon stores selectedPosition and opens a
 * bottom sheet whose delete, play-all and rename callbacks all read that stored position. Adding
 * and renaming share one name dialog, and savePlayList rejects a name already shown before it
 * inserts or updates through the view model.
 */
package com.pelnotra.modules.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.databinding.FragmentPlayListBinding;
import com.pelnotra.modules.allsong.AllSongsViewModel;
import com.pelnotra.modules.favorite.FavoriteActivity;
import com.pelnotra.modules.listdetails.ListDetailsActivity;
import com.pelnotra.modules.main.AddPlayListDialog;
import com.pelnotra.modules.main.BottomMainPlayListDialog;
import com.pelnotra.modules.main.PlayListAdapter;
import com.pelnotra.utils.AdManager;
import com.pelnotra.utils.ToastUtils;

import java.util.List;

public class PlayListFragment extends BaseFragment<FragmentPlayListBinding, AllSongsViewModel>
		implements BottomMainPlayListDialog.OnBottomPlayListClickListener {
	private PlayListAdapter playListAdapter;
	/**
	 * Adapter index of the row whose more menu was opened last; it is set only in
	 * onPlayListMoreClick and read by the bottom-sheet callbacks and the delete confirmation.
	 */
	private int selectedPosition;
	private UnifiedNativeAdView nativeAdView;
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_play_list;
	}
	
	private void openFavorite(int code) {
		startActivity(new Intent(mActivity, FavoriteActivity.class));
	}
	
	private void showPlayLists(List<PlayList> playLists) {
		// A non-empty list appends its size in parentheses, so three playlists give the play_list
		// string followed by "(3)"; a null or empty list shows the bare string.
		String title = playLists != null && playLists.size() > 0
				? getString(R.string.play_list) + "(" + playLists.size() + ")" : getString(R.string.play_list);
		mViewDataBinding.tvPlayList.setText(title);
		// Replaces the adapter's data, which the bottom-sheet callbacks later index with
		// selectedPosition.
		playListAdapter.setNewData(playLists);
	}
	
	private void showFavoriteCount(Integer count) {
		mViewDataBinding.tvLikeNumber.setText(String.format(getString(R.string.song_), count));
	}
	
	private void onPlayListClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
		PlayList playList = playListAdapter.getItem(position);
		// getItem can return null for a position with no item, so nothing is opened in that case.
		if (playList == null) return;
		ListDetailsActivity.actionStart(mActivity, ListDetailsActivity.TYPE_DEFAULT, playList.getName(),
				playList.getAlbumPath());
	}
	
	private void onPlayListMoreClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
		// Only the more icon reacts; clicks on other child views of the row are ignored.
		if (view.getId() == R.id.iv_more) {
			selectedPosition = position;
			PlayList playList = playListAdapter.getItem(selectedPosition);
			if (playList == null) return;
			BottomMainPlayListDialog dialog = BottomMainPlayListDialog.newInstance(playList.getName());
			dialog.show(getChildFragmentManager(), "bottomMainPlayListDialog");
			// The listener routes the sheet's choices back to onDeletePlaylist, onPlayAll and
			// onRename in this fragment.
			dialog.setListener(this);
		}
	}
	
	/**
	 * Runs from the confirm dialog's positive button and looks the playlist up again by
	 * selectedPosition; if no item is there it returns without dismissing the dialog.
	 */
	private void deleteSelectedPlayList(DialogInterface dialog, int which) {
		PlayList playList = playListAdapter.getItem(selectedPosition);
		if (playList == null) return;
		mViewModel.deletePlayList(playList);
		dialog.dismiss();
	}
	
	/**
	 * An empty oldName means a new playlist, from clickAddPlayList; otherwise the playlist named
	 * oldName is renamed. The duplicate check uses case-sensitive equals against every shown name,
	 * so "Rock" and "rock" may coexist, and renaming a playlist to its own name shows the
	 * already-exists toast.
	 */
	private void savePlayList(String oldName, String newName) {
		List<PlayList> data = playListAdapter.getData();
		if (data.size() > 0) {
			for (PlayList playList : data) {
				if (playList.getName().equals(newName)) {
					ToastUtils.showToast(mActivity, getString(R.string.play_list_existed));
					return;
				}
			}
		}
		if (TextUtils.isEmpty(oldName)) {
			mViewModel.insertPlayList(newName);
		} else {
			mViewModel.updatePlayList(oldName, newName);
		}
	}
	
	private void showDeleteConfirm(String title) {
		new AlertDialog.Builder(mActivity).setPositiveButton(getString(R.string.ok),
				(dialog, which) -> deleteSelectedPlayList(dialog, which)).setNegativeButton(
				getString(
				R.string.cancel),
				(dialog, which) -> dialog.dismiss()).setCancelable(true).setMessage(title).show();
	}
	
	/**
	 * The name prefills the dialog, and is empty when adding; the lambda captures it so
	 * savePlayList can tell an insert from a rename.
	 */
	private void showAddPlayListDialog(String name) {
		AddPlayListDialog dialog = AddPlayListDialog.newInstance(name);
		dialog.show(getChildFragmentManager(), "addPlayListDialog");
		dialog.setChoiceClickListener((newName) -> savePlayList(name, newName));
	}
	
	/**
	 * Public, with a View parameter, so the layout can call it as a click handler through the
	 * fragment set on the binding.
	 */
	public void clickAddPlayList(View view) {
		showAddPlayListDialog("");
	}
	
	public void clickToFavorite(View view) {
		// openFavorite ignores the code it receives, so favorites open whenever the interstitial
		// callback fires, whether or not an ad was shown.
		AdManager.getInstance().showInterstitialAd(false,
				(code) -> openFavorite(code));
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Exposes this fragment to the layout so its public click methods can be bound.
		mViewDataBinding.setFragment(this);
		
		playListAdapter = new PlayListAdapter();
		mViewDataBinding.recyclerView.setHasFixedSize(true);
		mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		mViewDataBinding.recyclerView.setAdapter(playListAdapter);
		playListAdapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);
		
		// Observers are registered before the load calls below, so the loaded results reach
		// showPlayLists and showFavoriteCount.
		mViewModel.mObservablePlayLists.observe(this, playLists -> showPlayLists(playLists));
		
		mViewModel.mObservableFavorites.observe(this, favoriteCount -> showFavoriteCount(favoriteCount));
		
		mViewModel.loadPlayLists();
		mViewModel.loadSongsByFavorite();
		
		playListAdapter.setOnItemClickListener((adapter, view, position) -> onPlayListClick(adapter, view, position));
		
		playListAdapter.setOnItemChildClickListener((adapter, view, position) -> onPlayListMoreClick(adapter, view,
				position));
		
		// Only a non-null loaded ad makes the ad view visible and fills it; the failure and opened
		// callbacks do nothing, so the ad view keeps the visibility set in the layout.
		nativeAdView = mViewDataBinding.includeAd.adView;
		AdManager.getInstance().loadNativeAd(mActivity, "YOUR_NATIVE_AD_UNIT_ID",
				new AdManager.AdMobNativeAdLoaderListener() {
					@Override
					public void onUnifiedAdLoad(@Nullable UnifiedNativeAd unifiedNativeAd) {
						if (unifiedNativeAd != null) {
							mViewDataBinding.includeAd.adView.setVisibility(View.VISIBLE);
							populateUnifiedNativeAdView(unifiedNativeAd, nativeAdView);
						}
					}
					
					@Override
					public void onAdFailedToLoad(int errorCode) {
					
					}
					
					@Override
					public void onAdOpened() {
					
					}
				});
	}
	
	@Override
	public void onDeletePlaylist() {
		showDeleteConfirm(getString(R.string.sure_delete));
	}
	
	@Override
	public void onPlayAll() {
		// Plays the playlist at selectedPosition; the size check guards only against an empty
		// list.
		List<PlayList> data = playListAdapter.getData();
		if (data.size() > 0) {
			mActivity.mPlayService.play(data.get(selectedPosition));
		}
	}
	
	@Override
	public void onRename() {
		// Rename opens the same dialog prefilled with the current name, so savePlayList then takes
		// the update branch.
		PlayList playList = playListAdapter.getItem(selectedPosition);
		if (playList == null) return;
		showAddPlayListDialog(playList.getName());
	}
	
	@Override
	public AllSongsViewModel getViewModel() {
		return getViewModel(AllSongsViewModel.class);
	}
}
