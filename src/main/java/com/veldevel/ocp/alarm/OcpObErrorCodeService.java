package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.model.OcpObErrorCode;

import java.util.List;

/**
 * Error codes are passed as strings, not numbers, when looking up names.
 */
public interface OcpObErrorCodeService {

    /**
     * list all ob error codes
     */
    List<OcpObErrorCode> listAllObErrorCode();

    /**
     * Get ob error name by error code
     *
     * @param errorCode ob error code
     */
    String getObErrorNameByCode(String errorCode);

}
