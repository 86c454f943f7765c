package com.ixmetro.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.me.model.ProductModel;

/**
 * The locally kept count of each product (favourites' quantity field), in SQLite. Columns are
 * named by ProductModel.KEY_PRODUCT_ID and KEY_NUM; values always go in as parameters.
 */
public class ShoppingCartDao {
    private static final String TABLE = "shopping_cart";
    private static ShoppingCartDao instance;

    private SQLiteOpenHelper helper;
    private Context helperContext;

    private ShoppingCartDao() {
    }

    public static synchronized ShoppingCartDao getInstance() {
        if (instance == null) {
            instance = new ShoppingCartDao();
        }
        return instance;
    }

    /**
     * The database of the running application; opened again if the application changed.
     */
    private synchronized SQLiteDatabase db() {
        Context context = PfwApplation.getContext();
        if (helper == null || helperContext != context) {
            helperContext = context;
            helper = new SQLiteOpenHelper(context, "shopping_cart.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE + " (" + ProductModel.KEY_PRODUCT_ID
                            + " TEXT PRIMARY KEY, " + ProductModel.KEY_NUM + " TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /**
     * Stores the count of a product, replacing any count kept before.
     */
    public void saveShoppingInfo(String productID, String num) {
        ContentValues values = new ContentValues();
        values.put(ProductModel.KEY_PRODUCT_ID, productID);
        values.put(ProductModel.KEY_NUM, num);
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Updates the count of a product; a product not kept yet is stored.
     */
    public void updateGoodsNum(String productID, String num) {
        saveShoppingInfo(productID, num);
    }

    /**
     * The stored count of a product, or "1" when none is kept.
     */
    public String getNumByProductID(String productID) {
        Cursor cursor = db().query(TABLE, new String[]{ProductModel.KEY_NUM},
                ProductModel.KEY_PRODUCT_ID + " = ?", new String[]{productID}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "1";
        } finally {
            cursor.close();
        }
    }
}
