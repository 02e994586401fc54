package com.sydafen.dermace;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Locale;

/**
 * Wraps the file Dermace.db and its single table tbl_dermace. connectDB must run before any other
 * method, because db stays null until then.
 */
public class Database {
	
	private static final String TAG = "TintApp";
	SQLiteDatabase db;
	Context ctx;

    public Database(Context ctx) {
        this.ctx = ctx;
    }
    
    public void connectDB(){
    	db = ctx.openOrCreateDatabase("Dermace.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
	
    }
   
    public void closeDB(){
    	db.close();
    }

    public void createTable(){
    	Log.i(TAG, "Creating SQLITE tables");
    	// IF NOT EXISTS keeps an existing table as it is, so column changes below never reach a
    	// device that already has the table.
    	db.setVersion(1);
    	db.setLocale(Locale.getDefault());
    	db.setLockingEnabled(true);
    	
    	db.execSQL("CREATE TABLE IF NOT EXISTS tbl_dermace (id INTEGER PRIMARY KEY,colour TEXT,fp1 INTEGER,fp2 INTEGER,fp3 INTEGER,fp4 INTEGER,fp5 INTEGER,fp6 INTEGER,eyebrows INTEGER,eyeliners INTEGER,lips INTEGER,description TEXT,link TEXT,image TEXT);");

    }
    
    /**
     * data must hold at least 14 strings in column order. A shorter array throws
     * ArrayIndexOutOfBoundsException. Numeric text is stored as numbers through the INTEGER column
     * affinity.
     */
    public void insertRow(String[] data){
    	
    	// Inserts the data into the database created (values need to be the same order as the database columns)
    	ContentValues values = new ContentValues();
        values.put("id", data[0]);
        values.put("colour", data[1]);
        values.put("fp1", data[2]);
        values.put("fp2", data[3]);
        values.put("fp3", data[4]);
        values.put("fp4", data[5]);
        values.put("fp5", data[6]);
        values.put("fp6", data[7]);
        values.put("eyebrows", data[8]);
        values.put("eyeliners", data[9]);
        values.put("lips", data[10]);
        values.put("description", data[11]);
        values.put("link", data[12]);
        values.put("image", data[13]);
        
        // Insert the values into the database table
        db.insert("tbl_dermace", null, values);
    }
    
    public void clearTable(){
    	
    	Log.i(TAG, "Clearing table");
    	
		db.execSQL("DELETE FROM tbl_dermace");
    	
    }
    
    /**
     * fp and procedure are column names, not values. For example "fp3" and "lips" give "fp3= '1'
     * AND lips= '1'". The caller owns the returned cursor and must close it.
     */
    public Cursor queryTable( String fp, String procedure ){
    	
    	// Builds the query based of the selected Skin type and procedure
    	String query = fp + "= '1' AND " + procedure + "= '1'";
    	
    	// Cursor pointing to the results that satisfy the query
    	Cursor c =  db.query(
    		"tbl_dermace",  // table
     		null,  // columns
     		query,  // query
     		null,  // args
     		null,  // group
     		null, // having
     		null, // order
     		null); // limit
    	
    	// For testing
    	String count = String.valueOf(c.getCount());
    	Log.i("testing", count);
    	return c;
    	
    	
    	
    }
    
    // Returns number of rows in the table (Used in the checking that we actually have a database present)
    public int getCount() {
    	
        // count(*) always returns exactly one row, so moveToFirst always lands on a row.
        Cursor mCursor = db.rawQuery("SELECT count(*) FROM tbl_dermace", null);
        mCursor.moveToFirst();
         
        int count = mCursor.getInt(0);
        mCursor.close();
        return count;
    }


}
