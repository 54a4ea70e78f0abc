/*
 * Holds metadata for an alarm overview top-N result: the two ranking sizes, the collection time
 * window, whether the data is current, and the task ids involved. Lombok generates accessors,
 * equals/hashCode, both constructors and a builder.
 */
package com.veldevel.ocp.alarm.view;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Schema(description = "top数据扩展信息")
public class OcpAlarmOverviewTopExtraInfo {
    @Schema(description = "展示topN数据 比如:top10")
    private long topCount;

    @Schema(description = "第二层展示count top3规则")
    private long subTopCount;

    /**
     * Both window bounds are OffsetDateTime values, so each carries its own UTC offset.
     */
    @Schema(description = "数据的采集开始时间, 比如task当天运行0点")
    private OffsetDateTime startAt;

    @Schema(description = "数据的采集结束时间, 比如task当天运行0点-7d")
    private OffsetDateTime endAt;

    @Schema(description = "是否是最新的数据? true: 是 false:不是(任务正在运行中, 任务失败(需要重试))")
    private boolean newData;

    @Schema(description = "提供访问连接, 查看任务详情. <a href=\"http://ip:8080/task/doTaskId\">...</a>")
    private long notSuccessTaskId;

    @Schema(description = "真正去概览表中获取数据的taskId, 可能不是最新数据")
    private long searchTaskId;
}
