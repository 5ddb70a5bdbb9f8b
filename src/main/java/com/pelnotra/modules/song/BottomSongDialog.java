/*
 * Bottom sheet of actions for one song, passed in as a parcelable argument: play next, add to the
 * queue, add to a playlist, show details, set as ringtone and delete. Queue actions go to the play
 * list of the host activity's play service. On Android 6.0 and later, setting the ringtone may
 * first send the user to the write-settings screen and finish in onActivityResult. Deleting asks
 * for confirmation, then either hands the song to ListDetailsActivity or removes its database row,
 * playlist links and file on the disk executor.
 */
package com.pelnotra.modules.song;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.pelnotra.R;
import com.pelnotra.app.App;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseBottomDialogFragment;
import com.pelnotra.data.AppDatabase;
import com.pelnotra.databinding.DialogBottomSongBinding;
import com.pelnotra.modules.listdetails.ListDetailsActivity;
import com.pelnotra.modules.playlist.PlayListActivity;
import com.pelnotra.utils.SystemUtils;
import com.pelnotra.utils.Utils;

import java.io.File;

public class BottomSongDialog extends BaseBottomDialogFragment<DialogBottomSongBinding> {

    private final AppDatabase database = App.getDatabase();

    private Song song;

    /**
     * The song is stored under "param1", the key that onCreate reads it back from.
     */
    public static BottomSongDialog newInstance(Song song) {

        Bundle args = new Bundle();
        args.putParcelable("param1", song);
        BottomSongDialog fragment = new BottomSongDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_song;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            song = getArguments().getParcelable("param1");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setDialog(this);
        mViewDataBinding.tvTitle.setText(song.getDisplayName());
    }

    /**
     * Every action dismisses the sheet afterwards, except delete and a ringtone that waits for the
     * write-settings permission. Delete returns early so the sheet stays until the confirm dialog
     * is answered, and the ringtone so the sheet gets the settings screen's result.
     */
    public void click(View view) {
        // Read on every tap, so the host's play service must be set before any action, even one
        // that never uses the list.
        PlayList playList = mActivity.mPlayService.getPlayList();
        switch (view.getId()) {
            case R.id.iv_play_next:
            case R.id.tv_play_next:
                playList.addNextSong(song);
                break;
            case R.id.iv_add_queue:
            case R.id.tv_add_queue:
                playList.addSong(song);
                break;
            case R.id.iv_add_playlist:
            case R.id.tv_add_playlist:
                PlayListActivity.actionStart(getContext(), song.getPath());
                break;

            case R.id.iv_song_info:
            case R.id.tv_song_info:
                SongDetailsDialog songDetailsDialog = SongDetailsDialog.newInstance(song);
                songDetailsDialog.show(mActivity.getSupportFragmentManager(), "songDetailsDialog");
                break;
            case R.id.iv_set_ringing:
            case R.id.tv_set_ringing:
                setAsRingtone();
                // canWrite is checked again here because setAsRingtone returns nothing; without
                // the permission the settings screen is now open and onActivityResult closes the
                // sheet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(mActivity)) {
                    return;
                }
                break;
            case R.id.iv_delete_song:
            case R.id.tv_delete_song:
                showDeleteConfirm(getString(R.string.sure_delete));
                return;
            default:
                break;
        }
        dismiss();
    }

    private void setAsRingtone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断当前Android版本>=6.0 并且没有“修改系统设置”的权限
            if (!Settings.System.canWrite(mActivity)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                // Started from the fragment so that the result comes back to this fragment's
                // onActivityResult with request code 1.
                startActivityForResult(intent, 1);
            } else {
                SystemUtils.setRingtone(getContext(), RingtoneManager.TYPE_RINGTONE, new File(song.getPath()));
            }
        } else {
            SystemUtils.setRingtone(getContext(), RingtoneManager.TYPE_RINGTONE, new File(song.getPath()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not consulted; the grant is read from canWrite, and the sheet closes
        // whether or not the ringtone was set.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(mActivity)) {
                SystemUtils.setRingtone(getContext(), RingtoneManager.TYPE_RINGTONE, new File(song.getPath()));
            }
            dismiss();
        }
    }

    private void showDeleteConfirm(String message) {
        // Back or a tap outside cancels the alert without calling either handler, so the sheet
        // stays open.
        new AlertDialog.Builder(mActivity).setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            deleteConfirmed(dialog, which);
        }).setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            deleteCancelled(dialog, which);
        }).setCancelable(true).setMessage(message).show();
    }


    private void deleteConfirmed(DialogInterface dialog, int which) {
        // ListDetailsActivity performs the deletion itself; any other host has it done here on the
        // disk executor. Both the alert and the sheet are closed afterwards.
        if (mActivity instanceof ListDetailsActivity) {
            ((ListDetailsActivity) mActivity).deleteSong(song);
        } else {
            deleteSongInBackground(song);
        }
        dialog.dismiss();
        dismiss();

    }

    private void deleteCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
        dismiss();
    }

    private void deleteSongInBackground(Song currentSong) {
        // Keeps the database and file work off the calling thread; the sheet may already be
        // dismissed when it runs.
        App.getAppExecutors().diskIO().execute(() -> {
            deleteSongData(currentSong);
        });
    }

    /**
     * Every playlist is recounted after the song's links are deleted, so each list that held it
     * loses one.
     */
    private void deleteSongData(Song currentSong) {
        // The path is read first because the link rows are deleted by path; the file is removed
        // only after all database changes.
        String path = currentSong.getPath();
        database.songDao().delete(currentSong);
        database.listAndSongDao().delete(path);
        database.playListDao().updatePlayListCounts();
        Utils.deleteFile(currentSong.getPath());
    }
}
