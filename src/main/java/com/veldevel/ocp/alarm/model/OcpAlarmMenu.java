package com.veldevel.ocp.alarm.model;

/**
 * Named only as a type in this module; the hosting server fills it.
 */
public class OcpAlarmMenu {
}
