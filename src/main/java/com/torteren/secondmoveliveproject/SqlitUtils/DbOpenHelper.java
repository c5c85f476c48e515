package com.torteren.secondmoveliveproject.SqlitUtils;

import android.content.Context;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;

/**
 * Opens the local user database. The tables are created on first open by DaoMaster.OpenHelper.
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }
}
