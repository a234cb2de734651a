/*
 * Runs a screen where the user taps card images in a grid to enter two player cards and the
 * dealer's up card, then shows the advice DataBaseHelper looks up for them. The static counter i
 * drives the flow: i%3 picks the hand slot, the card view and the background, and getNextCard
 * advances it. Grid positions 13 and 14 reset the hand or show the about dialog.
 */
package zalviria.keys;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.io.IOException;

import zalviria.Jack.Card;

public class BlackJackActivity extends Activity implements ViewSwitcher.ViewFactory
{
    public TextSwitcher mSwitcher;
    /**
     * Count of cards entered since the last reset. It is static, so every instance shares it,
     * which is why onCreate zeroes it.
     */
    public static int i = 0;
    
    public Integer[] ids = {
        R.id.card1, 
        R.id.card2, 
        R.id.upcard 
   };
    public Integer[] backgrounds = 
    {
        R.drawable.back2,
        R.drawable.back3,
        R.drawable.back1
    };
    /**
     * Slots 0 and 1 hold the player's cards and slot 2 the dealer's up card, the order
     * db.getString reads them in.
     */
    private Card[] Hand = new Card[3];
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        i = 0; // a new screen starts a new hand
        setContentView(R.layout.grid_layout);

        final DataBaseHelper db = new DataBaseHelper(getBaseContext());
        // An IOException here is only printed; db.getString opens the database itself if it is
        // still closed.
        try {
			db.createDataBase();
			db.openDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
        final Integer[] pics = {
        		R.drawable.c1,
        		R.drawable.c2,
        		R.drawable.c3,
        		R.drawable.c4,
        		R.drawable.c5,
        		R.drawable.c6,
        		R.drawable.c7,
        		R.drawable.c8,
        		R.drawable.c9,
        		R.drawable.c10,
        		R.drawable.cj,
        		R.drawable.cq,
        		R.drawable.ck,
        		R.drawable.reset,
        		R.drawable.about
        };
               		
        
        // Set an adapter on the GridView
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter( this.getBaseContext() , pics ));
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Royalacid.ttf");
        mSwitcher = (TextSwitcher) findViewById(R.id.switcher);
        mSwitcher.setFactory(this);
        Animation in = AnimationUtils.loadAnimation(this,android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this,android.R.anim.fade_out);
        mSwitcher.setInAnimation(in);
        mSwitcher.setOutAnimation(out);

        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            	if(position == 13)
            	{
            		reset();
            	}else if(position == 14)
        		{
        			Dialog AboutDialog = new Dialog(BlackJackActivity.this);
        			AboutDialog.setContentView(R.layout.about);
        			AboutDialog.setTitle("About this App");
        			AboutDialog.show();
        		}
            	else
            	{
                	Drawable d = getResources().getDrawable(pics[position]);
                	Log.d("hand","hand hand "+i+" is mod "+i%3+" is "+(position+1));
            		// Position p becomes rank p+1 in suit 1, so positions 10 to 12 become "10" and
            		// position 0 an ace worth 11. The slot must be filled before getNextCard,
            		// which increments i.
            		Hand[i%3] = new Card(1, position+1);
                	getNextCard().setImageDrawable(d);
                	// Tested after getNextCard has incremented i, so it holds just after a third
                	// card: i goes from 2 to 3 and the query sees the full hand.
                	if(i%3 == 0 && i!=0 && Hand.length == 3)
                	{
                		mSwitcher.setText(db.getString(Hand));
                		
                	}
                	else 
                	{
                		mSwitcher.setText("");
                	}
                }
            }
        });        
    }
    /**
     * Sums the first two values: above 17 gives stay, below 14 gives hit, and 14 to 17 gives the
     * third answer.
     */
    protected CharSequence getString(int[] i) {
		int total = i[0] + i[1];
		if(total>17)return "stay";
		if(total<14)return "hit";
		return "cry";
	}
	/**
	 * Restores the state before the first card: hidden views, counter at zero, the third
	 * background, empty text and an empty hand.
	 */
	protected void reset()
    {
		for(int i=0;i<3;i++)
		{
			findViewById(ids[i]).setVisibility(ImageView.INVISIBLE);
		}
		BlackJackActivity.i = 0;
		View b = findViewById(R.id.lay);
        Drawable draw = getResources().getDrawable(backgrounds[2]);
        b.setBackgroundDrawable(draw);
		mSwitcher.setText("");
		Hand = new Card[3];
    }
    protected ImageView getNextCard()
    {
    	// Uses i before the increment, so the view matches the Hand slot the click handler just
    	// filled.
    	ImageView v = (ImageView)findViewById(ids[BlackJackActivity.i%3]);
    	View b = findViewById(R.id.lay);
        Drawable draw = getResources().getDrawable(backgrounds[BlackJackActivity.i%3]);
        b.setBackgroundDrawable(draw);
    	v.setVisibility(ImageView.VISIBLE);
    	BlackJackActivity.i++;
    	return v;
    }
	@Override
	public View makeView()
	{
		TextView t = new TextView(this);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(70);
        t.setTextColor(Color.parseColor("#D4A017"));
        
        return t;
	}


}
