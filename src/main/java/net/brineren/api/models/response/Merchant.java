package net.brineren.api.models.response;

import java.util.ArrayList;
import java.util.List;

/**
 * A merchant with its branches. The branch list starts empty, so an absent key reads as no
 * branches.
 */
public class Merchant {
    private String id;
    private String name;
    private List<Branch> branches = new ArrayList<>();

    public List<Branch> getBranches() {
        return branches;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
