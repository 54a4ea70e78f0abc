/*
 * Validates, copies, expands, filters and keys alarm targets, which are include and exclude lists
 * of instances holding a cluster plus tenants, hosts, arbitrations or binlog tenants, checked
 * against a reference "all targets" snapshot. fixAlarmTarget drops selections missing from the
 * reference, then expands "all" selections with fillAlarmTarget and applies excludes with
 * mergeAlarmTarget, which rebuilds a filtered target for each scope. The fill*ById and fill*ByOBId
 * families enrich partial instances in place from reference maps keyed by internal ids, by
 * name-plus-OB-id strings or by address. Other methods turn metric labels into targets and id
 * maps, build and parse semicolon-joined "key=value" search strings, match query targets against
 * rules, and produce sort-stable string keys. A static map records when each alarm's target string
 * last changed.
 */
package com.veldevel.ocp.alarm.helper;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.veldevel.ocp.alarm.model.AlarmSummaryQueryParams;
import com.veldevel.ocp.alarm.model.AlarmTarget;
import com.veldevel.ocp.alarm.model.AlarmTargetInstance;
import com.veldevel.ocp.alarm.model.OcpAlarmScope;
import com.veldevel.ocp.alarm.model.OcpAppType;
import com.veldevel.ocp.alarm.model.OcpLabels;
import com.veldevel.ocp.alarm.model.QueryAlarmTarget;
import com.veldevel.ocp.alarm.model.ShardingTargetType;
import com.veldevel.ocp.common.lang.Pair;
import com.veldevel.ocp.core.constant.ob.cluster.ObClusterType;
import com.veldevel.ocp.obsdk.operator.tenant.model.TenantRole;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.Builder;
import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.springframework.util.CollectionUtils;

/**
 * Static helpers only; the one piece of shared state is ALARM_TARGETS_VERSION. Most methods either
 * build new AlarmTarget objects or mutate the instances handed to them in place, and each method's
 * comment says which.
 */
@Slf4j
public class AlarmTargetHelper {

    // target scope for alarm metrics detections.
    public static final Map<OcpAppType, Set<OcpAlarmScope>> DETECT_TARGET_SCOPE = ImmutableMap.of(
        OcpAppType.OCEANBASE, ImmutableSet.of(
            OcpAlarmScope.CLUSTER, OcpAlarmScope.TENANT, OcpAlarmScope.HOST, OcpAlarmScope.ARBITRATION),
        OcpAppType.OBPROXY, ImmutableSet.of(
            OcpAlarmScope.CLUSTER, OcpAlarmScope.HOST),
        OcpAppType.OCP, ImmutableSet.of(OcpAlarmScope.HOST),
        OcpAppType.BINLOG, ImmutableSet.of(OcpAlarmScope.CLUSTER, OcpAlarmScope.HOST, OcpAlarmScope.BINLOG_SERVICE),
        OcpAppType.LOG_SERVICE, ImmutableSet.of(OcpAlarmScope.CLUSTER, OcpAlarmScope.HOST)
    );

    /**
     * Keyed by alarm key; each value holds the last joined target string seen for that key and the
     * time it was first seen. Only getAlarmTargetsVersion reads or writes it, and entries are
     * never removed.
     */
    private static final Map<String, AlarmTargetVersion> ALARM_TARGETS_VERSION = new HashMap<>();

    /**
     * Returns a narrowed copy and leaves the caller's target as it was. Example: OB_CLUSTER with
     * targetIds {3} keeps only instances whose cluster has clusterId 3, while HOST keeps every
     * instance but trims its host list to hostIds in the set. Any other sharding type returns the
     * copy unchanged. The copy comes from copyAlarmTarget, so its exclude list is always empty.
     */
    public static AlarmTarget filterByTargetIds(AlarmTarget alarmTarget,
                                                ShardingTargetType targetType,
                                                Set<Long> targetIds) {
        // Every edit below works on this deep copy, so a caller that reuses the input for other
        // shards does not see hosts or instances disappear.
        AlarmTarget target = copyAlarmTarget(alarmTarget);
        if (ShardingTargetType.OB_CLUSTER.equals(targetType)
            || ShardingTargetType.OBPROXY_CLUSTER.equals(targetType)
            || ShardingTargetType.LOG_SERVICE_CLUSTER.equals(targetType)) {
            // Instances with no cluster or no clusterId are dropped here, because they cannot
            // match any id in targetIds.
            List<AlarmTargetInstance> includeTargets =
                target.getIncludeTargets().stream()
                    .filter(t -> t.getCluster() != null && t.getCluster().getClusterId() != null &&
                        targetIds.contains(t.getCluster().getClusterId()))
                    .collect(Collectors.toList());
            target.setIncludeTargets(includeTargets);
        } else if (ShardingTargetType.HOST.equals(targetType)) {
            // Host filtering replaces each instance's list with a new one. An instance whose hosts
            // all fall outside targetIds stays in the include list with an empty host list; it is
            // not removed.
            for (AlarmTargetInstance item : target.getIncludeTargets()) {
                List<AlarmTargetInstance.AlarmTargetHost> hosts = item.getHosts();
                // An empty or null host list is left untouched, so an instance that selects all
                // hosts of its cluster passes through.
                if (!CollectionUtils.isEmpty(hosts)) {
                    item.setHosts(hosts.stream()
                        .filter(host -> targetIds.contains(host.getHostId()))
                        .collect(Collectors.toList()));
                }
            }
        }
        return target;
    }

    /**
     * Returns a usable target, or null when none of the selected targets still exist in
     * allAlarmTarget. When the selection is "all", or every instance is empty for the scope, the
     * result lists the matching reference targets minus the excludes. Example: a TENANT target
     * with one instance for cluster c1 and no tenants expands to every tenant of c1. Both inputs
     * may be touched, because checkAndFillTargetValid writes into alarmTarget.
     */
    @Nullable
    public static AlarmTarget fixAlarmTarget(AlarmTarget alarmTarget, AlarmTarget allAlarmTarget) {
        OcpAppType appType = alarmTarget.getAppType();
        OcpAlarmScope scope = alarmTarget.getScope();
        // App types with no per-target scoping get an empty include list instead of going through
        // validation; isNoTarget lists which combinations those are.
        if (isNoTarget(appType, scope)) {
            return AlarmTarget.builder().appType(appType).scope(scope).includeTargets(Collections.emptyList()).build();
        }
        // keep only the targets that exist in allAlarmTarget.
        AlarmTarget resultTarget = checkAndFillTargetValid(scope, alarmTarget, allAlarmTarget);
        // Null here means every selected target was removed by validation, so the caller gets null
        // rather than a rule that would match nothing.
        if (null == resultTarget) {
            return null;
        }
        // expand "all" selections from allAlarmTarget, then apply the excludes.
        if (isAllAlarmTarget(resultTarget) || isInstanceAllAlarmTarget(resultTarget)) {
            // mergeAlarmTarget builds a fresh target with the excludes already removed, so the
            // result carries no exclude list. It returns null for scopes it does not handle, and
            // in that case this method returns null as well.
            fillAlarmTarget(resultTarget, allAlarmTarget);
            return mergeAlarmTarget(resultTarget);
        } else {
            return resultTarget;
        }
    }

    /**
     * Narrows alarmTarget's include list to entries that also exist in allAlarmTarget, then writes
     * the narrowed list back into alarmTarget and returns the same object. It returns null only
     * when something was selected and nothing survives. Only CLUSTER, TENANT and ARBITRATION are
     * checked; every other scope, HOST included, returns unchanged.
     */
    @Nullable
    private static AlarmTarget checkAndFillTargetValid(OcpAlarmScope scope, AlarmTarget alarmTarget,
                                                       AlarmTarget allAlarmTarget) {
        if (allAlarmTarget == null) {
            return alarmTarget;
        }
        // An empty include list means "all targets", so there is nothing to check against the
        // reference.
        if (alarmTarget == null || CollectionUtils.isEmpty(alarmTarget.getIncludeTargets())) {
            return alarmTarget;
        }
        List<AlarmTargetInstance> includeTargets = alarmTarget.getIncludeTargets();

        // scope is CLUSTER, filter the cluster ids not in the alarmTarget.
        if (OcpAlarmScope.CLUSTER.equals(scope)) {
            // Keys come from getClusterUKByOBId as name plus OB cluster id. Example: cluster c1
            // with obClusterId 5 gives "c1-5", and a null obClusterId gives "c1-0".
            Set<String> allClusterUkSet = allAlarmTarget.getIncludeTargets().stream()
                .map(t -> getClusterUKByOBId(t.getCluster()))
                .filter(StringUtils::isNotBlank)
                .collect(Collectors.toSet());
            // Keeps only instances whose cluster key appears in the reference set. An instance
            // with no cluster has the blank key, which the set never holds, so it is dropped as
            // well. A selection of all clusters survives only as an empty include list, which
            // returns unchanged above. toList yields an unmodifiable list.
            List<AlarmTargetInstance> findList = includeTargets
                .stream()
                .filter(t -> allClusterUkSet.contains(getClusterUKByOBId(t.getCluster())))
                .toList();
            // Some clusters were selected but none exist any longer, so the whole target is
            // treated as gone.
            if (CollectionUtils.isEmpty(findList)) {
                return null;
            }
            alarmTarget.setIncludeTargets(findList);
        } else if (OcpAlarmScope.TENANT.equals(scope)) {
            // TENANT is the scope, filter the cluster and tenants which not in allAlarmTarget
            if (isAllAlarmTarget(alarmTarget)) {
                // A single instance with nothing set means all tenants of all clusters, which
                // fillAlarmTarget expands later.
                return alarmTarget;
            }
            // Reference instances without a cluster are skipped, so the blank key never becomes a
            // group and selections without a cluster fall out at the check below.
            Map<String, List<AlarmTargetInstance>> groupByCluster = allAlarmTarget.getIncludeTargets().stream()
                .filter(x -> x.getCluster() != null)
                .collect(Collectors.groupingBy(t -> getClusterUKByOBId(t.getCluster())));
            List<AlarmTargetInstance> resultInList = new ArrayList<>();
            for (AlarmTargetInstance one : includeTargets) {
                AlarmTargetInstance.AlarmTargetCluster cluster = one.getCluster();
                List<AlarmTargetInstance.AlarmTargetTenant> tenants = one.getTenants();
                // The key is computed before the null check but only used after it; a null cluster
                // gives "" and is skipped either way.
                String key = getClusterUKByOBId(cluster);
                // if group not contains cluster, ignore it.
                if (cluster == null || !groupByCluster.containsKey(key)) {
                    continue;
                }
                // Deep-copied before its tenant list is replaced, so the caller's instance objects
                // are not narrowed as a side effect.
                AlarmTargetInstance instance = deepAlarmTargetInstance(one);
                // A cluster instance with no tenants selects every tenant of that cluster, and
                // fillTenantAlarmTarget fills them in later.
                if (CollectionUtils.isEmpty(tenants)) {
                    // include the cluster all TENANT
                    resultInList.add(instance);
                    continue;
                }
                List<AlarmTargetInstance.AlarmTargetTenant> needTenantList = tenants.stream()
                    .filter(tenant -> {
                        // Tenants are matched by obTenantId across all reference instances that
                        // share the cluster key. Example: a selection of obTenantIds 1002 and 1004
                        // against a reference cluster holding only 1002 keeps just 1002.
                        List<AlarmTargetInstance> instanceList = groupByCluster.getOrDefault(key, null);
                        if (CollectionUtils.isEmpty(instanceList)) {
                            return false;
                        }
                        return instanceList.stream()
                            .map(AlarmTargetInstance::getTenants)
                            .flatMap(Collection::stream)
                            .anyMatch(t -> Objects.equals(t.getObTenantId(), tenant.getObTenantId()));
                    })
                    .collect(Collectors.toList());
                // A cluster whose chosen tenants have all disappeared is dropped, rather than
                // widened to "all tenants".
                if (CollectionUtils.isEmpty(needTenantList)) {
                    continue;
                }
                instance.setTenants(needTenantList);
                resultInList.add(instance);
            }
            // Tenants were selected but none remain anywhere, so the target is reported as gone.
            if (CollectionUtils.isEmpty(resultInList)) {
                return null;
            }
            alarmTarget.setIncludeTargets(resultInList);
        } else if (OcpAlarmScope.ARBITRATION.equals(scope)) {
            // For arbitration, both kinds of "all" pass through unchanged;
            // fillArbitrationAlarmTarget later replaces the include list with the whole reference.
            if (isAllAlarmTarget(alarmTarget) || isInstanceAllAlarmTarget(alarmTarget)) {
                return alarmTarget;
            }

            // Reference host IPs. Blank IPs are left out so that they never count as a match.
            Set<String> hostIpSet = allAlarmTarget.getIncludeTargets()
                .stream()
                .filter(x -> x.getHosts() != null && !CollectionUtils.isEmpty(x.getHosts()))
                .map(AlarmTargetInstance::getHosts)
                .flatMap(Collection::stream)
                .map(AlarmTargetInstance.AlarmTargetHost::getHostIp)
                .filter(StringUtils::isNotBlank)
                .collect(Collectors.toSet());

            // Reference arbitration keys, taken from getAddressV2 and compared by string equality
            // below.
            Set<String> uniqueKeyList = allAlarmTarget.getIncludeTargets()
                .stream()
                .filter(x -> x.getArbitrations() != null && !CollectionUtils.isEmpty(x.getArbitrations()))
                .map(AlarmTargetInstance::getArbitrations)
                .flatMap(Collection::stream)
                .map(AlarmTargetInstance.Arbitration::getAddressV2)
                .filter(StringUtils::isNotBlank)
                .collect(Collectors.toSet());

            List<AlarmTargetInstance> resultInList = new ArrayList<>();
            for (AlarmTargetInstance one : includeTargets) {
                List<AlarmTargetInstance.AlarmTargetHost> hosts = one.getHosts();
                List<AlarmTargetInstance.Arbitration> arbitrationList = one.getArbitrations();
                // Instances without arbitrations cannot be arbitration targets here, so they are
                // skipped whatever hosts they carry.
                if (CollectionUtils.isEmpty(arbitrationList)) {
                    continue;
                }
                // Hosts are filtered by IP. An emptied host list does not drop the instance,
                // because only the arbitration checks decide that.
                List<AlarmTargetInstance.AlarmTargetHost> needHostList =
                    org.apache.commons.collections4.CollectionUtils.emptyIfNull(hosts).stream()
                        .filter(x -> hostIpSet.contains(x.getHostIp()))
                        .collect(
                            Collectors.toList());
                List<AlarmTargetInstance.Arbitration> needArbitrationList =
                    arbitrationList.stream().filter(ar -> uniqueKeyList.contains(ar.getAddressV2()))
                        .collect(Collectors.toList());
                if (CollectionUtils.isEmpty(needArbitrationList)) {
                    continue;
                }
                // The instance is copied and then given both narrowed lists; this also drops hosts
                // that are no longer in the reference.
                AlarmTargetInstance instance = deepAlarmTargetInstance(one);
                instance.setArbitrations(needArbitrationList);
                instance.setHosts(needHostList);
                resultInList.add(instance);
            }
            // No arbitration selection survived validation.
            if (CollectionUtils.isEmpty(resultInList)) {
                return null;
            }
            alarmTarget.setIncludeTargets(resultInList);
        }
        return alarmTarget;
    }

    // no target for these metrics.
    private static boolean isNoTarget(OcpAppType appType, OcpAlarmScope scope) {
        // OMS and ODP never have targets. OCP, OBDNS and OBLB have none only under SERVICE scope,
        // so OCP with HOST scope still goes through validation.
        return OcpAppType.OMS.equals(appType) || OcpAppType.ODP.equals(appType) ||
            ((OcpAppType.OCP.equals(appType) || OcpAppType.OBDNS.equals(appType) || OcpAppType.OBLB.equals(appType)) &&
                OcpAlarmScope.SERVICE.equals(scope));
    }

    /**
     * Resolves a tenant name to its OB tenant id as a string, or "" when any input is empty or
     * nothing matches. The cluster must match both name and OB cluster id; the first such cluster
     * wins, then the first tenant with that name. Example: ("c1", "5", "t1") where t1 has
     * obTenantId 1002 gives "1002". Reference instances are expected to have a non-null cluster
     * and tenant list.
     */
    public static String getObTanantId(AlarmTarget allAlarmTarget, String clusterName, String obClusterId,
                                       String tenantName) {
        if (isEmptyAlarmTarget(allAlarmTarget) || com.veldevel.ocp.common.util.StringUtils.isEmpty(clusterName) ||
            com.veldevel.ocp.common.util.StringUtils.isEmpty(obClusterId) ||
            com.veldevel.ocp.common.util.StringUtils.isEmpty(tenantName)) {
            return "";
        }
        Optional<AlarmTargetInstance> cluster =
            allAlarmTarget.getIncludeTargets().stream()
                .filter(t -> clusterName.equals(t.getCluster().getName()) && t.getCluster().getObClusterId() != null &&
                    obClusterId.equals(t.getCluster().getObClusterId().toString()))
                .findFirst();
        if (!cluster.isPresent()) {
            return "";
        }
        Optional<AlarmTargetInstance.AlarmTargetTenant> tenant =
            cluster.get().getTenants().stream().filter(t -> tenantName.equals(t.getName()))
                .findFirst();
        if (tenant.isPresent()) {
            return tenant.get().getObTenantId() != null ? tenant.get().getObTenantId().toString() : "";
        }
        return "";
    }

    /**
     * Looks up an OBProxy cluster's id by name only, taking the first match, and returns "" when
     * the name is empty, nothing matches or the id is null. allAlarmTarget must be non-null,
     * because its include list is read without a check.
     */
    public static String getObproxyClusterId(AlarmTarget allAlarmTarget, String clusterName) {
        if (com.veldevel.ocp.common.util.StringUtils.isEmpty(clusterName)) {
            return "";
        }
        Optional<AlarmTargetInstance> cluster =
            allAlarmTarget.getIncludeTargets().stream()
                .filter(t -> clusterName.equals(t.getCluster().getName()))
                .findFirst();
        if (!cluster.isPresent()) {
            return "";
        }
        Long id = cluster.get().getCluster().getObClusterId();
        return id == null ? "" : id.toString();
    }

    /**
     * When the list is null, empty or every element is empty, the same list object is returned
     * instead of a copy, so callers must not assume they hold a separate list in that case.
     */
    public static List<AlarmTarget> copyAlarmTargets(List<AlarmTarget> alarmTargets) {
        return isEmptyAlarmTargets(alarmTargets) ? alarmTargets :
            alarmTargets.stream().map(AlarmTargetHelper::copyAlarmTarget)
                .collect(Collectors.toList());
    }

    /**
     * Copies appType, scope and a deep copy of the include list. It works by filling an empty
     * clone from the source: an empty clone counts as "all", so each fill method copies every
     * source instance. Exclude targets are not copied and stay an empty list. Scopes that
     * fillAlarmTarget does not handle yield an empty include list.
     */
    public static AlarmTarget copyAlarmTarget(AlarmTarget alarmTarget) {
        AlarmTarget cloneAlarmTarget = AlarmTarget.builder().appType(alarmTarget.getAppType())
            .scope(alarmTarget.getScope())
            .includeTargets(new ArrayList<>())
            .excludeTargets(new ArrayList<>())
            .build();
        fillAlarmTarget(cloneAlarmTarget, alarmTarget);
        return cloneAlarmTarget;
    }

    // fill AlarmTarget by matching item in the all alarmTarget.
    static void fillAlarmTarget(AlarmTarget alarmTarget, AlarmTarget allAlarmTarget) {
        // A null reference leaves the target as it is. Branch order matters: ARBITRATION_LOG is
        // tested before the HOST-or-LOG branch, so a LOG app under ARBITRATION_LOG is filled as
        // arbitration, while a LOG app under any other scope is filled as host. Unlisted scopes
        // are left untouched.
        if (allAlarmTarget == null) {
            return;
        }
        // scope is CLUSTER, need fill ALL clusters.
        if (OcpAlarmScope.CLUSTER.equals(alarmTarget.getScope())) {
            // CLUSTER replaces the include list with the whole reference without checking the
            // current selection, so it must only be reached for "all" selections or for empty
            // clones.
            fillClusterAlarmTarget(alarmTarget, allAlarmTarget);
        } else if (OcpAlarmScope.TENANT.equals(alarmTarget.getScope())) {
            fillTenantAlarmTarget(alarmTarget, allAlarmTarget);
        } else if (OcpAlarmScope.ARBITRATION_LOG.equals(alarmTarget.getScope())) {
            fillArbitrationAlarmTarget(alarmTarget, allAlarmTarget);
        } else if (OcpAlarmScope.HOST.equals(alarmTarget.getScope()) ||
            OcpAppType.LOG.equals(alarmTarget.getAppType())) {
            fillHostAlarmTarget(alarmTarget, allAlarmTarget);
        } else if (OcpAlarmScope.ARBITRATION.equals(alarmTarget.getScope())) {
            fillArbitrationAlarmTarget(alarmTarget, allAlarmTarget);
        } else if (OcpAlarmScope.BINLOG_SERVICE.equals(alarmTarget.getScope())) {
            fillBinlogTenantAlarmTarget(alarmTarget, allAlarmTarget);
        }
    }

    /**
     * Deep copies are used so that later edits to the target never reach the reference snapshot.
     */
    private static void fillClusterAlarmTarget(AlarmTarget alarmTarget, AlarmTarget allAlarmTarget) {
        alarmTarget.setIncludeTargets(deepAlarmTargetInstances(allAlarmTarget.getIncludeTargets()));
    }

    /**
     * A full "all" selection takes every reference instance. A per-cluster "all", where every
     * instance has no tenants, fills tenants only into those instances. A mixed selection, where
     * some clusters list tenants, is left unchanged.
     */
    private static void fillTenantAlarmTarget(AlarmTarget alarmTarget, AlarmTarget allAlarmTarget) {
        if (isAllAlarmTarget(alarmTarget)) {
            alarmTarget.setIncludeTargets(deepAlarmTargetInstances(allAlarmTarget.getIncludeTargets()));
            return;
        }
        if (isInstanceAllAlarmTarget(alarmTarget)) {
            List<AlarmTargetInstance> clusterAllTenants = alarmTarget
                .getIncludeTargets()
                .stream()
                .filter(t -> CollectionUtils.isEmpty(t.getTenants())).collect(Collectors.toList());
            // Only instances with no tenants are passed on; they are the same objects as in the
            // include list, so filling them edits the target in place.
            fillClusterAllTenantAlarmTarget(clusterAllTenants, allAlarmTarget);
        }
    }

    /**
     * For each cluster instance, copies the tenant list of the first reference instance with the
     * same cluster key. Example: instance c1-5 with no tenants, and reference c1-5 with tenants t1
     * and t2, ends up holding copies of t1 and t2. Clusters absent from the reference keep their
     * empty list.
     */
    private static void fillClusterAllTenantAlarmTarget(List<AlarmTargetInstance> clusterAllTenants,
                                                        AlarmTarget allAlarmTarget) {
        if (CollectionUtils.isEmpty(clusterAllTenants)) {
            return;
        }
        Map<String, List<AlarmTargetInstance>> groupByCluster = allAlarmTarget.getIncludeTargets().stream()
            .collect(Collectors.groupingBy(t -> getClusterUKByOBId(t.getCluster())));
        for (AlarmTargetInstance instance : clusterAllTenants) {
            // Validate.notNull throws NullPointerException for an instance with no cluster,
            // because such an instance has no key to look up.
            Validate.notNull(instance.getCluster());
            String key = getClusterUKByOBId(instance.getCluster());
            if (!groupByCluster.containsKey(key)) {
                continue;
            }
            // Only the first instance in a group is read, so tenants on later reference instances
            // with the same cluster key are not included.
            instance.setTenants(deepCopyTenants(groupByCluster.get(key).get(0).getTenants()));
        }
    }

    /**
     * Same pattern as fillTenantAlarmTarget, but for binlog tenants: "all" copies the whole
     * reference, and a per-cluster "all" fills binlog tenants into the instances that have none.
     */
    private static void fillBinlogTenantAlarmTarget(AlarmTarget alarmTarget, AlarmTarget allAlarmTarget) {
        if (isAllAlarmTarget(alarmTarget)) {
            alarmTarget.setIncludeTargets(deepAlarmTargetInstances(allAlarmTarget.getIncludeTargets()));
            return;
        }
        if (isInstanceAllAlarmTarget(alarmTarget)) {
            List<AlarmTargetInstance> clusterAllBinlogTenants = alarmTarget
                .getIncludeTargets()
                .stream()
                .filter(t -> CollectionUtils.isEmpty(t.getBinlogTenants())).collect(Collectors.toList());
            fillClusterAllBinlogTenantAlarmTarget(clusterAllBinlogTenants, allAlarmTarget);
        }
    }

    /**
     * Copies the binlog tenant list of the first reference instance with the same cluster key into
     * each instance; unknown clusters keep an empty list.
     */
    private static void fillClusterAllBinlogTenantAlarmTarget(List<AlarmTargetInstance> clusterAllTenants,
                                                              AlarmTarget allAlarmTarget) {
        if (CollectionUtils.isEmpty(clusterAllTenants)) {
            return;
        }
        Map<String, List<AlarmTargetInstance>> groupByCluster = allAlarmTarget.getIncludeTargets().stream()
            .collect(Collectors.groupingBy(t -> getClusterUKByOBId(t.getCluster())));
        for (AlarmTargetInstance instance : clusterAllTenants) {
            // An instance without a cluster makes Validate.notNull throw, as in the tenant
            // variant.
            Validate.notNull(instance.getCluster());
            String key = getClusterUKByOBId(instance.getCluster());
            if (!groupByCluster.containsKey(key)) {
                continue;
            }
            instance.setBinlogTenants(deepCopyBinlogTenants(groupByCluster.get(key).get(0).getBinlogTenants()));
        }
    }

    /**
     * "All" copies the whole reference. A per-cluster "all" fills hosts only into instances that
     * have a cluster and no hosts, so cluster-less instances are not passed to the Validate check
     * below.
     */
    private static void fillHostAlarmTarget(AlarmTarget alarmTarget, AlarmTarget allAlarmTarget) {
        if (isAllAlarmTarget(alarmTarget)) {
            alarmTarget.setIncludeTargets(deepAlarmTargetInstances(allAlarmTarget.getIncludeTargets()));
            return;
        }
        if (isInstanceAllAlarmTarget(alarmTarget)) {
            List<AlarmTargetInstance> clusterAllHosts = alarmTarget.getIncludeTargets().stream()
                .filter(t -> t.getCluster() != null && CollectionUtils.isEmpty(t.getHosts())).collect(Collectors.toList());
            fillClusterAllHostAlarmTarget(clusterAllHosts, allAlarmTarget);
        }
    }

    /**
     * Arbitrations are not tied to a cluster here, so both kinds of "all" take the entire
     * reference list.
     */
    private static void fillArbitrationAlarmTarget(AlarmTarget alarmTarget, AlarmTarget allAlarmTarget) {
        if (isAllAlarmTarget(alarmTarget) || isInstanceAllAlarmTarget(alarmTarget)) {
            alarmTarget.setIncludeTargets(deepAlarmTargetInstances(allAlarmTarget.getIncludeTargets()));
        }
    }

    /**
     * Copies the host list of the first reference instance with the same cluster key into each
     * cluster instance; unknown clusters keep an empty host list.
     */
    private static void fillClusterAllHostAlarmTarget(List<AlarmTargetInstance> clusterAllHosts,
                                                      AlarmTarget allAlarmTarget) {
        if (CollectionUtils.isEmpty(clusterAllHosts)) {
            return;
        }
        Map<String, List<AlarmTargetInstance>> groupByCluster = allAlarmTarget.getIncludeTargets().stream()
            .collect(Collectors.groupingBy(t -> getClusterUKByOBId(t.getCluster())));
        for (AlarmTargetInstance instance : clusterAllHosts) {
            Validate.notNull(instance.getCluster());
            String key = getClusterUKByOBId(instance.getCluster());
            if (!groupByCluster.containsKey(key)) {
                continue;
            }
            instance.setHosts(deepCopyHosts(groupByCluster.get(key).get(0).getHosts()));
        }
    }

    /**
     * Null or empty input gives Collections.emptyList(), which is immutable, so callers that later
     * add to the include list need a list built elsewhere.
     */
    private static List<AlarmTargetInstance> deepAlarmTargetInstances(List<AlarmTargetInstance> instances) {
        return CollectionUtils.isEmpty(instances) ? Collections.emptyList()
            : instances.stream().map(AlarmTargetHelper::deepAlarmTargetInstance).collect(Collectors.toList());
    }

    /**
     * Builds a new instance from copies of its five parts; any other fields of the instance are
     * not carried over.
     */
    private static AlarmTargetInstance deepAlarmTargetInstance(AlarmTargetInstance instance) {
        return AlarmTargetInstance.builder()
            .cluster(deepCopyCluster(instance.getCluster()))
            .tenants(deepCopyTenants(instance.getTenants()))
            .hosts(deepCopyHosts(instance.getHosts()))
            .arbitrations(deepCopyArbitrations(instance.getArbitrations()))
            .binlogTenants(deepCopyBinlogTenants(instance.getBinlogTenants()))
            .build();
    }

    /**
     * Copies only clusterId, obClusterId and name; clusterType is not among the copied fields, so
     * it is null on the copy.
     */
    private static AlarmTargetInstance.AlarmTargetCluster deepCopyCluster(
        AlarmTargetInstance.AlarmTargetCluster cluster) {
        return cluster == null ? null
            : AlarmTargetInstance.AlarmTargetCluster.builder()
            .clusterId(cluster.getClusterId()).obClusterId(cluster.getObClusterId()).name(cluster.getName()).build();
    }

    /**
     * Null or empty input gives an immutable empty list; otherwise each tenant is copied one by
     * one.
     */
    private static List<AlarmTargetInstance.AlarmTargetTenant> deepCopyTenants(
        List<AlarmTargetInstance.AlarmTargetTenant> tenants) {
        return CollectionUtils.isEmpty(tenants) ? Collections.emptyList() :
            tenants.stream().map(AlarmTargetHelper::deepCopyTenant).collect(Collectors.toList());
    }

    /**
     * Copies tenantId, obTenantId and name only; tenantRole is not among the copied fields.
     */
    private static AlarmTargetInstance.AlarmTargetTenant deepCopyTenant(
        AlarmTargetInstance.AlarmTargetTenant tenant) {
        return tenant == null ? null
            : AlarmTargetInstance.AlarmTargetTenant.builder().tenantId(tenant.getTenantId())
            .obTenantId(tenant.getObTenantId())
            .name(tenant.getName()).build();
    }

    /**
     * Null or empty input gives an immutable empty list; otherwise each binlog tenant is rebuilt
     * one by one.
     */
    private static List<AlarmTargetInstance.BinlogOBTenant> deepCopyBinlogTenants(
        List<AlarmTargetInstance.BinlogOBTenant> tenants) {
        return CollectionUtils.isEmpty(tenants) ? Collections.emptyList() :
            tenants.stream().map(AlarmTargetHelper::deepCopyBinlogTenant).collect(Collectors.toList());
    }

    /**
     * Rebuilds both the nested OB cluster and the OB tenant from their id and name fields, so each
     * non-null binlog tenant must have non-null obCluster and obTenant.
     */
    private static AlarmTargetInstance.BinlogOBTenant deepCopyBinlogTenant(
        AlarmTargetInstance.BinlogOBTenant tenant) {
        return tenant == null ? null
            : AlarmTargetInstance.BinlogOBTenant.builder()
            .obCluster(AlarmTargetInstance.AlarmTargetCluster.builder().clusterId(tenant.getObCluster().getClusterId())
                .obClusterId(tenant.getObCluster().getObClusterId())
                .name(tenant.getObCluster().getName()).build())
            .obTenant(AlarmTargetInstance.AlarmTargetTenant.builder().tenantId(tenant.getObTenant().getTenantId())
                .obTenantId(tenant.getObTenant().getObTenantId())
                .name(tenant.getObTenant().getName()).build())
            .build();
    }

    /**
     * Null or empty input gives an immutable empty list; otherwise each host is copied one by one.
     */
    private static List<AlarmTargetInstance.AlarmTargetHost> deepCopyHosts(
        List<AlarmTargetInstance.AlarmTargetHost> hosts) {
        return CollectionUtils.isEmpty(hosts) ? Collections.emptyList() :
            hosts.stream().map(AlarmTargetHelper::deepCopyHost).collect(Collectors.toList());
    }

    /**
     * Copies hostId, id and hostIp; the host itself must be non-null.
     */
    private static AlarmTargetInstance.AlarmTargetHost deepCopyHost(AlarmTargetInstance.AlarmTargetHost host) {
        return AlarmTargetInstance.AlarmTargetHost.builder().hostId(host.getHostId()).id(host.getId())
            .hostIp(host.getHostIp()).build();
    }

    /**
     * Null or empty input gives an immutable empty list; otherwise each arbitration is copied one
     * by one.
     */
    private static List<AlarmTargetInstance.Arbitration> deepCopyArbitrations(
        List<AlarmTargetInstance.Arbitration> arbs) {
        return CollectionUtils.isEmpty(arbs) ? Collections.emptyList()
            : arbs.stream().map(AlarmTargetHelper::deepCopyArbitration).collect(Collectors.toList());
    }

    /**
     * Copies svrIp, id and svrPort; the arbitration must be non-null.
     */
    private static AlarmTargetInstance.Arbitration deepCopyArbitration(
        AlarmTargetInstance.Arbitration arb) {
        return AlarmTargetInstance.Arbitration.builder().svrIp(arb.getSvrIp()).id(arb.getId())
            .svrPort(arb.getSvrPort()).build();
    }


    // merge st. each instance include one item for each scope (cluster/tenant/host).
    static AlarmTarget mergeAlarmTarget(AlarmTarget alarmTarget) {
        // Collects the exclude keys for the scope, then keeps the include entries whose key is not
        // among them, through the matching filter*AlarmTargets method. The result is a new target
        // with no exclude list. Scopes outside the handled ones return null.
        if (OcpAlarmScope.CLUSTER.equals(alarmTarget.getScope())) {
            // Example: an exclude on cluster c2 with obClusterId 7 adds "c2-7", and an include
            // instance keyed "c2-7" is then dropped.
            Set<String> excludeIds = CollectionUtils.isEmpty(alarmTarget.getExcludeTargets()) ? Sets.newHashSet() :
                alarmTarget.getExcludeTargets().stream().map(AlarmTargetInstance::getCluster).map(v -> getClusterUKByOBId(v))
                    .collect(Collectors.toSet());
            return filterClusterAlarmTargets(alarmTarget, id -> !excludeIds.contains(id));
        } else if (OcpAlarmScope.TENANT.equals(alarmTarget.getScope())) {
            // Tenant keys are cluster name, OB cluster id and OB tenant id joined by hyphens, such
            // as "c1-5-1002", so an exclude removes only that tenant and leaves the rest of its
            // cluster.
            Set<String> excludeKeys = CollectionUtils.isEmpty(alarmTarget.getExcludeTargets()) ? Sets.newHashSet() :
                alarmTarget.getExcludeTargets().stream()
                    .map(t -> t.getTenants()
                        .stream().map(v -> getTenantUKByOBId(t.getCluster(), v)).collect(Collectors.toList()))
                    .flatMap(e -> e.stream())
                    .collect(Collectors.toSet());
            return filterTenantAlarmTargets(alarmTarget, key -> !excludeKeys.contains(key));
        } else if (OcpAlarmScope.BINLOG_SERVICE.equals(alarmTarget.getScope())) {
            // Binlog tenant keys combine the binlog cluster with the OB cluster and tenant names,
            // as built by getBinlogTenantUKByOBId.
            Set<String> excludeKeys = CollectionUtils.isEmpty(alarmTarget.getExcludeTargets()) ? Sets.newHashSet() :
                alarmTarget.getExcludeTargets().stream()
                    .map(t -> t.getBinlogTenants()
                        .stream().map(v -> getBinlogTenantUKByOBId(t.getCluster(), v)).collect(Collectors.toList()))
                    .flatMap(e -> e.stream())
                    .collect(Collectors.toSet());
            return filterBinlogTenantAlarmTargets(alarmTarget, key -> !excludeKeys.contains(key));
        } else if (OcpAlarmScope.ARBITRATION_LOG.equals(alarmTarget.getScope())) {
            // Arbitrations are excluded by their address key, whatever cluster they sit under.
            Set<String> excludeAddresses = CollectionUtils.isEmpty(alarmTarget.getExcludeTargets()) ? Sets.newHashSet() :
                alarmTarget.getExcludeTargets().stream()
                    .map(t -> t.getArbitrations().stream().map(AlarmTargetInstance.Arbitration::getAddressV2).collect(Collectors.toList()))
                    .flatMap(e -> e.stream())
                    .collect(Collectors.toSet());
            return filterArbitrationAlarmTargets(alarmTarget, address -> !excludeAddresses.contains(address));
        } else if (OcpAlarmScope.HOST.equals(alarmTarget.getScope()) ||
            OcpAppType.LOG.equals(alarmTarget.getAppType())) {
            // Hosts are excluded by IP alone. Every exclude instance must have a non-null host
            // list here, because it is streamed without a check.
            Set<String> excludeIps = CollectionUtils.isEmpty(alarmTarget.getExcludeTargets()) ? Sets.newHashSet() :
                alarmTarget.getExcludeTargets().stream()
                    .map(t -> t.getHosts().stream().map(AlarmTargetInstance.AlarmTargetHost::getHostIp).collect(Collectors.toList()))
                    .flatMap(e -> e.stream())
                    .collect(Collectors.toSet());
            return filterHostAlarmTargets(alarmTarget, ip -> !excludeIps.contains(ip));
        } else if (OcpAlarmScope.ARBITRATION.equals(alarmTarget.getScope())) {
            Set<String> excludeAddresses = CollectionUtils.isEmpty(alarmTarget.getExcludeTargets()) ? Sets.newHashSet() :
                alarmTarget.getExcludeTargets().stream()
                    .map(t -> t.getArbitrations().stream().map(AlarmTargetInstance.Arbitration::getAddressV2).collect(Collectors.toList()))
                    .flatMap(e -> e.stream())
                    .collect(Collectors.toSet());
            return filterArbitrationAlarmTargets(alarmTarget, address -> !excludeAddresses.contains(address));
        }
        return null;
    }

    // exclude st. each instance include one item for each scope (cluster/tenant/host).
    public static AlarmTarget excludeAlarmTargets(AlarmTarget alarmTarget, AlarmTarget excludingAlarmTarget) {
        // Subtracts the included entries of excludingAlarmTarget from alarmTarget. Unlike
        // mergeAlarmTarget, it returns null both when nothing remains and when the scope is not
        // handled. Branch order follows mergeAlarmTarget, with ARBITRATION_LOG ahead of the
        // HOST-or-LOG case.
        if (OcpAlarmScope.CLUSTER.equals(alarmTarget.getScope())) {
            return excludeClusterAlarmTargets(alarmTarget, excludingAlarmTarget);
        } else if (OcpAlarmScope.TENANT.equals(alarmTarget.getScope())) {
            return excludeOBTenantAlarmTargets(alarmTarget, excludingAlarmTarget);
        } else if (OcpAlarmScope.ARBITRATION_LOG.equals(alarmTarget.getScope())) {
            return excludeArbitrationAlarmTargets(alarmTarget, excludingAlarmTarget);
        } else if (OcpAlarmScope.BINLOG_SERVICE.equals(alarmTarget.getScope())) {
            return excludeBinlogTenantAlarmTargets(alarmTarget, excludingAlarmTarget);
        } else if (OcpAlarmScope.HOST.equals(alarmTarget.getScope()) ||
            OcpAppType.LOG.equals(alarmTarget.getAppType())) {
            return excludeHostAlarmTargets(alarmTarget, excludingAlarmTarget);
        } else if (OcpAlarmScope.ARBITRATION.equals(alarmTarget.getScope())) {
            return excludeArbitrationAlarmTargets(alarmTarget, excludingAlarmTarget);
        }
        return null;
    }

    /**
     * Example: keys {"c1-5", "c2-7"} minus excluding keys {"c2-7"} leaves {"c1-5"}, so only the c1
     * instance is kept. An empty remainder returns null instead of an empty target.
     */
    static AlarmTarget excludeClusterAlarmTargets(AlarmTarget alarmTarget, AlarmTarget excludingAlarmTarget) {
        Set<String> keys = alarmTarget.getIncludeTargets().stream()
            .map(v -> getClusterUKByOBId(v.getCluster()))
            .collect(Collectors.toSet());

        Set<String> excludingKeys = excludingAlarmTarget.getIncludeTargets().stream()
            .map(v -> getClusterUKByOBId(v.getCluster()))
            .collect(Collectors.toSet());

        Set<String> leftKeys = excludeKeys(keys, excludingKeys);
        if (CollectionUtils.isEmpty(leftKeys)) {
            return null;
        }
        return filterClusterAlarmTargets(alarmTarget, id -> leftKeys.contains(id));
    }

    /**
     * Works on tenant keys such as "c1-5-1002". A cluster whose tenants are all excluded drops out
     * entirely, and if no tenant remains at all the method returns null.
     */
    static AlarmTarget excludeOBTenantAlarmTargets(AlarmTarget alarmTarget, AlarmTarget excludingAlarmTarget) {
        Set<String> keys = alarmTarget.getIncludeTargets().stream()
            .map(t -> t.getTenants()
                .stream().map(v -> getTenantUKByOBId(t.getCluster(), v)).collect(Collectors.toList()))
            .flatMap(e -> e.stream())
            .collect(Collectors.toSet());

        Set<String> excludingKeys = excludingAlarmTarget.getIncludeTargets().stream()
            .map(t -> t.getTenants()
                .stream().map(v -> getTenantUKByOBId(t.getCluster(), v)).collect(Collectors.toList()))
            .flatMap(e -> e.stream())
            .collect(Collectors.toSet());

        Set<String> leftKeys = excludeKeys(keys, excludingKeys);
        if (CollectionUtils.isEmpty(leftKeys)) {
            return null;
        }
        return filterTenantAlarmTargets(alarmTarget, key -> leftKeys.contains(key));
    }

    /**
     * Same subtraction using binlog tenant keys; every instance on both sides must have a non-null
     * binlog tenant list.
     */
    static AlarmTarget excludeBinlogTenantAlarmTargets(AlarmTarget alarmTarget, AlarmTarget excludingAlarmTarget) {
        Set<String> keys = alarmTarget.getIncludeTargets().stream()
            .map(t -> t.getBinlogTenants()
                .stream().map(v -> getBinlogTenantUKByOBId(t.getCluster(), v)).collect(Collectors.toList()))
            .flatMap(e -> e.stream())
            .collect(Collectors.toSet());

        Set<String> excludingKeys = excludingAlarmTarget.getIncludeTargets().stream()
            .map(t -> t.getBinlogTenants()
                .stream().map(v -> getBinlogTenantUKByOBId(t.getCluster(), v)).collect(Collectors.toList()))
            .flatMap(e -> e.stream())
            .collect(Collectors.toSet());

        Set<String> leftKeys = excludeKeys(keys, excludingKeys);
        if (CollectionUtils.isEmpty(leftKeys)) {
            return null;
        }
        return filterBinlogTenantAlarmTargets(alarmTarget, key -> leftKeys.contains(key));
    }

    /**
     * Subtracts by host IP. An IP that appears under two clusters is removed from both once it is
     * in the excluding target.
     */
    static AlarmTarget excludeHostAlarmTargets(AlarmTarget alarmTarget, AlarmTarget excludingAlarmTarget) {
        Set<String> keys = alarmTarget.getIncludeTargets().stream()
            .map(t -> t.getHosts().stream().map(AlarmTargetInstance.AlarmTargetHost::getHostIp).collect(Collectors.toList()))
            .flatMap(e -> e.stream())
            .collect(Collectors.toSet());

        Set<String> excludingKeys = excludingAlarmTarget.getIncludeTargets().stream()
            .map(t -> t.getHosts().stream().map(AlarmTargetInstance.AlarmTargetHost::getHostIp).collect(Collectors.toList()))
            .flatMap(e -> e.stream())
            .collect(Collectors.toSet());

        Set<String> leftIps = excludeKeys(keys, excludingKeys);
        if (CollectionUtils.isEmpty(leftIps)) {
            return null;
        }
        return filterHostAlarmTargets(alarmTarget, ip -> leftIps.contains(ip));
    }

    /**
     * Subtracts by arbitration address; every instance on both sides must have a non-null
     * arbitration list.
     */
    static AlarmTarget excludeArbitrationAlarmTargets(AlarmTarget alarmTarget, AlarmTarget excludingAlarmTarget) {
        Set<String> keys = alarmTarget.getIncludeTargets().stream()
            .map(t -> t.getArbitrations()
                .stream().map(AlarmTargetInstance.Arbitration::getAddressV2).collect(Collectors.toList()))
            .flatMap(e -> e.stream())
            .collect(Collectors.toSet());

        Set<String> excludingKeys = excludingAlarmTarget.getIncludeTargets().stream()
            .map(t -> t.getArbitrations()
                .stream().map(AlarmTargetInstance.Arbitration::getAddressV2).collect(Collectors.toList()))
            .flatMap(e -> e.stream())
            .collect(Collectors.toSet());

        Set<String> leftItems = excludeKeys(keys, excludingKeys);
        if (CollectionUtils.isEmpty(leftItems)) {
            return null;
        }
        return filterArbitrationAlarmTargets(alarmTarget, address -> leftItems.contains(address));
    }

    /**
     * Keeps the instances whose cluster key passes the predicate. The kept instances are the same
     * objects, not copies, and the new target has no exclude list.
     */
    static AlarmTarget filterClusterAlarmTargets(AlarmTarget alarmTarget, Predicate<String> filter) {
        List<AlarmTargetInstance> leftClusters = CollectionUtils.isEmpty(alarmTarget.getIncludeTargets())
            ? Collections.emptyList()
            : alarmTarget.getIncludeTargets().stream().filter(t -> filter.test(getClusterUKByOBId(t.getCluster())))
            .collect(Collectors.toList());
        return AlarmTarget.builder().appType(alarmTarget.getAppType()).scope(alarmTarget.getScope())
            .includeTargets(leftClusters).build();
    }

    /**
     * Builds a new instance for each cluster with only the tenants that pass the predicate,
     * sharing the source cluster object. Hosts, arbitrations and binlog tenants are not carried
     * along, and a cluster with no passing tenants is omitted.
     */
    static AlarmTarget filterTenantAlarmTargets(AlarmTarget alarmTarget, Predicate<String> filter) {
        AlarmTarget leftTarget = AlarmTarget.builder().appType(alarmTarget.getAppType()).scope(alarmTarget.getScope())
            .includeTargets(new ArrayList<>()).build();
        if (CollectionUtils.isEmpty(alarmTarget.getIncludeTargets())) {
            return leftTarget;
        }

        for (AlarmTargetInstance instance : alarmTarget.getIncludeTargets()) {
            // Each instance must have a non-null tenant list here, since it is streamed without a
            // check.
            List<AlarmTargetInstance.AlarmTargetTenant> leftTenants = instance.getTenants().stream()
                .filter(t -> filter.test(getTenantUKByOBId(instance.getCluster(), t))).collect(Collectors.toList());

            if (CollectionUtils.isEmpty(leftTenants)) {
                continue;
            }
            leftTarget.getIncludeTargets().add(AlarmTargetInstance.builder().cluster(instance.getCluster()).tenants(leftTenants).build());
        }
        return leftTarget;
    }

    /**
     * Same as filterTenantAlarmTargets, but over binlog tenants; each new instance holds only the
     * cluster and the binlog tenants that pass.
     */
    static AlarmTarget filterBinlogTenantAlarmTargets(AlarmTarget alarmTarget, Predicate<String> filter) {
        AlarmTarget leftTarget = AlarmTarget.builder().appType(alarmTarget.getAppType()).scope(alarmTarget.getScope())
            .includeTargets(new ArrayList<>()).build();
        if (CollectionUtils.isEmpty(alarmTarget.getIncludeTargets())) {
            return leftTarget;
        }

        for (AlarmTargetInstance instance : alarmTarget.getIncludeTargets()) {
            List<AlarmTargetInstance.BinlogOBTenant> leftTenants = instance.getBinlogTenants().stream()
                .filter(t -> filter.test(getBinlogTenantUKByOBId(instance.getCluster(), t))).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(leftTenants)) {
                continue;
            }
            leftTarget.getIncludeTargets().add(AlarmTargetInstance.builder().cluster(instance.getCluster()).binlogTenants(leftTenants).build());
        }
        return leftTarget;
    }

    /**
     * Unlike the tenant filter, the cluster and the tenant list travel along with the passing
     * hosts; arbitrations and binlog tenants do not.
     */
    static AlarmTarget filterHostAlarmTargets(AlarmTarget alarmTarget, Predicate<String> filter) {
        AlarmTarget leftTarget = AlarmTarget.builder().appType(alarmTarget.getAppType()).scope(alarmTarget.getScope())
            .includeTargets(new ArrayList<>()).build();
        if (CollectionUtils.isEmpty(alarmTarget.getIncludeTargets())) {
            return leftTarget;
        }

        for (AlarmTargetInstance instance : alarmTarget.getIncludeTargets()) {
            List<AlarmTargetInstance.AlarmTargetHost> leftHosts = instance.getHosts().stream()
                .filter(t -> filter.test(t.getHostIp())).collect(Collectors.toList());

            if (CollectionUtils.isEmpty(leftHosts)) {
                continue;
            }
            leftTarget.getIncludeTargets().add(AlarmTargetInstance.builder().cluster(instance.getCluster())
                .tenants(instance.getTenants()).hosts(leftHosts).build());
        }
        return leftTarget;
    }

    /**
     * Each new instance keeps the cluster and the arbitrations whose address passes; instances
     * with none left are skipped.
     */
    static AlarmTarget filterArbitrationAlarmTargets(AlarmTarget alarmTarget, Predicate<String> filter) {
        AlarmTarget leftTarget = AlarmTarget.builder().appType(alarmTarget.getAppType()).scope(alarmTarget.getScope())
            .includeTargets(new ArrayList<>()).build();
        if (CollectionUtils.isEmpty(alarmTarget.getIncludeTargets())) {
            return leftTarget;
        }

        for (AlarmTargetInstance instance : alarmTarget.getIncludeTargets()) {
            List<AlarmTargetInstance.Arbitration> leftArbs = instance.getArbitrations().stream()
                .filter(t -> filter.test(t.getAddressV2())).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(leftArbs)) {
                continue;
            }
            leftTarget.getIncludeTargets().add(AlarmTargetInstance.builder().cluster(instance.getCluster())
                .arbitrations(leftArbs).build());
        }
        return leftTarget;
    }

    static Set<String> excludeKeys(Set<String> keys, Set<String> excludingKeys) {
        // Sets.difference returns a live view that tracks both inputs, so it is copied into a
        // HashSet to freeze the result and make it mutable.
        return new HashSet<>(Sets.difference(keys, excludingKeys));
    }

    // merge instances in multiple alarmTargets, alarmTargets has same appType and scope,
    // and make sure each clusterName not duplicated.
    public static AlarmTarget mergeAlarmTargetInstants(List<AlarmTarget> alarmTargets) {
        // Every target must share one appType and one scope, otherwise Validate.isTrue throws
        // IllegalArgumentException. An empty list also throws, because its set of app types has
        // size 0.
        Set<OcpAppType> appTypes = alarmTargets.stream().map(AlarmTarget::getAppType)
            .collect(Collectors.toSet());
        Validate.isTrue(appTypes.size() == 1, "appType is not same.");
        Set<OcpAlarmScope> scopes = alarmTargets.stream().map(AlarmTarget::getScope)
            .collect(Collectors.toSet());
        Validate.isTrue(scopes.size() == 1, "scope is not same.");

        // Groups all include instances by cluster key. Instances without a cluster share the key
        // "" and are merged into a single instance. The output order follows the grouping map, so
        // it is not the input order.
        Map<String, List<AlarmTargetInstance>> instants = alarmTargets.stream()
            .map(t -> t.getIncludeTargets())
            .flatMap(e -> e.stream())
            .collect(Collectors.groupingBy(t -> getClusterUKByOBId(t.getCluster())));

        // Reading the first element is fine because validation has already shown that every
        // element has the same appType and scope.
        return AlarmTarget.builder().appType(alarmTargets.get(0).getAppType()).scope(alarmTargets.get(0).getScope())
            .includeTargets(instants.values().stream().map(t -> mergeAlarmTargetInstant(t)).collect(
                Collectors.toList())).build();
    }

    // merge the instances into only one instance.
    public static AlarmTargetInstance mergeAlarmTargetInstant(List<AlarmTargetInstance> instances) {
        // Concatenates each kind of list across the instances without removing duplicates, and
        // takes the cluster from the first instance. An empty list throws when get(0) is reached.
        // Example: two c1 instances with tenants [t1] and [t1, t2] give tenants [t1, t1, t2].
        List<AlarmTargetInstance.AlarmTargetTenant> tenants = instances.stream()
            .filter(t -> !CollectionUtils.isEmpty(t.getTenants()))
            .map(t -> t.getTenants()).flatMap(e -> e.stream())
            .collect(Collectors.toList());

        List<AlarmTargetInstance.BinlogOBTenant> binlogTenants = instances.stream()
            .filter(t -> !CollectionUtils.isEmpty(t.getBinlogTenants()))
            .map(t -> t.getBinlogTenants()).flatMap(e -> e.stream())
            .collect(Collectors.toList());

        List<AlarmTargetInstance.AlarmTargetHost> hosts = instances.stream()
            .filter(t -> !CollectionUtils.isEmpty(t.getHosts()))
            .map(t -> t.getHosts()).flatMap(e -> e.stream())
            .collect(Collectors.toList());

        List<AlarmTargetInstance.Arbitration> arbs = instances.stream()
            .filter(t -> !CollectionUtils.isEmpty(t.getArbitrations()))
            .map(t -> t.getArbitrations()).flatMap(e -> e.stream())
            .collect(Collectors.toList());
        return AlarmTargetInstance.builder().cluster(instances.get(0).getCluster())
            .tenants(tenants).hosts(hosts).arbitrations(arbs).binlogTenants(binlogTenants).build();
    }

    /**
     * Enriches both the include and exclude lists in place from the reference, looking up
     * clusters, tenants and hosts by internal id and arbitrations by address. Each target's scope
     * must be non-null, and appType must be non-null when the HOST check is reached, since equals
     * is called on them. The branch order matches fillAlarmTarget.
     */
    public static void fillAlarmTargetById(List<AlarmTarget> alarmTargets, AlarmTarget allAlarmTarget) {
        if (CollectionUtils.isEmpty(alarmTargets) || allAlarmTarget == null) {
            return;
        }
        // filter the targets by all targets.
        for (AlarmTarget alarmTarget : alarmTargets) {
            // fill cluster info
            if (alarmTarget.getScope().equals(OcpAlarmScope.CLUSTER)) {
                // The reference maps are rebuilt for each call, so the cost grows with the
                // reference size times the number of targets.
                fillClusterAlarmTarget(alarmTarget.getIncludeTargets(), uniqueClusters(allAlarmTarget));
                fillClusterAlarmTarget(alarmTarget.getExcludeTargets(), uniqueClusters(allAlarmTarget));
            } else if (alarmTarget.getScope().equals(OcpAlarmScope.TENANT)) {
                // fill tenant info.
                fillTenantAlarmTarget(alarmTarget.getIncludeTargets(), uniqueClusters(allAlarmTarget),
                    uniqueTenants(allAlarmTarget));
                fillTenantAlarmTarget(alarmTarget.getExcludeTargets(), uniqueClusters(allAlarmTarget),
                    uniqueTenants(allAlarmTarget));
            } else if (alarmTarget.getScope().equals(OcpAlarmScope.BINLOG_SERVICE)) {
                // fill tenant info.
                fillBinlogTenantAlarmTarget(alarmTarget.getIncludeTargets(), uniqueClusters(allAlarmTarget),
                    uniqueBinlogTenants(allAlarmTarget));
                fillBinlogTenantAlarmTarget(alarmTarget.getExcludeTargets(), uniqueClusters(allAlarmTarget),
                    uniqueBinlogTenants(allAlarmTarget));
            } else if (alarmTarget.getScope().equals(OcpAlarmScope.ARBITRATION_LOG)) {
                // fill arbitration info.
                fillArbitrationAlarmTarget(alarmTarget.getIncludeTargets(), uniqueArbitrations(allAlarmTarget));
                fillArbitrationAlarmTarget(alarmTarget.getExcludeTargets(), uniqueArbitrations(allAlarmTarget));
            } else if (alarmTarget.getScope().equals(OcpAlarmScope.HOST) ||
                alarmTarget.getAppType().equals(OcpAppType.LOG)) {
                // fill host info.
                fillHostAlarmTarget(alarmTarget.getIncludeTargets(), uniqueClusters(allAlarmTarget),
                    uniqueHosts(allAlarmTarget));
                fillHostAlarmTarget(alarmTarget.getExcludeTargets(), uniqueClusters(allAlarmTarget),
                    uniqueHosts(allAlarmTarget));
            } else if (alarmTarget.getScope().equals(OcpAlarmScope.ARBITRATION)) {
                fillArbitrationAlarmTarget(alarmTarget.getIncludeTargets(), uniqueArbitrations(allAlarmTarget));
                fillArbitrationAlarmTarget(alarmTarget.getExcludeTargets(), uniqueArbitrations(allAlarmTarget));
            }
        }
    }

    /**
     * Copies name and obClusterId onto each instance's own cluster object, found by clusterId;
     * unknown ids are left as they are. Each instance must have a non-null cluster.
     */
    private static void fillClusterAlarmTarget(List<AlarmTargetInstance> instances,
                                               Map<Long, AlarmTargetInstance.AlarmTargetCluster> clusters) {
        if (CollectionUtils.isEmpty(instances)) {
            return;
        }
        for (AlarmTargetInstance instance : instances) {
            // A reference cluster that is missing by id just skips the instance rather than
            // clearing its name.
            AlarmTargetInstance.AlarmTargetCluster cluster = clusters.get(instance.getCluster().getClusterId());
            if (cluster == null) {
                continue;
            }
            instance.getCluster().setName(cluster.getName());
            instance.getCluster().setObClusterId(cluster.getObClusterId());
        }
    }

    /**
     * First fills the cluster name and obClusterId, then each tenant's name and obTenantId by
     * tenantId. The tenant lookup does not depend on the cluster, so a tenantId is expected to be
     * unique across the whole reference.
     */
    private static void fillTenantAlarmTarget(List<AlarmTargetInstance> instances,
                                              Map<Long, AlarmTargetInstance.AlarmTargetCluster> clusters,
                                              Map<Long, AlarmTargetInstance.AlarmTargetTenant> tenants) {
        if (CollectionUtils.isEmpty(instances)) {
            return;
        }
        for (AlarmTargetInstance instance : instances) {
            AlarmTargetInstance.AlarmTargetCluster cluster = clusters.get(instance.getCluster().getClusterId());
            if (cluster != null) {
                //instance include Cluster and tenant.
                instance.getCluster().setName(cluster.getName());
                instance.getCluster().setObClusterId(cluster.getObClusterId());
            }
            if (CollectionUtils.isEmpty(instance.getTenants())) {
                continue;
            }
            for (AlarmTargetInstance.AlarmTargetTenant tenant : instance.getTenants()) {
                AlarmTargetInstance.AlarmTargetTenant obTenant = tenants.get(tenant.getTenantId());
                if (obTenant == null) {
                    continue;
                }
                tenant.setName(obTenant.getName());
                tenant.setObTenantId(obTenant.getObTenantId());
            }
        }
    }

    /**
     * Binlog tenants are looked up by "clusterId_tenantId" of the inner OB cluster and tenant.
     * Each one is replaced by new nested objects that keep their own ids and take name and OB id
     * from the reference.
     */
    private static void fillBinlogTenantAlarmTarget(List<AlarmTargetInstance> instances,
                                                    Map<Long, AlarmTargetInstance.AlarmTargetCluster> clusters,
                                                    Map<String, AlarmTargetInstance.BinlogOBTenant> tenants) {
        if (CollectionUtils.isEmpty(instances)) {
            return;
        }
        for (AlarmTargetInstance instance : instances) {
            AlarmTargetInstance.AlarmTargetCluster cluster = clusters.get(instance.getCluster().getClusterId());
            if (cluster != null) {
                //instance include Cluster and tenant.
                instance.getCluster().setName(cluster.getName());
                instance.getCluster().setObClusterId(cluster.getObClusterId());
            }
            if (CollectionUtils.isEmpty(instance.getBinlogTenants())) {
                continue;
            }
            for (AlarmTargetInstance.BinlogOBTenant tenant : instance.getBinlogTenants()) {
                // Example: OB cluster id 3 and tenant id 12 give "3_12". This format must stay the
                // same as the key built in uniqueBinlogTenants, or no lookup will match.
                String key = String.format("%d_%d", tenant.getObCluster().getClusterId(), tenant.getObTenant().getTenantId());
                AlarmTargetInstance.BinlogOBTenant binlogTenant = tenants.get(key);
                if (binlogTenant == null) {
                    continue;
                }
                tenant.setObCluster(AlarmTargetInstance.AlarmTargetCluster.builder()
                    .clusterId(tenant.getObCluster().getClusterId())
                    .name(binlogTenant.getObCluster().getName())
                    .obClusterId(binlogTenant.getObCluster().getObClusterId())
                    .build());
                tenant.setObTenant(AlarmTargetInstance.AlarmTargetTenant.builder()
                    .tenantId(tenant.getObTenant().getTenantId())
                    .name(binlogTenant.getObTenant().getName())
                    .obTenantId(binlogTenant.getObTenant().getObTenantId())
                    .build());
            }
        }
    }

    /**
     * Unlike the cluster and tenant variants, a missing cluster is allowed here. Hosts are then
     * filled with hostIp and id by hostId.
     */
    private static void fillHostAlarmTarget(List<AlarmTargetInstance> instances,
                                            Map<Long, AlarmTargetInstance.AlarmTargetCluster> clusters,
                                            Map<Long, AlarmTargetInstance.AlarmTargetHost> hosts) {
        if (CollectionUtils.isEmpty(instances)) {
            return;
        }
        for (AlarmTargetInstance instance : instances) {
            if (instance.getCluster() != null) {
                AlarmTargetInstance.AlarmTargetCluster cluster = clusters.get(instance.getCluster().getClusterId());
                if (cluster != null) {
                    instance.getCluster().setName(cluster.getName());
                    instance.getCluster().setObClusterId(cluster.getObClusterId());
                }
            }

            if (CollectionUtils.isEmpty(instance.getHosts())) {
                continue;
            }
            for (AlarmTargetInstance.AlarmTargetHost host : instance.getHosts()) {
                AlarmTargetInstance.AlarmTargetHost allHost = hosts.get(host.getHostId());
                if (allHost == null) {
                    continue;
                }
                host.setHostIp(allHost.getHostIp());
                host.setId(allHost.getId());
            }
        }
    }

    /**
     * Fills svrIp, svrPort and id for each arbitration whose address key appears in the map;
     * entries with an unknown address keep their values.
     */
    private static void fillArbitrationAlarmTarget(List<AlarmTargetInstance> instances,
                                                   Map<String, AlarmTargetInstance.Arbitration> arbs) {
        if (CollectionUtils.isEmpty(instances)) {
            return;
        }
        for (AlarmTargetInstance instance : instances) {
            if (CollectionUtils.isEmpty(instance.getArbitrations())) {
                continue;
            }
            for (AlarmTargetInstance.Arbitration arb : instance.getArbitrations()) {
                AlarmTargetInstance.Arbitration allArb = arbs.get(arb.getAddressV2());
                if (allArb == null) {
                    continue;
                }
                arb.setSvrIp(allArb.getSvrIp());
                arb.setSvrPort(allArb.getSvrPort());
                arb.setId(allArb.getId());
            }
        }
    }

    /**
     * Indexes reference clusters by clusterId and skips instances without a cluster. When the same
     * id appears twice, the later cluster wins.
     */
    private static Map<Long, AlarmTargetInstance.AlarmTargetCluster> uniqueClusters(AlarmTarget allAlarmTarget) {
        return allAlarmTarget == null || CollectionUtils.isEmpty(allAlarmTarget.getIncludeTargets()) ?
            Collections.emptyMap() :
            allAlarmTarget.getIncludeTargets().stream()
                .filter(t -> t.getCluster() != null)
                .map(t -> t.getCluster())
                .collect(Collectors.toMap(AlarmTargetInstance.AlarmTargetCluster::getClusterId,
                    Function.identity(), (oldValue, newValue) -> newValue));
    }

    /**
     * Indexes every tenant across all clusters by tenantId, and the later entry wins on
     * duplicates. Each reference instance must have a non-null tenant list.
     */
    private static Map<Long, AlarmTargetInstance.AlarmTargetTenant> uniqueTenants(AlarmTarget allAlarmTarget) {
        return allAlarmTarget == null || CollectionUtils.isEmpty(allAlarmTarget.getIncludeTargets()) ?
            Collections.emptyMap() :
            allAlarmTarget.getIncludeTargets().stream()
                .map(t -> t.getTenants())
                .flatMap(e -> e.stream())
                .collect(Collectors.toMap(AlarmTargetInstance.AlarmTargetTenant::getTenantId,
                    Function.identity(), (oldValue, newValue) -> newValue));
    }

    /**
     * Indexes binlog tenants by "clusterId_tenantId" of the inner OB cluster and tenant, the same
     * format fillBinlogTenantAlarmTarget looks up.
     */
    private static Map<String, AlarmTargetInstance.BinlogOBTenant> uniqueBinlogTenants(AlarmTarget allAlarmTarget) {
        return allAlarmTarget == null || CollectionUtils.isEmpty(allAlarmTarget.getIncludeTargets()) ?
            Collections.emptyMap() :
            allAlarmTarget.getIncludeTargets().stream()
                .map(t -> t.getBinlogTenants())
                .flatMap(e -> e.stream())
                .collect(Collectors.toMap(
                    t -> String.format("%d_%d", t.getObCluster().getClusterId(), t.getObTenant().getTenantId()),
                    Function.identity(), (oldValue, newValue) -> newValue));
    }

    /**
     * Indexes all reference hosts by hostId, and the later host wins on duplicates.
     */
    private static Map<Long, AlarmTargetInstance.AlarmTargetHost> uniqueHosts(AlarmTarget allAlarmTarget) {
        return allAlarmTarget == null || CollectionUtils.isEmpty(allAlarmTarget.getIncludeTargets()) ?
            Collections.emptyMap() :
            allAlarmTarget.getIncludeTargets().stream()
                .map(t -> t.getHosts())
                .flatMap(e -> e.stream())
                .collect(Collectors.toMap(
                    AlarmTargetInstance.AlarmTargetHost::getHostId, Function.identity(),
                    (oldValue, newValue) -> newValue));
    }

    /**
     * Indexes all reference arbitrations by address key, and the later entry wins on duplicates.
     */
    private static Map<String, AlarmTargetInstance.Arbitration> uniqueArbitrations(AlarmTarget allAlarmTarget) {
        return allAlarmTarget == null || CollectionUtils.isEmpty(allAlarmTarget.getIncludeTargets()) ?
            Collections.emptyMap() :
            allAlarmTarget.getIncludeTargets().stream()
                .map(t -> t.getArbitrations())
                .flatMap(e -> e.stream())
                .collect(Collectors.toMap(
                    AlarmTargetInstance.Arbitration::getAddressV2,
                    Function.identity(), (oldValue, newValue) -> newValue));
    }

    /**
     * Pairs each tenant with its instance's cluster as a BinlogOBTenant keyed
     * "clusterId-tenantId", for example "3-12". The hyphen makes these keys differ from the
     * underscore keys of uniqueBinlogTenants. Maps.uniqueIndex builds an immutable map and throws
     * IllegalArgumentException on a duplicate key instead of keeping one.
     */
    public static Map<String, AlarmTargetInstance.BinlogOBTenant> uniqueTenatsByClusterIdTenantId(AlarmTarget tenantTargets) {
        return tenantTargets == null || CollectionUtils.isEmpty(tenantTargets.getIncludeTargets()) ?
            Collections.emptyMap() :
            Maps.uniqueIndex(tenantTargets.getIncludeTargets().stream()
                .map(instance -> instance.getTenants().stream()
                    .map(tenant -> AlarmTargetInstance.BinlogOBTenant.builder()
                        .obCluster(instance.getCluster())
                        .obTenant(tenant)
                        .build())
                    .collect(Collectors.toList()))
                .flatMap(Collection::stream)
                .collect(Collectors.toList()),
                t -> String.format("%d-%d", t.getObCluster().getClusterId(), t.getObTenant().getTenantId()));
    }

    public static void fillAlarmTargetByOBId(List<AlarmTarget> alarmTargets, AlarmTarget allAlarmTarget) {
        // Nothing is done for an empty list or a null reference, so labels-only targets stay
        // unresolved in that case.
        if (CollectionUtils.isEmpty(alarmTargets) || allAlarmTarget == null) {
            return;
        }
        for (AlarmTarget alarmTarget : alarmTargets) {
            fillAlarmTargetByOBId(alarmTarget, allAlarmTarget);
        }
    }

    /**
     * Resolves name-based targets, such as those built from metric labels, into internal ids in
     * place, for both include and exclude lists. Clusters are filled first for every scope, then
     * the scope-specific parts. The early return fires when any include instance is empty for its
     * scope, not only when all are.
     */
    public static void fillAlarmTargetByOBId(AlarmTarget alarmTarget, AlarmTarget allAlarmTarget) {
        if (isEmptyAlarmTarget(alarmTarget)) {
            return;
        }
        // fill cluster info
        fillClusterAlarmTargetByOBId(alarmTarget.getIncludeTargets(), uniqueClustersByOBCluster(allAlarmTarget));
        fillClusterAlarmTargetByOBId(alarmTarget.getExcludeTargets(), uniqueClustersByOBCluster(allAlarmTarget));
        // Tenant keys reuse the cluster name and OB cluster id, which the cluster step above does
        // not change, so the tenant lookups stay aligned with the reference.
        if (OcpAlarmScope.TENANT.equals(alarmTarget.getScope())) {
            // fill tenant info.
            fillTenantAlarmTargetByOBId(alarmTarget.getIncludeTargets(), uniqueTenantsByObTenantId(allAlarmTarget));
            fillTenantAlarmTargetByOBId(alarmTarget.getExcludeTargets(), uniqueTenantsByObTenantId(allAlarmTarget));
        } else if (OcpAlarmScope.BINLOG_SERVICE.equals(alarmTarget.getScope())) {
            // fill tenant info.
            fillBinlogTenantAlarmTargetByOBId(alarmTarget.getIncludeTargets(), uniqueBinlogTenantsByObTenantId(allAlarmTarget));
            fillBinlogTenantAlarmTargetByOBId(alarmTarget.getExcludeTargets(), uniqueBinlogTenantsByObTenantId(allAlarmTarget));
        } else if (OcpAlarmScope.ARBITRATION_LOG.equals(alarmTarget.getScope())) {
            // fill arbitration info.
            fillArbitrationAlarmTargetByAddress(alarmTarget.getIncludeTargets(), uniqueArbitrationsByAddress(allAlarmTarget));
            fillArbitrationAlarmTargetByAddress(alarmTarget.getExcludeTargets(), uniqueArbitrationsByAddress(allAlarmTarget));
        } else if (OcpAlarmScope.HOST.equals(alarmTarget.getScope()) ||
            OcpAppType.LOG.equals(alarmTarget.getAppType())) {
            // fill host info.
            fillHostAlarmTargetByOBId(alarmTarget.getIncludeTargets(), uniqueHostsByIP(allAlarmTarget));
            fillHostAlarmTargetByOBId(alarmTarget.getExcludeTargets(), uniqueHostsByIP(allAlarmTarget));
        } else if (OcpAlarmScope.ARBITRATION.equals(alarmTarget.getScope())) {
            fillArbitrationAlarmTargetByAddress(alarmTarget.getIncludeTargets(), uniqueArbitrationsByAddress(allAlarmTarget));
            fillArbitrationAlarmTargetByAddress(alarmTarget.getExcludeTargets(), uniqueArbitrationsByAddress(allAlarmTarget));
        }
    }

    public static Map<String, String> getAlarmTargetIds(OcpAppType appType, OcpAlarmScope scope,
                                                        OcpLabels labels, AlarmTarget allTargets) {
        // Apps and scopes without targets give an empty map before any label parsing happens.
        if (allTargets == null || !isContainsAlarmTargets(appType, scope)) {
            return Collections.emptyMap();
        }
        // buildAlarmTarget may return null; fillAlarmTargetByOBId and getAlarmTargetIds both treat
        // null as empty, so a bad label set ends in an empty map.
        AlarmTarget target = buildAlarmTarget(appType, scope, labels);
        fillAlarmTargetByOBId(target, allTargets);
        return getAlarmTargetIds(target);
    }

    /**
     * Turns the first include instance into a map of id labels; only the first tenant, host and
     * arbitration are read. Example: an OCEANBASE target with cluster id 3 and tenant id 12 gives
     * "__ob_cluster.id"=3, "ob_cluster_type", "__ob_tenant.id"=12, "tenant_role" and
     * "is_meta_tenant". The map is a new mutable HashMap.
     */
    public static Map<String, String> getAlarmTargetIds(AlarmTarget alarmTarget) {
        Map<String, String> ids = new HashMap<>();
        if (alarmTarget == null || CollectionUtils.isEmpty(alarmTarget.getIncludeTargets())) {
            return ids;
        }
        AlarmTargetInstance target = alarmTarget.getIncludeTargets().get(0);
        if (target == null) {
            return ids;
        }
        Long clusterId = null, tenantId = null, targetId = null, hostId = null;
        Long arbitrationId = null;
        // PRIMARY is the default when there is no cluster or tenant; a null type or role read from
        // the instance is turned into PRIMARY when written below.
        ObClusterType clusterType = ObClusterType.PRIMARY;
        TenantRole tenantRole = TenantRole.PRIMARY;
        AlarmTargetInstance.AlarmTargetTenant tenant = null;
        if (target.getCluster() != null) {
            clusterId = target.getCluster().getClusterId();
            clusterType = target.getCluster().getClusterType();
        }
        // Plain tenants take priority; the OB tenant of the first binlog tenant is used only when
        // there are no plain tenants.
        if (!CollectionUtils.isEmpty(target.getTenants()) && target.getTenants().get(0) != null) {
            tenant = target.getTenants().get(0);
        } else if (!CollectionUtils.isEmpty(target.getBinlogTenants())
                && target.getBinlogTenants().get(0) != null) {
            tenant = target.getBinlogTenants().get(0).getObTenant();
        }
        if (tenant != null) {
            tenantId = tenant.getTenantId();
            tenantRole = tenant.getTenantRole();
        }
        if (!CollectionUtils.isEmpty(target.getHosts()) && target.getHosts().get(0) != null) {
            targetId = target.getHosts().get(0).getId();
            hostId = target.getHosts().get(0).getHostId();
        }
        if (!CollectionUtils.isEmpty(target.getArbitrations()) && target.getArbitrations().get(0) != null) {
            arbitrationId = target.getArbitrations().get(0).getId();
        }
        // A LOG target under OCEANBASELOG or OBPROXYLOG scope counts as OB or OBProxy, so its ids
        // get the same label names as the app itself.
        boolean isOb = alarmTarget.getAppType().equals(OcpAppType.OCEANBASE) ||
            alarmTarget.getScope().equals(OcpAlarmScope.OCEANBASELOG);
        boolean isObproxy = alarmTarget.getAppType().equals(OcpAppType.OBPROXY) ||
            alarmTarget.getScope().equals(OcpAlarmScope.OBPROXYLOG);
        boolean isBinlog = alarmTarget.getAppType().equals(OcpAppType.BINLOG);
        boolean isLogService = alarmTarget.getAppType().equals(OcpAppType.LOG_SERVICE);
        // Only one cluster label is written, chosen by the first flag that holds; a cluster id for
        // any other app type is left out.
        if (clusterId != null && isOb) {
            ids.put("__ob_cluster.id", clusterId.toString());
            ids.put("ob_cluster_type", clusterType == null ? ObClusterType.PRIMARY.toString() : clusterType.toString());
        } else if (clusterId != null && isObproxy) {
            ids.put("__obproxy_cluster.id", clusterId.toString());
        } else if (clusterId != null && isBinlog) {
            ids.put("__binlog_cluster.id", clusterId.toString());
        } else if (clusterId != null && isLogService) {
            ids.put("__logservice_cluster.id", clusterId.toString());
        }
        if (tenantId != null) {
            ids.put("__ob_tenant.id", tenantId.toString());
            ids.put("tenant_role", tenantRole == null ? TenantRole.PRIMARY.toString() : tenantRole.toString());
            // Example: a label tenant "META$1002" with obTenantId 1001 is turned into 1002 by
            // convertMetaTenantToTenant during filling, so the name matches "META$" plus the id
            // and this writes "1".
            ids.put("is_meta_tenant", isParsedMetaTenant(tenant) ? "1" : "0");
        }
        // The host's own id becomes "__host.id", while hostId becomes the server id for the app
        // type below.
        if (targetId != null) {
            ids.put("__host.id", targetId.toString());
        }
        if (hostId != null && isOb) {
            ids.put("__ob_server.id", hostId.toString());
        } else if (hostId != null && isObproxy) {
            ids.put("__obproxy_server.id", hostId.toString());
        } else if (hostId != null && isBinlog) {
            ids.put("__binlog_server.id", hostId.toString());
        } else if (hostId != null && isLogService) {
            ids.put("__logservice_server.id", hostId.toString());
        }
        if (arbitrationId != null) {
            ids.put("__arbitration.id", arbitrationId.toString());
        }
        return ids;
    }

    /**
     * The key is built from the instance's own name and OB cluster id, so the name is not copied;
     * clusterId, obClusterId and clusterType are. A null cluster gives the key "", which the
     * reference map never contains.
     */
    private static void fillClusterAlarmTargetByOBId(List<AlarmTargetInstance> instances,
                                                     Map<String, AlarmTargetInstance.AlarmTargetCluster> clusters) {
        if (CollectionUtils.isEmpty(instances)) {
            return;
        }
        for (AlarmTargetInstance instance : instances) {
            AlarmTargetInstance.AlarmTargetCluster cluster = clusters.get(getClusterUKByOBId(instance.getCluster()));
            if (cluster == null) {
                continue;
            }
            instance.getCluster().setClusterId(cluster.getClusterId());
            instance.getCluster().setObClusterId(cluster.getObClusterId());
            instance.getCluster().setClusterType(cluster.getClusterType());
        }
    }

    /**
     * Tenants are resolved by cluster name, OB cluster id and OB tenant id. Each tenant gets
     * tenantId, obTenantId and tenantRole from the reference; unknown tenants keep their values.
     */
    private static void fillTenantAlarmTargetByOBId(List<AlarmTargetInstance> instances,
                                                    Map<String, AlarmTargetInstance.AlarmTargetTenant> tenants) {
        if (CollectionUtils.isEmpty(instances)) {
            return;
        }
        for (AlarmTargetInstance instance : instances) {
            if (CollectionUtils.isEmpty(instance.getTenants()))  {
                continue;
            }
            for (AlarmTargetInstance.AlarmTargetTenant tenant : instance.getTenants()) {
                // map a meta tenant to its user tenant
                convertMetaTenantToTenant(tenant);
                // The lookup has to come after the meta conversion, because the reference is keyed
                // by the user tenant's id. Example: META$1002 with id 1001 is looked up as
                // "c1-5-1002".
                AlarmTargetInstance.AlarmTargetTenant obTenant =
                    tenants.get(
                        getTenantUKByOBId(instance.getCluster(), tenant));
                if (obTenant == null) {
                    continue;
                }
                tenant.setTenantId(obTenant.getTenantId());
                tenant.setObTenantId(obTenant.getObTenantId());
                tenant.setTenantRole(obTenant.getTenantRole());
            }
        }
    }

    /**
     * Each binlog tenant is matched by getBinlogTenantUKByOBId and then replaced by new nested
     * objects that take names and all ids from the reference.
     */
    private static void fillBinlogTenantAlarmTargetByOBId(List<AlarmTargetInstance> instances,
                                                          Map<String, AlarmTargetInstance.BinlogOBTenant> tenants) {
        if (CollectionUtils.isEmpty(instances)) {
            return;
        }
        for (AlarmTargetInstance instance : instances) {
            if (CollectionUtils.isEmpty(instance.getBinlogTenants())) {
                continue;
            }
            for (AlarmTargetInstance.BinlogOBTenant tenant : instance.getBinlogTenants()) {
                AlarmTargetInstance.BinlogOBTenant binlogTenant = tenants.get(getBinlogTenantUKByOBId(instance.getCluster(), tenant));
                if (binlogTenant == null) {
                    continue;
                }
                tenant.setObCluster(AlarmTargetInstance.AlarmTargetCluster.builder()
                    .name(binlogTenant.getObCluster().getName())
                    .obClusterId(binlogTenant.getObCluster().getObClusterId())
                    .clusterId(binlogTenant.getObCluster().getClusterId())
                    .build());
                tenant.setObTenant(AlarmTargetInstance.AlarmTargetTenant.builder()
                    .name(binlogTenant.getObTenant().getName())
                    .obTenantId(binlogTenant.getObTenant().getObTenantId())
                    .tenantId(binlogTenant.getObTenant().getTenantId())
                    .build());
            }
        }
    }

    /**
     * Hosts are matched by IP and receive hostId and id from the reference; unknown IPs keep their
     * values.
     */
    private static void fillHostAlarmTargetByOBId(List<AlarmTargetInstance> instances,
                                                  Map<String, AlarmTargetInstance.AlarmTargetHost> hosts) {
        if (CollectionUtils.isEmpty(instances)) {
            return;
        }
        for (AlarmTargetInstance instance : instances) {
            if (CollectionUtils.isEmpty(instance.getHosts())) {
                continue;
            }
            for (AlarmTargetInstance.AlarmTargetHost host : instance.getHosts()) {
                AlarmTargetInstance.AlarmTargetHost allHost = hosts.get(host.getHostIp());
                if (allHost == null) {
                    continue;
                }
                host.setHostId(allHost.getHostId());
                host.setId(allHost.getId());
            }
        }
    }

    /**
     * Arbitrations are matched by address key and receive svrIp, svrPort and id from the
     * reference.
     */
    private static void fillArbitrationAlarmTargetByAddress(List<AlarmTargetInstance> instances,
                                                            Map<String, AlarmTargetInstance.Arbitration> arbs) {
        if (CollectionUtils.isEmpty(instances)) {
            return;
        }
        for (AlarmTargetInstance instance : instances) {
            if (CollectionUtils.isEmpty(instance.getArbitrations())) {
                continue;
            }
            for (AlarmTargetInstance.Arbitration arb : instance.getArbitrations()) {
                AlarmTargetInstance.Arbitration allArb = arbs.get(arb.getAddressV2());
                if (allArb == null) {
                    continue;
                }
                arb.setSvrIp(allArb.getSvrIp());
                arb.setSvrPort(allArb.getSvrPort());
                arb.setId(allArb.getId());
            }
        }
    }

    /**
     * Indexes reference clusters by name plus OB cluster id, skipping instances without a cluster;
     * the later cluster wins on duplicate keys.
     */
    private static Map<String, AlarmTargetInstance.AlarmTargetCluster> uniqueClustersByOBCluster(
        AlarmTarget allAlarmTarget) {
        return allAlarmTarget == null || CollectionUtils.isEmpty(allAlarmTarget.getIncludeTargets()) ?
            Collections.emptyMap() :
            allAlarmTarget.getIncludeTargets().stream()
                .filter(t -> t.getCluster() != null)
                .map(t -> t.getCluster())
                .collect(Collectors.toMap(t -> getClusterUKByOBId(t),
                    Function.identity(), (oldValue, newValue) -> newValue));
    }

    /**
     * Examples: name c1 with obClusterId 5 gives "c1-5", c1 with a null id gives "c1-0", and a
     * null cluster gives "". A null name is concatenated as "null".
     */
    private static String getClusterUKByOBId(AlarmTargetInstance.AlarmTargetCluster cluster) {
        if (cluster == null) {
            return "";
        }
        String obClusterId = cluster.getObClusterId() == null ? "0" : cluster.getObClusterId().toString();
        return cluster.getName() + "-" + obClusterId;
    }

    /**
     * Example: cluster c1 with id 5 and tenant obTenantId 1002 gives "c1-5-1002"; a null tenant id
     * gives "c1-5-null". A null cluster gives "" whatever the tenant is.
     */
    private static String getTenantUKByOBId(AlarmTargetInstance.AlarmTargetCluster cluster,
                                            AlarmTargetInstance.AlarmTargetTenant tenant) {
        if (cluster == null) {
            return "";
        }
        String obClusterId = cluster.getObClusterId() == null ? "0" : cluster.getObClusterId().toString();
        return cluster.getName() + "-" + obClusterId + "-" +
            tenant.getObTenantId();
    }

    /**
     * Example: binlog cluster b1 with id 3 and OB tenant t1 in OB cluster c1 with id 5 gives
     * "b1-3/c1-5-t1". The inner OB cluster id has no "0" default, so a null id prints as "null".
     */
    public static String getBinlogTenantUKByOBId(AlarmTargetInstance.AlarmTargetCluster cluster,
                                                 AlarmTargetInstance.BinlogOBTenant tenant) {
        if (cluster == null) {
            return "";
        }
        String obClusterId = cluster.getObClusterId() == null ? "0" : cluster.getObClusterId().toString();
        return cluster.getName() + "-" + obClusterId + "/" +
            tenant.getObCluster().getName() + "-" + tenant.getObCluster().getObClusterId() + "-" + tenant.getObTenant().getName();
    }

    /**
     * Builds a per-cluster map for each reference instance and merges them, so a later instance
     * overwrites an earlier one with the same key. Each reference instance must have a non-null
     * tenant list.
     */
    private static Map<String, AlarmTargetInstance.AlarmTargetTenant> uniqueTenantsByObTenantId(
        AlarmTarget allAlarmTarget) {
        if (allAlarmTarget == null || CollectionUtils.isEmpty(allAlarmTarget.getIncludeTargets())) {
            return Collections.emptyMap();
        }
        Map<String, AlarmTargetInstance.AlarmTargetTenant> tenants = new HashMap<>();
        for (AlarmTargetInstance instance : allAlarmTarget.getIncludeTargets()) {
            Map<String, AlarmTargetInstance.AlarmTargetTenant> subTenants =
                instance.getTenants().stream()
                    .collect(Collectors.toMap(t -> getTenantUKByOBId(instance.getCluster(), t),
                        Function.identity(), (oldValue, newValue) -> newValue));
            tenants.putAll(subTenants);
        }
        return tenants;
    }

    /**
     * Same merge as for tenants, keyed by getBinlogTenantUKByOBId; each reference instance must
     * have a non-null binlog tenant list.
     */
    private static Map<String, AlarmTargetInstance.BinlogOBTenant> uniqueBinlogTenantsByObTenantId(
        AlarmTarget allAlarmTarget) {
        if (allAlarmTarget == null || CollectionUtils.isEmpty(allAlarmTarget.getIncludeTargets())) {
            return Collections.emptyMap();
        }
        Map<String, AlarmTargetInstance.BinlogOBTenant> tenants = new HashMap<>();
        for (AlarmTargetInstance instance : allAlarmTarget.getIncludeTargets()) {
            Map<String, AlarmTargetInstance.BinlogOBTenant> subTenants =
                instance.getBinlogTenants().stream()
                    .collect(Collectors.toMap(t -> getBinlogTenantUKByOBId(instance.getCluster(), t),
                        Function.identity(), (oldValue, newValue) -> newValue));
            tenants.putAll(subTenants);
        }
        return tenants;
    }

    /**
     * Indexes all reference hosts by IP, and the later host wins; every reference instance must
     * have a non-null host list.
     */
    private static Map<String, AlarmTargetInstance.AlarmTargetHost> uniqueHostsByIP(AlarmTarget allAlarmTarget) {
        return allAlarmTarget == null || CollectionUtils.isEmpty(allAlarmTarget.getIncludeTargets()) ?
            Collections.emptyMap() :
            allAlarmTarget.getIncludeTargets().stream().map(t -> t.getHosts()).flatMap(e -> e.stream())
                .collect(Collectors.toMap(
                    AlarmTargetInstance.AlarmTargetHost::getHostIp, Function.identity(),
                    (oldValue, newValue) -> newValue));
    }

    /**
     * Indexes all reference arbitrations by address key, and the later entry wins on duplicates.
     */
    private static Map<String, AlarmTargetInstance.Arbitration> uniqueArbitrationsByAddress(
        AlarmTarget allAlarmTarget) {
        return allAlarmTarget == null || CollectionUtils.isEmpty(allAlarmTarget.getIncludeTargets()) ?
            Collections.emptyMap() :
            allAlarmTarget.getIncludeTargets().stream()
                .map(t -> t.getArbitrations())
                .flatMap(e -> e.stream())
                .collect(Collectors.toMap(
                    AlarmTargetInstance.Arbitration::getAddressV2,
                    Function.identity(), (oldValue, newValue) -> newValue));
    }

    public static boolean isEmptyAlarmTargets(List<AlarmTarget> targets) {
        // True for a null or empty list, or when every target in it is empty.
        return CollectionUtils.isEmpty(targets) ? true
            : targets.stream().filter(t -> isEmptyAlarmTarget(t)).count() == targets.size();
    }

    public static boolean isEmptyAlarmTarget(AlarmTarget target) {
        // True for a null target or an empty include list, and also when any single include
        // instance is empty for the scope. Example: a TENANT target with one instance holding
        // tenants and one without is reported as empty.
        return target == null || CollectionUtils.isEmpty(target.getIncludeTargets()) ? true :
            (target.getIncludeTargets().stream()
                .filter(t -> isEmptyAlarmTargetInstance(target.getAppType(), target.getScope(), t)).count() > 0);
    }

    private static boolean isEmptyAlarmTargetInstance(OcpAppType appType, OcpAlarmScope scope,
                                                      AlarmTargetInstance instance) {
        // A null instance always counts as empty. The checks follow the same branch order as the
        // fill methods, with ARBITRATION_LOG ahead of HOST-or-LOG.
        if (instance == null) {
            return true;
        }
        if (OcpAlarmScope.CLUSTER.equals(scope)) {
            return instance.getCluster() == null;
        } else if (OcpAlarmScope.TENANT.equals(scope)) {
            // A tenant instance needs both a cluster and at least one tenant to be non-empty.
            return instance.getCluster() == null || CollectionUtils.isEmpty(instance.getTenants());
        } else if (OcpAlarmScope.ARBITRATION_LOG.equals(scope)) {
            return CollectionUtils.isEmpty(instance.getArbitrations());
        } else if (OcpAlarmScope.HOST.equals(scope) ||
            OcpAppType.LOG.equals(appType)) {
            return CollectionUtils.isEmpty(instance.getHosts());
        } else if (OcpAlarmScope.ARBITRATION.equals(scope)) {
            return CollectionUtils.isEmpty(instance.getArbitrations());
        } else if (OcpAlarmScope.BINLOG_SERVICE.equals(scope)) {
            return CollectionUtils.isEmpty(instance.getBinlogTenants());
        }
        // Scopes not listed above never count as empty.
        return false;
    }

    public static boolean isAllAlarmTarget(AlarmTarget target) {
        // True for a null target, an empty include list, or exactly one instance with no cluster
        // and no lists at all; such a lone blank instance stands for "all targets".
        return target == null || CollectionUtils.isEmpty(target.getIncludeTargets()) ||
            ((target.getIncludeTargets().size() == 1) &&
                (target.getIncludeTargets().get(0).getCluster() == null) &&
                (CollectionUtils.isEmpty(target.getIncludeTargets().get(0).getHosts())) &&
                (CollectionUtils.isEmpty(target.getIncludeTargets().get(0).getArbitrations())) &&
                (CollectionUtils.isEmpty(target.getIncludeTargets().get(0).getTenants())) &&
                (CollectionUtils.isEmpty(target.getIncludeTargets().get(0).getBinlogTenants())));
    }

    public static boolean isInstanceAllAlarmTarget(AlarmTarget target) {
        // True when the target is null or empty, or when every instance lacks the parts its scope
        // needs. For a TENANT target that means each instance names a cluster but no tenants,
        // which fillTenantAlarmTarget expands cluster by cluster.
        return target == null || CollectionUtils.isEmpty(target.getIncludeTargets()) ? true
            : target.getIncludeTargets().stream()
            .allMatch(t -> isEmptyAlarmTargetInstance(target.getAppType(), target.getScope(), t));
    }

    public static boolean isAlarmTargetsContainHostIp(List<AlarmTarget> alarmTargets, String hostIp) {
        // Null entries are skipped. The result is true as soon as any target lists the IP.
        return CollectionUtils.isEmpty(alarmTargets) ? false :
            alarmTargets.stream().filter(t -> t != null && isAlarmTargetContainHostIp(t, hostIp)).count() > 0;
    }

    public static boolean isAlarmTargetContainHostIp(AlarmTarget alarmTarget, String hostIp) {
        // An empty include list gives false here, even though isAllAlarmTarget treats it as all
        // targets.
        if (CollectionUtils.isEmpty(alarmTarget.getIncludeTargets())) {
            return false;
        }
        // LOG arbitration targets carry the IP on the arbitration svrIp; every other target is
        // checked through its host list.
        if (OcpAppType.LOG == alarmTarget.getAppType() && OcpAlarmScope.ARBITRATION_LOG == alarmTarget.getScope()) {
            return alarmTarget.getIncludeTargets().stream()
                .anyMatch(t -> !CollectionUtils.isEmpty(t.getArbitrations()) &&
                    t.getArbitrations().stream()
                        .anyMatch(x -> com.veldevel.ocp.common.util.StringUtils.equals(x.getSvrIp(), hostIp)));
        } else {
            return alarmTarget.getIncludeTargets().stream()
                .filter(t -> isHostsContainHostIp(t.getHosts(), hostIp)).count() > 0;
        }
    }

    private static boolean isHostsContainHostIp(List<AlarmTargetInstance.AlarmTargetHost> hosts, String hostIp) {
        // Calls equals on hostIp itself, so hostIp must be non-null whenever some host list is
        // non-empty.
        return CollectionUtils.isEmpty(hosts) ? false
            : hosts.stream().filter(t -> hostIp.equals(t.getHostIp())).count() > 0;
    }

    public static Boolean isContainsAlarmTargets(OcpAppType appType, OcpAlarmScope scope) {
        // Returns a boxed Boolean. This set is wider than isNoTarget: OBDNS and OBLB are excluded
        // under every scope, and BACKUP scope is excluded for any app.
        return !(OcpAppType.OMS.equals(appType) || OcpAppType.ODP.equals(appType) ||
            OcpAppType.OBDNS.equals(appType) || OcpAppType.OBLB.equals(appType) ||
            OcpAlarmScope.SERVICE.equals(scope) || OcpAlarmScope.BACKUP.equals(scope));
    }

    public static AlarmTarget buildAlarmTarget(OcpAppType appType, OcpAlarmScope scope) {
        // Both lists are immutable empty lists, so the result cannot be filled in place by add.
        return AlarmTarget.builder().appType(appType).scope(scope).excludeTargets(Collections.emptyList())
            .includeTargets(Collections.emptyList()).build();
    }

    public static AlarmTarget buildAlarmTarget(OcpAppType appType, OcpAlarmScope scope,
                                               OcpLabels labels) {
        // Returns null when label parsing failed or the built instance lacks what the scope needs.
        // The single-element include list is fixed-size.
        AlarmTargetInstance instance = buildAlarmTargetInstance(appType, scope, labels);
        AlarmTarget target = AlarmTarget.builder().appType(appType).scope(scope)
            .excludeTargets(Collections.emptyList())
            .includeTargets(Arrays.asList(instance)).build();
        // isEmptyAlarmTarget already treats a null instance as empty, so the later instance check
        // only repeats that outcome.
        return isEmptyAlarmTarget(target) ? null : instance == null ? null : target;
    }

    /**
     * Builds one instance from metric labels, adding a cluster, tenant, binlog tenant, host or
     * arbitration depending on appType and scope. Any exception while parsing returns null.
     * Example: OBPROXY with no obproxy_cluster_id label makes Long.valueOf throw
     * NumberFormatException, so the result is null.
     */
    private static AlarmTargetInstance buildAlarmTargetInstance(OcpAppType appType, OcpAlarmScope scope,
                                                                OcpLabels labels) {
        AlarmTargetInstance instance = AlarmTargetInstance.builder().build();
        try {
            // For OB the OB cluster id falls back to 0 when its label is empty, while the OBProxy,
            // binlog and log service branches below require their id labels.
            if (OcpAppType.OCEANBASE.equals(appType) || OcpAlarmScope.OCEANBASELOG.equals(scope)) {
                instance.setCluster(AlarmTargetInstance.AlarmTargetCluster.builder()
                    .name(labels.get("ob_cluster_name"))
                    .obClusterId(com.veldevel.ocp.common.util.StringUtils.isEmpty(labels.get("ob_cluster_id")) ? 0L :
                        Long.valueOf(labels.get("ob_cluster_id")))
                    .build());
            } else if (OcpAppType.OBPROXY.equals(appType) || OcpAlarmScope.OBPROXYLOG.equals(scope)) {
                instance.setCluster(AlarmTargetInstance.AlarmTargetCluster.builder()
                    .name(labels.get("obproxy_cluster"))
                    .obClusterId(Long.valueOf(labels.get("obproxy_cluster_id"))).build());
            } else if (OcpAppType.BINLOG.equals(appType)) {
                instance.setCluster(AlarmTargetInstance.AlarmTargetCluster.builder()
                    .name(labels.get("binlog_cluster"))
                    .obClusterId(Long.valueOf(labels.get("binlog_cluster_id")))
                    .build());
            } else if (OcpAppType.LOG_SERVICE.equals(appType)) {
                instance.setCluster(AlarmTargetInstance.AlarmTargetCluster.builder()
                    .name(labels.get("logservice_cluster"))
                    .obClusterId(Long.valueOf(labels.get("logservice_cluster_id")))
                    .build());
            }
            // The tenant name comes from AlarmI18nLabelHelper.getAnyLabel over the ob_tenant and
            // tenant_name labels; a missing ob_tenant_id becomes 0.
            if (OcpAlarmScope.TENANT.equals(scope)) {
                String name = AlarmI18nLabelHelper.getAnyLabel(labels, "ob_tenant", "tenant_name");
                AlarmTargetInstance.AlarmTargetTenant tenant = AlarmTargetInstance.AlarmTargetTenant.builder()
                    .name(name)
                    .obTenantId(com.veldevel.ocp.common.util.StringUtils.isEmpty(labels.get("ob_tenant_id")) ? 0L :
                        Long.valueOf(labels.get("ob_tenant_id"))).build();
                instance.setTenants(Arrays.asList(tenant));
            }
            // The binlog tenant describes the OB cluster and tenant from the ob_* labels, while
            // the instance's own cluster was set above from the binlog_cluster labels.
            if (OcpAlarmScope.BINLOG_SERVICE.equals(scope)) {
                String obClusterName = labels.get("ob_cluster_name");
                Long obClusterId = com.veldevel.ocp.common.util.StringUtils.isEmpty(labels.get("ob_cluster_id")) ? 0L
                    : Long.valueOf(labels.get("ob_cluster_id"));
                String tenantName = AlarmI18nLabelHelper.getAnyLabel(labels, "ob_tenant", "tenant_name");
                Long obTenantId = com.veldevel.ocp.common.util.StringUtils.isEmpty(labels.get("ob_tenant_id")) ? 0L
                    : Long.valueOf(labels.get("ob_tenant_id"));
                AlarmTargetInstance.BinlogOBTenant tenant = AlarmTargetInstance.BinlogOBTenant.builder()
                    .obCluster(AlarmTargetInstance.AlarmTargetCluster.builder()
                        .obClusterId(obClusterId)
                        .name(obClusterName).build())
                    .obTenant(AlarmTargetInstance.AlarmTargetTenant.builder()
                        .obTenantId(obTenantId)
                        .name(tenantName).build())
                    .build();
                instance.setBinlogTenants(Arrays.asList(tenant));
            }
            // A host is added only when svr_ip is present and the scope is one of the four
            // host-bearing scopes; its id and hostId are filled later by IP.
            if (labels.containsKey("svr_ip") &&
                (OcpAlarmScope.HOST.equals(scope) || OcpAlarmScope.HOSTLOG.equals(scope) ||
                    OcpAlarmScope.OCEANBASELOG.equals(scope) || OcpAlarmScope.OBPROXYLOG.equals(scope))) {
                instance.setHosts(Arrays.asList(
                    AlarmTargetInstance.AlarmTargetHost.builder().hostIp(labels.get("svr_ip"))
                        .build()));
            }
            // An arbitration needs both svr_ip and svr_port; a port that is not a number throws
            // and the whole instance becomes null.
            if (labels.containsKey("svr_ip") && labels.containsKey("svr_port") &&
                (OcpAlarmScope.ARBITRATION.equals(scope) || OcpAlarmScope.ARBITRATION_LOG.equals(scope))) {
                instance.setArbitrations(Collections.singletonList(AlarmTargetInstance.Arbitration.builder()
                    .svrIp(labels.get("svr_ip")).svrPort(Integer.valueOf(labels.get("svr_port")))
                    .build()));
            }
            return instance;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Example: a tenant named "META$1002" with obTenantId 1001 is a meta tenant, so its id becomes
     * 1002 and the method returns true. Other tenants are left as they are and it returns false.
     */
    static boolean convertMetaTenantToTenant(AlarmTargetInstance.AlarmTargetTenant tenant) {
        if (isMetaTenant(tenant)) {
            // change meta_tenant to user_tenant.
            tenant.setObTenantId(tenant.getObTenantId() + 1L);
            return true;
        }
        return false;
    }

    public static Boolean isMetaTenant(AlarmTargetInstance.AlarmTargetTenant tenant) {
        // With a known id, the name must equal "META$" plus id + 1. Without an id, any name
        // starting with "META$" matches.
        return (tenant.getObTenantId() != null &&
            String.format("META$%d", (tenant.getObTenantId() + 1L)).equals(tenant.getName())) ||
            (tenant.getObTenantId() == null && isMetaTenantName(tenant.getName()));
    }

    public static Boolean isMetaTenantName(String tenantName) {
        // A null name is never a meta tenant name.
        if (tenantName == null) {
            return false;
        }
        return tenantName.startsWith("META$");
    }

    private static Boolean isParsedMetaTenant(AlarmTargetInstance.AlarmTargetTenant tenant) {
        // Checks the name against the id as it stands, without the + 1, so it matches tenants
        // after convertMetaTenantToTenant has run. Example: "META$1002" with id 1002 gives true.
        return (tenant.getObTenantId() == null && isMetaTenantName(tenant.getName())) ||
            (tenant.getObTenantId() != null &&
                String.format("META$%d", tenant.getObTenantId())
                    .equals(tenant.getName()));
    }

    public static String buildTarget(AlarmSummaryQueryParams query, List<String> tenantNames, List<String> hostIps) {
        // Joins "ob=", "obId=", "tenant=" and "ip=" parts with ';' and URL-encodes the result as
        // UTF-8. Example: cluster c1 and id 5 give "ob%3Dc1%3BobId%3D5". Tenant and IP parts pass
        // through sets, so duplicates are removed and their order is not fixed. No parts gives "".
        List<String> targets = new ArrayList<>();
        if (com.veldevel.ocp.common.util.StringUtils.isNotEmpty(query.getObClusterName())) {
            targets.add("ob=" + query.getObClusterName());
        }
        if (com.veldevel.ocp.common.util.StringUtils.isNotEmpty(query.getObClusterId())) {
            targets.add("obId=" + query.getObClusterId());
        }
        if (!CollectionUtils.isEmpty(tenantNames)) {
            targets.addAll(tenantNames.stream().map(t -> "tenant=" + t).collect(Collectors.toSet()));
        }
        if (!CollectionUtils.isEmpty(hostIps)) {
            targets.addAll(hostIps.stream().map(t -> "ip=" + t).collect(Collectors.toSet()));
        }
        if (CollectionUtils.isEmpty(targets)) {
            return "";
        }
        return URLEncoder.encode(String.join(";", targets), StandardCharsets.UTF_8);
    }

    public static String buildAlarmTargetSearchLabel(String obCluster, String obClusterId, String tenantName,
                                                     String obproxyCluster, String svrIp, String svrPort) {
        // Builds the same "key=value;..." form that parseTarget2AlarmTarget reads, using the keys
        // ob, obId, tenant, odp, ip and svrPort. Each value is checked with StringUtils.isNotEmpty
        // and the result is not URL-encoded.
        List<String> labels = new ArrayList<>();
        ConditionalExecutor.ifTrue(obCluster, StringUtils::isNotEmpty,
            t -> labels.add(String.format("%s=%s", "ob", t)));
        ConditionalExecutor.ifTrue(obClusterId, StringUtils::isNotEmpty,
            t -> labels.add(String.format("%s=%s", "obId", t)));
        ConditionalExecutor.ifTrue(tenantName, StringUtils::isNotEmpty,
            t -> labels.add(String.format("%s=%s", "tenant", t)));
        ConditionalExecutor.ifTrue(obproxyCluster, StringUtils::isNotEmpty,
            t -> labels.add(String.format("%s=%s", "odp", t)));
        ConditionalExecutor.ifTrue(svrIp, StringUtils::isNotEmpty,
            t -> labels.add(String.format("%s=%s", "ip", t)));
        ConditionalExecutor.ifTrue(svrPort, StringUtils::isNotEmpty,
            t -> labels.add(String.format("%s=%s", "svrPort", t)));
        return String.join(";", labels);
    }

    public static List<QueryAlarmTarget> parseTarget2AlarmTargets(AlarmTarget allOBTargets,
                                                                  AlarmTarget allObproxyTargets,
                                                                  List<String> targetStrs) {
        // Each string may hold several targets separated by commas, and each piece is parsed on
        // its own. A piece that fails to parse adds null to the list.
        List<QueryAlarmTarget> queryTargets = new ArrayList<>();
        if (CollectionUtils.isEmpty(targetStrs)) {
            return queryTargets;
        }
        for (String targetStr : targetStrs) {
            String[] targets = targetStr.split(",");
            for (String target : targets) {
                queryTargets.add(parseTarget2AlarmTarget(allOBTargets, allObproxyTargets, target));
            }
        }
        return queryTargets;
    }

    /**
     * Parses one "key=value;key=value" string into a query target. Any part without '=' makes the
     * whole result null, unknown keys are ignored, and repeated single-valued keys keep the last
     * value while list keys accumulate. Tenant names are then resolved against allOBTargets, and
     * an OBProxy name against allObproxyTargets.
     */
    public static QueryAlarmTarget parseTarget2AlarmTarget(AlarmTarget allOBTargets, AlarmTarget allObproxyTargets,
                                                           String targetStr) {
        if (com.veldevel.ocp.common.util.StringUtils.isEmpty(targetStr)) {
            return null;
        }
        QueryAlarmTarget alarmTarget = new QueryAlarmTarget();
        List<String> targets = Arrays.asList(targetStr.split(";"));
        for (String target : targets) {
            if (!target.contains("=")) {
                return null;
            }
            // The limit -1 keeps empty trailing fields, so "ip=" gives the value "", and "a=b=c"
            // gives the value "b".
            String[] pair = target.split("=", -1);
            if ("ob".equals(pair[0])) {
                alarmTarget.setObClusterName(pair[1]);
            } else if ("obId".equals(pair[0])) {
                alarmTarget.setObClusterId(pair[1]);
            } else if ("tenant".equals(pair[0])) {
                alarmTarget.getTenantNames().add(pair[1]);
            } else if ("odp".equals(pair[0])) {
                alarmTarget.setObproxyClusterName(pair[1]);
            } else if ("ip".equals(pair[0])) {
                alarmTarget.getHostIps().add(pair[1]);
            } else if ("svrPort".equals(pair[0])) {
                alarmTarget.getSvrPorts().add(pair[1]);
            } else if ("binlog".equals(pair[0])) {
                alarmTarget.setBinlogClusterName(pair[1]);
            } else if ("binlogId".equals(pair[0])) {
                alarmTarget.setBinlogClusterId(pair[1]);
            } else if ("logservice".equals(pair[0])) {
                alarmTarget.setLogserviceClusterName(pair[1]);
            } else if ("logserviceId".equals(pair[0])) {
                alarmTarget.setLogserviceClusterId(pair[1]);
            }
        }
        // A tenant that cannot be resolved still gets an entry, with the id "".
        for (String tenantName : alarmTarget.getTenantNames()) {
            String obTenantId = getObTanantId(allOBTargets, alarmTarget.getObClusterName(),
                alarmTarget.getObClusterId(), tenantName);
            alarmTarget.getTenants().add(Pair.of(tenantName, obTenantId));
            alarmTarget.getObTenantIds().add(obTenantId);
        }
        if (com.veldevel.ocp.common.util.StringUtils.isNotEmpty(alarmTarget.getObproxyClusterName())) {
            alarmTarget.setObproxyClusterId(getObproxyClusterId(allObproxyTargets, alarmTarget.getObproxyClusterName()));
        }
        // These are substring tests on the whole raw string, and "binlogId" and "obId" already
        // contain "binlog" and "ob". When they hold, each resolved tenant is recorded as a binlog
        // OB tenant under the parsed OB cluster.
        if (targetStr.contains("binlog") && targetStr.contains("binlogId") &&
                targetStr.contains("ob") && targetStr.contains("obId") && targetStr.contains("tenant")) {
            for (Pair<String, String> tenant : alarmTarget.getTenants()) {
                QueryAlarmTarget.BinlogOBTenant binlogTenant = QueryAlarmTarget.BinlogOBTenant.builder()
                        .obClusterName(alarmTarget.getObClusterName())
                        .obClusterId(alarmTarget.getObClusterId())
                        .obTenantName(tenant.getLeft())
                        .obTenantId(tenant.getRight())
                        .build();
                alarmTarget.getBinlogOBTenants().add(binlogTenant);
            }
        }
        return alarmTarget;
    }

    public static Boolean isMatchAlarmTarget(QueryAlarmTarget query, AlarmTarget target) {
        // An empty include list matches every query. Any matching exclude instance overrides the
        // include match.
        boolean include = CollectionUtils.isEmpty(target.getIncludeTargets()) ? true :
            (target.getIncludeTargets().stream()
                .filter(t -> isMatchAlarmTarget(query, target.getAppType(), t)).count() > 0);
        boolean exclude =
            CollectionUtils.isEmpty(target.getExcludeTargets()) ? false : (target.getExcludeTargets()
                .stream()
                .filter(t -> isMatchAlarmTarget(query, target.getAppType(), t)).count() > 0);
        return include && !exclude;
    }

    private static Boolean isMatchAlarmTarget(QueryAlarmTarget query, OcpAppType appType,
                                              AlarmTargetInstance instance) {
        // Each check applies only when the app type fits and the query sets that field; otherwise
        // it passes. Instances lacking the compared part count as matching, and an instance
        // cluster with a null OB cluster id matches any query id.
        boolean obClusterMatched = OcpAppType.OCEANBASE.equals(appType) &&
            com.veldevel.ocp.common.util.StringUtils.isNotEmpty(query.getObClusterName()) ?
            (instance.getCluster() != null && query.getObClusterName().equals(instance.getCluster().getName())) : true;
        boolean obClusterIdMatched = OcpAppType.OCEANBASE.equals(appType) &&
            com.veldevel.ocp.common.util.StringUtils.isNotEmpty(query.getObClusterId()) ?
            (instance.getCluster() != null && (instance.getCluster().getObClusterId() == null ||
                    query.getObClusterId().equals(instance.getCluster().getObClusterId().toString()))) : true;
        boolean obproxyClusterMatched = OcpAppType.OBPROXY.equals(appType) &&
            com.veldevel.ocp.common.util.StringUtils.isNotEmpty(query.getObproxyClusterName()) ?
            (instance.getCluster() != null && query.getObproxyClusterName().equals(instance.getCluster().getName())) : true;
        boolean binlogClusterMatched = OcpAppType.BINLOG.equals(appType) &&
            com.veldevel.ocp.common.util.StringUtils.isNotEmpty(query.getBinlogClusterName()) ?
            (instance.getCluster() != null && query.getBinlogClusterName().equals(instance.getCluster().getName())) : true;

        boolean logserviceClusterMatched = OcpAppType.LOG_SERVICE.equals(appType) &&
            com.veldevel.ocp.common.util.StringUtils.isNotEmpty(query.getLogserviceClusterName()) ?
            (instance.getCluster() != null && query.getLogserviceClusterName().equals(instance.getCluster().getName())) : true;
        boolean logserviceClusterIdMatched = OcpAppType.LOG_SERVICE.equals(appType) &&
            com.veldevel.ocp.common.util.StringUtils.isNotEmpty(query.getLogserviceClusterId()) ?
            (instance.getCluster() != null && (instance.getCluster().getObClusterId() == null ||
                    query.getLogserviceClusterId().equals(instance.getCluster().getObClusterId().toString()))) : true;

        // For BINLOG with tenant names, an instance matches when it has no binlog tenants or one
        // of them matches on OB cluster name, id and tenant name.
        boolean binlogTenantMatched = OcpAppType.BINLOG.equals(appType) && !CollectionUtils.isEmpty(query.getTenantNames()) ?
            (CollectionUtils.isEmpty(instance.getBinlogTenants()) || instance.getBinlogTenants().stream().filter(tenant -> isMatchAlarmTargetForBinlogTenant(query, tenant)).count() > 0) : true;
        // OB tenant ids are compared as strings and skipped for binlog queries. Example: query ids
        // {"1002"} match an instance tenant with obTenantId 1002, and also an instance with no
        // tenants at all.
        boolean obTenantMatched = (com.veldevel.ocp.common.util.StringUtils.isEmpty(query.getBinlogClusterName())) && !CollectionUtils.isEmpty(query.getObTenantIds()) ?
            (CollectionUtils.isEmpty(instance.getTenants()) || instance.getTenants().stream().filter(t -> t.getObTenantId() != null && query.getObTenantIds().contains(t.getObTenantId().toString())).count() > 0) : true;
        boolean hostMatched = !CollectionUtils.isEmpty(query.getHostIps()) ?
            (CollectionUtils.isEmpty(instance.getHosts()) || instance.getHosts().stream().filter(t -> query.getHostIps().contains(t.getHostIp())).count() > 0) : true;
        // An arbitration matches only when both its port string and its svrIp appear in the query
        // lists; svrPort must be non-null for every arbitration checked.
        boolean arbitrationMatched =
            !CollectionUtils.isEmpty(query.getSvrPorts()) ?
                (CollectionUtils.isEmpty(instance.getArbitrations()) ||
                    instance.getArbitrations().stream().filter(t ->
                            query.getSvrPorts().contains(t.getSvrPort().toString()) &&
                                query.getHostIps().contains(t.getSvrIp()))
                        .count() > 0) : true;
        return obClusterMatched && obClusterIdMatched &&
            obproxyClusterMatched && binlogClusterMatched && logserviceClusterMatched && logserviceClusterIdMatched &&
            binlogTenantMatched && obTenantMatched &&
            hostMatched && arbitrationMatched;
    }

    private static boolean isMatchAlarmTargetForBinlogTenant(QueryAlarmTarget query, AlarmTargetInstance.BinlogOBTenant tenant) {
        // All three query fields must be present, otherwise no binlog tenant can match.
        if (com.veldevel.ocp.common.util.StringUtils.isEmpty(query.getObClusterName())
            || com.veldevel.ocp.common.util.StringUtils.isEmpty(query.getObClusterId())
            || CollectionUtils.isEmpty(query.getTenantNames())) {
            return false;
        }
        if (tenant == null || tenant.getObCluster() == null || tenant.getObTenant() == null) {
            return false;
        }
        // The tenant's OB cluster id must be non-null here, since toString is called on it.
        return query.getObClusterId().equals(tenant.getObCluster().getObClusterId().toString()) &&
            query.getObClusterName().equals(tenant.getObCluster().getName()) &&
            query.getTenantNames().contains(tenant.getObTenant().getName());
    }

    /**
     * Value stored in ALARM_TARGETS_VERSION; Lombok generates the accessors and builder, and
     * getAlarmTargetsVersion reads the fields directly.
     */
    @Data
    @Builder
    public static class AlarmTargetVersion {
        String targetStr;
        OffsetDateTime version;
    }

    /**
     * Returns the time the given alarm's target set was last seen to change. Example: a first call
     * with "A" at T1 returns T1, a repeat with "A" returns T1, and a call with "B" at T3 returns
     * T3. The strings are sorted before joining, so reordering the input list does not count as a
     * change.
     */
    public static OffsetDateTime getAlarmTargetsVersion(String alarmKey, List<AlarmTarget> alarmTargets) {
        List<String> targets = CollectionUtils.isEmpty(alarmTargets) ? Collections.emptyList()
            : alarmTargets.stream().map(AlarmTargetHelper::toString).sorted().collect(Collectors.toList());
        String targetsStr = String.join(",", targets);
        // computeIfAbsent stores the current string on first sight, so the comparison below finds
        // it equal and keeps that first timestamp.
        ALARM_TARGETS_VERSION.computeIfAbsent(alarmKey,
            key -> AlarmTargetVersion.builder().targetStr(targetsStr).version(OffsetDateTime.now()).build());
        AlarmTargetVersion version = ALARM_TARGETS_VERSION.get(alarmKey);
        if (!version.targetStr.equals(targetsStr)) {
            ALARM_TARGETS_VERSION.put(alarmKey,
                AlarmTargetVersion.builder().targetStr(targetsStr).version(OffsetDateTime.now()).build());
        }
        return ALARM_TARGETS_VERSION.get(alarmKey).version;
    }

    public static String toString(AlarmTarget target) {
        // Instance strings are sorted before being joined, so the same targets in a different
        // order give the same text.
        return target == null || CollectionUtils.isEmpty(target.getIncludeTargets()) ? "" :
            String.join(",",
                target.getIncludeTargets().stream().map(t -> toString(target.getAppType(), t))
                    .sorted().collect(Collectors.toList()));
    }

    /**
     * Example: an OCEANBASE cluster c1 with id 5, type PRIMARY and tenant t1 with role PRIMARY
     * gives "C_c1-5-PRIMARY/T_t1_PRIMARY". A null OB cluster id prints as "null". Hosts get a "/"
     * only after earlier text, while arbitration and binlog parts always start with one.
     */
    private static String toString(OcpAppType appType, AlarmTargetInstance instance) {
        StringBuilder result = new StringBuilder();
        if (instance.getCluster() != null) {
            result.append(String.format("C_%s-%d", instance.getCluster().getName(),
                instance.getCluster().getObClusterId()));
            // append the OB cluster type.
            if (OcpAppType.OCEANBASE.equals(appType)) {
                result.append("-" + instance.getCluster().getClusterType());
            }
        }
        if (!CollectionUtils.isEmpty(instance.getTenants())) {
            result.append("/" + String.join(",",
                instance.getTenants().stream()
                    .map(t -> "T_" + t.getName() + "_" + t.getTenantRole())
                    .sorted()
                    .collect(Collectors.toList())));
        }
        if (!CollectionUtils.isEmpty(instance.getHosts())) {
            if (result.length() > 0) {
                result.append("/");
            }
            result.append(String.join(",",
                instance.getHosts().stream().map(t -> "H_" + t.getHostIp()).sorted()
                    .collect(Collectors.toList())));
        }
        if (!CollectionUtils.isEmpty(instance.getArbitrations())) {
            result.append("/" + String.join(",",
                instance.getArbitrations().stream()
                    .map(t -> "A_" + t.getAddressV2())
                    .sorted()
                    .collect(Collectors.toList())));
        }
        if (!CollectionUtils.isEmpty(instance.getBinlogTenants())) {
            result.append("/" + String.join(",",
                instance.getBinlogTenants().stream()
                    .map(t -> String.format("C_%s_%s/T_%s",
                        t.getObCluster().getName(),
                        t.getObCluster().getObClusterId(),
                        t.getObTenant().getName()))
                    .sorted()
                    .collect(Collectors.toList())));
        }
        return result.toString();
    }

    public static List<String> getAlarmTargetsKeys(List<AlarmTarget> targets) {
        // Flattens the keys of every target into one list; a null target adds none, but the list
        // itself must be non-null.
        return targets.stream().map(AlarmTargetHelper::getAlarmTargetKeys).flatMap(e -> e.stream())
            .collect(Collectors.toList());
    }

    public static List<String> getAlarmTargetKeys(AlarmTarget target) {
        // The include list must be non-null for a non-null target.
        return target == null ? Collections.emptyList() : target.getIncludeTargets().stream()
            .map(AlarmTargetHelper::getInstanceKeys).flatMap(e -> e.stream()).collect(Collectors.toList());
    }

    private static List<String> getInstanceKeys(AlarmTargetInstance instance) {
        // Returns the cluster key plus one key for each tenant, host, arbitration and binlog
        // tenant. Example: cluster c1 with id 5 and tenant t1 with id 1002 give ["C_c1-5",
        // "C_c1-5_T_t1-1002"]. Without a cluster the prefix stays "", so a host h1 gives "_H_h1".
        List<String> keys = new ArrayList<>();
        String keyPrefix = "";
        if (instance.getCluster() != null) {
            keyPrefix = String.format("C_%s-%d", instance.getCluster().getName(),
                instance.getCluster().getObClusterId());
        }
        if (com.veldevel.ocp.common.util.StringUtils.isNotEmpty(keyPrefix)) {
            keys.add(keyPrefix);
        }
        if (!CollectionUtils.isEmpty(instance.getTenants())) {
            // Lambdas need an effectively final variable, so the prefix is copied into one before
            // each stream.
            String finalKeyPrefix = keyPrefix;
            keys.addAll(
                instance.getTenants().stream()
                    .map(t -> String.format("%s_T_%s-%d", finalKeyPrefix,
                        t.getName(), t.getObTenantId())).collect(Collectors.toList()));
        }
        if (!CollectionUtils.isEmpty(instance.getHosts())) {
            String finalKeyPrefix = keyPrefix;
            keys.addAll(instance.getHosts().stream()
                .map(t -> String.format("%s_H_%s", finalKeyPrefix, t.getHostIp()))
                .collect(Collectors.toList()));
        }
        if (!CollectionUtils.isEmpty(instance.getArbitrations())) {
            String finalKeyPrefix = keyPrefix;
            keys.addAll(instance.getArbitrations().stream()
                    .map(t -> String.format("%s_A_%s", finalKeyPrefix, t.getAddressV2()))
                    .collect(Collectors.toList()));
        }
        if (!CollectionUtils.isEmpty(instance.getBinlogTenants())) {
            String finalKeyPrefix = keyPrefix;
            keys.addAll(instance.getBinlogTenants().stream()
                    .map(t -> String.format("%s_C_%s-%d_T_%s-%d", finalKeyPrefix,
                        t.getObCluster().getName(), t.getObCluster().getObClusterId(),
                        t.getObTenant().getName(), t.getObTenant().getObTenantId()))
                    .collect(Collectors.toList()));
        }
        return keys;
    }


    /**
     * Produces one key from the most specific part: the first binlog tenant, else the first
     * tenant, else the first host, else the first arbitration, else just the cluster. Example:
     * "Cluster_c1-5/Tenant_t1-1002". Host keys omit the slash when there is no cluster, giving
     * "Host_h1".
     */
    public static String getAlarmTargetInstanceKey(AlarmTargetInstance instance) {
        String keyPrefix = "";
        if (instance.getCluster() != null) {
            keyPrefix = String.format("Cluster_%s-%d", instance.getCluster().getName(),
                instance.getCluster().getObClusterId());
        }
        if (!CollectionUtils.isEmpty(instance.getBinlogTenants())) {
            // The binlog form nests the OB cluster and tenant under the instance's own cluster, as
            // in "Cluster_b1-3/Cluster_c1-5/Tenant_t1-1002".
            AlarmTargetInstance.BinlogOBTenant tenant = instance.getBinlogTenants().get(0);
            return String.format("%s/Cluster_%s-%d/Tenant_%s-%d",
                keyPrefix, tenant.getObCluster().getName(), tenant.getObCluster().getObClusterId(),
                tenant.getObTenant().getName(), tenant.getObTenant().getObTenantId());
        }

        if (!CollectionUtils.isEmpty(instance.getTenants())) {
            return String.format("%s/Tenant_%s-%d", keyPrefix, instance.getTenants().get(0).getName(),
                instance.getTenants().get(0).getObTenantId());
        } else if (!CollectionUtils.isEmpty(instance.getHosts())) {
            return com.veldevel.ocp.common.util.StringUtils.isEmpty(keyPrefix)
                ? String.format("Host_%s", instance.getHosts().get(0).getHostIp())
                : String.format("%s/Host_%s", keyPrefix,
                    instance.getHosts().get(0).getHostIp());
        } else if (!CollectionUtils.isEmpty(instance.getArbitrations())) {
            return String.format("%s/Arbitration_%s", keyPrefix,
                instance.getArbitrations().get(0).getAddressV2());
        }
        return keyPrefix;
    }

    public static List<String> getAlarmTargetInstanceKey(QueryAlarmTarget target) {
        // Null appType and scope always select the cluster-prefixed arbitration template below.
        return getAlarmTargetInstanceKey(target, null, null);
    }

    /**
     * The prefix comes from the first cluster kind with both a name and an id: OB, then OBProxy,
     * binlog, log service; binlog-tenant keys take the binlog cluster, as the instance side does.
     * Unlike the instance-side method, this returns one key per tenant or IP.
     */
    public static List<String> getAlarmTargetInstanceKey(QueryAlarmTarget target, OcpAppType appType, OcpAlarmScope scope) {
        List<String> targets = new ArrayList<>();
        String keyPrefix = "";
        if (com.veldevel.ocp.common.util.StringUtils.isNotEmpty(target.getObClusterName())
            && com.veldevel.ocp.common.util.StringUtils.isNotEmpty(target.getObClusterId())) {
            // The cluster id is a string here, so an id left as "" still forms a prefix such as
            // "Cluster_c1-".
            keyPrefix = String.format("Cluster_%s-%s", target.getObClusterName(), target.getObClusterId());
        } else if (com.veldevel.ocp.common.util.StringUtils.isNotEmpty(target.getObproxyClusterName()) &&
            com.veldevel.ocp.common.util.StringUtils.isNotEmpty(target.getObproxyClusterId())) {
            keyPrefix = String.format("Cluster_%s-%s", target.getObproxyClusterName(),
                target.getObproxyClusterId());
        } else if (com.veldevel.ocp.common.util.StringUtils.isNotEmpty(target.getBinlogClusterName()) &&
                com.veldevel.ocp.common.util.StringUtils.isNotEmpty(target.getBinlogClusterId())) {
            keyPrefix = String.format("Cluster_%s-%s", target.getBinlogClusterName(),
                    target.getBinlogClusterId());
        } else if (com.veldevel.ocp.common.util.StringUtils.isNotEmpty(target.getLogserviceClusterName()) &&
                com.veldevel.ocp.common.util.StringUtils.isNotEmpty(target.getLogserviceClusterId())) {
            keyPrefix = String.format("Cluster_%s-%s", target.getLogserviceClusterName(),
                target.getLogserviceClusterId());
        }

        if (!CollectionUtils.isEmpty(target.getBinlogOBTenants())) {
            for (QueryAlarmTarget.BinlogOBTenant tenant : target.getBinlogOBTenants()) {
                // The binlog cluster name and id are used directly instead of the prefix, and
                // these keys are returned on their own without any tenant or host keys.
                targets.add(String.format("Cluster_%s-%s/Cluster_%s-%s/Tenant_%s-%s", target.getBinlogClusterName(),
                        target.getBinlogClusterId(), tenant.getObClusterName(), tenant.getObClusterId(),
                        tenant.getObTenantName(), tenant.getObTenantId()));
            }
            return targets;
        }

        // Example: tenants (t1, "1002") and (t2, "") under "Cluster_c1-5" give
        // "Cluster_c1-5/Tenant_t1-1002" and "Cluster_c1-5/Tenant_t2-".
        if (!CollectionUtils.isEmpty(target.getTenants())) {
            for (int i = 0; i < target.getTenants().size(); i++) {
                targets.add(String.format("%s/Tenant_%s-%s", keyPrefix, target.getTenants().get(i).getLeft(),
                    target.getTenants().get(i).getRight()));
            }
            return targets;
        }

        // Only the first port is used, paired with every IP. Example: IPs [h1, h2] and ports
        // ["9000"] give "Cluster_null-0/Arbitration_h1:9000" and
        // "Cluster_null-0/Arbitration_h2:9000".
        if (!CollectionUtils.isEmpty(target.getSvrPorts())) {
            List<String> hostIps = new ArrayList<>(target.getHostIps());
            List<String> svrPorts = new ArrayList<>(target.getSvrPorts());
            String template = "Cluster_null-0/Arbitration_%s:%s";
            // LOG arbitration keys start with a bare "/", the same form the instance-side method
            // gives an arbitration instance with no cluster.
            if (OcpAppType.LOG.equals(appType) && OcpAlarmScope.ARBITRATION_LOG.equals(scope)) {
                template = "/Arbitration_%s:%s";
            }
            for (String hostIp : hostIps) {
                targets.add(String.format(template, hostIp, svrPorts.get(0)));
            }
            return targets;
        }

        // One key per IP, with the cluster prefix when one was found and a plain "Host_" key
        // otherwise.
        if (!CollectionUtils.isEmpty(target.getHostIps())) {
            String finalKeyPrefix = keyPrefix;
            return com.veldevel.ocp.common.util.StringUtils.isEmpty(finalKeyPrefix) ? target.getHostIps().stream()
                .map(t -> String.format("Host_%s", t))
                .collect(Collectors.toList())
                : target.getHostIps().stream()
                .map(t -> String.format("%s/Host_%s", finalKeyPrefix, t))
                .collect(Collectors.toList());
        } else {
            // With no tenants, ports or IPs the only key is the prefix itself, which may be "".
            targets.add(keyPrefix);
            return targets;
        }
    }


}
