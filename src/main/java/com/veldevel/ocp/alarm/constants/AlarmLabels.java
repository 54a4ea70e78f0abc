/*
 * Collects the string keys used for alarm labels and annotations as public static final constants,
 * plus one prebuilt set of keys. Every String constant here is initialised from a literal, so it
 * is a compile-time constant: Java copies its value into each class that reads it, and a changed
 * value only reaches those callers once they are recompiled. The keys fall into groups for common
 * alarm fields, localized annotation text, resource identifiers, SQL and transaction diagnostics,
 * and exporters. INSTANCE_LABELS is the only member built at class load rather than inlined.
 */
package com.veldevel.ocp.alarm.constants;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds no instance state and declares no constructor, so Java supplies a public no-argument one;
 * all use goes through the static members.
 */
public class AlarmLabels {

    /**
     * Eight label keys gathered into one HashSet by an anonymous subclass whose instance
     * initializer calls add, so its runtime class is that subclass, not HashSet itself. The set is
     * declared before the constants it adds, but those constants are compile-time literals, so the
     * initializer sees their real values rather than null. It is a plain HashSet reachable from
     * any class, so an add or remove anywhere changes what every other reader sees.
     */
    public static final Set<String> INSTANCE_LABELS = new HashSet<String>() {
        {
            add(OB_CLUSTER_ID);
            add(TENANT_NAME);
            // Added as the literal "zone", not as OB_ZONE, whose value is "obzone"; a membership
            // test treats the two as different keys, so only a label named exactly "zone" matches
            // this entry.
            add("zone");
            add(SVR_IP);
            add(OBPROXY_CLUSTER_ID);
            add(TRANS_HASH);
            add(OB_DB_ID);
            add(SQL_ID);
        }
    };

    /**
     * common labels
     */
    public static final String APP = "app";

    public static final String APP_TYPE = "app_type";

    public static final String ALARM_TYPE = "alarm_type";

    public static final String ALARM_NAME = "alarm_name";

    public static final String ALARM_SCOPE = "alarm_scope";

    public static final String ALARM_LEVEL = "alarm_level";

    public static final String ALARM_LEVEL_COLOR = "alarm_level_color";

    public static final String ALARM_STATUS = "alarm_status";

    public static final String ALARM_TEMPLATE_ID = "alarm_template_id";

    public static final String ALARM_SUBSCRIPTION_ID = "alarm_subscription_id";

    public static final String ALARM_DURATION = "alarm_duration";

    public static final String ALARM_TARGET = "alarm_target";

    public static final String ALARM_ACTIVE_AT = "alarm_active_at";

    public static final String ALARM_RESOLVED_AT = "alarm_resolved_at";

    public static final String ALARM_UPDATED_AT = "alarm_updated_at";

    public static final String ALARM_THRESHOLD = "alarm_threshold";

    public static final String ALARM_ID = "alarm_id";
    /**
     * the alarm url
     */
    public static final String ALARM_URL = "alarm_url";
    /**
     * A separate key from ALARM_URL, so both can sit in the same label map without one replacing
     * the other.
     */
    public static final String ORIGINAL_ALARM_URL = "original_alarm_url";
    /**
     * An interval value
     */
    public static final String ALARM_LAST_INTERVAL = "alarm_last_interval";

    public static final String MESSAGE_TYPE = "message_type";

    /**
     * The Java name ends in BUILD_IN but the stored key is "alarm_is_build_in_rule"; anything
     * reading a raw label map must use the longer string.
     */
    public static final String ALARM_IS_BUILD_IN = "alarm_is_build_in_rule";

    /**
     * annotations
     */
    public static final String ALARM_SUMMARY = "alarm_summary";

    public static final String ALARM_DESCRIPTION = "alarm_description";

    /**
     * Locale variants append a lowercase locale suffix to the base key, for example ALARM_SUMMARY
     * plus zh_cn gives "alarm_summary_zh_cn"; the numbered keys such as "alarm_summary_1" are
     * distinct strings, so a value stored under one form is not found under the other.
     */
    public static final String ALARM_SUMMARY_ZH_CN = "alarm_summary_zh_cn";
    public static final String ALARM_SUMMARY_1 = "alarm_summary_1";

    public static final String ALARM_SUMMARY_EN_US = "alarm_summary_en_us";
    public static final String ALARM_SUMMARY_2 = "alarm_summary_2";

    public static final String ALARM_SUMMARY_ZH_TW = "alarm_summary_zh_tw";
    public static final String ALARM_SUMMARY_3 = "alarm_summary_3";
    /**
     * JA_JP has no numbered counterpart: summary, description and name each get numbered keys _1
     * to _3 and four locale keys.
     */
    public static final String ALARM_SUMMARY_JA_JP = "alarm_summary_ja_jp";

    public static final String ALARM_DESCRIPTION_ZH_CN = "alarm_description_zh_cn";
    public static final String ALARM_DESCRIPTION_1 = "alarm_description_1";

    public static final String ALARM_DESCRIPTION_EN_US = "alarm_description_en_us";
    public static final String ALARM_DESCRIPTION_2 = "alarm_description_2";

    public static final String ALARM_DESCRIPTION_ZH_TW = "alarm_description_zh_tw";
    public static final String ALARM_DESCRIPTION_3 = "alarm_description_3";
    public static final String ALARM_DESCRIPTION_JA_JP = "alarm_description_ja_jp";

    public static final String ALARM_NAME_ZH_CN = "alarm_name_zh_cn";
    public static final String ALARM_NAME_1 = "alarm_name_1";

    public static final String ALARM_NAME_EN_US = "alarm_name_en_us";
    public static final String ALARM_NAME_2 = "alarm_name_2";

    public static final String ALARM_NAME_ZH_TW = "alarm_name_zh_tw";
    public static final String ALARM_NAME_3 = "alarm_name_3";
    public static final String ALARM_NAME_JA_JP = "alarm_name_ja_jp";

    /**
     * ALARM_GROUP has four locale keys but no numbered ones, unlike summary, description and name.
     */
    public static final String ALARM_GROUP = "alarm_group";

    public static final String ALARM_GROUP_ZH_CN = "alarm_group_zh_cn";
    public static final String ALARM_GROUP_EN_US = "alarm_group_en_us";
    public static final String ALARM_GROUP_ZH_TW = "alarm_group_zh_tw";
    public static final String ALARM_GROUP_JA_JP = "alarm_group_ja_jp";

    /**
     * general labels
     */
    public static final String SERVICE = "service";

    public static final String OBREGION = "obregion";

    public static final String OBREGION_GROUP = "obregion_group";

    public static final String TENANT_NAME = "tenant_name";

    public static final String RECOVERY_DELAY_SECONDS = "recovery_delay_seconds";

    public static final String SVR_IP = "svr_ip";

    /**
     * The related_ keys are distinct strings from OB_CLUSTER_NAME, OB_CLUSTER_ID, TENANT_NAME and
     * SVR_IP, so both sets can sit in one label map without overwriting each other.
     */
    public static final String RELATED_OB_CLUSTER_NAME = "related_ob_cluster_name";

    public static final String RELATED_OB_CLUSTER_ID = "related_ob_cluster_id";

    public static final String RELATED_TENANT_NAMES = "related_tenant_names";


    public static final String RELATED_SVR_IPS = "related_svr_ips";

    public static final String SVR_PORT = "svr_port";

    public static final String OCP_IP = "ocp_ip";

    public static final String OCP_AGENT_VERSION_FULL = "ocp_agent_version_full";

    /**
     * The constant is spelled SVRVER_IPS but its key is "server_ips"; code refers to the constant
     * name, while the stored label is the value.
     */
    public static final String SVRVER_IPS = "server_ips";

    public static final String HOSTS = "hosts";

    public static final String HOST_COUNT = "host_count";

    public static final String OCP_AGENT_VERSION = "ocp_agent_version";

    public static final String ADDRESS = "address";

    public static final String OB_CLUSTER_TYPE = "ob_cluster_type";

    /**
     * Each _SHOWN key sits beside a base key and four locale keys; the same layout repeats for
     * TENANT_ROLE and VALUE, and every one of these keys is independent.
     */
    public static final String OB_CLUSTER_TYPE_SHOWN = "ob_cluster_type_shown";

    public static final String OB_CLUSTER_TYPE_ZH_CN = "ob_cluster_type_zh_cn";

    public static final String OB_CLUSTER_TYPE_EN_US = "ob_cluster_type_en_us";

    public static final String OB_CLUSTER_TYPE_ZH_TW = "ob_cluster_type_zh_tw";

    public static final String OB_CLUSTER_TYPE_JA_JP = "ob_cluster_type_ja_jp";

    public static final String IS_META_TENANT = "is_meta_tenant";

    public static final String TENANT_ROLE = "tenant_role";

    public static final String TENANT_ROLE_SHOWN = "tenant_role_shown";

    public static final String TENANT_ROLE_ZH_CN = "tenant_role_zh_cn";

    public static final String TENANT_ROLE_EN_US = "tenant_role_en_us";

    public static final String TENANT_ROLE_ZH_TW = "tenant_role_zh_tw";

    public static final String TENANT_ROLE_JA_JP = "tenant_role_ja_jp";

    /**
     * Keys with a double underscore prefix and a dot, such as "__ob_cluster.id", are separate from
     * the snake-case ones, such as OB_CLUSTER_ID's "ob_cluster_id"; a lookup with one never
     * matches the other.
     */
    public static final String __OB_CLUSTER_ID = "__ob_cluster.id";
    public static final String __OBPROXY_CLUSTER_ID = "__obproxy_cluster.id";
    public static final String __BINLOG_CLUSTER_ID = "__binlog_cluster.id";
    public static final String __LOGSERVICE_CLUSTER_ID = "__logservice_cluster.id";
    public static final String __OB_TENANT_ID = "__ob_tenant.id";
    public static final String __HOST_ID = "__host.id";
    public static final String __OB_SERVER_ID = "__ob_server.id";
    public static final String __OBPROXY_SERVER_ID = "__obproxy_server.id";
    public static final String __ARBITRATION_ID = "__arbitration.id";
    public static final String __BINLOG_SERVER_ID = "__binlog_server.id";
    public static final String __LOGSERVICE_SERVER_ID = "__logservice_server.id";

    /**
     * arbitration labels
     */
    public static final String ARBITRATION_GROUP_NAME = "group_name";

    /**
     * ob labels
     */
    public static final String OB_CLUSTER_NAME = "ob_cluster_name";

    public static final String OB_CLUSTER_NAMES = "ob_cluster_names";

    public static final String OB_CLUSTER = "ob_cluster";

    /**
     * OB_CLUSTER, OB_CLUSTER_ID and the later CLUSTER_ID are three different keys; only
     * OB_CLUSTER_ID is in INSTANCE_LABELS.
     */
    public static final String OB_CLUSTER_ID = "ob_cluster_id";

    public static final String OB_CLUSTER_GROUP = "ob_cluster_group";

    public static final String OB_TENANT = "ob_tenant";

    /**
     * OB_TENANT_ID and TENANT_ID differ, and neither is in INSTANCE_LABELS, which holds
     * TENANT_NAME instead.
     */
    public static final String OB_TENANT_ID = "ob_tenant_id";

    public static final String TENANT_ID = "tenant_id";

    public static final String HOST_IP = "host_ip";

    public static final String VPC_NAME = "vpc_name";

    /**
     * Holds "obzone", not the "zone" entry of INSTANCE_LABELS.
     */
    public static final String OB_ZONE = "obzone";

    public static final String APP_CLUSTER = "app_cluster";

    public static final String HOST_NAME = "host_name";

    public static final String HOST = "host";

    public static final String METRICS = "metrics";

    public static final String VALUES = "values";

    public static final String VALUE = "value";

    public static final String VALUE_ZH_CN = "value_zh_cn";

    public static final String VALUE_ZH_TW = "value_zh_tw";

    public static final String VALUE_EN_US = "value_en_us";

    public static final String VALUE_JA_JP = "value_ja_jp";

    public static final String VALUE_SHOWN = "value_shown";

    public static final String OBPROXY_CLUSTER = "obproxy_cluster";

    public static final String OBPROXY_CLUSTER_ID = "obproxy_cluster_id";

    /**
     * The binlog and logservice _NAME constants map to "binlog_cluster" and "logservice_cluster",
     * with no name suffix, following OB_CLUSTER and OBPROXY_CLUSTER rather than OB_CLUSTER_NAME.
     */
    public static final String BINLOG_CLUSTER_NAME = "binlog_cluster";

    public static final String BINLOG_CLUSTER_ID = "binlog_cluster_id";

    /**
     * Stored as the generic "instance_id", so any other value written to the same map under that
     * key replaces it.
     */
    public static final String BINLOG_INSTANCE_ID = "instance_id";

    public static final String LOGSERVICE_CLUSTER_NAME = "logservice_cluster";

    public static final String LOGSERVICE_CLUSTER_ID = "logservice_cluster_id";

    public static final String LOGSERVICE_ZONE = "logservice_zone";

    public static final String OPERATION_NAME = "operation_name";

    public static final String OPERATOR = "operator";

    public static final String OPERATION_RESULT = "operation_result";

    /**
     * The unprefixed "cluster_id", distinct from OB_CLUSTER_ID, OBPROXY_CLUSTER_ID and the other
     * per-product cluster ids.
     */
    public static final String CLUSTER_ID = "cluster_id";

    public static final String STORAGE_URL = "storage_url";

    public static final String BACKUP_TYPE = "backup_type";

    public static final String STORAGE_ID = "storage_id";

    public static final String CHECK_ITEM = "check_item";

    public static final String FAILED_REASON = "failed_reason";

    public static final String TASK_RESULT = "task_result";

    public static final String TASK_ID = "task_id";

    public static final String OB_CLUSTER_STATUS = "ob_cluster_status";

    public static final String TENANT_RESTORE_STATUS = "tenant_restore_status";

    public static final String CLUSTER_SYNCHRONIZATION_STATUS = "cluster_synchronization_status";

    public static final String PROCESS = "process";

    public static final String PROCESS_STATUS = "process_status";

    public static final String DETECTED_ALARM_TYPE = "detected_alarm_type";

    public static final String DETECTED_ALARM_NAME_EN = "detected_alarm_name_en";

    public static final String DETECTED_ALARM_NAME_ZH_CN = "detected_alarm_name_zh_cn";

    public static final String DETECTED_ALARM_NAME_ZH_TW = "detected_alarm_name_zh_tw";

    public static final String DETECTED_ALARM_NAME_JA_JP = "detected_alarm_name_ja_jp";

    public static final String DETECTED_ALARM_TARGETS = "detected_alarm_targets";

    public static final String OB_ERROR_CODE = "ob_error_code";

    public static final String OB_ERROR_NAME = "ob_error_name";

    public static final String ERROR_MESSAGE = "error_message";

    public static final String LOG_LEVEL = "log_level";

    public static final String SERVER_TYPE = "server_type";

    public static final String CONTAIN_SELFCURE = "contain_selfcure";

    public static final String AUTO_RESOLVED = "auto_resolved";

    public static final String MANUAL_RESOLVE_COMMENT = "manual_resolve_comment";

    /**
     * NOTIFICATION_MESSAGE, NOTIFICATION_RECEIVER and NOTIFICATION_RECIPIENTS_UIDS drop the prefix
     * in their values: "message", "receiver" and "recipients_uids".
     */
    public static final String NOTIFICATION_MESSAGE = "message";

    public static final String NOTIFICATION_MESSAGE_JSON = "message_json";

    public static final String NOTIFICATION_RECEIVER = "receiver";

    /**
     * AGGREGATE_GROUP_BY and AGGREGATE_COUNT are stored with the alarm_ prefix, as
     * "alarm_group_by" and "alarm_count".
     */
    public static final String AGGREGATE_GROUP_BY = "alarm_group_by";

    public static final String AGGREGATE_COUNT = "alarm_count";

    public static final String IS_MERGED = "is_merged";

    public static final String MERGE_DIMENSION = "merge_dimension";

    public static final String ABNORMAL_CURRENT = "abnormal_current";

    public static final String ABNORMAL_HISTORY = "abnormal_history";

    public static final String ABNORMAL_HISTORY_OVERFLOW = "abnormal_history_overflow";

    public static final String ABNORMAL_HISTORY_COUNT = "abnormal_history_count";

    public static final String NOTIFICATION_RECIPIENTS_UIDS = "recipients_uids";

    public static final String AT_RECIPIENTS = "at_recipients";

    public static final String RECIPIENTS_JSON_ARRAY = "recipients_json_array";

    /**
     * ERROR and ORIGIN_LABELS are the only keys here that begin with '@', so neither can match any
     * snake-case label key.
     */
    public static final String ERROR = "@error";

    public static final String ORIGIN_LABELS = "@origin_labels_json";

    // sql alarm labels
    public static final String SQL_ALARM_TYPE = "sql_alarm_type";

    /**
     * Also an INSTANCE_LABELS entry, along with OB_DB_ID below.
     */
    public static final String SQL_ID = "sql_id";

    /**
     * The value is "ob_server_id", not the "__ob_server.id" of __OB_SERVER_ID.
     */
    public static final String OB_SERVER_ID = "ob_server_id";

    public static final String OB_DB_ID = "ob_db_id";

    public static final String QUERY_SQL = "query_sql";

    public static final String DATABASE = "database";

    public static final String OB_USER_ID = "ob_user_id";

    public static final String USER_NAME = "user_name";

    /**
     * START_TIME_US and END_TIME_US are separate keys from START_TIME and END_TIME below; suffixes
     * such as _us, _ms, _seconds and _mb are part of the stored strings, so each suffixed key and
     * its unsuffixed twin hold independent values.
     */
    public static final String START_TIME_US = "start_time_us";

    public static final String END_TIME_US = "end_time_us";

    public static final String EXECUTION_COUNT = "execution_count";

    public static final String AVG_AFFECTED_ROWS = "avg_affected_rows";

    public static final String MAX_AFFECTED_ROWS = "max_affected_rows";

    public static final String RETURN_ROWS = "return_rows";

    public static final String MAX_RETURN_ROWS = "max_return_rows";

    public static final String AVG_RETURN_ROWS = "avg_return_rows";

    public static final String TOTAL_WAITS = "total_waits";

    public static final String AVG_TOTAL_WAIT_TIME_MS = "avg_total_wait_time_ms";

    public static final String MAX_TOTAL_WAIT_TIME_MS = "max_total_wait_time_ms";

    public static final String REMOTE_PLAN_COUNT = "remote_plan_count";

    public static final String DIST_PLAN_COUNT = "dist_plan_count";

    public static final String AVG_ELAPSED_TIME_MS = "avg_elapsed_time_ms";

    public static final String MAX_ELAPSED_TIME_MS = "max_elapsed_time_ms";

    public static final String START_TIME = "start_time";

    public static final String END_TIME = "end_time";

    public static final String SLOW_SQL_DATA_ID = "slow_sql_data_id";

    public static final String MVIEW_NAME = "mview_name";

    public static final String SQL_AUDIT_XXX = "sql_audit_xxx";

    public static final String AGGREGATE_TYPE_TAG = "aggregate_type_tag";

    // ob trans alarm labels
    public static final String TRANS_HASH = "trans_hash";

    /**
     * TRANS_ID and TRANS_HASH are separate keys; only TRANS_HASH is in INSTANCE_LABELS.
     */
    public static final String TRANS_ID = "trans_id";

    public static final String SESSION_ID = "session_id";

    public static final String TRANS_CREATE_TIME = "trans_create_time";

    public static final String IS_XA_TRANS = "is_xa_trans";

    public static final String TRANS_STATE = "trans_state";

    public static final String TRANS_STATE_NAME = "trans_state_name";

    public static final String TRANS_TYPE = "trans_type";

    public static final String TRANS_TYPE_NAME = "trans_type_name";

    public static final String TRANS_CREATE_TIME_US = "trans_create_time_us";

    public static final String TRANS_MAX_LOG_SIZE_MB = "trans_max_log_size_mb";

    public static final String TRANS_MAX_DURATION_SECONDS = "trans_max_duration_seconds";

    public static final String XA_TRANS_MAX_DURATION_SECONDS = "xa_trans_max_duration_seconds";

    public static final String PENDING_TRANS_MAX_DURATION_SECONDS = "pending_trans_max_duration_seconds";

    public static final String LONG_TRANS_MAX_DURATION_SECONDS = "long_trans_max_duration_seconds";

    public static final String BASELINE_START_TIME = "baseline_start_time";

    public static final String BASELINE_END_TIME = "baseline_end_time";

    /**
     * Stored as "hit_rule", without the sql_ prefix of the Java name.
     */
    public static final String SQL_HIT_RULE = "hit_rule";

    public static final String DB_NAME = "db_name";

    // sql diagnostic alarm labels

    public static final String SQL_RECOMMEND_OPERATIONS = "recommend_operations";

    public static final String SQL_BASELINE_CPU_TIME_MS = "sql_baseline_cpu_time_ms";

    public static final String SQL_CPU_TIME_MS = "sql_cpu_time_ms";

    public static final String SQL_ELAPSED_TIME_MS = "sql_elapsed_time_ms";

    public static final String SQL_BASELINE_ELAPSED_TIME_MS = "sql_baseline_elapsed_time_ms";

    /**
     * Several SQL diagnostic keys lose the SQL_ prefix in their values, such as
     * "recommend_operations", "auto_flushed_plan_cache" and the keys starting with "plan_", while
     * others like SQL_CPU_TIME_MS keep "sql_".
     */
    public static final String SQL_AUTO_FLUSHED_PLAN_CACHE = "auto_flushed_plan_cache";

    public static final String SQL_PLAN_HASH_OF_CURRENT_PLAN = "plan_hash_of_current_plan";

    public static final String SQL_PLAN_HASH_OF_RECOMMEND_PLAN = "plan_hash_of_recommend_plan";

    public static final String SQL_PLAN_UNION_HASH_OF_CURRENT_PLAN = "plan_union_hash_of_current_plan";

    public static final String SQL_PLAN_UNION_HASH_OF_RECOMMEND_PLAN = "plan_union_hash_of_recommend_plan";

    public static final String SQL_CPU_PERCENT = "sql_cpu_percent";

    public static final String SERVER_CPU_PERCENT = "server_cpu_percent";

    // exporter
    public static final String EXPORTER_ADDR = "exporter_addr";

    public static final String EXPORTER = "exporter";

    public static final String EXPORTER_TYPE = "exporter_type";

    public static final String SCRAPE_INTERVAL = "scrape_interval";

    /**
     * Unlike its neighbours this is a separator, not a key. As a Java regular expression '|' means
     * alternation, so splitting on it with String.split needs it escaped or passed through
     * Pattern.quote.
     */
    public static final String MERGED_LABEL_DELIMITER = "|";

    public static final String ALARM_RESOURCE_TAGS = "alarm_resource_tags";

    /**
     * The stored key spells out log_stream rather than the LS of the constant name.
     */
    public static final String LS_STREAM_ID = "log_stream_id";
}
