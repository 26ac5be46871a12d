// Stand-in for the host's MultiBufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        /**
         * A new empty consumer comes back on each call, where the host's buffer source batches
         * vertices by render type.
         */
        @Override public VertexConsumer getBuffer(RenderType renderType) { return new VertexConsumer() {}; }
    }
}
