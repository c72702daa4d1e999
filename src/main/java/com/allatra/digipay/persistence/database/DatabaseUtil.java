/*
 * Clears or fills the per-table stores that a DigipayComponent exposes, through each store's
 * deleteAllItems and insert methods. Only rows change; the tables themselves stay.
 */
package com.allatra.digipay.persistence.database;

import com.allatra.digipay.dagger.component.DigipayComponent;

import java.util.Arrays;

import net.brineren.api.models.response.Branch;

public class DatabaseUtil {

    public static void deleteAgentBranchDatabase(DigipayComponent digipayComponent){
        digipayComponent.getAgentDatabase().deleteAllItems();
        digipayComponent.getBranchDatabase().deleteAllItems();
    }

    /**
     * Empties the agent, branch, push notification, payload field, validation, product, ROSCA,
     * ROSCA user, store item and product category stores; bank and transaction stores are left as
     * they are.
     */
    public static void deleteAllData(DigipayComponent component){
        deleteAgentBranchDatabase(component);
        component.getPushNotificationDatabase().deleteAllItems();
        deleteProducts(component);
        component.getRoscaDatabase().deleteAllItems();
        component.getRoscaUserDatabase().deleteAllItems();
        component.getStoreItemDatabase().deleteAllItems();
        component.getProductCategoryDatabase().deleteAllItems();
        component.getProductDatabase().deleteAllItems();
    }

    public static void deleteProducts(DigipayComponent component){
        component.getPayloadFieldDatabase().deleteAllItems();
        component.getValidationDatabase().deleteAllItems();
        component.getProductDatabase().deleteAllItems();
    }

    /**
     * Writes all branches first, then each branch's agent list via insertItemsWithoutUpdateCheck;
     * a branch whose agent list is null adds no agents. With no arguments an empty list is
     * inserted.
     */
    public static void saveBranches(DigipayComponent component, Branch... branches){
        component.getBranchDatabase().insertItems(Arrays.asList(branches));
        for (Branch branch : branches){
            if (branch.getBranch_agents() != null){
                component.getAgentDatabase().insertItemsWithoutUpdateCheck(branch.getBranch_agents());
            }
        }
    }
}
