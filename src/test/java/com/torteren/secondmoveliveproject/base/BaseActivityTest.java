/*
 * Checks that a BaseActivity screen picks the signed-in row from the USER_DATA_BEAN database. A
 * row with States 0 is written first and signIn(1) adds user 1, so the screen must carry
 * token-user-1 and not the earlier signed-out row.
 */
package com.torteren.secondmoveliveproject.base;

import static org.junit.Assert.assertEquals;

import com.tencent.AddCommonWordsActivity;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.SqlitUtils.DbOpenHelper;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen on BaseActivity takes the signed-in user: the first USER_DATA_BEAN row with States = 1. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends AppTestBase {

    @Test
    public void screenGetsTheSignedInRow() {
        UserDataBean signedOut = new UserDataBean();
        signedOut.setToken("signed-out");
        signedOut.setStates(0);
        // Writing this row first makes it the first row in the table, so a lookup that ignored
        // States would return "signed-out".
        new DaoMaster(new DbOpenHelper(app, "USER_DATA_BEAN").getWritableDatabase())
                .newSession().getUserDataBeanDao().insertOrReplace(signedOut);
        signIn(1);
        AddCommonWordsActivity screen = Robolectric.buildActivity(AddCommonWordsActivity.class).setup().get();
        assertEquals("token-user-1", screen.userDataBean.getToken());
    }
}
