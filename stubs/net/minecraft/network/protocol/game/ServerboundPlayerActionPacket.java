// Stand-in for Minecraft's player action packet.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ServerboundPlayerActionPacket implements Packet<Object> {
    private final Action action;

    /**
     * Carries no position, direction or sequence, unlike Minecraft's.
     */
    public ServerboundPlayerActionPacket(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        SWAP_ITEM_WITH_OFFHAND
    }
}
