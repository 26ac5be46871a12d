// Stand-in for GeckoLib's GeoBone.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private float rotX, rotY;

    public void setRotX(float value) { rotX = value; }
    public void setRotY(float value) { rotY = value; }
}
