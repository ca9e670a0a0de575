// Stand-in for Minecraft's client, with a window of 320x240.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public final Gui gui = new Gui();
    public LocalPlayer player = new LocalPlayer();
    public Screen screen;
    private final ClientPacketListener connection = new ClientPacketListener();
    private final Window window = new Window();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public Window getWindow() {
        return window;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public static class Window {
        public int getGuiScaledWidth() {
            // Fixed at 320 by 240 here; in Minecraft both depend on the window size and the GUI
            // scale.
            return 320;
        }

        public int getGuiScaledHeight() {
            return 240;
        }
    }
}
