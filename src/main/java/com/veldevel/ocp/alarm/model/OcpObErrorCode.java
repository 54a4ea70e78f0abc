/*
 * Plain holder for one error code with its definition and description text. Lombok provides
 * accessors, a builder and both constructors.
 */
package com.veldevel.ocp.alarm.model;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OcpObErrorCode {
    private String errorCode;
    private String errorCodeDefinition;
    private String errorCodeDescription;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OcpObErrorCode ocpObErrorCode = (OcpObErrorCode) o;
        return Objects.equals(this.errorCode, ocpObErrorCode.errorCode) && Objects.equals(this.errorCodeDefinition, ocpObErrorCode.errorCodeDefinition) && Objects.equals(this.errorCodeDescription, ocpObErrorCode.errorCodeDescription);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so two codes that are equal always hash alike.
        return Objects.hash(errorCode, errorCodeDefinition, errorCodeDescription);
    }

}
