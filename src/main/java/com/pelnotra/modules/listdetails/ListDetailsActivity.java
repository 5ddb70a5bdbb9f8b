/*
 * Lists the songs of one playlist, album, artist or folder, chosen by the type and name that
 * actionStart puts in the intent. initView reads those extras, subscribes to the view model's song
 * and link observables, then starts the load for that type. A user playlist first yields link
 * rows, whose song paths are then loaded as songs, while album, artist and folder views load songs
 * directly. Tapping a song plays or pauses it, except in edit mode, where the tap toggles the
 * song's checked flag. Edit mode, entered from the batch menu item, swaps the bottom player for an
 * action bar whose buttons act on the checked songs and then leave edit mode.
 */
package com.pelnotra.modules.listdetails;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseActivity;
import com.pelnotra.databinding.ActivityListDetailsBinding;
import com.pelnotra.modules.search.SearchActivity;
import com.pelnotra.modules.song.BottomSongDialog;
import com.pelnotra.modules.song.SongListAdapter;
import com.pelnotra.utils.MusicUtils;
import com.pelnotra.utils.PreferenceManager;
import com.pelnotra.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ListDetailsActivity extends BaseActivity<ActivityListDetailsBinding, ListDetailsViewModel> {
	/**
	 * Type codes sent as the play_list_type extra. A TYPE_DEFAULT list is a user playlist whose
	 * deletions only unlink songs; every other type deletes the files themselves.
	 */
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_ALBUM = 1;
	public static final int TYPE_ARTIST = 2;
	public static final int TYPE_FOLDER = 3;
	
	private int playListType;
	private String playListName;
	private String albumPath;
	private SongListAdapter songAdapter;
	/**
	 * True while batch selection is shown; it makes song taps toggle checks and selects which menu
	 * resource is inflated.
	 */
	private boolean isEditMode;
	private Random random;
	/**
	 * Row whose more icon was tapped last; deleteSong removes the adapter row at this index.
	 */
	private int selectedIndex;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_list_details;
	}
	
	private void updatePlayingIndex(int position) {
		songAdapter.setPlayingIndex(position, mPlayService.isPlaying());
	}
	
	/**
	 * Checked songs are collected from the adapter's list and sent for deletion. They are then
	 * removed from that same list, which is shown again so the rows and the title count update.
	 */
	private void deleteCheckedSongs(DialogInterface dialog, int which) {
		List<Song> songs = songAdapter.getData();
		ArrayList<Song> checkedSongs = getCheckedSongs();
		removeSongs(checkedSongs);
		songs.removeAll(checkedSongs);
		showSongs(songs);
		dialog.dismiss();
	}
	
	/**
	 * If the tapped song has the same path as the one playing, play and pause are toggled.
	 * Otherwise a PlayList of every adapter song, using the last play mode, is started at the
	 * tapped position.
	 */
	private void playSong(Song song, int position) {
		Song playingSong = mPlayService.getPlayingSong();
		if (playingSong != null && song.getPath().equals(playingSong.getPath())) {
			if (mPlayService.isPlaying()) {
				mPlayService.pause();
			} else {
				mPlayService.play();
			}
		} else {
			PlayList playList = new PlayList();
			List<Song> data = songAdapter.getData();
			playList.setSongs(data);
			playList.setNumOfSongs(data.size());
			playList.setPlayMode(PreferenceManager.lastPlayMode());
			mPlayService.play(playList, position);
		}
		// The highlight update runs 60 ms later on the list view, so isPlaying is read then rather
		// than at the moment of the tap.
		mViewDataBinding.recyclerView.postDelayed(() -> updatePlayingIndex(position),
				60L);
	}
	
	private void showDeleteDialog(String title) {
		new AlertDialog.Builder(this).setPositiveButton(getString(R.string.ok),
				(dialog, which) -> deleteCheckedSongs(dialog, which)).setNegativeButton(
				getString(R.string.cancel),
				(dialog, which) -> dialog.dismiss()).setCancelable(true).setMessage(title).show();
	}
	
	/**
	 * These extra keys must match the ones initView reads.
	 */
	public static void actionStart(Context context, int type, String name, String path) {
		Intent intent = new Intent(context, ListDetailsActivity.class);
		intent.putExtra("play_list_type", type);
		intent.putExtra("play_list_name", name);
		intent.putExtra("play_list_album_path", path);
		context.startActivity(intent);
	}
	
	private void removeSongs(ArrayList<Song> checkedSongs) {
		if (checkedSongs.size() == 0) return;
		// Number of rows left after deletion; for example, 10 rows with 3 checked pass 7, which
		// becomes the playlist's stored count when files are not deleted.
		int playListSize = songAdapter.getItemCount() - checkedSongs.size();
		// The first argument is true for album, artist and folder views, which delete files and
		// song rows, and false for a user playlist.
		mViewModel.deleteSongs(playListType != TYPE_DEFAULT, playListName, playListSize, checkedSongs);
		ToastUtils.showToast(this, getString(R.string.delete_success));
	}
	
	private ArrayList<Song> getCheckedSongs() {
		ArrayList<Song> songs = new ArrayList<>();
		List<Song> data = songAdapter.getData();
		// An empty adapter yields an empty list without scanning.
		if (data.size() == 0) return new ArrayList<>();
		for (Song song : data) {
			if (song.isChecked()) {
				songs.add(song);
			}
		}
		return songs;
	}
	
	private void showSongs(List<Song> songs) {
		songAdapter.setNewData(songs);
		// The title becomes the name followed by the count, such as "Rock(12)"; a null list shows
		// "(0)".
		setToolbarTitle(playListName + (songs == null ? "(0)" : "(" + songs.size() + ")"));
		MusicUtils.displayImage(mViewDataBinding.ivListCover, albumPath, songs);
	}
	
	/**
	 * Used only for user playlists: it turns link rows into song paths and loads those songs. A
	 * null or empty result starts no load, so the shown songs stay as they were.
	 */
	private void loadSongsFromPaths(List<ListAndSong> listAndSongs) {
		ArrayList<String> songPath = new ArrayList<>();
		if (listAndSongs != null && listAndSongs.size() > 0) {
			for (ListAndSong listAndSong : listAndSongs) {
				songPath.add(listAndSong.getSongPath());
			}
			mViewModel.loadSongs(songPath);
		}
	}
	
	private void onSongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
		Song song = songAdapter.getItem(position);
		if (song == null) return;
		if (isEditMode) {
			song.setChecked(!song.isChecked());
			// setData rebinds the row so its checkbox shows the new state.
			songAdapter.setData(position, song);
		} else {
			playSong(song, position);
		}
	}
	
	private void onSongMoreClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
		Song song = songAdapter.getItem(position);
		if (song == null) return;
		if (view.getId() == R.id.iv_more) {
			selectedIndex = position;
			BottomSongDialog.newInstance(song).show(getSupportFragmentManager(), "dialog");
		}
	}
	
	/**
	 * Whichever button is pressed, edit mode is then left and the player bar restored, even for
	 * delete, whose confirmation is still open at that point. supportInvalidateOptionsMenu makes
	 * onCreateOptionsMenu run again with isEditMode false.
	 */
	public void clickBottom(View view) {
		PlayList playList = mPlayService.getPlayList();
		switch (view.getId()) {
			case R.id.iv_delete: {
				showDeleteDialog(getString(R.string.sure_delete));
				break;
			}
			case R.id.iv_add_playlist: {
				playList.addNextSong(getCheckedSongs());
				ToastUtils.showToast(this, getString(R.string.add_success));
				break;
			}
			case R.id.iv_add_queue: {
				playList.addSong(getCheckedSongs());
				ToastUtils.showToast(this, getString(R.string.add_success));
				break;
			}
		}
		isEditMode = false;
		songAdapter.setShow(false);
		mViewDataBinding.bottomGroup.setVisibility(View.INVISIBLE);
		mViewDataBinding.bottomMusicView.setVisibility(View.VISIBLE);
		supportInvalidateOptionsMenu();
	}
	
	/**
	 * Removes one song through the same path as batch delete, then drops the adapter row at
	 * selectedIndex, which must be the row of this song.
	 */
	public void deleteSong(Song song) {
		ArrayList<Song> songs = new ArrayList<>();
		songs.add(song);
		removeSongs(songs);
		songAdapter.remove(selectedIndex);
	}
	
	@Override
	public void initView() {
		
		mViewDataBinding.setActivity(this);
		setBottomMusicView(mViewDataBinding.bottomMusicView);
		
		random = new Random();
		
		Intent intent = getIntent();
		// A missing type extra falls back to TYPE_DEFAULT.
		playListType = intent.getIntExtra("play_list_type", TYPE_DEFAULT);
		playListName = intent.getStringExtra("play_list_name");
		albumPath = intent.getStringExtra("play_list_album_path");
		initToolbar(mViewDataBinding.toolbar, playListName);
		
		songAdapter = new SongListAdapter();
		mViewDataBinding.recyclerView.setHasFixedSize(true);
		mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		mViewDataBinding.recyclerView.setAdapter(songAdapter);
		songAdapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);
		
		// Observers are attached before the loads start below, so the first posted results are
		// received.
		mViewModel.mObservableSongs.observe(this, songs -> showSongs(songs));
		
		mViewModel.mObservableListAndSongs.observe(this, listAndSongs -> loadSongsFromPaths(listAndSongs));
		
		// A type outside the four codes starts no load, leaving the empty view.
		if (playListType == TYPE_DEFAULT) {
			mViewModel.loadSongPath(playListName);
			
		} else if (playListType == TYPE_ALBUM) {
			mViewModel.loadSongsByAlbum(playListName);
			
		} else if (playListType == TYPE_ARTIST) {
			mViewModel.loadSongsByArtist(playListName);
			
		} else if (playListType == TYPE_FOLDER) {
			mViewModel.loadSongsByFolder(playListName);
		}
		
		songAdapter.setOnItemClickListener((adapter, view, position) -> onSongClick(adapter, view, position));
		songAdapter.setOnItemChildClickListener((adapter, view, position) -> onSongMoreClick(adapter, view, position));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Runs again after each supportInvalidateOptionsMenu call, so the menu follows isEditMode.
		if (isEditMode) {
			getMenuInflater().inflate(R.menu.list_details_edit, menu);
		} else {
			getMenuInflater().inflate(R.menu.list_details, menu);
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_search: {
				startActivity(new Intent(this, SearchActivity.class));
				break;
			}
			case R.id.action_all: {
				isEditMode = false;
				songAdapter.setShow(false);
				mViewDataBinding.bottomGroup.setVisibility(View.INVISIBLE);
				mViewDataBinding.bottomMusicView.setVisibility(View.VISIBLE);
				supportInvalidateOptionsMenu();
				break;
			}
			case R.id.action_batch: {
				isEditMode = true;
				songAdapter.setShow(true);
				mViewDataBinding.bottomGroup.setVisibility(View.VISIBLE);
				mViewDataBinding.bottomMusicView.setVisibility(View.INVISIBLE);
				supportInvalidateOptionsMenu();
				break;
			}
			case R.id.action_random: {
				List<Song> data = songAdapter.getData();
				if (data.size() > 0 && mPlayService != null) {
					// nextInt(size) gives 0 to size-1, so 5 songs give an index from 0 to 4; the
					// size check also avoids nextInt(0), which throws.
					int index = random.nextInt(data.size());
					mPlayService.play(data.get(index));
				}
				break;
			}
		}
		
		// Returns true for every item, including ids not handled above.
		return true;
	}
	
	@Override
	public ListDetailsViewModel getViewModel() {
		return getViewModel(ListDetailsViewModel.class);
	}
}
