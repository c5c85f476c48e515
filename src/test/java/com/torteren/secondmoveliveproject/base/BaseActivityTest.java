package com.torteren.secondmoveliveproject.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.tencent.AddCommonWordsActivity;
import com.torteren.secondmoveliveproject.SqlitUtils.DbOpenHelper;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A screen on BaseActivity takes the signed-in user: the first USER_DATA_BEAN row with States = 1. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private static void saveUser(String token, int states) {
        Context app = RuntimeEnvironment.getApplication();
        UserDataBeanDao dao = new DaoMaster(new DbOpenHelper(app, "USER_DATA_BEAN").getWritableDatabase())
                .newSession().getUserDataBeanDao();
        UserDataBean user = new UserDataBean();
        user.setToken(token);
        user.setStates(states);
        dao.insertOrReplace(user);
    }

    @Test
    public void screenGetsTheSignedInRow() {
        saveUser("signed-out", 0);
        saveUser("token-user-1", 1);
        AddCommonWordsActivity screen = Robolectric.buildActivity(AddCommonWordsActivity.class).setup().get();
        assertEquals("token-user-1", screen.userDataBean.getToken());
    }

    @Test
    public void noRowWithStatesOneGivesAnEmptyUser() {
        saveUser("signed-out", 0);
        AddCommonWordsActivity screen = Robolectric.buildActivity(AddCommonWordsActivity.class).setup().get();
        assertNull(screen.userDataBean.getToken());
    }
}
