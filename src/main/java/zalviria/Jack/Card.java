package zalviria.Jack;

public class Card
{
	/**
	 * @return the card
	 */
	public String getCard() {
		return card;
	}
	/**
	 * @param card the card to set
	 */
	public void setCard(String card) {
		this.card = card;
	}
	/**
	 * @return the cardValue
	 */
	public String getCardValue() {
		return cardValue;
	}
	/**
	 * @param cardValue the cardValue to set
	 */
	public void setCardValue(String cardValue) {
		this.cardValue = cardValue;
	}
	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}
	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	/**
	 * @return the suite
	 */
	public int getSuite() {
		return suite;
	}
	/**
	 * @param suite the suite to set
	 */
	public void setSuite(int suite) {
		this.suite = suite;
	}
	/**
	 * @return the value
	 */
	public int getValue() {
		return value;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(int value) {
		this.value = value;
	}
	public int index;
	public String cardValue;
	public int suite;
	public int value;
	public String card;
	/**
	 * suit is 0..3 from cardDeck and i is the rank, 1 for ace up to 13. index is taken before i is
	 * rewritten, so it stays suit*13+rank, 1..52. For example, suit 1 with rank 12 gives 25.
	 */
	public Card(int suit, int i)
	{
		
		index = suit*13+i;
		suite = suit;
		// Jack, queen and king all show "10" and count 10. The ace shows "A" and counts 11.
		if(i==11)
		{
			card = "10";
			i = 10;
		}
		else if(i == 12)
		{
			card = "10";
			i = 10;
		}
		else if(i == 13)
		{
			card = "10";
			i = 10;
		}
		else if( i == 1)
		{
			card = "A";
			i = 11;
		}
		else card =i+"";
		value = i;
	}
}
