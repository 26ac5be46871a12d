// Stand-in for Veil's VeilRenderSystem.
package foundry.veil.api.client.render;

public final class VeilRenderSystem {
    private static final VeilRenderer RENDERER = new VeilRenderer();

    private VeilRenderSystem() {}

    public static VeilRenderer renderer() { return RENDERER; }
}
