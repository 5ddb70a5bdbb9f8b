// Stand-in for LrcView: reads a "[mm:ss.xx]text" lyrics file and draws its lines centred on the current one.
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses lines that start with one or more "[m:ss]" or "[m:ss.f]" tags into time-sorted entries. A
 * one-digit fraction counts as tenths, so "[01:02.5]" becomes 62500 ms. It draws the lines two
 * text sizes apart, centred on the last entry already reached. Unlike the real LrcView, it has no
 * scroll animation or dragging, and one malformed number drops the whole file.
 */
public class LrcView extends View {
    private static final Pattern TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");
    private final List<Long> times = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void loadLrc(File file) {
        times.clear();
        texts.clear();
        current = 0;
        List<Object[]> lines = new ArrayList<>();
        if (file != null && file.isFile()) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher m = TAG.matcher(line);
                    List<Long> lineTimes = new ArrayList<>();
                    int end = 0;
                    while (m.find() && m.start() == end) {
                        String frac = m.group(3) == null ? "0" : m.group(3);
                        long ms = Long.parseLong(frac) * (frac.length() == 3 ? 1 : frac.length() == 2 ? 10 : 100);
                        lineTimes.add(Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000 + ms);
                        end = m.end();
                    }
                    for (Long t : lineTimes) {
                        lines.add(new Object[]{t, line.substring(end).trim()});
                    }
                }
            } catch (IOException | NumberFormatException ignored) {
                lines.clear();
            }
        }
        Collections.sort(lines, (a, b) -> Long.compare((Long) a[0], (Long) b[0]));
        for (Object[] l : lines) {
            times.add((Long) l[0]);
            texts.add((String) l[1]);
        }
        invalidate();
    }

    public void updateTime(long time) {
        int line = 0;
        for (int i = 0; i < times.size() && times.get(i) <= time; i++) {
            line = i;
        }
        if (line != current) {
            current = line;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        if (texts.isEmpty()) {
            paint.setColor(Color.WHITE);
            canvas.drawText("No lyrics", x, centerY, paint);
            return;
        }
        float step = paint.getTextSize() * 2;
        for (int i = 0; i < texts.size(); i++) {
            float y = centerY + (i - current) * step;
            if (y < -step || y > getHeight() + step) {
                continue;
            }
            paint.setColor(i == current ? Color.WHITE : 0x99FFFFFF);
            canvas.drawText(texts.get(i), x, y, paint);
        }
    }
}
