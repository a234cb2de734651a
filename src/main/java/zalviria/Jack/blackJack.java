/*
 * Simulates a blackjack dealer's rule. A hand is scored with aces as 11 or 1, and cards from a
 * newly shuffled cardDeck are added until the score is 17 or more. Outcomes go to the log.
 */
package zalviria.Jack;

import android.util.Log;

public class blackJack
{

	private int worth;
	private cardDeck deck;
	
	 /**
	  * Final-score tallies that runSim adds to and never clears, so they sum across calls.
	  */
	 int seven = 0;
	 int eight = 0;
	 int nine = 0;
	 int twenty = 0;
	 int twentyOne = 0;
	 int bust = 0;
	/**
	 * Reads only up to the first null slot, so a null must follow the last card. For example, A,
	 * A, 9 totals 31, and one ace drops to 1, giving 21.
	 */
	public int getHand(Card[] hand)
	{
		int worth = 0;
		int i =0;
		int aces = 0;

        while(hand[i] != null)
        {
            if(hand[i].getValue() == 11)
            {
                hand[i].setValue(11);
                aces++;
            }
            else if(hand[i].getValue() > 10)
            {
                hand[i].setValue(10);
            }
            worth +=hand[i].getValue();
            i++;
        }
        // an ace counts 1 where 11 would bust the hand
        while(worth > 21 && aces-- > 0) worth -= 10;
		return worth;
	}	
	
	public void runSim(Card card1, Card card2)
	{
		for(int i=0; i<52; i++)
		{
			int k = 2;
			cardDeck c = new cardDeck();
			Card[] temp = new Card[12];
			temp[0] = card1;
			temp[1] = card2;
			int value = getHand(temp);
			Log.d("output", "value "+value);
			while(value<17)
			{
			
				temp[k] = c.DrawCard();
				value = getHand(temp);
				k++;
			}
			if(value == 17)seven++;
			if(value == 18)eight++;
			if(value == 19)nine++;
			if(value == 20)twenty++;
			if(value == 21)twentyOne++;
			if(value > 21)bust++;
			temp[k]= null;
		}
		Log.d("output", "seven " + seven);
		Log.d("output", "eight " + eight);
		Log.d("output", "nine " + nine);
		Log.d("output", "bust " + bust);
	}
	
	public void DealerSim(Card upCard)
	{
		cardDeck d = new cardDeck();
		int busts=0;
		for(int i =0;i<52;i++)
		{
			
			int k = 2;
			cardDeck c = new cardDeck();
			Card[] temp = new Card[12];
			// d is never drawn from, so this walks its unshuffled array and pairs upCard once with
			// each of the 52 cards.
			temp[1] = d.getCard(i);
			temp[0] = upCard;
			int value = getHand(temp);
			Log.d("output", "value "+value);
			while(value<17)
			{
			
				temp[k] = c.DrawCard();
				value = getHand(temp);
				k++;
			}
			Log.d("output", "value after while "+value);
			if(value>21)busts++;
		}
			Log.d("dealer sim", "busts: " + busts);
	}
}
