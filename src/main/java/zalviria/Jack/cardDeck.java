/*
 * Builds a 52-card deck and keeps it two ways: a fixed array ordered by suit then rank, and a
 * randomly ordered stack that DrawCard pops from. The two sort overloads order hands by value in
 * place.
 */
package zalviria.Jack;

import java.util.Random;
import java.util.Stack;

public class cardDeck
{
	
	Card[] deck = new Card[52];
	Stack<Card> myDeck = new Stack<Card>();
	
	public cardDeck()
	{

		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 13; j++)
			{
				deck[i*13+j] = new Card(i, j+1);
			}
		}
		myDeck = shuffle(deck);
	}

	
	public Stack<Card> shuffle(Card[] deck)
	{
		Random generator = new Random();
		// Picks random positions and keeps only cards not yet stacked, repeating until all 52 are
		// in. On an already full stack it adds nothing.
		while(myDeck.size() != 52)
		{
			int k = generator.nextInt(52);
			if(!myDeck.contains(deck[k]))
			{
				myDeck.add(this.deck[k]);
			}
		}
	
		return myDeck;
	}

	public Card getCard(int index)
	{
		return deck[index];
	}
	
	public Card DrawCard()
	{
		return myDeck.pop();
	}
	public Stack<Card> sort(Stack<Card> Hand)
	{
		for(int i = 0; i<Hand.size()-1; i++)
		{
			for(int j=i+1;j<Hand.size();j++)
			{
				if(Hand.elementAt(i).value > Hand.elementAt(j).value)
				{
					Card temp = Hand.elementAt(i);
					Hand.set(i, Hand.elementAt(j));
					Hand.set(j, temp);
				}
			}
		}
		return Hand;
	}
	public Card[] sort(Card[] Hand)
	{
		for(int i = 0; i<Hand.length-1; i++)
		{
			for(int j=i+1;j<Hand.length;j++)
			{
				if(Hand[i].value > Hand[j].value)
				{
					Card temp = Hand[i];
					Hand[i] = Hand[j];
					Hand[j] = temp;
				}
			}
		}
		return Hand;
	}
}
