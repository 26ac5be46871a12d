// Stand-in for Veil's MatrixStack.
package foundry.veil.api.client.render;

public class MatrixStack {}
