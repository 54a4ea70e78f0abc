/*
 * Holds one alarm subscription as a JSON-mapped bean that extends OcpBasicInfo: the subscriber,
 * the app types, the condition that selects alarms, and per-level channel settings, plus
 * rate-limit, language, recovery-message and enabled flags. Each of the six core fields has a
 * fluent setter that returns this for chaining, alongside a plain getter and setter; the five
 * flag-style fields get Lombok-generated accessors instead. Bean-validation annotations on the
 * getters require appTypes, condition and levelChannelsSettings to be non-null and cascade into
 * their elements. equals, hashCode and toString combine the six core fields with the inherited
 * versions.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import org.springframework.validation.annotation.Validated;

/**
 * 订阅配置
 */
@Schema(description = "订阅配置")
@Validated
public class OcpSubscription extends OcpBasicInfo {

    /**
     * Documented as read-only in the OpenAPI schema by its getter, though both id(...) and setId
     * still write it freely in Java.
     */
    @JsonProperty("id")
    private Long id = null;
    @JsonProperty("uid")
    private String uid = null;
    @JsonProperty("name")
    private String name = null;
    @JsonProperty("appTypes")
    private List<OcpAppType> appTypes = null;
    @JsonProperty("condition")
    private OcpSubscriptionCondition condition = null;
    @JsonProperty("levelChannelsSettings")
    @Valid
    private List<OcpLevelChannels> levelChannelsSettings = new ArrayList<>();

    /**
     * These five fields get Lombok accessors such as getIsLimitEnabled and setIsLimitEnabled, and
     * have no fluent form; being boxed or plain references, null means unset, and none of them
     * take part in equals, hashCode or toString below.
     */
    @Getter
    @Setter
    @JsonProperty("isLimitEnabled")
    private Boolean isLimitEnabled = null;
    @Getter
    @Setter
    @JsonProperty("channelsRateLimit")
    private List<ChannelsRateLimit> channelsRateLimit;

    @Getter
    @Setter
    @JsonProperty("messageLanguage")
    private String messageLanguage;

    @Getter
    @Setter
    @JsonProperty("receiveRecoverMessage")
    private Boolean receiveRecoverMessage;

    @Getter
    @Setter
    @JsonProperty("enabled")
    private Boolean enabled;

    /**
     * Assigns and returns this, so calls chain, e.g. new
     * OcpSubscription().id(1L).name("n").uid("u").
     */
    public OcpSubscription id(Long id) {
        this.id = id;
        return this;
    }

    /**
     * 订阅id<br>
     * <b>read only</b>
     *
     */
    @Schema(description = "订阅id", accessMode = Schema.AccessMode.READ_ONLY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public OcpSubscription uid(String uid) {
        this.uid = uid;
        return this;
    }

    /**
     * 订阅人
     *
     */
    @Schema(description = "订阅人")
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public OcpSubscription name(String name) {
        this.name = name;
        return this;
    }

    /**
     * 订阅名称
     *
     */
    @Schema(description = "订阅名称")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OcpSubscription appTypes(List<OcpAppType> appTypes) {
        this.appTypes = appTypes;
        return this;
    }

    @NotNull
    @Valid
    @Schema(required = true, description = "")
    public List<OcpAppType> getAppTypes() {
        return appTypes;
    }

    public void setAppTypes(List<OcpAppType> appTypes) {
        this.appTypes = appTypes;
    }

    public OcpSubscription condition(OcpSubscriptionCondition condition) {
        this.condition = condition;
        return this;
    }

    /**
     * Validation rejects a missing condition and then descends into its fields.
     */
    @NotNull
    @Valid
    @Schema(required = true, description = "")
    public OcpSubscriptionCondition getCondition() {
        return condition;
    }

    public void setCondition(OcpSubscriptionCondition condition) {
        this.condition = condition;
    }

    public OcpSubscription levelChannelsSettings(List<OcpLevelChannels> levelChannelsSettings) {
        this.levelChannelsSettings = levelChannelsSettings;
        return this;
    }

    /**
     * Appends to the current list in place; if the list was replaced with null through
     * setLevelChannelsSettings or levelChannelsSettings(null), this add throws
     * NullPointerException.
     */
    public OcpSubscription addLevelChannelsSettingsItem(OcpLevelChannels levelChannelsSettingsItem) {
        this.levelChannelsSettings.add(levelChannelsSettingsItem);
        return this;
    }

    /**
     * 所有级别的接收通道配置
     *
     */
    @NotNull
    @Valid
    @Schema(required = true, description = "所有级别的接收通道配置")
    public List<OcpLevelChannels> getLevelChannelsSettings() {
        return levelChannelsSettings;
    }

    public void setLevelChannelsSettings(List<OcpLevelChannels> levelChannelsSettings) {
        this.levelChannelsSettings = levelChannelsSettings;
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals an
     * OcpSubscription; after the six field checks, the inherited equals must also agree.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OcpSubscription subscription = (OcpSubscription) o;
        return
            Objects.equals(this.id, subscription.id) &&
            Objects.equals(this.uid, subscription.uid) &&
            Objects.equals(this.name, subscription.name) &&
            Objects.equals(this.appTypes, subscription.appTypes) &&
            Objects.equals(this.condition, subscription.condition) &&
            Objects.equals(this.levelChannelsSettings, subscription.levelChannelsSettings) &&
            super.equals(o);
    }

    @Override
    public int hashCode() {
        // Mixes in the inherited hash, matching equals, which also consults the superclass, so
        // equal objects hash alike.
        return Objects.hash(id, uid, name, appTypes, condition, levelChannelsSettings, super.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OcpSubscription {\n");
        // The inherited text is printed first as an indented nested block, then each core field on
        // its own line.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    appType: ").append(toIndentedString(appTypes)).append("\n");
        sb.append("    condition: ").append(toIndentedString(condition)).append("\n");
        sb.append("    levelChannelsSettings: ").append(toIndentedString(levelChannelsSettings)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the word null instead of throwing.
        if (o == null) {
            return "null";
        }
        // Each line break in the nested text gets four spaces after it, so "a\nb" becomes "a\n
        // b" and nested blocks line up under their label.
        return o.toString().replace("\n", "\n    ");
    }

}
