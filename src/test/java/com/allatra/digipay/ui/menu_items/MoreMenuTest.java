/*
 * Checks the More tab an agent sees: which groups its menu holds and which screen or outside call
 * each entry leads to. Entries are reached through More.open, tapGroup and tapChild, which wait
 * until the fragment's adapter has groups; the screen that follows is taken with next. Two tests
 * go around the menu: feedback opens its activity by intent, and chat calls ChatUtil.launchChat
 * directly.
 */
package com.allatra.digipay.ui.menu_items;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.chat.ChatUtil;
import com.allatra.digipay.ui.feedback.activity.FeedBackActivity;
import com.allatra.digipay.ui.feedback.fragment.FeedBackFragment;
import com.allatra.digipay.ui.main.MainActivity;
import com.allatra.digipay.ui.settings.activity.AboutActivity;
import com.allatra.digipay.ui.settings.fragment.CloseAccountFragment;
import com.allatra.digipay.ui.web_view.DigipayWebBrowserActivity;
import com.allatra.digipay.ui.whats_new.AnnouncementActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.kayako.sdk.android.k5.core.Kayako;
import com.zoho.salesiqembed.ZohoSalesIQ;

import net.brineren.api.auth.DigipayAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The More tab of an Agent: its menu and the screens it opens. */
@RunWith(HostRunner.class)
public class MoreMenuTest {

    @Test
    public void agentMenuHasEveryGroupButSubAgents() {
        MainActivity main = signIn("agent@example.com");
        ExpandableListView list = More.open(main);
        // Titles come from string resources, so the lookups follow whatever locale the test runs
        // in.
        for (int title : new int[]{R.string.top_up, R.string.drawer_new, R.string.promo, R.string.drawer_security_settings,
                R.string.drawer_display_settings, R.string.drawer_faq, R.string.about, R.string.drawer_logout}) {
            // The title is the failure message, naming the missing group.
            assertTrue(main.getString(title), More.group(list, main.getString(title)) >= 0);
        }
        // group returns -1 when no group has the title, so agents see neither sub-agent nor agent
        // groups.
        assertEquals(-1, More.group(list, main.getString(R.string.sub_agents)));
        assertEquals(-1, More.group(list, main.getString(R.string.agents)));
    }

    @Test
    public void aboutShowsVersionAndBuild() {
        MainActivity main = signIn("agent@example.com");
        More.tapGroup(main, main.getString(R.string.about));
        AboutActivity about = next(AboutActivity.class);
        assertEquals("Version 4.7.1 - Build (232)", text(about, R.id.fragment_about_text_view_version));
    }

    @Test
    public void whatsNewListsTheRemoteChangelog() {
        // Sets the remote changelog before sign-in, with "||" between entries.
        FirebaseRemoteConfig.setServerValue("changelog", "Faster top-ups||Promo page");
        MainActivity main = signIn("agent@example.com");
        More.tapGroup(main, main.getString(R.string.drawer_new));
        AnnouncementActivity news = next(AnnouncementActivity.class);
        waitUntil(() -> text(news, R.id.txtVersionNotes).length() > 0);
        // Each entry becomes a tab, its text and a newline: "Faster top-ups||Promo page" gives
        // "\tFaster top-ups\n\tPromo page\n".
        assertEquals("\tFaster top-ups\n\tPromo page\n", text(news, R.id.txtVersionNotes));
    }

    @Test
    public void promoPageLoadsInTheWebView() {
        MainActivity main = signIn("agent@example.com");
        More.tapGroup(main, main.getString(R.string.promo));
        DigipayWebBrowserActivity web = next(DigipayWebBrowserActivity.class);
        // Compares the URL the shadow WebView recorded as last loaded, not a rendered page.
        assertEquals("https://payments.example/promos", shadowOf((WebView) view(web, R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void faqOpensTheHelpCentreAndChatTheMessenger() {
        MainActivity main = signIn("agent@example.com");
        assertTrue(ZohoSalesIQ.isLauncherShown());
        More.tapGroup(main, main.getString(R.string.drawer_faq));
        // FAQ must set the Kayako help centre URL and the US locale.
        assertEquals("https://helpcenter.example", Kayako.getInstance().getHelpCenterUrl());
        assertEquals(Locale.US, Kayako.getInstance().getHelpCenterLocale());
        DigipayAccountManager accounts = main.getPanaloApplication().getPanaloComponent().getPanaloAccountManager();
        // Chat is started with the signed-in user; the opened messenger must carry that user's
        // email and the calling activity.
        ChatUtil.launchChat(main, accounts.getUser());
        Kayako.MessengerBuilder chat = Kayako.getInstance().getOpenedMessenger();
        assertEquals("agent@example.com", chat.getUserEmail());
        // Only the ending of the fingerprint id is checked; the whole id is the failure message.
        assertTrue(chat.getFingerprintId(), chat.getFingerprintId().endsWith("000000000300"));
        assertSame(main, chat.getOpenedFrom());
    }

    @Test
    public void feedbackMailCarriesTheStoreInSubject() {
        signIn("agent@example.com");
        FeedBackActivity feedback = open(FeedBackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        waitUntil(() -> fragment(feedback, FeedBackFragment.class) != null && fragment(feedback, FeedBackFragment.class).getView() != null);
        // Emptying the started-activity queue makes the next started activity read below the one
        // from the send tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The surrounding spaces check that the message is trimmed before it becomes the mail
        // body.
        type(feedback, R.id.fragment_feedback_edit_text_message, "  Please add more billers.  ");
        Intent[] sent = new Intent[1];
        // Each poll taps send again and reads a new intent, until the subject no longer ends in
        // "null".
        waitUntil(() -> {
            // the store info arrives from the stand-in; until then the subject ends in "null"
            tap(feedback, R.id.fragment_feedback_button_send);
            // The started intent wraps the mail under EXTRA_INTENT, as a chooser does, so the mail
            // is taken out of it.
            sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            return !sent[0].getStringExtra(Intent.EXTRA_SUBJECT).endsWith("null");
        });
        Intent mail = sent[0];
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The subject joins a fixed prefix with the store name and its ID.
        assertEquals("DIGIPAY Feedback: Aling Nena Sari-Sari Store (ID 300)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Please add more billers.", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Recipients are compared as an array, so their order and count both matter.
        assertArrayEquals(new String[]{"feedback@support.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void headerShowsMoreInformationAboutTheUser() {
        MainActivity main = signIn("agent@example.com");
        More.open(main);
        // Tapping the menu fragment's header must open MoreInformationDialog.
        fragment(main, MoreMenuFragment.class).headerContainer.performClick();
        MoreInformationDialog info = next(MoreInformationDialog.class);
        assertEquals("Aling Nena Sari-Sari Store", text(info, R.id.info_name_tv));
        assertEquals("agent@example.com", text(info, R.id.info_email_tv));
        assertEquals("09181234567", text(info, R.id.info_contact_number_tv));
        assertEquals("AGT300", text(info, R.id.info_referral_code_tv));
    }

    @Test
    public void closeAccountTellsHowToCloseIt() {
        MainActivity main = signIn("agent@example.com");
        // Account is a child of security settings, which tapChild expands before tapping.
        More.tapChild(main, main.getString(R.string.drawer_security_settings), main.getString(R.string.account));
        // The fragment tag is matched exactly, double space included.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("My  Fragment") instanceof CloseAccountFragment);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.close_account_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
