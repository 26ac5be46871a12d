// Stand-in for Veil's VeilEventPlatform: the listeners of Veil's events; the client calls the render-stage listeners
// once a frame.
package foundry.veil.platform;

import foundry.veil.api.client.render.MatrixStack;
import foundry.veil.api.event.VeilRenderLevelStageEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import org.joml.Matrix4f;

public class VeilEventPlatform {
    public static final VeilEventPlatform INSTANCE = new VeilEventPlatform();
    private final List<VeilRenderLevelStageEvent> renderLevelStage = new CopyOnWriteArrayList<>();
    private int renderTick;

    public void onVeilRenderLevelStage(VeilRenderLevelStageEvent event) { renderLevelStage.add(event); }

    /** Called by the client each frame it draws its level, once for each stage. */
    public void renderLevelStages() {
        renderTick++;
        for (VeilRenderLevelStageEvent.Stage stage : VeilRenderLevelStageEvent.Stage.values())
            for (VeilRenderLevelStageEvent event : renderLevelStage)
                event.onRenderLevelStage(stage, new LevelRenderer(), new MultiBufferSource.BufferSource(), new MatrixStack(),
                    new Matrix4f(), new Matrix4f(), renderTick, DeltaTracker.ONE, new Camera(), new Frustum());
    }
}
