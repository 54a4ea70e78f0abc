/*
 * Holds a fixed set of built-in alarm label values as nullable strings, each bound by Jackson to a
 * snake_case JSON key so a label map can be converted to and from typed fields. Each label except
 * the cluster id has a fluent setter that returns this for chaining, plus a getter and a
 * bean-style setter; the cluster id gets its accessors from Lombok instead. equals and hashCode
 * cover the same eleven fields, so instances holding identical label values compare equal.
 * toString renders a multi-line block through toIndentedString.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import org.springframework.validation.annotation.Validated;

/**
 * 
 * 内建的标签，Labels 自动生成的 Java 类继承了 HashMap，此类只是为了方便后端转换
 *
 */
@Schema(description = "内建的标签，Labels 自动生成的 Java 类继承了 HashMap，此类只是为了方便后端转换")
@Validated
@Deprecated
public class OcpBuildInLabels {

    /**
     * Every label field starts as null, meaning the label is absent until it is set in code or
     * read from JSON; the annotation fixes the wire key independently of the Java field name.
     */
    @JsonProperty("ob_cluster_group")
    private String obClusterGroup = null;

    @JsonProperty("ob_cluster_name")
    private String obClusterName = null;

    /**
     * The cluster id has only Lombok-generated getter and setter and no fluent method, so it
     * cannot be set inside a chained build and must be assigned with setObClusterId.
     */
    @Getter
    @Setter
    @JsonProperty("ob_cluster_id")
    private String obClusterId = null;

    @JsonProperty("ob_tenant")
    private String obTenant = null;

    /**
     * Kept as a separate field with its own key from obClusterGroup, so setting one never updates
     * the other; callers that need both keys filled must set each explicitly.
     */
    @JsonProperty("obregion_group")
    private String obregionGroup = null;

    @JsonProperty("tenant_name")
    private String tenantName = null;

    @JsonProperty("host_name")
    private String hostName = null;

    @JsonProperty("host_ip")
    private String hostIp = null;

    /**
     * Independent of hostIp, just as obregionGroup is independent of obClusterGroup; each value is
     * serialized only under its own key.
     */
    @JsonProperty("svr_ip")
    private String svrIp = null;

    @JsonProperty("app_cluster")
    private String appCluster = null;

    @JsonProperty("service")
    private String service = null;

    /**
     * The fluent setter assigns the value and returns this, so calls chain, e.g. new
     * OcpBuildInLabels().obClusterGroup("g1").obTenant("t1") yields one instance with both labels
     * set and the rest still null.
     */
    public OcpBuildInLabels obClusterGroup(String obClusterGroup) {
        this.obClusterGroup = obClusterGroup;
        return this;
    }

    /**
     * OB集群组
     * 
     * @return obClusterGroup
     **/
    @Schema(description = "OB集群组")
    public String getObClusterGroup() {
        return obClusterGroup;
    }

    /**
     * Bean-style counterpart of the fluent method: same assignment, no return value.
     */
    public void setObClusterGroup(String obClusterGroup) {
        this.obClusterGroup = obClusterGroup;
    }

    public OcpBuildInLabels obClusterName(String obClusterName) {
        this.obClusterName = obClusterName;
        return this;
    }

    /**
     * OB集群
     * 
     * @return obClusterName
     **/
    @Schema(description = "OB集群")
    public String getObClusterName() {
        return obClusterName;
    }

    public void setObClusterName(String obClusterName) {
        this.obClusterName = obClusterName;
    }

    public OcpBuildInLabels obTenant(String obTenant) {
        this.obTenant = obTenant;
        return this;
    }

    /**
     * OB租户
     * 
     * @return obTenant
     **/
    @Schema(description = "OB租户")
    public String getObTenant() {
        return obTenant;
    }

    public void setObTenant(String obTenant) {
        this.obTenant = obTenant;
    }

    public OcpBuildInLabels obregionGroup(String obregionGroup) {
        this.obregionGroup = obregionGroup;
        return this;
    }

    /**
     * OB集群组 别名，兼容现有OCP
     * 
     * @return obregionGroup
     **/
    @Schema(description = "OB集群组 别名，兼容现有OCP")
    public String getObregionGroup() {
        return obregionGroup;
    }

    public void setObregionGroup(String obregionGroup) {
        this.obregionGroup = obregionGroup;
    }

    @Schema(description = "OB集群 别名，兼容现有OCP")
    public OcpBuildInLabels tenantName(String tenantName) {
        this.tenantName = tenantName;
        return this;
    }

    /**
     * OB租户 别名，兼容现有OCP
     * 
     * @return tenantName
     **/
    @Schema(description = "OB租户 别名，兼容现有OCP")
    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public OcpBuildInLabels hostName(String hostName) {
        this.hostName = hostName;
        return this;
    }

    /**
     * 主机名
     * 
     * @return hostName
     **/
    @Schema(description = "主机名")
    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public OcpBuildInLabels hostIp(String hostIp) {
        this.hostIp = hostIp;
        return this;
    }

    /**
     * 主机名
     * 
     * @return hostIp
     **/
    @Schema(description = "主机名")
    public String getHostIp() {
        return hostIp;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public OcpBuildInLabels svrIp(String svrIp) {
        this.svrIp = svrIp;
        return this;
    }

    /**
     * 主机IP 别名，兼容现有OCP
     * 
     * @return svrIp
     **/
    @Schema(description = "主机IP 别名，兼容现有OCP")
    public String getSvrIp() {
        return svrIp;
    }

    public void setSvrIp(String svrIp) {
        this.svrIp = svrIp;
    }

    public OcpBuildInLabels appCluster(String appCluster) {
        this.appCluster = appCluster;
        return this;
    }

    /**
     * 应用集群
     * 
     * @return appCluster
     **/
    @Schema(description = "应用集群")
    public String getAppCluster() {
        return appCluster;
    }

    public void setAppCluster(String appCluster) {
        this.appCluster = appCluster;
    }

    public OcpBuildInLabels service(String service) {
        this.service = service;
        return this;
    }

    /**
     * 服务名
     * 
     * @return service
     **/
    @Schema(description = "服务名")
    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        // Identity shortcut: the same reference is always equal without comparing fields.
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // base instance, which keeps equals symmetric; null is rejected here before the cast.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OcpBuildInLabels buildInLabels = (OcpBuildInLabels) o;
        // Objects.equals treats two nulls as equal, so two freshly constructed instances are
        // equal; the chain stops at the first differing field.
        return Objects.equals(this.obClusterGroup, buildInLabels.obClusterGroup) &&
                Objects.equals(this.obClusterName, buildInLabels.obClusterName) &&
                Objects.equals(this.obClusterId, buildInLabels.obClusterId) &&
                Objects.equals(this.obTenant, buildInLabels.obTenant) &&
                Objects.equals(this.obregionGroup, buildInLabels.obregionGroup) &&
                Objects.equals(this.tenantName, buildInLabels.tenantName) &&
                Objects.equals(this.hostName, buildInLabels.hostName) &&
                Objects.equals(this.hostIp, buildInLabels.hostIp) &&
                Objects.equals(this.svrIp, buildInLabels.svrIp) &&
                Objects.equals(this.appCluster, buildInLabels.appCluster) &&
                Objects.equals(this.service, buildInLabels.service);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects always produce equal hash
        // codes; Objects.hash accepts null elements.
        return Objects.hash(obClusterGroup, obClusterName, obClusterId, obTenant, obregionGroup, tenantName, hostName,
                hostIp, svrIp, appCluster, service);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OcpBuildInLabels {\n");

        // Each line is a four-space indent, the field name, then the value passed through
        // toIndentedString so nested multi-line values stay aligned.
        sb.append("    obClusterGroup: ").append(toIndentedString(obClusterGroup)).append("\n");
        sb.append("    obClusterName: ").append(toIndentedString(obClusterName)).append("\n");
        sb.append("    obTenant: ").append(toIndentedString(obTenant)).append("\n");
        sb.append("    obregionGroup: ").append(toIndentedString(obregionGroup)).append("\n");
        sb.append("    tenantName: ").append(toIndentedString(tenantName)).append("\n");
        sb.append("    hostName: ").append(toIndentedString(hostName)).append("\n");
        sb.append("    hostIp: ").append(toIndentedString(hostIp)).append("\n");
        sb.append("    svrIp: ").append(toIndentedString(svrIp)).append("\n");
        sb.append("    appCluster: ").append(toIndentedString(appCluster)).append("\n");
        sb.append("    service: ").append(toIndentedString(service)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null value is printed as the text null instead of throwing on toString.
        if (o == null) {
            return "null";
        }
        // Indents every embedded newline by four spaces so continuation lines sit under their key,
        // e.g. "a\nb" becomes "a\n    b"; the first line is left unindented because the caller
        // already wrote the prefix.
        return o.toString().replace("\n", "\n    ");
    }
}
