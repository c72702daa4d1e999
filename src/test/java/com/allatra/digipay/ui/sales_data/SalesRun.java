package com.allatra.digipay.ui.sales_data;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;

import java.time.ZonedDateTime;
import java.util.Map;

import static com.allatra.digipay.Jobs.*;

/**
 * The sales tests' data and steps. sales@example.com (kept for these tests) gets, once per run,
 * 18 older sales two months back (E-load TM 30 and E-Pins ML 100 in turn, revenue 26.10) and five
 * of today, newest last: E-load Smart 50 (fee 5, revenue 6.50), E-Pins ML 50 (1.00), Bills Meralco
 * 1,000 (fee 10, 15.00), Mobile Money GCash 500 (fee 15, 15.00), Micro Insurance HealthGuard
 * (15.00): today's revenue 52.50, 23 sales in all, debits 2,886.40.
 */
final class SalesRun {

    static final String USER = "sales@example.com";
    static final String NAME = "Dela Cruz Sales Store";

    private SalesRun() {}

    static synchronized void seed() {
        for (Map<String, String> t : backend().transactions()) {
            if (USER.equals(t.get("email"))) return;
        }
        ZonedDateTime older = ZonedDateTime.now().minusMonths(2);
        for (int i = 0; i < 18; i++) {
            backend().recordTransaction(USER, "{\"product_id\":\"" + (i % 2 == 0 ? "1021" : "1102") + "\"}", older);
        }
        String[] today = {
                "{\"product_id\":\"1001\",\"convenience_fee\":\"5\",\"payload\":{\"mobile_number\":\"09171112222\"}}",
                "{\"product_id\":\"1101\"}",
                "{\"product_id\":\"1501\",\"cost\":\"1000\",\"convenience_fee\":\"10\",\"payload\":"
                        + "{\"account_number\":\"1234567890\",\"first_name\":\"Juan\",\"last_name\":\"Dela Cruz\"}}",
                "{\"product_id\":\"1201\",\"cost\":\"500\",\"convenience_fee\":\"15\",\"payload\":{\"mobile_number\":\"09173334444\"}}",
                "{\"product_id\":\"1901\"}"};
        for (String body : today) backend().recordTransaction(USER, body, ZonedDateTime.now());
    }

    /** Signs the sales user in and opens the Sales tab of the store, on the given inner tab. */
    static Fragment salesTab(int tab) {
        seed();
        return salesTab(USER, tab);
    }

    /** The same for the given user, whose sales the test records itself. */
    static Fragment salesTab(String user, int tab) {
        MainActivity main = signIn(user);
        tap(main, R.id.menu_sales);
        SalesFragment sales = fragment(main, SalesFragment.class);
        waitUntil(() -> sales.getView() != null);
        TabLayout tabs = sales.getView().findViewById(R.id.salesDataTab);
        tabs.getTabAt(tab).select();
        waitUntil(() -> ((SalesDataFragmentAdapter) sales.salesVp.getAdapter()).getItem(tab).getView() != null);
        return ((SalesDataFragmentAdapter) sales.salesVp.getAdapter()).getItem(tab);
    }

    /** SalesDataActivity as the branch and agent lists start it, for the signed-in user. */
    static SalesDataActivity salesDataActivity() {
        seed();
        signIn(USER);
        return open(SalesDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), SalesDataActivity.class).putExtra("name", NAME));
    }

    static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    static String rowText(RecyclerView rv, int position, int id) {
        View row = row(rv, position);
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
