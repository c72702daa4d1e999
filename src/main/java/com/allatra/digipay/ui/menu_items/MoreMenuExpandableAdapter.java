/*
 * Feeds an ExpandableListView with the More menu. Top-level entries come from a list, and each
 * entry's children come from a map keyed by that entry's id. Groups and children share one binding
 * step that inflates or reuses a row and then sets its icon and title. Ids reported to the list
 * are plain positions, so the list is told they are not stable.
 */
package com.allatra.digipay.ui.menu_items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * More menu groups with their children. Children are looked up by the group's id, not by its
 * position.
 */
public class MoreMenuExpandableAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<MenuItem> menuItems;
    /**
     * Keyed by a group's getId(), so a group with id 3 finds its children under key 3 wherever it
     * sits in menuItems.
     */
    private final Map<Integer, List<MenuItem>> subMenuItems;

    public MoreMenuExpandableAdapter(Context context, List<MenuItem> menuItems, Map<Integer, List<MenuItem>> subMenuItems) {
        this.context = context;
        this.menuItems = menuItems;
        this.subMenuItems = subMenuItems;
    }

    private List<MenuItem> getChildren(int groupPosition) {
        // Example: if position 0 holds a group whose id is 3, its children are read from key 3; a
        // group with no map entry gets a new empty list, so its child count is 0.
        List<MenuItem> children = subMenuItems.get(menuItems.get(groupPosition).getId());
        return children != null ? children : new ArrayList<>();
    }

    private View bindItem(View convertView, ViewGroup parent, int layout, MenuItem menuItem) {
        // Both item layouts must contain menu_icon_iv and menu_title_tv, because the recycled or
        // inflated view is searched for those ids and both are then set without a null check.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ImageView icon = view.findViewById(R.id.menu_icon_iv);
        TextView title = view.findViewById(R.id.menu_title_tv);
        icon.setImageResource(menuItem.getImage());
        title.setText(menuItem.getTitle());
        return view;
    }

    @Override
    public int getGroupCount() {
        return menuItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getChildren(groupPosition).size();
    }

    @Override
    public MenuItem getGroup(int groupPosition) {
        return menuItems.get(groupPosition);
    }

    @Override
    public MenuItem getChild(int groupPosition, int childPosition) {
        return getChildren(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, which is why hasStableIds returns false: an id changes whenever
        // items are inserted or moved.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bindItem(convertView, parent, R.layout.item_more_menu_group, getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return bindItem(convertView, parent, R.layout.item_more_menu_child, getChild(groupPosition, childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be tapped; what a tap does is left to the list's child click
        // listener.
        return true;
    }
}
