/*
 * Tests the deck and hand logic under Robolectric. It covers a full deal, sorting, hand totals
 * with soft aces, and the dealer and player simulations, which are checked only through what they
 * write to the Android log. The logged helper collects the messages of one tag, and the tests that
 * read the log clear it first so earlier output can't count.
 */
package zalviria.Jack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeckTest
{
    private static List<String> logged(String tag)
    {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
        {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void theDeckHoldsFourOfEachRankAndDealsThemAll()
    {
        cardDeck deck = new cardDeck();
        Set<Card> drawn = new HashSet<>();
        int[] ranks = new int[14];
        for (int i = 0; i < 52; i++)
        {
            Card card = deck.DrawCard();
            drawn.add(card);
            // Folds an index in 1..52 onto a rank in 1..13. For example, index 27 gives 26 % 13 +
            // 1 = 1.
            ranks[(card.getIndex() - 1) % 13 + 1]++;
        }
        assertEquals(52, drawn.size());
        for (int rank = 1; rank <= 13; rank++)
        {
            assertEquals(4, ranks[rank]);
        }
        assertTrue(deck.myDeck.isEmpty());
    }

    @Test
    public void sortOrdersHandsByValue()
    {
        Card king = new Card(0, 13), two = new Card(1, 2), ace = new Card(2, 1);
        Card[] hand = new cardDeck().sort(new Card[] { king, ace, two });
        // The expected order ranks the ace above the king, whether the hand comes as an array or
        // as a Stack.
        assertEquals(List.of(two, king, ace), List.of(hand));
        Stack<Card> stack = new Stack<>();
        stack.addAll(List.of(ace, king, two));
        assertEquals(List.of(two, king, ace), new cardDeck().sort(stack));
    }

    @Test
    public void getHandCountsAnAceAsOneWhereElevenBusts()
    {
        Card ace = new Card(0, 1), nine = new Card(0, 9), five = new Card(0, 5);
        // The ace counts 11 here, since 11 + 9 = 20. In the next hand it counts 1, because 11 + 9
        // + 5 = 25 would bust. Two aces give 11 + 1 = 12. Each hand is passed with a trailing null
        // slot.
        assertEquals(20, new blackJack().getHand(new Card[] { ace, nine, null }));
        assertEquals(15, new blackJack().getHand(new Card[] { ace, nine, five, null }));
        assertEquals(12, new blackJack().getHand(new Card[] { ace, new Card(1, 1), null }));
    }

    @Test
    public void dealerSimStartsFromEachCardOfAFullDeck()
    {
        ShadowLog.clear();
        new blackJack().DealerSim(new Card(0, 10));
        List<String> firsts = logged("output");
        firsts.removeIf(line -> !line.startsWith("value ") || line.startsWith("value after"));
        int[] totals = new int[22];
        for (String line : firsts)
        {
            // substring(6) drops the "value " prefix. Against an upcard of 10, the four aces give
            // 21, the sixteen tens and faces give 20, and each of 2..9 gives 12..19 four times,
            // for 52 lines in all.
            totals[Integer.parseInt(line.substring(6))]++;
        }
        assertEquals(52, firsts.size());
        assertEquals(4, totals[21]);
        assertEquals(16, totals[20]);
        for (int total = 12; total <= 19; total++)
        {
            assertEquals(4, totals[total]);
        }
        assertEquals(1, logged("dealer sim").size());
    }

    @Test
    public void runSimStandsOnAnAceAndASix()
    {
        ShadowLog.clear();
        new blackJack().runSim(new Card(0, 1), new Card(0, 6));
        assertTrue(logged("output").contains("seven 52"));
    }
}
