/*
 * Drives the blackjack screen by tapping grid tiles and reads the advice from the text switcher's
 * shown view. Positions 0 to 12 are A through K, 13 is reset and 14 is about. It tracks progress
 * through the resource id the layout background was created from. Before each test the screen is
 * set up fresh with RealViewAnimator, so the switcher shows the text last written. The last test
 * skips the screen and queries the advice database directly with player, player, upcard hands.
 */
package zalviria.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import zalviria.Jack.Card;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealViewAnimator.class)
public class BlackJackActivityTest
{
    private ActivityController<BlackJackActivity> controller;
    private BlackJackActivity activity;

    @Before
    public void open()
    {
        controller = Robolectric.buildActivity(BlackJackActivity.class).setup();
        activity = controller.get();
    }

    private void tap(int position)
    {
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        // The child at the same position is passed as the clicked view, and the position doubles
        // as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private String advice()
    {
        return ((TextView) activity.mSwitcher.getCurrentView()).getText().toString();
    }

    private int background()
    {
        return shadowOf(activity.findViewById(R.id.lay).getBackground()).getCreatedFromResId();
    }

    @Test
    public void threeTapsGiveTheAdviceAndTheFourthStartsANewHand()
    {
        // Taps 10, 7 and A. The background steps through back2, back3 and back1 as the slots fill,
        // and the advice stays empty until the third card.
        tap(9);
        assertEquals(R.drawable.back2, background());
        tap(6);
        assertEquals(R.drawable.back3, background());
        assertEquals("", advice());
        tap(0);
        assertEquals(R.drawable.back1, background());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.upcard).getVisibility());
        assertEquals("stay", advice());
        // A fourth tap starts a new hand and clears the advice. 8 and 8 against 6 then gives
        // split.
        tap(7);
        assertEquals("", advice());
        tap(7);
        tap(5);
        assertEquals("split", advice());
    }

    @Test
    public void aScreenRecreatedMidHandStartsANewHand()
    {
        tap(9);
        tap(6);
        // After recreation the half-entered 10 and 7 are gone, so three fresh taps are needed
        // before any advice appears.
        activity = controller.recreate().get();
        tap(9);
        tap(6);
        tap(0);
        assertEquals("stay", advice());
    }

    @Test
    public void resetHidesTheSlotsAndStartsANewHand()
    {
        tap(9);
        tap(6);
        tap(13);
        for (int id : new int[] { R.id.card1, R.id.card2, R.id.upcard })
        {
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(R.drawable.back1, background());
        assertEquals("", advice());
        // After reset, 2 and 3 against 4 total 5 and give hit.
        tap(1);
        tap(2);
        tap(3);
        assertEquals("hit", advice());
    }

    @Test
    public void aboutShowsTheDialog()
    {
        // Tile 14 opens the about dialog, and the last check finds R.id.myself inside its content.
        tap(14);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("About this App", shadowOf(about).getTitle());
        assertNotNull(about.findViewById(R.id.myself));
    }

    private static CharSequence advise(int card1, int card2, int upCard)
    {
        return new DataBaseHelper(RuntimeEnvironment.getApplication())
                .getString(new Card[] { new Card(1, card1), new Card(1, card2), new Card(1, upCard) });
    }

    @Test
    public void getStringLooksUpPairsAcesAndClampedTotals() throws Exception
    {
        assertEquals("stay", advise(11, 13, 6));  // J and K are the pair 1010
        assertEquals("split", advise(8, 8, 10));
        assertEquals("double", advise(1, 7, 3));  // A7
        assertEquals("double", advise(7, 1, 3));  // the ace second is A7 too
        assertEquals("hit", advise(2, 3, 4));     // 5 counts as 8
        assertEquals("stay", advise(10, 9, 7));   // 19 counts as 17
        assertEquals("hit", advise(10, 6, 1));    // 16 against the dealer's ace
    }
}
