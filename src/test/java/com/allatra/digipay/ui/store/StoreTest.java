package com.allatra.digipay.ui.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.DigipayApplication;
import com.allatra.digipay.R;
import com.allatra.digipay.ui.main.MainActivity;
import com.allatra.digipay.ui.store.fragment.BannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static org.junit.Assert.*;

/** B1: the store shows the signed-in user, the enabled banner and the main categories as tiles. */
@RunWith(HostRunner.class)
public class StoreTest {

    @Test
    public void storeShowsUserBannerAndTilesAndTheSimToolkitTile() {
        MainActivity main = signIn("agent@example.com");
        RecyclerView tiles = view(main, R.id.store_recycler_view);
        waitUntil(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0
                && text(main, R.id.creditsTv).startsWith("P "));
        assertEquals("Aling Nena Sari-Sari Store", text(main, R.id.nameTv));
        assertEquals(View.VISIBLE, view(main, R.id.credit_info_container).getVisibility());
        // one banner dialog: the seed's other banner is disabled
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BannerFragment).count());

        // tiles come back from store_item_table ordered by title, the local SIM toolkit one among them
        List<StoreItem> stored = ((DigipayApplication) main.getApplication()).getPanaloComponent().getStoreItemDatabase().getAllItems("title");
        List<String> titles = new ArrayList<>();
        for (StoreItem item : stored) titles.add(item.getTitle());
        assertEquals(List.of("Agent Banking", "Bills Payment", "E-Load", "E-Pins", "Lex Services", "Micro Insurance",
                "Mobile Insurance", "Mobile Money", "Remittance", "Sim Toolkit"), titles);
        assertEquals(titles.size(), tiles.getAdapter().getItemCount());

        // no SIM toolkit app on this device
        com.allatra.digipay.ui.common.PayAccess.tapTile(main, "Sim Toolkit");
        assertEquals("Error: Sim toolkit not found", ShadowToast.getTextOfLatestToast());
    }
}
