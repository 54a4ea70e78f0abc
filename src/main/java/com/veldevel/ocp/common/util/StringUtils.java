/*
 * Exposes the Apache Commons Lang string helpers under this package.
 */
package com.veldevel.ocp.common.util;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
