/*
 * Binds a list of channel ids to one shared RateLimit, read from the JSON keys "channelIds" and
 * "rateLimit", with Lombok accessors and builder.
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
public class ChannelsRateLimit {

    @JsonProperty(value = "channelIds")
    List<Long> channelIds;

    @JsonProperty(value = "rateLimit")
    RateLimit rateLimit;

}
