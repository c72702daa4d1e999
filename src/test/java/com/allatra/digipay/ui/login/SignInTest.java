package com.allatra.digipay.ui.login;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.login.activity.LoginActivity;
import com.allatra.digipay.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(HostRunner.class)
public class SignInTest {

    @Test
    public void otpLoginReachesTheStoreWithTheBalance() {
        MainActivity main = signIn("agent@example.com");
        waitUntil(() -> main.findViewById(R.id.creditsTv) != null && text(main, R.id.creditsTv).contains("10,000"));
        assertEquals("Aling Nena Sari-Sari Store", text(main, R.id.nameTv));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        LoginActivity login = openLogin();
        submitLogin(login, "agent@example.com", "Wrong-pass1");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().toLowerCase().contains("password"));
    }
}
