/*
 * Jackson-mapped Slack webhook channel settings: a webhook and a signing secret, both null unless
 * set, with Lombok accessors, constructors and a builder.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class SlackChannel {

    @JsonProperty("webhook")
    private String webhook;

    @JsonProperty("signSecret")
    private String signSecret;
}
