/*
 * Carries one test message sent to a recipient to check that a notification channel works,
 * together with its delivery status, the channel's raw reply and the times it was generated and
 * sent. Every field has a fluent setter that returns this, as well as a plain getter and setter,
 * and Jackson maps each one to the JSON key of the same name. Validation annotations sit on the
 * getters: message must be non-null, and @Valid cascades into status and the timestamps.
 * recipientAddr, channelResponse and sentAt are documented as read-only in the schema but remain
 * writable in Java. equals, hashCode and toString all cover the same seven fields.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.time.OffsetDateTime;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * 测试通知，用于验证通道是否正常工作的测试通知
 */
@Schema(description = "测试通知，用于验证通道是否正常工作的测试通知")
@Validated
public class OcpTestNotification {

    @JsonProperty("recipientUid")
    private String recipientUid = null;
    @JsonProperty("recipientAddr")
    private String recipientAddr = null;
    @JsonProperty("message")
    private String message = null;
    @JsonProperty("status")
    private OcpNotificationStatus status = null;
    @JsonProperty("channelResponse")
    private String channelResponse = null;
    /**
     * 生成时间
     */
    @JsonProperty("generatedAt")
    private OffsetDateTime generatedAt = null;
    /**
     * Both timestamps are OffsetDateTime, so each keeps its UTC offset through JSON, and both
     * start as null until assigned.
     */
    @JsonProperty("sentAt")
    private OffsetDateTime sentAt = null;

    /**
     * Returns this, so a notification can be built in one chain, e.g. new
     * OcpTestNotification().recipientUid("u1").message("hi").
     */
    public OcpTestNotification recipientUid(String recipientUid) {
        this.recipientUid = recipientUid;
        return this;
    }

    /**
     * 接收人用户ID
     *
     */
    @Schema(required = true, description = "接收人用户ID")
    public String getRecipientUid() {
        return recipientUid;
    }

    public void setRecipientUid(String recipientUid) {
        this.recipientUid = recipientUid;
    }

    public OcpTestNotification recipientAddr(String recipientAddr) {
        this.recipientAddr = recipientAddr;
        return this;
    }

    /**
     * 接收人地址（含义取决于 通道的接收人字段，可能是 邮箱、电话号码、员工号等）<br>
     * <b>read only</b>
     *
     */
    @Schema(description = "接收人地址（含义取决于 通道的接收人字段，可能是 邮箱、电话号码、员工号等）",
        accessMode = Schema.AccessMode.READ_ONLY)
    public String getRecipientAddr() {
        return recipientAddr;
    }

    public void setRecipientAddr(String recipientAddr) {
        this.recipientAddr = recipientAddr;
    }

    public OcpTestNotification message(String message) {
        this.message = message;
        return this;
    }

    /**
     * 消息内容
     *
     */
    @NotNull
    @Schema(required = true, description = "消息内容")
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OcpTestNotification status(OcpNotificationStatus status) {
        this.status = status;
        return this;
    }

    @Valid
    public OcpNotificationStatus getStatus() {
        return status;
    }

    public void setStatus(OcpNotificationStatus status) {
        this.status = status;
    }

    public OcpTestNotification channelResponse(String channelResponse) {
        this.channelResponse = channelResponse;
        return this;
    }

    /**
     * 上一次发送时通道返回的 response<br>
     * <b>read only</b>
     *
     */
    @Schema(description = "上一次发送时通道返回的 response", accessMode = Schema.AccessMode.READ_ONLY)
    public String getChannelResponse() {
        return channelResponse;
    }

    public void setChannelResponse(String channelResponse) {
        this.channelResponse = channelResponse;
    }

    public OcpTestNotification generatedAt(OffsetDateTime generatedAt) {
        this.generatedAt = generatedAt;
        return this;
    }

    /**
     * 生成时间
     *
     */
    @Valid
    @Schema(description = "生成时间")
    public OffsetDateTime getGeneratedAt() {
        return generatedAt;
    }

    public void setGeneratedAt(OffsetDateTime generatedAt) {
        this.generatedAt = generatedAt;
    }

    public OcpTestNotification sentAt(OffsetDateTime sentAt) {
        this.sentAt = sentAt;
        return this;
    }

    /**
     * 发送时间<br>
     * <b>read only</b>
     *
     */
    @Valid
    @Schema(description = "发送时间", accessMode = Schema.AccessMode.READ_ONLY)
    public OffsetDateTime getSentAt() {
        return sentAt;
    }

    public void setSentAt(OffsetDateTime sentAt) {
        this.sentAt = sentAt;
    }

    /**
     * Comparing getClass means subclass instances never compare equal; all seven fields must then
     * match through Objects.equals, where two nulls count as equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OcpTestNotification testNotification = (OcpTestNotification) o;
        return
            Objects.equals(this.recipientUid, testNotification.recipientUid) &&
            Objects.equals(this.recipientAddr, testNotification.recipientAddr) &&
            Objects.equals(this.message, testNotification.message) &&
            Objects.equals(this.status, testNotification.status) &&
            Objects.equals(this.channelResponse, testNotification.channelResponse) &&
            Objects.equals(this.generatedAt, testNotification.generatedAt) &&
            Objects.equals(this.sentAt, testNotification.sentAt);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal notifications always produce
        // the same hash.
        return Objects
            .hash(recipientUid, recipientAddr, message, status, channelResponse, generatedAt, sentAt);
    }

    @Override
    public String toString() {
        // Prints one field per line under a class header, with multi-line values indented by
        // toIndentedString.
        StringBuilder sb = new StringBuilder();
        sb.append("class OcpTestNotification {\n");
        sb.append("    recipientUid: ").append(toIndentedString(recipientUid)).append("\n");
        sb.append("    recipientAddr: ").append(toIndentedString(recipientAddr)).append("\n");
        sb.append("    message: ").append(toIndentedString(message)).append("\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    channelResponse: ").append(toIndentedString(channelResponse)).append("\n");
        sb.append("    generatedAt: ").append(toIndentedString(generatedAt)).append("\n");
        sb.append("    sentAt: ").append(toIndentedString(sentAt)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field such as an unsent sentAt prints as the word null.
        if (o == null) {
            return "null";
        }
        // Only the line breaks inside the value are shifted; the first line stays right after its
        // label.
        return o.toString().replace("\n", "\n    ");
    }

}
