/*
 * Jackson-mapped WeCom webhook channel settings: a webhook, an optional HTTP proxy and a list of
 * atMobiles strings.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class WeComChannel {

    @JsonProperty("httpProxy")
    private String httpProxy = null;

    @JsonProperty("webhook")
    private String webhook;

    /**
     * Mapped from the JSON array atMobiles; it stays null, not empty, when that key is absent.
     */
    @JsonProperty("atMobiles")
    private List<String> atMobiles;
}
