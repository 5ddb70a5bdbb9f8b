/*
 * Builds its whole layout in code: a full-width seek bar above a row holding the cover, a title
 * and artist column, a play toggle and a list button. Playback code pushes state in through the
 * setters, and user actions go out through one optional listener; each action is dropped while no
 * listener is set. The tracking flag is set by the seek bar's touch callbacks and read by
 * setSongProgress, which keeps progress updates from moving the thumb while it is being dragged.
 */
package com.pelnotra.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.DataBindingAdapters;

/** Player bar at the bottom of the screens: progress, cover, title/artist, play toggle, queue button. */
public class BottomMusicView extends LinearLayout {

    private final SeekBar seekBar;
    private final ImageView ivCover;
    private final TextView tvTitle;
    private final TextView tvArtist;
    private final ImageView ivToggle;
    private OnBottomViewClickListener listener;
    /**
     * True from the start to the end of a user drag on the seek bar.
     */
    private boolean tracking;

    public BottomMusicView(Context context) {
        this(context, null);
    }

    public BottomMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        seekBar = new SeekBar(context);
        // Zero padding lets the track span the bar's full width.
        seekBar.setPadding(0, 0, 0, 0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Nothing is sent while dragging; the seek is reported once, on release.
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                if (listener != null) {
                    // The progress is in the units set by setSongDuration.
                    listener.onSeekTo(bar.getProgress());
                }
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(12)));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(12), dp(4), dp(12), dp(8));
        // Clicks anywhere on the row that the toggle and list buttons do not take are reported as
        // onClickBottomView.
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickBottomView();
            }
        });
        ivCover = new ImageView(context);
        ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(ivCover, new LayoutParams(dp(44), dp(44)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(dp(12), 0, dp(12), 0);
        tvTitle = newText(context, Color.WHITE, 15);
        tvArtist = newText(context, ContextCompat.getColor(context, R.color.colorTextGray), 12);
        texts.addView(tvTitle);
        texts.addView(tvArtist);
        // Zero width with weight 1 gives the texts whatever space the cover and buttons leave, so
        // long titles are ellipsized instead of pushing the buttons out.
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ivToggle = new ImageView(context);
        ivToggle.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickTogglePlay();
            }
        });
        row.addView(ivToggle, new LayoutParams(dp(40), dp(40)));

        ImageView ivList = new ImageView(context);
        ivList.setImageResource(android.R.drawable.ic_menu_agenda);
        ivList.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShowBottomList();
            }
        });
        LayoutParams listParams = new LayoutParams(dp(40), dp(40));
        listParams.leftMargin = dp(8);
        row.addView(ivList, listParams);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The view starts empty and paused until the first song and state arrive.
        setSong(null);
        setPlaying(false);
    }

    /**
     * The text size is in sp, shown on one line with an ellipsis at the end.
     */
    private TextView newText(Context context, int color, float sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(color);
        tv.setTextSize(sp);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel as DensityUtils.dp2px does: 44 dp at density 3 gives 132 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setListener(OnBottomViewClickListener listener) {
        this.listener = listener;
    }

    /** A null song clears the texts and shows the default cover. */
    public void setSong(Song song) {
        if (song == null) {
            tvTitle.setText("");
            tvArtist.setText("");
            ivCover.setImageResource(R.drawable.ic_default_song);
        } else {
            tvTitle.setText(song.getTitle());
            tvArtist.setText(song.getArtist());
            // The cover is loaded from the song's album id through the shared binding adapter.
            DataBindingAdapters.setImageResource(ivCover, song.getAlbumId());
        }
    }

    public void setPlaying(boolean playing) {
        ivToggle.setImageResource(playing ? R.drawable.ic_toggle_pause : R.drawable.ic_toggle_play);
    }

    public void setSongDuration(int duration) {
        // The max must use the same unit as the progress later passed to setSongProgress and
        // reported by onSeekTo.
        seekBar.setMax(duration);
    }

    public void setSongProgress(int progress) {
        // Skipped during a drag, so playback updates do not pull the thumb back under the user's
        // finger.
        if (!tracking) {
            seekBar.setProgress(progress);
        }
    }

    public interface OnBottomViewClickListener {
        void onShowBottomList();

        void onSeekTo(int progress);

        void onClickBottomView();

        void onClickTogglePlay();
    }
}
