package zalviria.keys;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zalviria.Jack.Card;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class DataBaseHelper extends SQLiteOpenHelper
{
	private static String DB_PATH = "/data/data/zalviria.keys/databases/";
	private static String DB_NAME = "blackjack.db";
	private String username;
	private SQLiteDatabase myDataBase; 
	private final Context myContext;
	// a line of a table's dump: INSERT INTO table (columns) VALUES ('text', ...)
	private static final Pattern ROW = Pattern.compile("INSERT INTO (\\w+) (\\([\\w, ]+\\)) VALUES \\(('(?:[^']|'')*'(?:, *'(?:[^']|'')*')*)\\)");
	private static final Pattern VALUE = Pattern.compile("'((?:[^']|'')*)'");
	
	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// Replaces the default with the app's real database directory. checkDataBase, copyDataBase
		// and openDataBase all build their paths from it.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}	
	
	/**
	 * Creates a empty database on the system and rewrites it with your own database, unless it exists already.
	 */
	public void createDataBase() throws IOException
	{
		boolean dbExist = checkDataBase();
		if(dbExist) return;
		// Creating the database first makes sure the directory exists before the asset copy
		// overwrites the empty file.
		this.getReadableDatabase();	
		try 
		{
			copyDataBase();
		}
		catch (IOException e) 
		{
			
		// A copy failure surfaces as an unchecked Error, not the declared IOException.
		throw new Error("Error copying database");
	
	}	
    }
	/**
	 * Checks whether the database already exists.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase()
	{
		SQLiteDatabase checkDB = null;
		try
		{
			String myPath = DB_PATH + DB_NAME;
			// Any open failure, including a missing file, counts as not existing.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}
		catch(SQLiteException e)
		{	
		}
		if(checkDB != null)
		{
			checkDB.close();
		}
		return checkDB != null;
	}
	/**
	 * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
	 * This is done by transferring byte stream.
	 */
	private void copyDataBase() throws IOException
	{	
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfers bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer))>0)
		{
			myOutput.write(buffer, 0, length);
		}
		//Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	
	public void openDataBase() throws SQLException
	{	
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}
	@Override
	public synchronized void close() 
	{
		if(myDataBase != null)
			myDataBase.close();
		super.close();	
	}
	public void updateTable(String table)
	{
		
   	    HttpClient httpclient = new DefaultHttpClient();
   	    Log.e("e", table);

   	    HttpPost httppost = new HttpPost("http://"+System.getProperty("cardserver", "cardserver.example")+"/appservices/dumptable.php?&name="+table+
   	    		"&db=blackjack");
   	     
   	    // The DELETE and all inserts share one transaction. A non-200 status or an unparsed line
   	    // skips setTransactionSuccessful, so endTransaction rolls back and the old rows stay. A
   	    // response with no lines commits an empty table.
   	    myDataBase.beginTransaction();
   	    try {
   	    	// Execute HTTP Post Request
   	    	HttpResponse response = httpclient.execute(httppost);
   	    	if(response.getStatusLine().getStatusCode() != 200) throw new IOException(response.getStatusLine().toString());

			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
			myDataBase.execSQL("DELETE FROM "+table);
			
			String line;
			while((line = reader.readLine()) != null)
			{
				
				Log.d("insertion", line);
				// only a row of this table, its values bound as parameters
				Matcher row = ROW.matcher(line);
				// Rows must name this table and quote every value. A blank line or an unquoted
				// number fails the whole update.
				if(!row.matches() || !row.group(1).equals(table)) throw new IOException("not a row of "+table+": "+line);
				ArrayList<String> values = new ArrayList<String>();
				// Doubled quotes are undone, so 'it''s' becomes it's. The column list comes from
				// the line, and three values give "?, ?, ?".
				for(Matcher value = VALUE.matcher(row.group(3)); value.find(); ) values.add(value.group(1).replace("''", "'"));
				myDataBase.execSQL("INSERT INTO "+table+" "+row.group(2)+" VALUES ("+TextUtils.join(", ", Collections.nCopies(values.size(), "?"))+")", values.toArray());
			}
			reader.close();
			myDataBase.setTransactionSuccessful();
			


   	    } catch (ClientProtocolException e) {
   	        e.printStackTrace();
   	 
   	    } catch (IOException e) {
   	        e.printStackTrace();
   	    } finally {
   	    	myDataBase.endTransaction();
   	    }
		
	}
	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
		
	
	/**
	 * Looks up advice by player key and the dealer up card's label, both compared as text. Returns
	 * null when no row matches. Hand must hold three cards.
	 */
	public CharSequence getString(Card[] Hand) {
		// Opens lazily when openDataBase was never called.
		if(myDataBase == null) openDataBase();
		String advice = null;
		String playerValue = null;
		String dealerValue = null;
		int total = 0;
		
		// Pairs and hands with an ace use card labels, with the ace first, such as "88" or "A7".
		// Faces are labelled "10", so king and queen give "1010".
		if((Hand[0].card.equals(Hand[1].card)) || Hand[0].card=="A")
		{
			playerValue = Hand[0].card+Hand[1].card;
		}
		else if (Hand[1].card=="A") 
		{
			playerValue = Hand[1].card+Hand[0].card;
		}
		else
		{
			Log.d("problems","hand0 "+ Hand[0].card+" is not equal to "+Hand[1].card);
			// Other totals are clamped to 8..17. For example, 5 and 2 give "8", and 10 and 9 give
			// "17".
			if(Hand[0].value+Hand[1].value<=8) total = 8;
			else if(Hand[0].value+Hand[1].value>=17) total = 17;
			else total = Hand[0].value+Hand[1].value;
			playerValue = total+"";
		}
		dealerValue = Hand[2].card;
		Log.d("getstring","mm querying value "+total+" char "+playerValue+"  dvalue "+dealerValue);
		Cursor cursor = myDataBase.rawQuery("SELECT advice FROM advice WHERE value = ? AND dvalue = ?",
					new String[] { playerValue, dealerValue });
		if(cursor.moveToFirst()) advice = cursor.getString(0);
		cursor.close();
		return advice;
	}
	
}
