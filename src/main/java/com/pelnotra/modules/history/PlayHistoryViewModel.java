/*
 * Sends the played-songs query into mObservableSongs and clears the history on a background
 * thread.
 */
package com.pelnotra.modules.history;

import androidx.lifecycle.MediatorLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseViewModel;

import java.util.List;

public class PlayHistoryViewModel extends BaseViewModel {

    public MediatorLiveData<List<Song>> mObservableSongs = new MediatorLiveData<>();

    public PlayHistoryViewModel() {
        // The returned database is not kept; each method looks it up again.
        App.getDatabase();
    }

    public void loadSongs() {
        // Every new query result is posted, so observers get it on the main thread.
        mObservableSongs.addSource(App.getDatabase().songDao().loadPlayedSongs(), mObservableSongs::postValue);
    }

    public void deleteAll() {
        // Runs on the disk I/O executor, so this call returns before the history is cleared.
        App.getAppExecutors().diskIO().execute(() -> App.getDatabase().songDao().clearHistory());
    }
}
