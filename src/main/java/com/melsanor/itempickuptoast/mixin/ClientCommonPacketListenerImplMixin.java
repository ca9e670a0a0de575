/*
 * Before the client sends a request to swap the main hand and offhand, records a copy of the
 * current offhand stack in ModState.pendingOffhandSwaps. That stack comes back as a slot update
 * for the main inventory, which ClientPacketListenerMixin matches against this list so the swap is
 * not shown as a pickup.
 */
package com.melsanor.itempickuptoast.mixin;

import com.melsanor.itempickuptoast.data.ModState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientCommonPacketListenerImpl.class)
public class ClientCommonPacketListenerImplMixin {

    @Inject(method = "send", at = @At("HEAD"))
    public void onSend(Packet<?> packet, CallbackInfo ci) {
        if (packet instanceof ServerboundPlayerActionPacket p && p.getAction() == ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) {
                return;
            }

            ItemStack offhandItem = mc.player.getOffhandItem();
            if (!offhandItem.isEmpty()) {
                // Drops earlier records with the same item and components, so each kind is listed
                // once; stack counts are not compared here.
                ModState.pendingOffhandSwaps.removeIf(s -> ItemStack.isSameItemSameComponents(s, offhandItem));

                // A copy is stored so later changes to the live offhand stack cannot alter the
                // record.
                ModState.pendingOffhandSwaps.add(offhandItem.copy());
            }
        }
    }
}
