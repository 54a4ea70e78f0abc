package com.veldevel.ocp.alarm.model;

import lombok.Data;

/**
 * Base of the models that call super.equals, super.hashCode and super.toString. It holds no
 * field, so two objects of one class compare equal here.
 */
@Data
public class OcpBasicInfo {
}
