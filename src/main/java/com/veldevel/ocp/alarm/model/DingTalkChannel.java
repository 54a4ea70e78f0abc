/*
 * DingTalk channel settings: webhook address, optional HTTP proxy, atMobiles list and signing
 * secret, mapped by Jackson with Lombok accessors, constructors and builder.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class DingTalkChannel {

    /**
     * Stays null when the JSON key is absent.
     */
    @JsonProperty(value = "httpProxy")
    private String httpProxy = null;

    @JsonProperty(value = "webhook")
    private String webhook;

    @JsonProperty(value = "atMobiles")
    private List<String> atMobiles;

    @JsonProperty(value = "signSecret")
    private String signSecret;

}
