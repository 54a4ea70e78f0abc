/*
 * Jackson binds the JSON keys named in each annotation onto these fields, and Lombok supplies the
 * accessors, builder and both constructors; boxed types let a key missing from the payload stay
 * null instead of taking a primitive default.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * SMTP settings and recipients of an e-mail alarm channel.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EmailChannel {

    @JsonProperty(value = "smtpHost")
    private String smtpHost;
    @JsonProperty(value = "smtpPort")
    private Integer smtpPort;
    @JsonProperty(value = "fromEmail")
    private String fromEmail;
    /**
     * The JSON key is exactly useTLS; as a Boolean, an absent key leaves null rather than false.
     */
    @JsonProperty(value = "useTLS")
    private Boolean useTLS;
    @JsonProperty(value = "username")
    private String username;
    @JsonProperty(value = "password")
    private String password;
    /**
     * The key is spelled with a capital M in EMail, so a payload using other casing leaves this
     * list null.
     */
    @JsonProperty(value = "toEMailList")
    private List<String> toEMailList;
}
