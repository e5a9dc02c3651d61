// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package com.mojang.blaze3d.vertex;

/** The stack of transforms; nothing is transformed here, only the depth is kept. */
public class PoseStack {
    private int depth;

    public void pushPose() {
        depth++;
    }

    public void popPose() {
        if (depth == 0) {
            throw new IllegalStateException("Pose stack is empty");
        }
        depth--;
    }
}
