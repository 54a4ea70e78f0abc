package com.veldevel.ocp.core.metadb.repo.ob.entity;

/**
 * Named only as a type in this module; the hosting server fills it.
 */
public class ObClusterOverviewEntity {
}
