/*
 * Gathers constants shared by the alarm code: label keys for cluster, tenant and host labels,
 * batch and size limits, and numeric alarm levels with their display names. It also holds the
 * ${...} template variable syntax, notification template property names in config and i18n form,
 * and expected channel response strings. A fixed mapping gives each rule environment variable name
 * a value. All fields but ALARM_LEVEL_DESC are static final, and the class holds no instance
 * state.
 */
package com.veldevel.ocp.alarm.constants;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;
import com.veldevel.ocp.alarm.model.OcpAlarmStatus;

import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AlarmConstants {

    /**
     * The two module names differ only in their last word, target or rule.
     */
    public static final String ALARM_DETECT_BY_TARGET_MODULE = "alarm-detect-by-target";
    public static final String ALARM_DETECT_BY_RULE_MODULE = "alarm-detect-by-rule";

    /**
     * Together with DEFAULT_VARIABLE_SUFFIX this marks a variable, so ${alarm_name} names the
     * variable alarm_name; DEFAULT_ALARM_SUMMARY_TEMPLATE uses this form.
     */
    public static final String DEFAULT_VARIABLE_PREFIX = "${";
    public static final String DEFAULT_VARIABLE_SUFFIX = "}";

    public static final String FILTER_DEFAULT_DESCRIPTION = "";

    /**
     * alarm level descriptions (simplified Chinese, traditional Chinese, English)
     */
    public static Map<Integer, List<String>> ALARM_LEVEL_DESC = new HashMap<Integer, List<String>>() {
        {
            // Keyed by the level ints declared below, which are compile-time constants.
            // ALARM_LEVEL_CLEARED has no entry, so a lookup of 0 returns null.
            put(AlarmConstants.ALARM_LEVEL_DOWN, Arrays.asList("停服", "停服", "Down"));
            // Each list is read by position; get(2) on this entry gives Critical, the English name
            // for level 2.
            put(AlarmConstants.ALARM_LEVEL_CRITICAL, Arrays.asList("严重", "嚴重", "Critical"));
            put(AlarmConstants.ALARM_LEVEL_ALERT, Arrays.asList("警告", "警告", "Alert"));
            put(AlarmConstants.ALARM_LEVEL_CAUTION, Arrays.asList("注意", "註意", "Caution"));
            put(AlarmConstants.ALARM_LEVEL_INFO, Arrays.asList("提醒", "提醒", "Info"));
        }
    };

    /**
     * Comma plus space; joining a and b with it yields "a, b".
     */
    public static final String NOTIFICATION_LABEL_VALUES_DELIMITER = ", ";

    /**
     * A single dash; ALARM_RULE_ENVIRONMENT_DEFAULT_MAPPING uses it as the alarm_resource_tags
     * value.
     */
    public static final String EMPTY_RESOURCE_TAGS_VALUE = "-";

    /**
     * A bare comma with no space, unlike NOTIFICATION_LABEL_VALUES_DELIMITER, so splitting
     * "ob,tenant" gives ob and tenant, while "ob, tenant" would leave a leading space on the
     * second part.
     */
    public static final String METRIC_META_TARGET_LABELS_DELIMITER = ",";

    /**
     * Marked with # on both sides, the same form as the #NOT_FOUND# label values below.
     */
    public static final String AGGREGATE_GROUP_BY_KEY_UNABLE = "#UNABLE_TO_GROUP#";

    /**
     * Colon separator for group-by keys; parts a and b joined with it read "a:b".
     */
    public static final String AGGREGATE_GROUP_BY_KEY_DELIMITER = ":";

    /**
     * ISO offset format, which keeps the UTC offset, the same shape as the alarm_active_at value
     * in ALARM_RULE_ENVIRONMENT_DEFAULT_MAPPING.
     */
    public static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    public static final String NOT_AVAILABLE = "N/A";

    /**
     * The cluster and tenant not-found pairs share the same name and id, so a value of #NOT_FOUND#
     * or -1 alone does not tell which lookup missed.
     */
    public static final String CLUSTER_NOT_FOUND_LABEL_NAME_VALUE = "#NOT_FOUND#";

    public static final Long CLUSTER_NOT_FOUND_LABEL_ID_VALUE = -1L;

    public static final String TENANT_NOT_FOUND_LABEL_NAME_VALUE = "#NOT_FOUND#";

    public static final Long TENANT_NOT_FOUND_LABEL_ID_VALUE = -1L;

    /**
     * Hosts get only a name value here; there is no host id counterpart.
     */
    public static final String HOST_NOT_FOUND_LABEL_NAME_VALUE = "#NOT_FOUND#";

    public static final String COLOR_CODE_BLACK = "#000000";

    /**
     * The default message color is an alias of COLOR_CODE_BLACK.
     */
    public static final String MESSAGE_DEFAULT_COLOR = COLOR_CODE_BLACK;

    public static final String ALARM_RECOVER_MESSAGE_TEMPLATE = "Alarm.AlarmRecoverMessageTemplate";

    public static final String ALARM_RECOVER_MESSAGE_TEMPLATE_JSON = "Alarm.AlarmRecoverMessageTemplateJson";

    /**
     * Built from the ${...} syntax above; it names the variables alarm_target and alarm_name, both
     * keys in ALARM_RULE_ENVIRONMENT_DEFAULT_MAPPING.
     */
    public static final String DEFAULT_ALARM_SUMMARY_TEMPLATE = "${alarm_target} ${alarm_name}";

    /**
     * maximum batch insert size
     */
    public static final int BATCH_LIMIT_ALARMS = 1000;

    /**
     * Same cap as BATCH_LIMIT_ALARMS; a list of 2500 split by this cap gives batches of 1000, 1000
     * and 500.
     */
    public static final int BATCH_LIMIT_FILTERS = 1000;

    public static final int BATCH_LIMIT_NOTIFICATIONS = 1000;

    /**
     * Three times BATCH_LIMIT_ALARMS.
     */
    public static final int MAX_ACTIVED_ALARMS = 3000;

    /**
     * alarm level definition
     */
    public static final int ALARM_LEVEL_CLEARED = 0;

    /**
     * Levels run from 1 (DOWN) to 5 (INFO), with 0 for CLEARED; ALARM_LEVEL_DESC covers only 1 to
     * 5.
     */
    public static final int ALARM_LEVEL_DOWN = 1;

    public static final int ALARM_LEVEL_CRITICAL = 2;

    public static final int ALARM_LEVEL_ALERT = 3;

    public static final int ALARM_LEVEL_CAUTION = 4;

    public static final int ALARM_LEVEL_INFO = 5;

    /**
     * postfix for string over-size case
     */
    public static final String OVER_SIZE_POSTFIX = "...";

    /**
     * Maximum sizes of alarm properties.
     */
    public static final int MAX_SIZE_ALARM_SUMMARY = 256;

    /**
     * These limits are powers of two: 256 for the summary, 4096 for the description and 2048 per
     * label value. The 16384 limit for the labels JSON is eight times the per-value limit.
     */
    public static final int MAX_SIZE_ALARM_DESCRIPTION = 4096;

    public static final int MAX_SIZE_ALARM_LABEL_VALUE = 2048;

    public static final int MAX_SIZE_ALARM_LABELS_JSON = 16384;

    /**
     * Maximum sizes of notification properties.
     */
    public static final int MAX_SIZE_NOTIFICATION_MESSAGE = 65536;

    /**
     * Every notification limit is 65536 except this one, at 4096.
     */
    public static final int MAX_SIZE_NOTIFICATION_CHANNEL_RESPONSE = 4096;

    public static final int MAX_SIZE_NOTIFICATION_LABELS_JSON = 65536;

    public static final int MAX_SIZE_NOTIFICATION_ALARM_IDS_JSON = 65536;

    /**
     * Minimal delay when a un-solved alarm resend its notification
     */
    public static final long DETECT_RESEND_DELAY_MINUTES = 1L;

    /**
     * Default duration (minutes) while record the active/resolved alarm ids temporary
     */
    public static final long DETECT_RESOLVED_RETENTION_MINUTES = 5L;

    /**
     * Default value for receivers config.
     */
    public static final boolean USER_CONFIG_RECEIVE_ENABLED = true;

    /**
     * The defaults differ: receiving is on by default, while receiving recovery notifications is
     * off.
     */
    public static final boolean USER_CONFIG_RECOVER_RECEIVE_ENABLED = false;

    /**
     * list of alarm status which means the alarm is terminated
     */
    public static final Set<OcpAlarmStatus> TERMINATED_ALARM_STATUSES =
        Sets.newHashSet(Arrays.asList(OcpAlarmStatus.INACTIVE, OcpAlarmStatus.EXPIRED, OcpAlarmStatus.RESOLVED));

    /**
     * actived alarm status set
     */
    public static final Set<OcpAlarmStatus> ACTIVED_ALARM_STATUSES = Sets.newHashSet(
        Arrays.asList(OcpAlarmStatus.ACTIVE, OcpAlarmStatus.SILENCED, OcpAlarmStatus.DISABLED,
            OcpAlarmStatus.INHIBITED));

    /**
     * notification configs item names define
     */
    public static final String MESSAGE_TEMPLATE_PROPERTY = "message_template";
    /**
     * Snake_case config names, each matching a camelCase i18n key below, for example
     * aggregation_message_template and aggregationMessageTemplate.
     */
    public static final String AGGREGATION_MESSAGE_TEMPLATE_PROPERTY = "aggregation_message_template";
    public static final String RECOVER_MESSAGE_TEMPLATE_PROPERTY = "recover_message_template";
    public static final String RECOVER_AGGREGATION_MESSAGE_TEMPLATE_PROPERTY = "recover_aggregation_message_template";

    /**
     * i18n property name
     * <pre>
     * The keys to find translation text in message config
     * </pre>
     */
    public static final String I18N_MESSAGE_TEMPLATE_PROPERTY = "messageTemplate";
    public static final String I18N_AGGREGATION_MESSAGE_TEMPLATE_PROPERTY = "aggregationMessageTemplate";
    public static final String I18N_RECOVER_MESSAGE_TEMPLATE_PROPERTY = "recoverMessageTemplate";
    public static final String I18N_RECOVER_AGGREGATION_MESSAGE_TEMPLATE_PROPERTY = "recoverAggregationMessageTemplate";

    /**
     * Response validation for all channels
     */
    public static final String DING_TALK_RESPONSE_VALIDATION = "{\"errcode\":0,\"errmsg\":\"ok\"}";
    /**
     * Unlike the other JSON responses, this one uses StatusCode and StatusMessage fields.
     */
    public static final String FEISHU_RESPONSE_VALIDATION = "{\"StatusCode\":0,\"StatusMessage\":\"success\"}";
    /**
     * Identical text to DING_TALK_RESPONSE_VALIDATION.
     */
    public static final String WECOM_RESPONSE_VALIDATION = "{\"errcode\":0,\"errmsg\":\"ok\"}";
    /**
     * The Slack and email checks expect plain words rather than JSON.
     */
    public static final String SLACK_RESPONSE_VALIDATION = "ok";
    public static final String EMAIL_RESPONSE_VALIDATION = "success";

    /**
     * binlogServiceCluster label name & id key
     */
    public static final String BINLOG_CLUSTER_NAME = "binlog";
    /**
     * Each id key is its name key plus an Id suffix, as with binlog and binlogId.
     */
    public static final String BINLOG_CLUSTER_ID = "binlogId";

    /**
     * logService cluster
     */
    public static final String LOGSERVICE_CLUSTER_NAME = "logservice";
    public static final String LOGSERVICE_CLUSTER_ID = "logserviceId";

    /**
     * obCluster label name & id key
     */
    public static final String OB_CLUSTER_NAME = "ob";
    /**
     * Same pattern with ob and obId; TENANT_NAME, OBPROXY_CLUSTER_NAME and HOST_IP have no id key.
     */
    public static final String OB_CLUSTER_ID = "obId";

    /**
     * tenant name label key
     */
    public static final String TENANT_NAME = "tenant";

    /**
     * obproxyCluster label name key
     */
    public static final String OBPROXY_CLUSTER_NAME = "odp";

    /**
     * hostIp label key
     */
    public static final String HOST_IP = "ip";


    /**
     * host port label key
     */
    public static final String SVR_PORT = "svrPort";

    /**
     * default template id
     */
    public static final Long DEFAULT_ALARM_TEMPLATE_ID = 0L;

    /**
     * alarm overview top template
     */
    public static final String ALARM_OVERVIEW_TOP_TEMPLATE = "AlarmOverviewTopSchedule";

    /**
     * default app type label
     */
    public static final String LABEL_APP_OCP = "OCP";

    /**
     * default timeout (seconds) for resolving alarms
     */
    public static final Integer DEFAULT_ALARM_RESOLVE_TIMEOUT_SECONDS = 300;

    /**
     * argument keys used when collecting alarm snapshots
     */
    public static final List<String> COLLECT_ALARM_SNAPSHOT_ARG_KEYS = Arrays.<String>asList(
        "ob_cluster",
        "ob_cluster_name",
        "ob_cluster_id",
        "ob_tenant",
        "tenant_name",
        "ob_tenant_id",
        "obproxy_cluster",
        "obproxy_cluster_id",
        "logservice_cluster",
        "logservice_cluster_id",
        "logservice_zone",
        "host_ip",
        "svr_ip",
        "ocp_ip",
        "svr_port",
        "process",
        "trans_hash",
        "sql_id",
        "server_type",
        "error_code",
        "keyword",
        "db",
        "odp_schema",
        "alarm_active_at"
    );

    /**
     * Gives a fixed value for each template variable name, in snake_case like
     * COLLECT_ALARM_SNAPSHOT_ARG_KEYS; keys such as ob_cluster and host_ip appear in both. Guava's
     * builder keeps insertion order, and build() rejects duplicate keys, so adding a key twice
     * makes class initialization fail. Interval and duration values are plain numeric strings, for
     * example 60.
     */
    public static final Map<String, String> ALARM_RULE_ENVIRONMENT_DEFAULT_MAPPING =
        ImmutableMap.<String, String>builder()
            .put("app_type", "OCP")
            .put("alarm_id", "1001")
            .put("alarm_type", "monitor_exporter_unavaliable")
            .put("alarm_target", "host=127.0.0.1:exporter=/metrics/ob/extra")
            .put("alarm_scope", "Host")
            .put("alarm_level", "Alert")
            .put("alarm_evaluation_interval", "60")
            .put("alarm_duration", "60")
            .put("alarm_status", "Active")
            .put("alarm_active_at", "2022-10-01T08:08:08+08:00")
            .put("alarm_resolved_at", "2022-10-01T08:08:08+08:00")
            .put("alarm_last_interval", "60")
            .put("alarm_name", "Alarm name")
            .put("value", "0")
            .put("alarm_threshold", "0")
            .put("alarm_updated_at", "2022-10-01T08:08:08+08:00")
            .put("alarm_summary", "host=127.0.0.1:exporter=/metrics/ob/extra Server contains unavailable monitor exporter")
            .put("alarm_description", "Alarm description")
            .put("alarm_resource_tags", EMPTY_RESOURCE_TAGS_VALUE)
            .put("service", "Service")
            .put("ob_cluster_group", "C1")
            .put("ob_cluster", "C1")
            .put("ob_cluster_id", "1001")
            .put("obproxy_cluster", "ODP1")
            .put("obproxy_cluster_id", "2001")
            .put("logservice_cluster", "LogServiceL1")
            .put("logservice_cluster_id", "3021")
            .put("logservice_zone", "zone1")
            .put("ob_tenant", "T1")
            .put("host_ip", "127.0.0.1")
            .put("svr_ip", "127.0.0.1")
            .put("host", "localhost")
            .put("app_cluster", "App1")
            .put("alarm_url", "www.alarm-console.example")
            .put("message_type", "Alarm")
            .build();

    /**
     * Fixed-size list from Arrays.asList: add or remove throws UnsupportedOperationException,
     * though set still works.
     */
    public static final List<String> REGEX_METRICS = Arrays.<String>asList(
        "eth_net_traffic_usage",
        "eth_net_bandwidth_mbps",
        "ocp_http_request_error_count",
        "ocp_http_request_duration_seconds",
        "ob_cluster_sync",
        "agent_process_count"
    );

    /**
     * The text of an empty JSON object.
     */
    public static final String DEFAULT_EMPTY_JSON_STR = "{}";
}
