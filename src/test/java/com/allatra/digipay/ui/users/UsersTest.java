/*
 * Tests how a merchant, and a branch under it, manage their branches and agents: opening the lists
 * from the More tab, topping up a row, listing a branch's agents, opening agent sales data and
 * details, sending a receipt, and disabling accounts. Helpers build each step: users opens a list,
 * row waits for a row by its shown name, topUp or fill fills the latest dialog, and ok confirms it
 * and drains the main looper. Results are checked in two places: balances and login status in
 * backend(), and the app's local branch and agent databases reached through component.
 */
package com.allatra.digipay.ui.users;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;
import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.ui.main.MainActivity;
import com.allatra.digipay.ui.menu_items.More;
import com.allatra.digipay.ui.rosca.RoscaActivity;
import com.allatra.digipay.ui.rosca.RoscaDetailActivity;
import com.allatra.digipay.ui.sales_data.SalesDataActivity;
import com.allatra.digipay.ui.sales_data.SalesDataFragment;
import com.allatra.digipay.ui.sales_data.SalesListAdapter;
import com.allatra.digipay.ui.users.agent.AgentDetailFragment;
import com.allatra.digipay.ui.users.agent.AgentListFragment;

import net.brineren.api.models.response.Transaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Branches and agents of the reserved merchant owner@example.com (branches Pasig 710, Taguig 711;
 * agents 720 and 721 under Pasig), from the More tab.
 */
@RunWith(HostRunner.class)
public class UsersTest {

    /**
     * Taps the More group labelled with the given string and returns the UserListActivity that the
     * tap starts.
     */
    private static UserListActivity users(MainActivity main, int group) {
        More.tapGroup(main, main.getString(group));
        return next(UserListActivity.class);
    }

    private static View row(Activity a, String name) {
        // A one-element array lets the lambda store the match, since a lambda cannot assign a
        // local variable.
        View[] found = new View[1];
        waitUntil(() -> {
            RecyclerView list = a.findViewById(R.id.recyclerview);
            // Only attached children are scanned, so the row must be laid out on screen. If
            // several rows share the name, the last one wins.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View item = list.getChildAt(i);
                if (name.equals(((TextView) item.findViewById(R.id.nameTv)).getText().toString())) found[0] = item;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the row's top-up button and fills the dialog; returns the dialog, its OK not yet pressed. */
    private static AlertDialog topUp(Activity a, String name, String amount, String fee) {
        row(a, name).findViewById(R.id.topUpBtn).performClick();
        // Draining the looper lets the click's dialog appear, so that fill then picks it up as the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return fill(amount, fee);
    }

    private static AlertDialog fill(String amount, String fee) {
        // Takes whichever dialog was shown last, so callers must make sure that the top-up dialog
        // is the latest one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.amountEt)).setText(amount);
        ((EditText) dialog.findViewById(R.id.convenienceFeeEt)).setText(fee);
        return dialog;
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that the OK click posted, such as the request and its toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForBalance(String email, String expected) {
        // Compares with compareTo, not equals, so scale is ignored: 250 and 250.00 count as equal
        // under compareTo but not under equals.
        waitUntil(() -> backend().balance(email).compareTo(new BigDecimal(expected)) == 0);
    }

    private static DigipayComponent component(MainActivity main) {
        // Gives access to the app's local branch and agent databases, which each test checks
        // alongside the backend.
        return main.getPanaloApplication().getPanaloComponent();
    }

    @Test
    public void merchantTopsUpABranch() {
        MainActivity main = signIn("owner@example.com");
        UserListActivity users = users(main, R.string.sub_agents);
        // Waiting for the Pasig row makes sure the list has loaded before the balances are read.
        row(users, "Reyes Branch Pasig");
        BigDecimal owner = backend().balance("owner@example.com");
        // owner-branch2 is the Taguig branch, id 711, which the local-database check below reads.
        BigDecimal branch = backend().balance("owner-branch2@example.com");
        ok(topUp(users, "Reyes Branch Taguig", "250", ""));
        waitUntil(() -> "Top Up Success".equals(ShadowToast.getTextOfLatestToast()));
        // The owner loses exactly the 250 sent; an owner balance of 1000, for example, must drop
        // to 750.
        waitForBalance("owner@example.com", owner.subtract(new BigDecimal(250)).toString());
        assertEquals(branch.add(new BigDecimal(250)), backend().balance("owner-branch2@example.com"));
        // The local record stores the balance as a double, so it is compared with a 0.001
        // tolerance.
        assertEquals(branch.doubleValue() + 250, component(main).getBranchDatabase().getBranchById("711").getBalance(), 0.001);
    }

    @Test
    public void emptyTopUpAmountSendsNothing() {
        MainActivity main = signIn("owner@example.com");
        UserListActivity users = users(main, R.string.sub_agents);
        BigDecimal branch = backend().balance("owner-branch@example.com");
        // An amount of only a space, with a fee of 5, must be rejected without a request.
        ok(topUp(users, "Reyes Branch Pasig", " ", "5"));
        waitUntil(() -> true);
        // This assumes that no other toast was shown earlier in this test.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(branch, backend().balance("owner-branch@example.com"));
    }

    @Test
    public void branchTopsUpItsAgent() {
        MainActivity main = signIn("owner-branch@example.com");
        UserListActivity users = users(main, R.string.agents);
        row(users, "Tindahan ni Mang Ben");
        BigDecimal branch = backend().balance("owner-branch@example.com");
        BigDecimal agent = backend().balance("owner-agent@example.com");
        // For a branch user the active switch stays hidden on the list screen.
        assertEquals(View.GONE, view(users, R.id.active_switch).getVisibility());
        ok(topUp(users, "Tindahan ni Aling Rosa", "40", "5"));
        waitUntil(() -> "Top Up Success".equals(ShadowToast.getTextOfLatestToast()));
        waitForBalance("owner-agent@example.com", agent.add(new BigDecimal(40)).toString());
        // The branch loses exactly the 40 sent, so the fee of 5 is not part of what the branch
        // pays.
        assertEquals(0, branch.subtract(new BigDecimal(40)).compareTo(backend().balance("owner-branch@example.com")));
    }

    @Test
    public void merchantListsABranchsAgentsAndDisablesTheBranch() {
        MainActivity main = signIn("owner@example.com");
        UserListActivity users = users(main, R.string.sub_agents);
        // The Taguig row's agents button shows that branch's agents in an AgentListFragment,
        // together with its active switch.
        row(users, "Reyes Branch Taguig").findViewById(R.id.agentsBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(row(users, "Password Change Store"));
        assertNotNull(fragment(users, AgentListFragment.class));
        CompoundButton active = view(users, R.id.active_switch);
        assertTrue(active.isShown() && active.isChecked());
        active.performClick();
        // Disabling takes effect at the backend, where that branch's login then returns status
        // 403; the local record is marked banned after that.
        waitUntil(() -> More.login("owner-branch2@example.com", PASSWORD).get("status").getAsInt() == 403);
        waitUntil(() -> component(main).getBranchDatabase().getBranchById("711").isBanned());
    }

    @Test
    public void agentSalesDataIsTheAgentsOwn() {
        MainActivity main = signIn("owner-branch@example.com");
        UserListActivity users = users(main, R.string.agents);
        row(users, "Tindahan ni Aling Rosa").findViewById(R.id.salesDataBtn).performClick();
        SalesDataActivity sales = next(SalesDataActivity.class);
        // Aling Rosa is agent 720; the intent names only the agent, with no branch id.
        assertEquals("720", sales.getIntent().getStringExtra("agent_id"));
        assertNull(sales.getIntent().getStringExtra("branch_id"));
        waitUntil(() -> fragment(sales, SalesDataFragment.class) != null);
        assertEquals("720", fragment(sales, SalesDataFragment.class).getArguments().getString("agent_id"));
        assertEquals("Tindahan ni Aling Rosa", sales.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void agentDetailTopsUpListsSendsReceiptAndDisables() {
        // a sale of agent 721 at the stand-in, made as the agent's own app would
        String token = More.login("owner-agent2@example.com", PASSWORD).getAsJsonObject("body").getAsJsonObject("data").get("access_token").getAsString();
        assertEquals(200, More.call("POST", "/api/v3/transactions", token, "{\"product_id\":\"1101\"}").get("status").getAsInt());
        MainActivity main = signIn("owner-branch@example.com");
        UserListActivity users = users(main, R.string.agents);
        row(users, "Tindahan ni Mang Ben");
        // Opens the details using the agent record from the local database, not by tapping a row.
        users.openAgentDetails(component(main).getAgentDatabase().getAgentById("721"));
        shadowOf(Looper.getMainLooper()).idle();
        AgentDetailFragment detail = fragment(users, AgentDetailFragment.class);
        assertNotNull(detail);
        BigDecimal agent = backend().balance("owner-agent2@example.com");
        // Opening the details leaves the top-up dialog as the latest one, so fill and OK send 20
        // to agent 721 with an empty fee.
        ok(fill("20", ""));
        waitForBalance("owner-agent2@example.com", agent.add(new BigDecimal(20)).toString());

        RecyclerView list = view(users, R.id.recyclerview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        SalesListAdapter adapter = (SalesListAdapter) list.getAdapter();
        Transaction sale = adapter.getItems().get(0);
        // Calls the adapter's action callback with the email button's id, as a tap on that row
        // button would.
        adapter.getOnActionClicked().invoke(sale, R.id.emailButton);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog receipt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) receipt.findViewById(R.id.recipient_field)).setText("ben@example.com");
        ok(receipt);
        waitUntil(() -> "Receipt sent!".equals(ShadowToast.getTextOfLatestToast()));
        // The newest recorded receipt must carry the recipient typed into the dialog.
        Map<String, String> sent = backend().receipts().get(backend().receipts().size() - 1);
        assertTrue(sent.toString(), sent.containsValue("ben@example.com"));

        CompoundButton active = view(users, R.id.active_switch);
        assertTrue(active.isShown() && active.isChecked());
        active.performClick();
        // As with the branch, the disabled agent's login must return 403 before the local record
        // shows it as banned.
        waitUntil(() -> More.login("owner-agent2@example.com", PASSWORD).get("status").getAsInt() == 403);
        waitUntil(() -> component(main).getAgentDatabase().getAgentById("721").isBanned());
    }

    @Test
    public void roscaScreensOpen() {
        // Both Rosca screens are opened with bare intents that carry no extras; each only has to
        // open, and the detail screen must not finish itself.
        RoscaActivity rosca = open(RoscaActivity.class, new Intent(RuntimeEnvironment.getApplication(), RoscaActivity.class));
        assertEquals(rosca.getString(R.string.rosca), rosca.getSupportActionBar().getTitle().toString());
        assertNotNull(view(rosca, R.id.recycler_view));
        assertNotNull(view(rosca, R.id.add_rosca_fab));
        RoscaDetailActivity detail = open(RoscaDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), RoscaDetailActivity.class));
        assertFalse(detail.isFinishing());
    }
}
