/*
 * Opens the skin screen from the main drawer and checks the background image after each choice:
 * blur on, a preset, a solid colour from a grid dialog, a picked gallery file, then blur off. Two
 * helpers carry most steps. click binds and taps a list row. shape waits for pending work and
 * reduces the shown bitmap to its width/height ratio, so each check compares ratios rather than
 * pixels. The steps must run in this order, since the blur flag and the chosen skin persist into
 * later steps and into a freshly built MainActivity.
 */
package com.pelnotra.modules.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pelnotra.R;
import com.pelnotra.TestSupport;
import com.pelnotra.modules.main.MainActivity;
import com.pelnotra.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SkinActivityTest {

    /**
     * Settles first so an image set off the main thread has reached the view; the cast fails if
     * the view holds a colour rather than a bitmap.
     */
    private static float shape(Activity activity, int id) {
        TestSupport.settle();
        Bitmap b = ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
        return (float) b.getWidth() / b.getHeight();
    }

    private static void click(RecyclerView list, int position) {
        // Scrolling first gets the row bound, because findViewHolderForAdapterPosition returns
        // null for a position with no bound holder.
        list.scrollToPosition(position);
        TestSupport.settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void chosenSkinIsTheBackgroundOfSkinAndMainScreens() throws Exception {
        // A 400x100 PNG, ratio 4, later returned as the gallery pick so its ratio differs from
        // every preset checked here.
        File png = new File(TestSupport.musicDir().getParentFile(), "bg.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = TestSupport.startMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_skin, 0);
        SkinActivity skin = Robolectric.buildActivity(SkinActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        RecyclerView list = skin.findViewById(R.id.recyclerView);
        shadowOf(skin).clickMenuItem(R.id.action_blur);
        assertTrue(PreferenceManager.isOpenBlur());
        // With blur on, the starting background is expected at 90/160, about 0.56, within 0.05.
        assertEquals(90 / 160f, shape(skin, R.id.iv_bg), 0.05);
        click(list, 3);
        assertEquals(1.5, shape(skin, R.id.iv_bg), 0.05);

        // Row 0 opens a colour grid; the third child of its first row is picked, the view must
        // then hold a flat ColorDrawable, and row 0 gets its check icon.
        click(list, 0);
        ViewGroup grid = (ViewGroup) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        ((ViewGroup) grid.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(0xFF9C27B0, ((ColorDrawable) ((ImageView) skin.findViewById(R.id.iv_bg)).getDrawable()).getColor());
        TestSupport.settle();
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_check)
                .getVisibility());

        click(list, 1);
        ShadowActivity.IntentForResult pick = shadowOf(skin).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The result carries a file URI to bg.png, so the expected ratio is 400/100 = 4.
        shadowOf(skin).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(4, shape(skin, R.id.iv_bg), 0.1);
        // Built with no intent, this MainActivity can only get the image from the saved choice.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(4, shape(next, R.id.iv_bg_view), 0.1);

        shadowOf(skin).clickMenuItem(R.id.action_blur);
        assertFalse(PreferenceManager.isOpenBlur());
        ImageView bg = skin.findViewById(R.id.iv_bg);
        // With blur off, the bitmap is expected to take the view's own aspect ratio.
        assertEquals(bg.getWidth() / (float) bg.getHeight(), shape(skin, R.id.iv_bg), 0.01);
    }
}
