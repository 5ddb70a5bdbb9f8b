// Stand-in for the colorpicker library's ColorPicker: a dialog of colour swatches.
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows eight fixed colours as round swatches in rows of four. Tapping one dismisses the dialog
 * and reports its index and colour, while Cancel or back calls onCancel. Unlike the real picker,
 * there is no OK step.
 */
public class ColorPicker {
    private static final int[] COLORS = {0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5,
            0xFF03A9F4, 0xFF009688, 0xFF8BC34A, 0xFFFF9800};
    private final Activity activity;
    private OnChooseColorListener listener;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public void setOnChooseColorListener(OnChooseColorListener listener) {
        this.listener = listener;
    }

    public void show() {
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        LinearLayout grid = new LinearLayout(activity);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(size / 3, size / 3, size / 3, size / 3);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(grid)
                .setNegativeButton(android.R.string.cancel, (d, w) -> cancelled())
                .setOnCancelListener(d -> cancelled())
                .create();
        LinearLayout row = null;
        for (int i = 0; i < COLORS.length; i++) {
            if (i % 4 == 0) {
                row = new LinearLayout(activity);
                grid.addView(row);
            }
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            swatch.setColor(COLORS[i]);
            View view = new View(activity);
            view.setBackground(swatch);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 6, size / 6, size / 6, size / 6);
            final int position = i;
            view.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onChooseColor(position, COLORS[position]);
                }
            });
            row.addView(view, lp);
        }
        dialog.show();
    }

    private void cancelled() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);

        void onCancel();
    }
}
