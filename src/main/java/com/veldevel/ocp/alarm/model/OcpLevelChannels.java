/*
 * Jackson-mapped holder that pairs one alarm level with the IDs of the channels that receive it
 * and optional time ranges, with Lombok generating accessors, equals, hashCode, a builder and both
 * constructors.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.validation.annotation.Validated;

/**
 * 告警级别对应接收通道
 */
@Schema(description = "告警级别对应接收通道")
@Validated
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class OcpLevelChannels {

    @JsonProperty("level")
    private Integer level = null;

    @Builder.Default
    @JsonProperty("channelIds")
    @Valid
    private List<Long> channelIds = new ArrayList<Long>();

    /**
     * Has no default, so timeRanges stays null unless it is set.
     */
    @JsonProperty("timeRanges")
    private List<OcpAlarmTimeRange> timeRanges;

}
