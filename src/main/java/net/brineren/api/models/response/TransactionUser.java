package net.brineren.api.models.response;

/**
 * User who made a transaction. Like Transaction, the nested agent and merchant start as empty
 * instances, so their getters return non-null unless the JSON carries an explicit null.
 */
public class TransactionUser {
    private int id;
    private String name;
    private String type;
    private Agent agent = new Agent();
    private Merchant merchant = new Merchant();

    public Agent getAgent() {
        return agent;
    }

    public int getId() {
        return id;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
