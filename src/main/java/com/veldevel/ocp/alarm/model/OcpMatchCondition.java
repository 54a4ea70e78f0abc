/*
 * Describes a target inside one cluster for alarm rules and alarm masking, and Jackson maps it
 * under the shown JSON names. Each field has a fluent setter that returns this, a plain setter and
 * a getter. Each list field also has an add-item method that creates its list on first use. Every
 * field starts null, so callers must read null as "not given". equals and hashCode cover all five
 * fields, and toString prints them as an indented block.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * 匹配条件，描述一个集群内的目标，用于 告警规则配置 和 告警屏蔽配置
 */
@Schema(description = "匹配条件，描述一个集群内的目标，用于 告警规则配置 和 告警屏蔽配置")
@Validated
public class OcpMatchCondition {

    @JsonProperty("obCluster")
    private String obCluster = null;

    @JsonProperty("obTenants")
    @Valid
    private List<String> obTenants = null;

    @JsonProperty("appCluster")
    private String appCluster = null;

    @JsonProperty("serviceNames")
    @Valid
    private List<String> serviceNames = null;

    @JsonProperty("hostIps")
    @Valid
    private List<String> hostIps = null;

    /**
     * Fluent setter that assigns the value and returns this so calls chain, e.g. new
     * OcpMatchCondition().obCluster(c).addObTenantsItem(t).
     */
    public OcpMatchCondition obCluster(String obCluster) {
        this.obCluster = obCluster;
        return this;
    }

    /**
     * OB集群, appType=OB时填写， scope&#x3D;ObCluster 时 只需要填写此项
     *
     * @return obCluster
     **/
    @Schema(description = "OB集群, appType=OB时填写， scope=ObCluster 时 只需要填写此项")
    public String getObCluster() {
        return obCluster;
    }

    public void setObCluster(String obCluster) {
        this.obCluster = obCluster;
    }

    /**
     * Stores the given list reference itself with no copy, so later changes the caller makes to
     * that list show through this object.
     */
    public OcpMatchCondition obTenants(List<String> obTenants) {
        this.obTenants = obTenants;
        return this;
    }

    /**
     * Creates the list on the first add because the field starts null. After obTenants(...) or
     * setObTenants, adding writes into the caller's list, which throws if that list is
     * unmodifiable.
     */
    public OcpMatchCondition addObTenantsItem(String obTenantsItem) {
        if (this.obTenants == null) {
            this.obTenants = new ArrayList<>();
        }

        this.obTenants.add(obTenantsItem);
        return this;
    }

    /**
     * OB租户列表 appType&#x3D;OB时填写, scope&#x3D;ObTenant 时 需填写 obCluster 和 obTenants
     *
     * @return obTenants
     **/
    @Schema(description = "OB租户列表 appType=OB时填写, scope=ObTenant 时 需填写 obCluster 和 obTenants")
    public List<String> getObTenants() {
        return obTenants;
    }

    public void setObTenants(List<String> obTenants) {
        this.obTenants = obTenants;
    }

    public OcpMatchCondition appCluster(String appCluster) {
        this.appCluster = appCluster;
        return this;
    }

    /**
     * 应用集群, appType不是OB时填写， scope&#x3D;AppCluster 时 只需要填写此项
     *
     * @return appCluster
     **/
    @Schema(description = "应用集群, appType不是OB时填写， scope=AppCluster 时 只需要填写此项")
    public String getAppCluster() {
        return appCluster;
    }

    public void setAppCluster(String appCluster) {
        this.appCluster = appCluster;
    }

    public OcpMatchCondition serviceNames(List<String> serviceNames) {
        this.serviceNames = serviceNames;
        return this;
    }

    /**
     * Same lazy creation as addObTenantsItem: the first call makes an ArrayList, and later calls
     * append to the existing list.
     */
    public OcpMatchCondition addServiceNamesItem(String serviceNamesItem) {
        if (this.serviceNames == null) {
            this.serviceNames = new ArrayList<>();
        }

        this.serviceNames.add(serviceNamesItem);
        return this;
    }

    /**
     * 服务名称列表, scope&#x3D;Service 时需填写，所属集群下的 服务名称
     *
     * @return serviceNames
     **/
    @Schema(description = "服务名称列表, scope=Service 时需填写，所属集群下的 服务名称")
    public List<String> getServiceNames() {
        return serviceNames;
    }

    public void setServiceNames(List<String> serviceNames) {
        this.serviceNames = serviceNames;
    }

    public OcpMatchCondition hostIps(List<String> hostIps) {
        this.hostIps = hostIps;
        return this;
    }

    /**
     * Same lazy-list rule as the other add-item methods. Duplicate IPs are not filtered and are
     * appended again.
     */
    public OcpMatchCondition addHostIpsItem(String hostIpsItem) {
        if (this.hostIps == null) {
            this.hostIps = new ArrayList<>();
        }

        this.hostIps.add(hostIpsItem);
        return this;
    }

    /**
     * 机器IP列表, scope&#x3D;Host 时 需填写，所属集群下的 服务名称
     *
     * @return hostIps
     **/
    @Schema(description = "机器IP列表, scope=Host 时 需填写，所属集群下的 服务名称")
    public List<String> getHostIps() {
        return hostIps;
    }

    public void setHostIps(List<String> hostIps) {
        this.hostIps = hostIps;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares with getClass rather than instanceof, so an instance of a subclass never equals
        // an OcpMatchCondition.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OcpMatchCondition matchCondition = (OcpMatchCondition) o;
        // Lists compare element by element in order, so [a, b] differs from [b, a], and a null
        // list differs from an empty one.
        return Objects.equals(this.obCluster, matchCondition.obCluster) && Objects.equals(this.obTenants, matchCondition.obTenants) && Objects.equals(this.appCluster, matchCondition.appCluster) && Objects.equals(this.serviceNames, matchCondition.serviceNames) && Objects.equals(this.hostIps, matchCondition.hostIps);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(obCluster, obTenants, appCluster, serviceNames, hostIps);
    }


    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class OcpMatchCondition {\n");

        // Example: obCluster c1 with obTenants [t1] prints the lines "    obCluster: c1" and "
        // obTenants: [t1]", and a null field prints as null.
        sb.append("    obCluster: ").append(toIndentedString(obCluster)).append("\n");
        sb.append("    obTenants: ").append(toIndentedString(obTenants)).append("\n");
        sb.append("    appCluster: ").append(toIndentedString(appCluster)).append("\n");
        sb.append("    serviceNames: ").append(toIndentedString(serviceNames)).append("\n");
        sb.append("    hostIps: ").append(toIndentedString(hostIps)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents every embedded newline by four spaces so that multi-line nested values stay
        // aligned under their field label.
        return o.toString().replace("\n", "\n    ");
    }
}
