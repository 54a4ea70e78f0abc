/*
 * Describes an HTTP delivery channel through a method, URL, headers and body template strings and
 * an optional proxy, each bound by Jackson to the JSON key of the same name.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class HTTPChannel {
    /**
     * Every field starts null, so a key absent from the JSON leaves its field null.
     */
    @JsonProperty("httpMethod")
    private OcpHttpMethod httpMethod = null;
    @JsonProperty("httpUrlTemplate")
    private String httpUrlTemplate = null;
    @JsonProperty("httpHeadersTemplate")
    private String httpHeadersTemplate = null;
    @JsonProperty("httpProxy")
    private String httpProxy = null;
    @JsonProperty("httpBodyTemplate")
    private String httpBodyTemplate = null;
}
