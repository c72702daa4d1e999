/*
 * Groups a category's V3 products by the base name in each product name, meaning the words before
 * a "-" or a standalone number. Only adjacent products can share a group: the scan for one group
 * stops at the first product whose base name differs. Within a group, products with a number in
 * their name are placed in ascending order of that number. getProducts sends the groups to the
 * view and uses the category name as the toolbar title.
 */
package com.allatra.digipay.ui.epins;

import android.util.Log;

import com.allatra.digipay.common.GroupedProduct;
import com.allatra.digipay.dagger.component.DigipayComponent;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.brineren.api.models.response.ProductCategory;
import net.brineren.api.models.response.ProductV3;

public class GroupedProductListPresenter extends MvpBasePresenter<GroupedProductListView> {

    /**
     * Used with String.matches, so the whole word must be digits, e.g. "100" matches but "P100"
     * does not.
     */
    private final static String regex = "\\b(\\d+)\\b";
    private ProductCategory productCategory;
    private DigipayComponent digipayComponent;

    @Inject
    public GroupedProductListPresenter(ProductCategory productCategory, DigipayComponent digipayComponent) {
        this.productCategory = productCategory;
        this.digipayComponent = digipayComponent;
    }

    private List<GroupedProduct> getGroupedProducts() {
        List<ProductV3> productList = new ArrayList<>();
        // With no category the list stays empty, and no groups are produced.
        if(productCategory != null)
            productList = productCategory.getProductV3s();
        List<GroupedProduct> groupedProductList = new ArrayList<>();

        for (int x = 0; x < productList.size(); x++) {
            ProductV3 product = productList.get(x);
            String[] strings = product.getName().split(" ");
            for (String string : strings) {
                if (string.equals("-") || string.matches(regex)) {
                    break;
                }
            }
            String groupName = getName(product);
            GroupedProduct groupedProduct = new GroupedProduct();
            groupedProduct.setGroupedProductName(groupName);
            groupedProduct.addProduct(product);
            // Example: "Load 100", "Load 50", "Other 10". The "Load" group starts with "Load 100".
            // "Load 50" has 50 < 100, so it is inserted at index 0. "Other" differs, so the scan
            // stops and "Other 10" starts the next group.
            for (int y = x + 1; y < productList.size(); y++) {
                ProductV3 nextProduct = productList.get(y);
                String nextItemGroupName = getName(nextProduct);
                if (nextItemGroupName.equals(groupName)) {
                    String nextItemNumeral = getNumeral(nextProduct);
                    if (nextItemNumeral != null) {

                        // keep the group sorted by the numeric value in the product name
                        boolean addToLast = true;
                        // The new product goes before the first item whose number is larger. Items
                        // with no number are skipped in the comparison, and if nothing is larger
                        // the product is added at the end. A digit run too large for int makes
                        // parseInt throw.
                        for (int i = 0; i < groupedProduct.getProductList().size(); i++) {
                            ProductV3 productV3 = (ProductV3) groupedProduct.getProductList().get(i);
                            String oldItemNumeral = getNumeral(productV3);
                            if (oldItemNumeral != null) {
                                if (Integer.parseInt(nextItemNumeral) < Integer.parseInt(oldItemNumeral)) {
                                    addToLast = false;
                                    groupedProduct.addProduct(nextProduct, i);
                                    break;
                                }
                            }
                        }

                        if (addToLast) {
                            groupedProduct.addProduct(nextProduct);
                        }
                    } else {
                        // A product with no number is added to the end of its group.
                        groupedProduct.addProduct(nextProduct);
                    }
                    // Moves x to the last product taken, so after the outer x++ the next group
                    // starts just past it and no product is grouped twice.
                    x = y;
                    Log.d("Rowan", groupName + " == " + nextItemGroupName);
                } else {
                    Log.d("Rowan", groupName + " != " + nextItemGroupName);
                    break;
                }
            }
            groupedProductList.add(groupedProduct);
        }
        return groupedProductList;
    }

    // the words of the product name before a "-" or a number
    private String getName(ProductV3 productV3) {
        // Example: "Load Card - 100" gives "Load Card". A name that starts with a number gives an
        // empty string.
        String[] strings = productV3.getName().split(" ");
        StringBuilder name = new StringBuilder();
        for (String string : strings) {
            if (string.equals("-") || string.matches(regex)) {
                break;
            } else {
                name.append(string).append(" ");
            }
        }
        return name.toString().trim();
    }

    // the first number in the product name, also written as "P1,000"
    private String getNumeral(ProductV3 productV3) {
        // Example: "Card P1,000" gives "1000", because the first "P" and every comma are removed
        // before the digit check. A word such as "PIN" loses its "P" and is then skipped.
        String[] strings = productV3.getName().split(" ");
        for (String string : strings) {
            if (string.matches(regex)) {
                return string;
            } else if (string.startsWith("P") || string.contains(",")) {
                string = string.replaceFirst("P", "");
                string = string.replaceAll(",", "");
                if (string.matches(regex)) {
                    return string;
                }
            }
        }
        return null;
    }


    /**
     * getGroupedProducts never returns null, so the check always passes; the grouping is computed
     * once for the check and again for the view.
     */
    public void getProducts() {
        if (getGroupedProducts() != null) {
            getView().displayProducts(getGroupedProducts());
        }
        getView().setToolbarTitle(productCategory.getName());
    }
}
