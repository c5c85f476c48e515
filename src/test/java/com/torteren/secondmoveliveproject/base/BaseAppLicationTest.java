/*
 * Tests BaseAppLication through the running Robolectric application. They check that startup
 * publishes the instance and context and creates the app and voice directories, and that
 * removerUser empties the "Activity_config" preferences. A third test checks that
 * UnSafeHostnameVerifier rejects a session whose peer cannot be verified, both for another host
 * and for its own.
 */
package com.torteren.secondmoveliveproject.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

@RunWith(RobolectricTestRunner.class)
public class BaseAppLicationTest {

    @Test
    public void startPublishesTheAppAndMakesItsDirectories() {
        BaseAppLication app = (BaseAppLication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseAppLication.getInstance());
        assertSame(app, BaseAppLication.mContext);
        assertTrue(new File(app.mAppDir).isDirectory());
        // The voice directory is the app's external Music files directory.
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath(), app.mVoicesDir);
        assertTrue(new File(app.mVoicesDir).isDirectory());
    }

    @Test
    public void removerUserClearsActivityConfig() {
        BaseAppLication app = (BaseAppLication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("Activity_config", Activity.MODE_PRIVATE);
        // commit writes synchronously, so the keys exist before removerUser runs, and an empty map
        // afterwards shows every key was removed.
        prefs.edit().putString("userId", "1").putInt("isReal", 1).commit();
        app.removerUser();
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void hostnameVerifierTakesOnlyItsHostWithAVerifiedCertificate() {
        // Every method of this session throws SSLPeerUnverifiedException, so any attempt to read
        // its peer certificate fails.
        SSLSession noCertificate = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SSLSession.class}, (proxy, method, args) -> {
                    throw new SSLPeerUnverifiedException("peer not authenticated");
                });
        BaseAppLication.UnSafeHostnameVerifier verifier = new BaseAppLication.UnSafeHostnameVerifier("api.example.com");
        // verify must return false rather than throw, since an escaping exception would fail the
        // test.
        assertFalse(verifier.verify("example.com", noCertificate));
        // Even a matching host name is rejected when the certificate cannot be read.
        assertFalse(verifier.verify("api.example.com", noCertificate));
    }
}
