package net.brineren.api.models.response;

import java.io.Serializable;
import java.util.List;

/**
 * One choice of a payload field: an id and a name, or only a nested option list when
 * PayloadV3Deserializer meets a group. Serializable because payload fields travel inside
 * TransactionItem.
 */
public class Option implements Serializable {
    private String id;
    private String name;
    private List<Option> optionList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Option> getOptionList() {
        return optionList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionList(List<Option> optionList) {
        this.optionList = optionList;
    }
}
