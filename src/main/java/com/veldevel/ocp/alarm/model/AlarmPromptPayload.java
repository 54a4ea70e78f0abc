/*
 * Prompt input for alarm interpretation: the user's query plus alarm details, each tagged with a
 * PromptAttribute key, under the prompt type ALARM.
 */
package com.veldevel.ocp.alarm.model;

import com.veldevel.ocp.ai.model.analyze.PromptAttribute;
import com.veldevel.ocp.ai.model.analyze.PromptPayload;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class AlarmPromptPayload implements PromptPayload {

    /**
     * The query carries no PromptAttribute key, unlike the alarm fields below, and is set through
     * the one-argument constructor.
     */
    private String query;

    @PromptAttribute("ALARM_TYPE")
    private String alarmType;

    @PromptAttribute("ALARM_NAME")
    private String alarmName;

    @PromptAttribute("ALARM_LEVEL")
    private String alarmLevel;

    @PromptAttribute("ALARM_TARGET")
    private String alarmTarget;

    @PromptAttribute("ALARM_SCOPE")
    private String alarmScope;

    @PromptAttribute("ALARM_DESCRIPTION")
    private String alarmDescription;

    public AlarmPromptPayload(String query) {
        this.query = query;
    }

    public String getPromptType() {
        return "ALARM";
    }
}
