/*
 * Searches the song library for the typed text and plays the chosen result. Each new keyword
 * clears the list and runs three queries in a chain: title first, and each result callback starts
 * the next, album then artist. Each non-empty result block is appended under its own header row
 * (item type 1). A tap on a song either toggles the current song or starts a new play list built
 * from all listed songs. SearchListAdapter then highlights the playing row.
 */
package com.pelnotra.modules.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseActivity;
import com.pelnotra.databinding.ActivitySearchBinding;
import com.pelnotra.modules.song.BottomSongDialog;
import com.pelnotra.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchViewModel> {

    private SearchListAdapter adapter;
    /**
     * The last query sent. onTextChanged compares against it to skip repeats, and the chained
     * album and artist searches reuse it.
     */
    private String keyword;

    /**
     * Last link of the chain. It adds its block under an "Artist" header and starts no further
     * search.
     */
    private void showArtistSongs(List<Song> songs) {
        if (songs != null && songs.size() > 0) {
            Song header = new Song();
            header.setTitle("Artist");
            header.setItemType(1);
            // The header is inserted into the posted list itself, ahead of its songs.
            songs.add(0, header);
            adapter.addData(songs);
        }
    }

    /**
     * Tapping any row goes to playOrPauseSong, which ignores header rows.
     */
    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        playOrPauseSong(position);
    }

    /**
     * Only the more icon reacts. It opens the song's action sheet.
     */
    private void onSearchItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Song song = this.adapter.getItem(position);
        if (song == null) {
            return;
        }
        if (view.getId() == R.id.iv_more) {
            BottomSongDialog dialog = BottomSongDialog.newInstance(song);
            dialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Passes the tapped row and the service's current playing state to the adapter's highlight.
     */
    private void updatePlayingIndex(int position) {
        adapter.setPlayingIndex(position, mPlayService.isPlaying());
    }

    /**
     * Header rows are skipped. A song with the same path as the one now playing toggles pause and
     * play. Any other song starts a new play list.
     */
    private void playOrPauseSong(int position) {
        Song song = adapter.getItem(position);
        if (song == null || song.getItemType() == 1) {
            return;
        }
        Song playingSong = mPlayService.getPlayingSong();
        if (playingSong != null && song.getPath().equals(playingSong.getPath())) {
            if (mPlayService.isPlaying()) {
                mPlayService.pause();
            } else {
                mPlayService.play();
            }
        } else {
            PlayList playList = new PlayList();
            // The play list is the result songs without the header rows, started at the tapped one.
            List<Song> songs = new ArrayList<>();
            // Example: rows [Track, A, B, Album, C] and a tap on C at position 4 give the list [A,
            // B, C] and start index 2. A song listed under two headers appears twice, and indexOf
            // picks its first copy.
            for (Song item : adapter.getData()) {
                if (item.getItemType() != 1) {
                    songs.add(item);
                }
            }
            playList.setSongs(songs);
            playList.setNumOfSongs(songs.size());
            playList.setPlayMode(PreferenceManager.lastPlayMode());
            mPlayService.play(playList, songs.indexOf(song));
        }
        // The 60 ms delay lets the service change state before isPlaying is read for the
        // highlight.
        mViewDataBinding.recyclerView.postDelayed(() -> updatePlayingIndex(position), 60);
    }

    /**
     * First link of the chain. It appends title matches under "Track" and then starts the album
     * search, even when nothing matched.
     */
    private void showTitleSongs(List<Song> songs) {
        if (songs != null && songs.size() > 0) {
            Song header = new Song();
            header.setTitle("Track");
            header.setItemType(1);
            songs.add(0, header);
            adapter.addData(songs);
        }
        // searches run in sequence: title, then album, then artist
        mViewModel.searchSongsByAlbum(keyword);
    }

    /**
     * Second link. It appends album matches under "Album" and then starts the artist search.
     */
    private void showAlbumSongs(List<Song> songs) {
        if (songs != null && songs.size() > 0) {
            Song header = new Song();
            header.setTitle("Album");
            header.setItemType(1);
            songs.add(0, header);
            adapter.addData(songs);
        }
        mViewModel.searchSongsByArtist(keyword);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public SearchViewModel getViewModel() {
        return getViewModel(SearchViewModel.class);
    }

    public void clickFinish(View v) {
        finish();
    }

    /**
     * Resets keyword before clearing the text. The text change then sees an empty key, restores
     * the search icon and empties the list.
     */
    public void clickSearchAction(View v) {
        keyword = "";
        mViewDataBinding.etSearch.setText("");
    }

    @Override
    public void initView() {
        mViewDataBinding.setActivity(this);
        adapter = new SearchListAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewDataBinding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_search, mViewDataBinding.recyclerView);
        // Keeps the empty view hidden, so it does not show before any search.
        adapter.isUseEmpty(false);
        mViewModel.mObservableTitleSongs.observe(this, this::showTitleSongs);
        mViewModel.mObservableAlbumSongs.observe(this, this::showAlbumSongs);
        mViewModel.mObservableArtistSongs.observe(this, this::showArtistSongs);
        adapter.setOnItemClickListener(this::onSearchItemClick);
        adapter.setOnItemChildClickListener(this::onSearchItemChildClick);

        mViewDataBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Surrounding spaces are trimmed, so "rain " and "rain" count
                // as one keyword and do not search again.
                String key = s.toString().trim();
                if (TextUtils.isEmpty(key)) {
                    mViewDataBinding.ivSearchAction.setImageResource(R.drawable.ic_search);
                    adapter.setNewData(new ArrayList<>());
                } else {
                    if (key.equals(keyword)) {
                        return;
                    }
                    mViewDataBinding.ivSearchAction.setImageResource(R.drawable.ic_search_clear);
                    keyword = key;
                    // Clears the old results before the new chain appends its blocks.
                    adapter.setNewData(new ArrayList<>());
                    mViewModel.searchSongsByTitle(keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
