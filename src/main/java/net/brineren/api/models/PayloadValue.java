package net.brineren.api.models;

import java.io.Serializable;

/**
 * Plain serializable holder. All four fields start null and are set only through the setters.
 */
public class PayloadValue implements Serializable {
    private String key;
    private String label;
    private String sectionKey;
    private String value;

    /**
     * gets the key
     *
     * @return
     */
    public String getKey() {
        return key;
    }

    /**
     * gets the label
     *
     * @return
     */
    public String getLabel() {
        return label;
    }

    /**
     * gets the section key
     *
     * @return
     */
    public String getSectionKey() {
        return sectionKey;
    }

    /**
     * gets the value
     *
     * @return
     */
    public String getValue() {
        return value;
    }

    /**
     * sets the key
     *
     * @param key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * sets the label
     *
     * @param label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * sets the section key
     *
     * @param sectionKey
     */
    public void setSectionKey(String sectionKey) {
        this.sectionKey = sectionKey;
    }

    /**
     * sets the value
     *
     * @param value
     */
    public void setValue(String value) {
        this.value = value;
    }
}
