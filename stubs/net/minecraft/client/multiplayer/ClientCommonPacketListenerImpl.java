// Stand-in for Minecraft's client connection: sends to no server.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.Packet;
import net.minecraftforge.fml.loading.MixinWeaver;

public class ClientCommonPacketListenerImpl {
    public void send(Packet<?> packet) {
        MixinWeaver.inject(this, "send", "HEAD", packet);
        MixinWeaver.inject(this, "send", "TAIL", packet);
    }
}
