package com.allatra.digipay.ui.menu_items;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.allatra.digipay.Jobs.*;

/** Test helper: the More tab of the store, its groups and children, and direct calls to the backend stand-in. */
public final class More {

    private More() {}

    /** Opens the More tab and waits until its menu is built; returns the list. */
    public static ExpandableListView open(MainActivity main) {
        ((BottomNavigationView) view(main, R.id.tabs)).setSelectedItemId(R.id.menu_more);
        waitUntil(() -> {
            MoreMenuFragment f = fragment(main, MoreMenuFragment.class);
            return f != null && f.getView() != null && f.menuAdapter != null && f.menuAdapter.getGroupCount() > 0;
        });
        return fragment(main, MoreMenuFragment.class).getView().findViewById(R.id.more_menu_elv);
    }

    public static int group(ExpandableListView list, String title) {
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            if (((com.allatra.digipay.common.MenuItem) a.getGroup(g)).getTitle().equals(title)) return g;
        }
        return -1;
    }

    /** Taps a group as a user does. */
    public static void tapGroup(MainActivity main, String title) {
        ExpandableListView list = open(main);
        int g = group(list, title);
        if (g < 0) throw new AssertionError("no group " + title);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
        waitUntil(() -> true);
    }

    /** Opens a group and taps one of its children. */
    public static void tapChild(MainActivity main, String groupTitle, String childTitle) {
        ExpandableListView list = open(main);
        int g = group(list, groupTitle);
        list.expandGroup(g);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int c = 0; c < a.getChildrenCount(g); c++) {
            if (((com.allatra.digipay.common.MenuItem) a.getChild(g, c)).getTitle().equals(childTitle)) {
                list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                waitUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no child " + childTitle);
    }

    /** Calls the backend stand-in as a client would; returns the HTTP status and the JSON body under "body". */
    public static JsonObject call(String method, String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend().url() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (json != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                JsonObject res = new JsonObject();
                res.addProperty("status", status);
                res.add("body", JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                return res;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in at the stand-in; returns its answer (status and body). */
    public static JsonObject login(String email, String password) {
        return call("POST", "/api/v3/login", null, "{\"user\":{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}}");
    }
}
