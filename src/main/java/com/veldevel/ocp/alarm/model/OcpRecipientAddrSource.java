/*
 * Lists the sources a recipient's address can come from. Each constant is bound to a lowercase
 * string that Jackson writes through toString and reads back through fromValue.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum OcpRecipientAddrSource {

    UID("uid"),

    EMAIL("email"),

    MOBILE("mobile"),

    EMPLOYE_ID("employe_id"),

    NONE("none");

    private String value;

    OcpRecipientAddrSource(String value) {
        this.value = value;
    }

    /**
     * Accepts null and returns false for it instead of throwing.
     */
    public static boolean isNone(OcpRecipientAddrSource source) {
        return source != null && NONE.value.equals(source.value);
    }
    
    @JsonValue
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @JsonCreator
    public static OcpRecipientAddrSource fromValue(String text) {
        for (OcpRecipientAddrSource b : OcpRecipientAddrSource.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        return null;
    }
}
