/*
 * Holds Feishu channel settings: a webhook, an optional HTTP proxy, mobiles to mention and a
 * signing secret, each bound by Jackson to the JSON key of the same name.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FeishuChannel {
    @JsonProperty("httpProxy")
    private String httpProxy = null;
    @JsonProperty("webhook")
    private String webhook;
    @JsonProperty("atMobiles")
    private List<String> atMobiles;
    @JsonProperty("signSecret")
    private String signSecret;
}
