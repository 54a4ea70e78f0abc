/*
 * Two final values made with Pair.of; pairs are equal when both sides are equal.
 */
package com.veldevel.ocp.common.lang;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor(staticName = "of")
public class Pair<L, R> {
    private final L left;
    private final R right;
}
