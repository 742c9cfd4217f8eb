// Stand-in for com.android.vending.billing.BillingDatabase of the billing library: the local store
// of purchase rows waiting for the verification server and of log rows. A real SQLite store. It
// keeps one purchase table: the "sended" rows (those still to be sent) are the purchase rows.
package com.android.vending.billing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BillingDatabase extends SQLiteOpenHelper
{
	private static final String PURCHASE = "purchase";
	private static final String LOG = "log";
	
	public BillingDatabase(Context context)
	{
		super(context, "billing.db", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE " + PURCHASE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)");
		db.execSQL("CREATE TABLE " + LOG + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL UNIQUE)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
	
	public void registerPurchase(String data)
	{
		insert(PURCHASE, data);
	}
	
	public void registerLog(String data)
	{
		insert(LOG, data);
	}
	
	public String[][] getPurchaseData()
	{
		return rows(PURCHASE);
	}
	
	public String[][] getSendedData()
	{
		return rows(PURCHASE);
	}
	
	public String[][] getLogData()
	{
		return rows(LOG);
	}
	
	public void deletePurchase(String data)
	{
		delete(PURCHASE, data);
	}
	
	public void deleteSendedData(String data)
	{
		delete(PURCHASE, data);
	}
	
	public void deleteLogData(String data)
	{
		delete(LOG, data);
	}
	
	// A log row registered again stays one row.
	private void insert(String table, String data)
	{
		ContentValues values = new ContentValues();
		values.put("data", data);
		getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}
	
	private void delete(String table, String data)
	{
		getWritableDatabase().delete(table, "data = ?", new String[] { data });
	}
	
	// Rows in the order they were stored, one column (the data) each; never null.
	private String[][] rows(String table)
	{
		Cursor cursor = getReadableDatabase().query(table, new String[] { "data" }, null, null, null, null, "_id");
		
		try{
			String[][] rows = new String[cursor.getCount()][];
			for(int i = 0; cursor.moveToNext(); i++){
				rows[i] = new String[] { cursor.getString(0) };
			}
			return rows;
		}finally{
			cursor.close();
		}
	}
}
