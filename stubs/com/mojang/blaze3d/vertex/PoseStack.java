// Stand-in for the host (Minecraft's renderer): a stack of scale factors, pushed and popped.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> scales = new ArrayDeque<>();

    public PoseStack() {
        scales.push(new float[] {1f, 1f, 1f});
    }

    public void m_85836_() {
        scales.push(scales.peek().clone());
    }

    public void m_85841_(float x, float y, float z) {
        float[] scale = scales.peek();
        scale[0] *= x;
        scale[1] *= y;
        scale[2] *= z;
    }

    public void m_85849_() {
        scales.pop();
    }
}
