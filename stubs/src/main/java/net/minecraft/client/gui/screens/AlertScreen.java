// Stand-in for the host's AlertScreen: a title, a message and one button that runs the callback.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;
import net.minecraft.server.ConsoleHost;

public class AlertScreen extends Screen {
    private final Component messageText;

    public AlertScreen(Runnable callback, Component title, Component messageText) {
        super(title);
        this.messageText = messageText;
    }

    @Override protected void init() { ConsoleHost.log("client alert \"" + title.getString() + "\": " + messageText.getString()); }
}
