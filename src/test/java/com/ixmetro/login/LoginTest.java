/*
 * Drives the login screen against ShopServer. Each test types a phone and a password, clicks the
 * login button, and checks the outcome through three things: whether the activity is finishing,
 * the latest toast, and the token stored through SPUtil.
 */
package com.ixmetro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixmetro.AppTest;
import com.ixmetro.R;
import com.ixmetro.login.view.LonginActivity;
import com.ixmetro.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    private LonginActivity loginWith(String phone, String password) {
        LonginActivity activity = Robolectric.buildActivity(LonginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password_et)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    @Test
    public void goodLoginStoresTheTokenAndFinishes() {
        LonginActivity activity = loginWith(PHONE, PASSWORD);
        // The screen finishing marks that the success answer was handled, so the token is checked
        // only after it.
        waitFor(activity::isFinishing);
        assertFalse(SPUtil.get(activity, "token").isEmpty());
    }

    @Test
    public void wrongPasswordKeepsTheScreenAndToastsTheServersMessage() {
        LonginActivity activity = loginWith(PHONE, "wrong");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast must carry the server's message, and no token may be stored, so SPUtil.get
        // returns its empty default.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("密码"));
        assertFalse(activity.isFinishing());
        assertEquals("", SPUtil.get(activity, "token"));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        LonginActivity activity = loginWith(PHONE, "");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        // Half a second of looper time gives any request that was sent a chance to answer before
        // the toast count is checked.
        idleFor(500);
        // an answer from the stand-in would have toasted again
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }
}
