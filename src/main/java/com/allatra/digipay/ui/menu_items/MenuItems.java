package com.allatra.digipay.ui.menu_items;

/**
 * Ids of the More menu groups. The values follow the order in which MoreMenuFragment adds the
 * groups, because reloadItems also uses ROLE's value as a position in the group list.
 */
public enum MenuItems {
    TOPUP(0),
    WHATSNEW(1),
    PROMO(2),
    SECURITY(3),
    DISPLAY(4),
    FAQ(5),
    ROLE(6),
    ABOUT(7),
    LOGOUT(8);

    private final int value;

    MenuItems(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
