// Stand-in for the host's Font.
package net.minecraft.client.gui;

public class Font {}
