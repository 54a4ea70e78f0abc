package com.veldevel.ocp.core.model.alarm;

/**
 * How log keywords combine; named only as a type in this module.
 */
public enum LogKeywordRelation {
}
