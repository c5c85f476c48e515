package com.torteren.secondmoveliveproject.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Reporting my location: with the permission granted the home tab starts the AMap client; a fix
 * (which only a device gives: handed to the tab's listener here as the client would) goes to the
 * server and shows the city.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLocationTest extends AppTestBase {

    @Test
    public void fixIsReportedAndShown() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("token-user-1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageOneFragment home = new HomePageOneFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLongitude(120.15);
        fix.setLatitude(30.28);
        fix.setCity("杭州市");
        home.locationListener.onLocationChanged(fix);

        JsonObject me = serverUser("token-user-1");
        await(() -> "杭州市".equals(me.get("address").getAsString()));
        assertEquals("120.15", me.get("lon").getAsString());
        assertEquals("杭州市", ((TextView) home.getView().findViewById(R.id.tv_address)).getText().toString());

        AMapLocation noFix = new AMapLocation("gps");
        noFix.setErrorCode(12);
        home.locationListener.onLocationChanged(noFix);
        assertEquals("未知", ((TextView) home.getView().findViewById(R.id.tv_address)).getText().toString());
    }
}
