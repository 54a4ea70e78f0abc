package com.veldevel.ocp.alarm.model;

import java.util.HashMap;

/**
 * An alarm's labels, by label key.
 */
public class OcpLabels extends HashMap<String, String> {
}
