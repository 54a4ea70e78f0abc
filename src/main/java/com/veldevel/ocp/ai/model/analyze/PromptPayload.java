package com.veldevel.ocp.ai.model.analyze;

/**
 * A payload that a prompt builder reads through its {@link PromptAttribute} fields.
 */
public interface PromptPayload {
}
