// Stand-in for GeckoLib's GeoBone.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    public void setRotX(float value) {}
    public void setRotY(float value) {}
}
