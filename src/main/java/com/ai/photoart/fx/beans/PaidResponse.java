/*
 * Holds the payment flag that Gson reads from a JSON response, with accessors and a string form.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.gson.annotations.SerializedName;

public class PaidResponse {

    /**
     * Gson fills this from the JSON key has_paid. When the key is absent, the field keeps the int
     * default 0.
     */
    @SerializedName("has_paid")
    private int hasPaid;

    public int getHasPaid() {
        return hasPaid;
    }

    public void setHasPaid(int hasPaid) {
        this.hasPaid = hasPaid;
    }

    @Override
    public String toString() {
        // Joins a decrypted prefix, the flag value and a closing brace.
        return ObfuscatedStrings.decrypt("", "") + hasPaid + '}';
    }
}
