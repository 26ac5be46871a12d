// Stand-in for the host's TextureSheetParticle: a quad showing one sprite of its particle type.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

    protected void setSprite(TextureAtlasSprite sprite) {}
    public void pickSprite(SpriteSet sprites) { setSprite(sprites.get(random)); }
}
