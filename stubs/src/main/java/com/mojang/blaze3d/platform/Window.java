// Stand-in for the host's Window: no real window is opened; it keeps the size and the close callback it is given.
package com.mojang.blaze3d.platform;

public final class Window {
    private Runnable closeCallback;

    /** The native window handle; there is no native window here. */
    public long getWindow() { return 0L; }
    public void setWindowCloseCallback(Runnable callback) { closeCallback = callback; }
    public int getGuiScaledWidth() { return 960; }
    public int getGuiScaledHeight() { return 540; }
}
