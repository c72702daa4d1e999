/*
 * City name read from JSON, with an in-place title-casing step for display; toString returns the
 * name so adapters can show it directly.
 */
package com.allatra.digipay.common;

import com.google.gson.annotations.SerializedName;

public class City {
    @SerializedName(value = "citymunDesc")
    private String name;

    /**
     * Splits on single spaces and rebuilds each word as upper first letter plus lower rest, e.g.
     * "SAN JOSE" becomes "San Jose" and "MANILA" becomes "Manila".
     */
    public void capitalize(){
        String[] words = this.name.split(" ");
        StringBuilder res = new StringBuilder();
        if(words.length > 1) {
            for (String word : words) {
                res.append(word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase());
                res.append(" ");
            }
            // Drops the trailing space appended after the last word.
            res.setLength(res.length() - 1);
        } else {
            String word = words[0];
            res.append(word.substring(0, 1).toUpperCase());
            res.append(word.substring(1).toLowerCase());
        }

        this.name = res.toString();
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
