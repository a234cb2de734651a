/*
 * Each name is looked up in TILES, whose order matches the grid positions, and then clicked. A
 * second of main looper time follows so that posted work runs before the advice is read.
 * Afterwards the title of any dialog still showing is printed. The window's decor view is drawn
 * into a bitmap and saved as a PNG.
 */
package zalviria.keys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, no test: opens the app under Robolectric, taps the tiles named in -Dcards
 * (A, 2..10, J, Q, K, reset, about), prints the advice line and writes target/play.png.
 * Run: mvn -q test -Dtest=Play -Dcards=10,7,A
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealViewAnimator.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play
{
    private static final List<String> TILES =
            Arrays.asList("A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "reset", "about");

    @Test
    public void play() throws Exception
    {
        BlackJackActivity activity = Robolectric.setupActivity(BlackJackActivity.class);
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        // With no -Dcards the split yields one empty name, which matches no tile and only prints a
        // notice.
        for (String name : System.getProperty("cards", "").split(","))
        {
            int position = TILES.indexOf(name.trim());
            if (position < 0)
            {
                System.out.println("no tile " + name);
                continue;
            }
            grid.performItemClick(grid.getChildAt(position), position, position);
            // Advancing the main looper by a second runs the tasks posted up to then, including
            // delayed ones started by the tap, before the switcher is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println(name + ": advice \"" + ((TextView) activity.mSwitcher.getCurrentView()).getText() + "\"");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing())
        {
            System.out.println("dialog: " + shadowOf(dialog).getTitle());
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes the
        // drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/play.png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/play.png");
    }
}
