/*
 * Groups the notification settings for seven channel types, each an optional field serialized
 * under a camelCase key, so any subset of channels can be configured at once. Lombok generates
 * accessors, equals, hashCode, toString, a builder and both no-argument and all-argument
 * constructors.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Schema(description = "通道配置")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OcpChannelSettings {
    @JsonProperty("dingTalkChannel")
    private DingTalkChannel dingTalkChannel;
    @JsonProperty("weComChannel")
    private WeComChannel weComChannel;
    @JsonProperty("feishuChannel")
    private FeishuChannel feishuChannel;
    @JsonProperty("emailChannel")
    private EmailChannel emailChannel;
    @JsonProperty("httpChannel")
    private HTTPChannel httpChannel;
    @JsonProperty("scriptChannel")
    private ScriptChannel scriptChannel;
    @JsonProperty("slackChannel")
    private SlackChannel slackChannel;
}
