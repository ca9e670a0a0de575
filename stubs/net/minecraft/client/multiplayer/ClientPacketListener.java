// Stand-in for Minecraft's game packet handler.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraftforge.fml.loading.MixinWeaver;

public class ClientPacketListener extends ClientCommonPacketListenerImpl {
    public void handleContainerSetSlot(ClientboundContainerSetSlotPacket packet) {
        MixinWeaver.inject(this, "handleContainerSetSlot", "HEAD", packet);
        int slot = packet.getSlot();
        // Hotbar 36-44 to 0-8, 9-35 to themselves, armour 5-8 to 39-36, offhand 45 to 40.
        int index = slot >= 36 && slot <= 44 ? slot - 36 : slot >= 9 && slot < 36 ? slot : slot >= 5 && slot <= 8 ? 44 - slot : slot == 45 ? 40 : -1;
        // Only container 0 updates the inventory here; Minecraft also applies other container ids.
        if (packet.getContainerId() == 0 && index >= 0) {
            Minecraft.getInstance().player.getInventory().setItem(index, packet.getItem());
        }
        MixinWeaver.inject(this, "handleContainerSetSlot", "TAIL", packet);
    }
}
