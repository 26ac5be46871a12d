// Stand-in for the host's Window: no real window is opened (nor closed); it has a fixed size.
package com.mojang.blaze3d.platform;

public final class Window {
    /** The native window handle; there is no native window here. */
    public long getWindow() { return 0L; }
    public void setWindowCloseCallback(Runnable callback) {}
    public int getGuiScaledWidth() { return 960; }
    public int getGuiScaledHeight() { return 540; }
}
